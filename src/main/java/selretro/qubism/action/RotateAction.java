/*
 * Changes a puzzle's orientation, start, size, shape and move together, and reverses all five on
 * undo. Like the other single-puzzle actions here, it keeps one set of values and swaps them with
 * the puzzle's each time the registry changes, so apply and undo share one code path. The five
 * values travel through record and the loading constructor packed into a BasicQube.
 */
package selretro.qubism.action;

import java.util.UUID;

import selretro.qubism.Workspace;
import selretro.qubism.camera.CameraState;
import selretro.qubism.mesh.BasicQube;
import selretro.qubism.mesh.IntTriple;
import selretro.qubism.mesh.MutablePuzzle;
import selretro.qubism.mesh.OrientState;
import selretro.qubism.mesh.Puzzle;
import selretro.qubism.mesh.PuzzleRegistryView;
import selretro.qubism.mesh.Rotation;

public class RotateAction extends BaseAction {

    private UUID qubeID;

    /**
     * orientation and move are never checked for null, so either may be null; similarTo allows for
     * that.
     */
    private Rotation orientation;

    private IntTriple position;

    private IntTriple size;

    /**
     * shape is a plain int passed through without any range check.
     */
    private int shape;

    private OrientState move;

    /**
     * qubeID, position and size must be non-null; orientation, shape and move are stored as given.
     */
    public RotateAction(Workspace dataModel,
                        UUID qubeID,
                        Rotation orientation,
                        IntTriple position,
                        IntTriple size,
                        int shape,
                        OrientState move) {
        super(dataModel);
        if (qubeID == null) {
            throw new UnsupportedOperationException("qubeID must not be null");
        }
        this.qubeID = qubeID;
        this.orientation = orientation;
        this.position = position;
        this.size = size;
        this.shape = shape;
        this.move = move;

        if (this.position == null) {
            throw new UnsupportedOperationException("position must not be null");
        }
        if (this.size == null) {
            throw new UnsupportedOperationException("size must not be null");
        }
    }

    public RotateAction(Workspace dataModel, UUID id, UUID qubeID, Puzzle savedQube, CameraState savedState, boolean applied) {
        super(dataModel, id, savedState, applied);
        if (qubeID == null) {
            throw new UnsupportedOperationException("qubeID must not be null");
        }
        this.qubeID = qubeID;
        // savedQube must not be null. Each field is read with the getter that matches the setter
        // record used: getOrientation, getStart, getSize, getShape and getMove.
        this.orientation = savedQube.getOrientation();
        this.position = savedQube.getStart();
        this.size = savedQube.getSize();
        this.shape = savedQube.getShape();
        this.move = savedQube.getMove();

        if (this.position == null) {
            throw new UnsupportedOperationException("position must not be null");

        }
        if (this.size == null) {
            throw new UnsupportedOperationException("size must not be null");
        }
    }

    @Override
    public void record(ActionSink actionSink, UUID parentID) {
        BasicQube motion = new BasicQube();
        // Five fields are packed into one BasicQube: orientation, position via setStart, size via
        // setSize, shape via setShape and move via setMove. Changing one call here
        // requires changing the matching getter in the loading constructor.
        motion.setOrientation(this.orientation);
        motion.setStart(this.position);
        motion.setSize(this.size);
        motion.setShape(shape);
        motion.setMove(this.move);

        // After apply the fields hold the values the rotation replaced, so a record taken then
        // carries those rather than the target values.
        actionSink.add(ActionType.Rotate, id, parentID, qubeID, motion, cameraState);
    }

    @Override
    public boolean similarTo(Object obj, float epsilon) {
        boolean retValue = true;

        if (this == obj) {
            retValue = true;
        }
        else if (!(obj instanceof RotateAction)) {
            retValue = false;
        }
        else {
            // orientation and move use a null-safe test in which two nulls match and a null on
            // only one side does not; position and size use equals alone, since neither can be
            // null.
            RotateAction actionRotate = (RotateAction) obj;

            if (!super.similarTo(actionRotate, epsilon)) {
                retValue = false;
            }
            else if (!this.qubeID.equals(actionRotate.qubeID)) {
                retValue = false;
            }
            else if (!(this.orientation == actionRotate.orientation ||
                    (this.orientation != null && this.orientation.equals(actionRotate.orientation)))) {
                retValue = false;
            }
            else if (!this.position.equals(actionRotate.position)) {
                retValue = false;
            }
            else if (!this.size.equals(actionRotate.size)) {
                retValue = false;
            }
            else if (!(actionRotate.shape == this.shape)) {
                retValue = false;
            }

            else if (!(this.move == actionRotate.move ||
                    (this.move != null && this.move.equals(actionRotate.move)))) {
                retValue = false;
            }
        }

        return retValue;
    }

    @Override
    public void onRegistryChange(PuzzleRegistryView qubeRegistry) {
        MutablePuzzle qube = qubeRegistry.getPuzzle(qubeID);
        // With assertions off, a missing puzzle skips the swap and all five fields keep their
        // values.
        assert qube != null;

        if (qube != null) {
            // All five current values are read before any setter runs, so what gets saved is the
            // puzzle's state as it was before this change.
            Rotation savedOrientation = qube.getOrientation();
            IntTriple savedPosition = qube.getStart();
            IntTriple savedSize = qube.getSize();
            int savedShape = qube.getShape();
            OrientState savedMove = qube.getMove();

            qube.setOrientation(this.orientation);
            qube.setStart(this.position);
            qube.setSize(this.size);
            qube.setShape(this.shape);
            qube.setMove(this.move);

            // Example: the shape field is 2 and the puzzle's shape is 5. Apply sets the puzzle to
            // 2 and stores 5; undo sets it back to 5 and stores 2 again.
            this.orientation = savedOrientation;
            this.position = savedPosition;
            this.size = savedSize;
            this.shape = savedShape;
            this.move = savedMove;
        }
    }
}
