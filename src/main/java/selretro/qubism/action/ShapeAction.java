/*
 * Sets a puzzle's shape and move, and restores the earlier pair on undo. onRegistryChange swaps
 * the pair held in the fields with the puzzle's, so the same method serves apply and undo, and
 * what record writes after apply is the pair that undo would bring back.
 */
package selretro.qubism.action;

import java.util.UUID;

import selretro.qubism.Workspace;
import selretro.qubism.camera.CameraState;
import selretro.qubism.mesh.BasicQube;
import selretro.qubism.mesh.MutablePuzzle;
import selretro.qubism.mesh.OrientState;
import selretro.qubism.mesh.Puzzle;
import selretro.qubism.mesh.PuzzleRegistryView;

public class ShapeAction extends BaseAction {

    private UUID qubeID;

    private OrientState move;

    private int shape;

    /**
     * Only qubeID is checked; shape has no range check and move may be null.
     */
    public ShapeAction(Workspace dataModel, UUID qubeID, int shape, OrientState move) {
        super(dataModel);
        if (qubeID == null) {
            throw new UnsupportedOperationException("qubeID must not be null");
        }

        this.qubeID = qubeID;
        this.shape = shape;
        this.move = move;
    }

    public ShapeAction(Workspace dataModel, UUID id, UUID qubeID, Puzzle savedQube, CameraState savedState, boolean applied) {
        super(dataModel, id, savedState, applied);
        if (qubeID == null) {
            throw new UnsupportedOperationException("qubeID must not be null");
        }

        this.qubeID = qubeID;
        // savedQube must not be null. shape and move are read with getShape and getMove, matching
        // setShape and setMove in record.
        this.shape = savedQube.getShape();
        this.move = savedQube.getMove();
    }

    @Override
    public void record(ActionSink actionSink, UUID parentID) {
        BasicQube motion = new BasicQube();
        // shape and move are packed into one BasicQube. Changing either call requires changing the
        // matching getter in the loading constructor.
        motion.setShape(this.shape);
        motion.setMove(this.move);

        // The camera state passed along is the one taken when the action was created or loaded.
        actionSink.add(ActionType.Shape, id, parentID, qubeID, motion, cameraState);
    }

    @Override
    public boolean similarTo(Object obj, float epsilon) {
        boolean retValue = true;

        if (this == obj) {
            retValue = true;
        }
        else if (!(obj instanceof ShapeAction)) {
            retValue = false;
        }
        else {
            // shape compares as an int; move uses a null-safe test in which two nulls match and a
            // null on only one side does not.
            ShapeAction actionShape = (ShapeAction) obj;

            if (!super.similarTo(actionShape, epsilon)) {
                retValue = false;
            }
            else if (!this.qubeID.equals(actionShape.qubeID)) {
                retValue = false;
            }
            else if (!(actionShape.shape == this.shape)) {
                retValue = false;
            }
            else if (!(this.move == actionShape.move ||
                    (this.move != null && this.move.equals(actionShape.move)))) {
                retValue = false;
            }
        }

        return retValue;
    }

    @Override
    public void onRegistryChange(PuzzleRegistryView qubeRegistry) {
        MutablePuzzle qube = qubeRegistry.getPuzzle(qubeID);
        // With assertions off, a missing puzzle skips the swap and the fields stay unchanged.
        assert qube != null;

        if (qube != null) {
            // Both values are read before either setter runs. Example: the fields hold shape 3 and
            // the puzzle has shape 1; apply leaves the puzzle at 3 and the field at 1, and undo
            // reverses that.
            int savedShape = qube.getShape();
            OrientState savedMove = qube.getMove();

            qube.setShape(this.shape);
            qube.setMove(this.move);

            this.shape = savedShape;
            this.move = savedMove;
        }
    }
}
