/*
 * Holds the puzzle model, orbit camera, selection, scale and units, and routes its own model edits
 * through Action objects. applyAction runs an action and pushes it on an undo stack capped at 100
 * entries, while undo and redo move actions between the two stacks. Each of these, like
 * setScaleAndUnits, then notifies the optional ChangeListener. setOffset and setSize build a
 * clamped MoveAction from a puzzle's current start and size, then refresh the selection from the
 * model. The Settings constructor rebuilds both histories through ActionFactory, and save writes
 * the same parts back through ProjectData.
 */
package selretro.qubism;

import java.util.Iterator;
import java.util.Set;
import java.util.Stack;
import java.util.UUID;

import selretro.geom.Vector3;
import selretro.qubism.action.Action;
import selretro.qubism.action.ActionFactory;
import selretro.qubism.action.ActionMulti;
import selretro.qubism.action.MoveAction;
import selretro.qubism.action.RemoveAction;
import selretro.qubism.camera.CameraControl;
import selretro.qubism.camera.CameraState;
import selretro.qubism.camera.OrbitCamera;
import selretro.qubism.mesh.IntTriple;
import selretro.qubism.mesh.OrientState;
import selretro.qubism.mesh.Puzzle;
import selretro.qubism.mesh.PuzzleModel;
import selretro.qubism.mesh.PuzzleStore;
import selretro.qubism.mesh.StepVisitor;

//  Editor controls user interaction with the puzzle editing system.
public class Editor implements Workspace 
{
    private PuzzleModel model;
    private OrbitCamera viewport;
    private SelectionState selection;
    /**
     * Scale starts at 0 and units at None until they come from settings or setScaleAndUnits.
     */
    private float scale = 0;
    private Units units = Units.None;

    /**
     * Optional, so every notifying path checks it for null first.
     */
    private ChangeListener changeListener;
    /**
     * Raw stacks of Action, with index 0 holding the oldest entry; equals compares them in that
     * order.
     */
    private Stack undoStack;
    private Stack redoStack;

    /**
     * Initializes an empty puzzle.
     */
    public Editor()
    {
        model = new PuzzleModel();
        viewport = new OrbitCamera(new CameraState(0.25f, 0.125f, 1600, 
                new Vector3(128, 128, 128), new OrientState(), 6));
        // Whenever the registry reports a change, the SeedListener creates a new puzzle under a
        // random id.
        model.addListener(new SeedListener(this));
        selection = new SelectionState();
        undoStack = new Stack();
        redoStack = new Stack();
    }

    /**
     * Initializes the editor from a serialized settings structure.
     * @param settings Persisted program settings
     */
    public Editor(Settings settings) 
    {
        scale = settings.getScale();
        units = settings.getUnits();
        model = new PuzzleModel();
        // The StepVisitor is handed the persisted puzzle entry, whereas the default constructor
        // registers a SeedListener instead.
        model.addListener(new StepVisitor(settings.getModel()));
        viewport = new OrbitCamera(settings.getViewport().getState());
        undoStack = new Stack();
        redoStack = new Stack();
        ActionFactory legacyActions = new ActionFactory();
        // Histories load after the model listener and camera exist, and this editor is passed in
        // so the rebuilt actions can reach it; the flag is true for the undo load and false for
        // the redo load.
        legacyActions.load(settings.getUndoHistory(), undoStack, this, true);
        legacyActions.load(settings.getRedoHistory(), redoStack, this, false);
        // The selection always starts empty, because nothing from settings restores it.
        selection = new SelectionState();
    }

    public PuzzleModel getPuzzleModel() 
    {
        return model;
    }

    /**
     * Sets a puzzle's start on axis dir to value and keeps its size. A null id or a missing puzzle
     * does nothing, and an unchanged start only refreshes the selection.
     */
    public void setOffset(UUID id, int value, int dir) 
    {
        if (id != null) 
        {
        	Puzzle q = model.getPuzzle(id);
        	if (q != null) {
                // Copies start and size into arrays so one axis can be edited before they are
                // wrapped back into IntTriple; dir must be 0 to 2.
                int[] start = new int[3];
                int[] size = new int[3];
                for (int i = 0; i < 3; i++) 
                {
                    start[i] = q.getStart().component(i);
                    size[i] = q.getSize().component(i);
                }
                if (start[dir] != value) 
                {
                    start[dir] = value;
                    // Start is clamped to +-(2^29 - 1) = +-536870911 and size to 1..536870911
                    // before building the MoveAction.
                    if (start[dir] < -(1 << 29) + 1) start[dir] = -(1 << 29) + 1;
                    if (start[dir] > (1 << 29) - 1) start[dir] = (1 << 29) - 1;
                    // Size is clamped here too, although only start changed, so a size outside
                    // 1..536870911 on this axis is corrected by the move.
                    if (size[dir] < 1) size[dir] = 1;
                    if (size[dir] > (1 << 29) - 1) size[dir] = (1 << 29) - 1;
                    applyAction(new MoveAction(this, id, new IntTriple(start), new IntTriple(size)));
                }
                // Rebuilds the selection's touch pair from the current model so the stored corners
                // follow the new geometry.
                selection.refresh(model);
        	}
        }
    }

