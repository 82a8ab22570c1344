/*
 * Holds the selection in several independent parts: selected ids, face actions and puzzles keyed
 * by cube id, a touch pair summed up by phase, an origin with rotation, and a face operation mode.
 * Every mutator notifies the optional Observer after its change. setTouchPair works out how many
 * axes two touched corners share, and refresh reruns it against the current model so Editor's
 * moves keep it current. phase links the parts: reset keeps entries while phase is nonzero, and
 * clearSelection clears entries only then.
 */
package selretro.qubism;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import selretro.geom.Vector3;
import selretro.qubism.interaction.Action;
import selretro.qubism.mesh.IntTriple;
import selretro.qubism.mesh.Puzzle;
import selretro.qubism.mesh.PuzzleModel;
import selretro.qubism.mesh.Rotation;

//  SelectionState tracks user selections while editing the puzzle model.
public class SelectionState implements Selection {

    /**
     * Face action per cube id, written together with faces by addFace, although reset can clear
     * faces and leave entries behind.
     */
    private Map entries = new HashMap();
    private Set<UUID> selectedIds;
    private Map faces = new HashMap();
    private FaceOperation mode = FaceOperation.None;
    private Vector3 modeFrom;
    private Vector3 modeTo;
    private Observer listener;

    public Action getFace(UUID id)
    {
        return (Action)entries.get(id);
    }

	@Override
	public void reset()
	{
        // While a touch pair is active (phase above 0), entries survive but faces are still
        // cleared, so getFace can return an action whose puzzle getFaceById no longer has.
        if (phase == 0) 
        {
            entries.clear();
        }
        faces.clear();
        origin = null;
        axisRotation = null;
        mode = FaceOperation.None;
        modeFrom = null;
        modeTo = null;

        if (listener != null) 
        {
            listener.onChanged();
        }
	}

	@Override
	public void setSelectedIds(Set<UUID> ids) 
	{
        // An empty set is stored as null, so callers only need a null test. A non-empty set is
        // kept by reference, so later changes by the caller show through.
        if (ids == null || ids.isEmpty()) 
        {
            selectedIds = null;
        } 
        else 
        {
        	selectedIds = ids;
        }

        if (listener != null) 
        {
            listener.onChanged();
        }
	}

    /**
     * 0 means no touch pair and 1 means both puzzles and hits were given; when orientations match,
     * one more is added for each axis on which the corners agree. getCount returns it.
     */
    private int phase;
    private Vector3 firstFace;
    private Vector3 secondFace;
    private UUID firstId;
    private UUID secondId;
    private IntTriple firstPoint;
    private IntTriple secondPoint;
    /**
     * These describe the last axis on which the corners differ: delta is corner A's coordinate
     * there, and deltaSign is B minus A, not just its sign.
     */
    private int delta;
    private int deltaSign;
    private int axis;

	@Override
	public void setTouchPair(UUID idA, IntTriple hitA, Puzzle qA, UUID idB, IntTriple hitB, Puzzle qB)
	{
        // Any null argument leaves phase at 0, but the ids, points and faces from the previous
        // pair stay as they were.
        phase = 0;
        if (qA != null && hitA != null && qB != null && hitB != null) 
        {
            phase++;
            IntTriple voxelA = qA.getCorner(hitA.first, hitA.second, hitA.third);
            IntTriple voxelB = qB.getCorner(hitB.first, hitB.second, hitB.third);
            firstFace = qA.rotatePoint(voxelA.toVector());
            secondFace = qB.rotatePoint(voxelB.toVector());
            firstId = idA;
            secondId = idB;
            firstPoint = hitA;
            secondPoint = hitB;
            // Orientations match when both are the same reference, including both null, or are
            // equal by equals.
            if (qA.getOrientation() == qB.getOrientation() ||
                    qA.getOrientation() != null && qA.getOrientation().equals(qB.getOrientation())) 
            {
                // Example: corners (2,5,7) and (2,9,7) share x and z, giving phase 3, axis 1,
                // delta 5 and deltaSign 4. If all three axes are shared, phase is 4 and delta,
                // deltaSign and axis keep their earlier values.
                for (int i = 0; i < 3; i++)
                {
                    if (voxelA.component(i) == voxelB.component(i)) 
                    {
                        phase++;
                    } 
                    else 
                    {
                        delta = voxelA.component(i);
                        deltaSign = voxelB.component(i) - voxelA.component(i);
                        axis = i;
                    }
                }
            }
        }
        if (listener != null) listener.onChanged();
	}

