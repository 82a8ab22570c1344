package selretro.qubism;

import selretro.qubism.action.ActionRecord;
import selretro.qubism.camera.StateProvider;
import selretro.qubism.mesh.PuzzleEntry;

// Settings holds the persistent application state.
public interface Settings 
{
    // The scale of the document.
    float getScale();

    // Units specifies the units the document is in.
    Units getUnits();

    // Model contains the persisted puzzle data.
    PuzzleEntry getModel();

    // Viewport contains the camera state.
    StateProvider getViewport();

    // UndoHistory contains the saved undo history.
    ActionRecord getUndoHistory();

    // RedoHistory contains the saved redo history.
    ActionRecord getRedoHistory();
}
