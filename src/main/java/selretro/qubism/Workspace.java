/*
 * Interface through which actions and tools reach the editor: applying actions and reading scale,
 * undo counts, selection, model and camera.
 */
package selretro.qubism;

import selretro.qubism.action.Action;
import selretro.qubism.camera.CameraControl;
import selretro.qubism.mesh.PuzzleStore;

public interface Workspace 
{
    void applyAction(Action action);
    float getScale();
    int getUndoCount();
    int getRedoCount();

    Selection getSelection();
    PuzzleStore getModel();
    CameraControl getViewport();
}