	@Override
	public void resetToFace(UUID id, Action action, Puzzle face)
	{
        // Replaces all faces with the single given one and leaves the touch pair and mode alone.
        entries.clear();
        faces.clear();
        addFace(id, action, face);
	}

	@Override
	public void setOrigin(Vector3 origin)
	{
		// Sets the origin and resets the axis rotation to null.
		setAxis(origin, null);
	}

	@Override
	public void setModes(Vector3 firstFace, Vector3 secondFace)
	{
        // Marks a selection with phase 1 from two face vectors alone, clearing the pair ids,
        // points and axis data.
        phase = 1;
        this.firstFace = firstFace;
        this.secondFace = secondFace;
        firstId = null;
        secondId = null;
        axis = 0;
        deltaSign = 0;
        delta = 0;
        firstPoint = null;
        secondPoint = null;

        if (listener != null)
        {
            listener.onChanged();
        }
	}

	@Override
	public void setAxis(Vector3 face, Rotation axis)
	{
        origin = face;
        axisRotation = axis;
        if (listener != null)
        {
        	listener.onChanged();
        }
	}

	@Override
	public void setMode(FaceOperation mode, Vector3 from, Vector3 to)
	{
		this.mode = mode;
        modeFrom = from;
        modeTo = to;
        if (listener != null) 
        {
            listener.onChanged();
        }
	}

	public void clearSelection() 
	{
        // Clears entries only while phase is above 0, the opposite of reset, and leaves the faces
        // map untouched.
        if (phase > 0)
        {
            entries.clear();
        }
        phase = 0;
        firstFace = null;
        secondFace = null;
        firstId = null;
        secondId = null;
        axis = 0;
        deltaSign = 0;
        delta = 0;
        firstPoint = null;
        secondPoint = null;

        if (listener != null)
        {
            listener.onChanged();
        }
	}

    public Puzzle getFaceById(UUID cubeId)
    {
        return (Puzzle)faces.get(cubeId);
    }

    /**
     * Replaces any earlier face stored for the same cube id.
     */
    public void addFace(UUID cubeId, Action face, Puzzle piece)
    {
        entries.put(cubeId, face);
        faces.put(cubeId, piece);
        if (listener != null)
        {
            listener.onChanged();
        }
    }

    // Id of the selected cube.
    public UUID getFirstId() 
    {
        return firstId;
    }

    // Id of a second cube for when there is double selection.
    public UUID getSecondId() 
    {
        return secondId;
    }
    public IntTriple getFirstPoint()
    {
        return firstPoint;
    }
    public IntTriple getSecondPoint()
    {
        return secondPoint;
    }
    public int getDelta() 
    {
        return delta;
    }
    public int getDeltaSign() 
    {
        return deltaSign;
    }
    public int getAxis()
    {
        return axis;
    }

    private Vector3 origin;
    private Rotation axisRotation;

    public Vector3 getOrigin()
    {
        return origin;
    }
    public Rotation getAxisRotation() 
    {
        return axisRotation;
    }

    // Count is 0 when nothing is selected.
    public int getCount()
    {
        // Returns phase, so a matched pair can report 2 to 4 rather than a number of selected
        // items.
        return phase;
    }
    public Vector3 getStartFace()
    {
        return firstFace;
    }
    public Vector3 getEndFace() 
    {
        return secondFace;
    }

    // Return the ids of all puzzles involved in the selection.
    public Set getFaceIds()
    {
        // A live key view of entries, so it follows later edits and removing from it removes
        // entries.
        return entries.keySet();
    }
    public FaceOperation getMode()
    {
        return this.mode;
    }
    public Vector3 getModeFrom() 
    {
        return this.modeFrom;
    }
    public Vector3 getModeTo()
    {
        return this.modeTo;
    }

    public Set<UUID> getSelectedIds()
    {
        return selectedIds;
    }

    public void setListener(Observer listener)
    {
        this.listener = listener;
    }

    /**
     * Reruns setTouchPair with the stored ids and hit points against the model's current puzzles;
     * if the model returns null for either id, phase drops to 0.
     */
    public void refresh(PuzzleModel model) 
    {
        setTouchPair(firstId, firstPoint, model.getPuzzle(firstId), 
                secondId, secondPoint, model.getPuzzle(secondId));
    }
}