    /**
     * With anchorFront only the size changes. Otherwise the start moves by the old size minus the
     * new value: size 10 to 7 adds 3 to the start.
     */
    public void setSize(UUID id, int value, int dir, boolean anchorFront)
    {
        if (id != null) 
        {
        	Puzzle q = model.getPuzzle(id);
            if (q != null) 
            {
                int[] start = new int[3];
                int[] size = new int[3];
                for (int i = 0; i < 3; i++) 
                {
                    start[i] = q.getStart().component(i);
                    size[i] = q.getSize().component(i);
                }
                if (size[dir] != value) 
                {
                    if (anchorFront) 
                    {
                        size[dir] = value;
                    } 
                    else 
                    {
                        // Keeps the far end fixed before clamping. For example, start 4, size 10
                        // and value 7 give start 7 with the end still at 14.
                        start[dir] += size[dir] - value;
                        size[dir] = value;
                    }
                    // Clamping comes after the shift, so a clamped size no longer keeps the end
                    // fixed. For example, start 4, size 10 and value 0 give start 14 and size 1.
                    if (start[dir] < -(1 << 29) + 1) start[dir] = -(1 << 29) + 1;
                    if (start[dir] > (1 << 29) - 1) start[dir] = (1 << 29) - 1;
                    if (size[dir] < 1) size[dir] = 1;
                    if (size[dir] > (1 << 29) - 1) size[dir] = (1 << 29) - 1;
                    applyAction(new MoveAction(this, id, new IntTriple(start), new IntTriple(size)));
                }
                selection.refresh(model);
            }
        }
    }

    /**
     * Applies first, so an exception from apply leaves both stacks untouched. A new action makes
     * any redo history stale, so the redo stack is cleared, and the undo stack drops its oldest
     * entries beyond 100.
     */
    public void applyAction(Action action)
    {
        action.apply();
        redoStack.clear();
        undoStack.push(action);
        while (undoStack.size() > 100) undoStack.remove(0);
        if (changeListener != null) changeListener.onEditorChanged();
    }

    public void setChangeListener(ChangeListener listener) 
    {
        this.changeListener = listener;
    }

    /**
     * Writes scale, units, the puzzles (through forEachQube into the data's listener), the camera
     * state and both histories.
     */
    public void save(ProjectData data) 
    {
        data.setScale(scale);
        data.setUnits(units);
        model.forEachQube(data.getModel());
        data.getViewport().applyState(viewport.getState());
        ActionFactory factory = new ActionFactory();
        factory.save(data.getUndoStack(), undoStack);
        factory.save(data.getRedoStack(), redoStack);
    }

    public OrbitCamera getOrbitCamera()
    {
        return viewport;
    }

    public SelectionState getSelectionState() 
    {
        return selection;
    }

    public float getScale() 
    {
        return scale;
    }

    public Units getUnits() 
    {
        return units;
    }

    /**
     * Not recorded as an action, so undo cannot revert a scale or unit change.
     */
    public void setScaleAndUnits(float scale, Units units) 
    {
        this.scale = scale;
        this.units = units;
        if (changeListener != null) changeListener.onEditorChanged();
    }

    /**
     * Reverses the newest action, moves it to the redo stack and clears the selected ids; an empty
     * stack does nothing and sends no notification.
     */
    public void undo()
    {
        if (undoStack.size() >= 1) 
        {
            Action action = (Action)undoStack.pop();
            action.undo();
            redoStack.push(action);
            selection.setSelectedIds(null);
            if (changeListener != null) changeListener.onEditorChanged();
        }
    }

    /**
     * Unlike applyAction, this leaves the rest of the redo stack in place, so further redos stay
     * possible.
     */
    public void redo()
    {
        if (redoStack.size() >= 1) 
        {
            Action action = (Action)redoStack.pop();
            action.apply();
            undoStack.push(action);
            selection.setSelectedIds(null);
            if (changeListener != null) changeListener.onEditorChanged();
        }
    }

    public int getUndoCount() 
    {
        return undoStack.size();
    }

    public int getRedoCount() 
    {
        return redoStack.size();
    }

    /**
     * Removes all selected puzzles as one ActionMulti, so a single undo restores them. A null
     * selection, or one not smaller than the model's count, removes nothing, and the selected ids
     * are cleared in every case.
     */
    public void removeSelected()
    {
        Set ids = selection.getSelectedIds();
        if (ids != null && ids.size() < model.getCount()) 
        {
        	Action[] list = new Action[ids.size()];
            int i = 0;
            for (Iterator iter = ids.iterator(); iter.hasNext();) 
            {
            	UUID id = (UUID)iter.next();
                list[i] = new RemoveAction(this, id);
                i++;
            }
            applyAction(new ActionMulti(list));
        }
        selection.setSelectedIds(null);
    }

	/**
	 * These Workspace methods return the same objects as the typed getters, widened to their
	 * interfaces.
	 */
	@Override
	public Selection getSelection() 
	{
		return getSelectionState();
	}

	@Override
	public PuzzleStore getModel() 
	{
		return getPuzzleModel();
	}

	@Override
	public CameraControl getViewport() 
	{
		return getOrbitCamera();
	}

    /**
     * Compares the model, the camera within 0.01, and both stacks entry by entry with similarTo at
     * 0.01; scale, units, selection and listener are ignored.
     */
    public boolean equals(Object obj) 
    {
        if (this == obj) return true;
        if (!(obj instanceof Editor)) return false;
        Editor other = (Editor)obj;
        if (!model.equals(other.model)) return false;
        if (!viewport.approxEquals(other.viewport, 0.01f)) return false;
        if (undoStack.size() != other.undoStack.size()) return false;
        for (int i = 0; i < undoStack.size(); i++) 
        {
            if (!((Action)undoStack.get(i)).similarTo(other.undoStack.get(i), 0.01f))
                return false;
        }
        if (redoStack.size() != other.redoStack.size()) return false;
        for (int i = 0; i < redoStack.size(); i++) 
        {
            if (!((Action)redoStack.get(i)).similarTo(other.redoStack.get(i), 0.01f))
                return false;
        }
        return true;
    }
}
