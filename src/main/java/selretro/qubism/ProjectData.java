/*
 * Write target for Editor.save, which pushes scale, units, puzzles, camera state and both action
 * histories into it.
 */
package selretro.qubism;

import selretro.qubism.action.ActionSink;
import selretro.qubism.camera.StateSetter;
import selretro.qubism.mesh.PuzzleListener;

public interface ProjectData 
{
    PuzzleListener getModel();

    void setScale(float scale);

    void setUnits(Units units);

    StateSetter getViewport();

    ActionSink getUndoStack();

    ActionSink getRedoStack();
}
