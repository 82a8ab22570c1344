package selretro.qubism.action;

import java.util.UUID;

import selretro.qubism.camera.CameraState;
import selretro.qubism.mesh.Puzzle;

public interface ActionRecord {

    /**
     * ActionFactory.load keeps building actions while this returns true.
     */
    public boolean moveToNext();

    public ActionType getType();

    /**
     * UUID of the recorded action instance.
     */
    public UUID getActionID();

    /**
     * UUID of the parent action, or null.
     */
    public UUID getParentID();

    /**
     * Unique UUID for the target of this action.
     */
    public UUID getTargetID();

    /**
     * Each action type reads different fields from this, mirroring what its record method wrote.
     */
    public Puzzle getSaved();

    public CameraState getCameraState();
}
