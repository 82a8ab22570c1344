/*
 * Deletes a puzzle from the registry and recreates it with its earlier state on undo. The deleted
 * state lives in saved, which apply fills and undo copies back.
 */
package selretro.qubism.action;

import java.util.UUID;

import selretro.qubism.Workspace;
import selretro.qubism.camera.CameraState;
import selretro.qubism.mesh.BasicQube;
import selretro.qubism.mesh.MutablePuzzle;
import selretro.qubism.mesh.Puzzle;
import selretro.qubism.mesh.PuzzleRegistryView;

public class RemoveAction extends BaseAction {

    private UUID qubeID;

    private Puzzle saved;

    public RemoveAction(Workspace dataModel, UUID qubeID) {
        super(dataModel);

        if (qubeID == null) {
            throw new UnsupportedOperationException("qubeID must not be null");
        }
        this.qubeID = qubeID;
        // Starts as an empty BasicQube; the real state is captured only when apply runs, so
        // recording before apply writes this empty placeholder.
        this.saved = new BasicQube();
    }

    public RemoveAction(Workspace dataModel, UUID id, UUID qubeID, Puzzle savedQube, CameraState savedState, boolean applied) {
        super(dataModel, id, savedState, applied);

        if (qubeID == null) {
            throw new UnsupportedOperationException("qubeID must not be null");
        }

        this.qubeID = qubeID;
        // Restored actions take savedQube as given, without a null check.
        this.saved = savedQube;
    }

    @Override
    public void record(ActionSink actionSink, UUID parentID) {
        actionSink.add(ActionType.Remove, id, parentID, qubeID, saved, cameraState);
    }

    @Override
    public boolean similarTo(Object obj, float epsilon) {
        boolean retValue = true;

        if (this == obj) {
            retValue = true;
        }
        else if (!(obj instanceof RemoveAction)) {
            retValue = false;
        }
        else {
            RemoveAction actionRemove = (RemoveAction) obj;

            if (!super.similarTo(actionRemove, epsilon)) {
                retValue = false;
            }
            else if (!this.qubeID.equals(actionRemove.qubeID)) {
                retValue = false;
            }
            else if (!this.saved.equals(actionRemove.saved)) {
                retValue = false;
            }
        }

        return retValue;
    }

    @Override
    public void onRegistryChange(PuzzleRegistryView qubeRegistry) {
        // applied still reflects the state before the call: true means undo, which recreates the
        // puzzle under the same qubeID and fills it from saved.
        if (applied) {
            MutablePuzzle qube = qubeRegistry.createPuzzle(qubeID);
            qube.copyState(this.saved);
        }
        else {
            MutablePuzzle qube = qubeRegistry.getPuzzle(qubeID);
            // The snapshot is taken before deletePuzzle runs, into a separate BasicQube, so saved
            // holds the puzzle's state apart from the registry entry being deleted.
            BasicQube copy = new BasicQube();
            copy.copyState(qube);
            this.saved = copy;
            qubeRegistry.deletePuzzle(qubeID);
        }
    }
}
