package selretro.qubism.action;

import java.util.UUID;

import selretro.qubism.camera.CameraState;
import selretro.qubism.mesh.Puzzle;

/**
 * Consumes recorded actions.
 */
public interface ActionSink {

    /**
     * Adds an action to this sink.
     *
     * @param type the action type
     * @param id the instance ID
     * @param parentId the parent ID, or null
     * @param qubeId the target ID
     * @param savedQube the action data
     * @param savedState the current camera state
     */
    void add(ActionType type, UUID id, UUID parentId, UUID qubeId, Puzzle savedQube, CameraState savedState);
}
