/*
 * Adds a new puzzle to the registry under a chosen UUID, and deletes it again on undo. The
 * puzzle's state is held in qube and is copied into a newly created registry entry each time the
 * action is applied.
 */
package selretro.qubism.action;

import java.util.UUID;

import selretro.qubism.Workspace;
import selretro.qubism.camera.CameraState;
import selretro.qubism.mesh.BasicQube;
import selretro.qubism.mesh.MutablePuzzle;
import selretro.qubism.mesh.Puzzle;
import selretro.qubism.mesh.PuzzleRegistryView;

public class AddAction extends BaseAction {

    private UUID qubeID;

    private final Puzzle qube;

    public AddAction(Workspace dataModel, Puzzle newQube) {
        super(dataModel);
        if (newQube == null) {
            throw new UnsupportedOperationException("newQube must not be null");
        }

        // Copies newQube, so later edits to the caller's puzzle do not change what this action
        // adds; qubeID is newly generated.
        this.qube = new BasicQube(newQube);
        this.qubeID = UUID.randomUUID();
    }

    public AddAction(Workspace model, UUID actionID, UUID qubeID, Puzzle savedQube, CameraState savedState, boolean applied) {
        super(model, actionID, savedState, applied);

        if (savedQube == null) {
            throw new UnsupportedOperationException("savedQube must not be null");

        }
        if (qubeID == null) {
            throw new UnsupportedOperationException("qubeID must not be null");
        }

        // Restored actions keep the saved puzzle and target id as given, with no copy.
        this.qube = savedQube;
        this.qubeID = qubeID;
    }

    @Override
    public void record(ActionSink actionSink, UUID parentID) {
        actionSink.add(ActionType.Add, id, parentID, qubeID, qube, cameraState);
    }

    @Override
    public void onRegistryChange(PuzzleRegistryView registry) {
        // applied still holds its value from before the apply or undo call, so true means undo,
        // which deletes the entry, and false means apply, which creates the entry and copies qube
        // into it.
        if (applied) {
            registry.deletePuzzle(qubeID);
        }
        else {
            MutablePuzzle openQube = registry.createPuzzle(qubeID);
            openQube.copyState(qube);
        }
    }

    @Override
    public boolean similarTo(Object obj, float epsilon) {
        boolean retValue = false;

        if (this == obj) {
            retValue = true;
        }
        else if (obj instanceof AddAction) {
            final AddAction o = (AddAction) obj;

            retValue =
                    super.similarTo(o, epsilon) &&
                            (o.qubeID == null) == (this.qubeID == null);

            if (retValue && this.qubeID != null) {
                retValue = this.qubeID.equals(o.qubeID);
            }

            retValue = retValue && ((o.qube == null) == (this.qube == null)) &&
                    (this.qube == null || this.qube.equals(o.qube));
        }

        return retValue;
    }
}
