package selretro.qubism.action;

import java.util.UUID;

import selretro.qubism.Workspace;
import selretro.qubism.camera.CameraState;
import selretro.qubism.mesh.BasicQube;
import selretro.qubism.mesh.MutablePuzzle;
import selretro.qubism.mesh.Puzzle;
import selretro.qubism.mesh.PuzzleRegistryView;

public class PaintAction extends BaseAction {

    private UUID qubeID;

    private int colour;

    public PaintAction(Workspace dataModel, UUID qubeID, int colour) {
        super(dataModel);

        if (qubeID == null) {
            throw new UnsupportedOperationException("qubeID must not be null");
        }

        this.qubeID = qubeID;
        this.colour = colour;
    }

    public PaintAction(Workspace dataModel, UUID id, UUID qubeID, Puzzle savedQube, CameraState savedState, boolean applied) {
        super(dataModel, id, savedState, applied);

        if (qubeID == null) {
            throw new UnsupportedOperationException("qubeID must not be null");
        }
        this.qubeID = qubeID;
        // savedQube must not be null. colour is read with getColour, matching what record stores
        // through setColour.
        this.colour = savedQube.getColour();
    }

    @Override
    public void record(ActionSink actionSink, UUID parentID) {
        BasicQube motion = new BasicQube();
        // Carries colour through setColour, and the loading constructor reads it back with
        // getColour.
        motion.setColour(colour);

        actionSink.add(ActionType.Paint, id, parentID, qubeID, motion, cameraState);
    }

    @Override
    public boolean similarTo(Object obj, float epsilon) {
        boolean retValue = true;

        if (this == obj) {
            retValue = true;
        }
        else if (!(obj instanceof PaintAction)) {
            retValue = false;
        }
        else {
            PaintAction actionPaint = (PaintAction) obj;

            if (!super.similarTo(actionPaint, epsilon)) {
                retValue = false;
            }
            else if (!this.qubeID.equals(actionPaint.qubeID)) {
                retValue = false;
            }
            else if (!(actionPaint.colour == this.colour)) {
                retValue = false;
            }
        }

        return retValue;
    }

    @Override
    public void onRegistryChange(PuzzleRegistryView qubeRegistry) {
        MutablePuzzle qube = qubeRegistry.getPuzzle(qubeID);
        // With assertions off, a missing qube is skipped and colour stays unchanged.
        assert qube != null;

        if (qube != null) {
            // Swap: the colour read before the change replaces the field, so the next call passes it
            // back. Apply and undo run this same code.
            int savedColour = qube.getColour();
            qube.setColour(this.colour);
            this.colour = savedColour;
        }
    }
}
