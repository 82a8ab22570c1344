/*
 * Sets a puzzle's start position and size, and restores the earlier values on undo. The action
 * keeps no separate before and after values: onRegistryChange swaps the puzzle's values with the
 * fields, so apply and undo run the same code and each leaves in the fields the values the other
 * one needs.
 */
package selretro.qubism.action;

import java.util.UUID;

import selretro.qubism.Workspace;
import selretro.qubism.camera.CameraState;
import selretro.qubism.mesh.BasicQube;
import selretro.qubism.mesh.IntTriple;
import selretro.qubism.mesh.MutablePuzzle;
import selretro.qubism.mesh.Puzzle;
import selretro.qubism.mesh.PuzzleRegistryView;

public class MoveAction extends BaseAction {

    private UUID qubeID;

    private IntTriple position;

    private IntTriple size;

    /**
     * For a new move, position and size are the values to apply; qubeID, position and size must
     * all be non-null.
     */
    public MoveAction(Workspace dataModel, UUID qubeID, IntTriple position, IntTriple size) {
        super(dataModel);
        this.qubeID = qubeID;
        this.position = position;
        this.size = size;

        if (this.qubeID == null) {
            throw new UnsupportedOperationException("qubeID must not be null");
        }
        if (this.position == null) {
            throw new UnsupportedOperationException("position must not be null");
        }
        if (this.size == null) {
            throw new UnsupportedOperationException("size must not be null");
        }
    }

    public MoveAction(Workspace dataModel, UUID id, UUID qubeID, Puzzle savedQube, CameraState savedState, boolean applied) {
        super(dataModel, id, savedState, applied);
        this.qubeID = qubeID;
        // savedQube must not be null, since it is read before any check. Position comes from
        // getStart and size from getSize, matching record.
        this.position = savedQube.getStart();
        this.size = savedQube.getSize();

        if (qubeID == null) {
            throw new UnsupportedOperationException("qubeID must not be null");
        }
        if (this.position == null) {
            throw new UnsupportedOperationException("position must not be null");

        }
        if (this.size == null) {
            throw new UnsupportedOperationException("size must not be null");
        }
    }

    @Override
    public void record(ActionSink actionSink, UUID parentID) {
        // What gets written depends on the current state: before apply it is the target values,
        // after apply it is the values the move replaced, since the fields were swapped.
        BasicQube motion = new BasicQube();
        // position goes through setStart and size through setSize. The loading constructor
        // reads them back with getStart and getSize, so both sides must change together.
        motion.setStart(this.position);
        motion.setSize(this.size);

        actionSink.add(ActionType.Move, id, parentID, qubeID, motion, cameraState);
    }

    @Override
    public boolean similarTo(Object obj, float epsilon) {
        boolean retValue = true;

        if (this == obj) {
            retValue = true;
        }
        else if (!(obj instanceof MoveAction)) {
            retValue = false;
        }
        else {
            // Position and size compare exactly with equals; epsilon reaches only the camera check
            // in the base class.
            MoveAction actionMove = (MoveAction) obj;

            if (!super.similarTo(actionMove, epsilon)) {
                retValue = false;
            }
            else if (!this.qubeID.equals(actionMove.qubeID)) {
                retValue = false;
            }
            else if (!this.position.equals(actionMove.position)) {
                retValue = false;
            }
            else if (!this.size.equals(actionMove.size)) {
                retValue = false;
            }
        }

        return retValue;
    }

    @Override
    public void onRegistryChange(PuzzleRegistryView qubeRegistry) {
        MutablePuzzle qube = qubeRegistry.getPuzzle(qubeID);
        // With assertions off, a missing puzzle is skipped and the fields stay as they are.
        assert qube != null;

        if (qube != null) {
            // Example: the fields hold start (1,2,3) and the puzzle sits at (0,0,0). Apply moves
            // it to (1,2,3) and keeps (0,0,0) in position; undo puts (0,0,0) back and leaves
            // (1,2,3) ready for the next apply.
            IntTriple savedPosition = qube.getStart();
            IntTriple savedSize = qube.getSize();
            qube.setStart(this.position);
            qube.setSize(this.size);

            this.position = savedPosition;
            this.size = savedSize;
        }
    }
}
