/*
 * Contract for the editor's selection: selected puzzle ids, a touched pair of puzzles with hit
 * points, faces keyed by cube id, an origin and rotation axis, and a face operation mode. Editor
 * and Workspace callers reach SelectionState through it.
 */
package selretro.qubism;

import java.util.Set;
import java.util.UUID;

import selretro.geom.Vector3;
import selretro.qubism.interaction.Action;
import selretro.qubism.mesh.IntTriple;
import selretro.qubism.mesh.Puzzle;
import selretro.qubism.mesh.Rotation;

public interface Selection
{
	void reset();
	void setSelectedIds(Set<UUID> ids);
	void setTouchPair(UUID idA, IntTriple hitA, Puzzle qA, UUID idB,
			IntTriple hitB, Puzzle qB);
	void resetToFace(UUID cellId, Action face, Puzzle piece);
	void setOrigin(Vector3 origin);
	void setModes(Vector3 firstFace, Vector3 secondFace);
	void setAxis(Vector3 face, Rotation axis);
	void setMode(FaceOperation mode, Vector3 from, Vector3 to);
    void addFace(UUID cubeId, Action face, Puzzle piece);
    
    int getCount();
	UUID getFirstId();
    UUID getSecondId();
    IntTriple getFirstPoint();
    IntTriple getSecondPoint();
    Set<UUID> getSelectedIds();
}
