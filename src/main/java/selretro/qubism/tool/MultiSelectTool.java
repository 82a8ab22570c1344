package selretro.qubism.tool;

import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

import selretro.geom.Vector3;
import selretro.qubism.Point2i;
import selretro.qubism.Workspace;
import selretro.qubism.action.ActionMulti;
import selretro.qubism.action.PaintAction;
import selretro.qubism.camera.CameraView;
import selretro.qubism.mesh.BestMatchFinder;
import selretro.qubism.interaction.Action;

/**
 * Paints every selected piece with the colour of the piece under the cursor. All paints are applied
 * as one combined action.
 */
class MultiSelectTool implements MouseHandler {
    Set selectedIds;
    private BestMatchFinder state;
    private Workspace view;
    private Camera converter;

    MultiSelectTool(Workspace v, Camera m) {
        view = v;
        converter = m;
    }

    @Override
    public void onRelease() {
        // Nothing is painted when the last drag hit nothing or no press captured a selection, but
        // feedback is still cleared.
        if (state.bestId == null || selectedIds == null) {
            onCancel();
        } else {
            selretro.qubism.action.Action[] actions = new selretro.qubism.action.Action[selectedIds.size()];
            int i = 0;
            for (Iterator iter = selectedIds.iterator(); iter.hasNext(); ) {
                Object element = iter.next();
                actions[i++] = new PaintAction(view, (UUID) element, state.bestState.getColour());
            }
            // Wrapping the paints in one ActionMulti applies them as a single step.
            ActionMulti a = new ActionMulti(actions);
            view.applyAction(a);
            onCancel();
        }
    }

    @Override
    public void onPress(int x, int y) {
        // The selection is captured at press time, and running onDrag shows the preview before the
        // pointer moves.
        selectedIds = view.getSelection().getSelectedIds();
        onDrag(x, y);
    }

    @Override
    public void onCancel() {
        view.getSelection().reset();
        selectedIds = null;
    }

    @Override
    public void onDrag(int x, int y) {
        /* Unproject the 2D screen coordinates into a ray in (local(!) 3D) space. */
        Point2i screenPoint = new Point2i(x, y);
        Vector3 inputVector = converter.unproject(screenPoint);

        /* Rotate the ray by the camera orientation. */
        CameraView camera = view.getViewport();
        Vector3 eye = camera.getEyePosition();
        Vector3 rotatedVector = camera.rotate(inputVector);
        state = new BestMatchFinder(eye, rotatedVector);
        view.getModel().anyMatch(state);

        // A miss only clears the preview; the selection captured at press is kept for a later hit.
        if (state.bestId == null || selectedIds == null) {
            view.getSelection().reset();
        } else {
            // Only the first selected id goes through resetToFace. Every other id is added with
            // addFace.
            boolean isFirst = true;
            for (Iterator iter = selectedIds.iterator(); iter.hasNext(); ) {
                Object element = iter.next();
                if (isFirst) {
                    view.getSelection().resetToFace((UUID) element, Action.colourAction(state.bestState.getColour()), null);
                    isFirst = false;
                } else {
                    view.getSelection().addFace((UUID) element, Action.colourAction(state.bestState.getColour()), null);
                }
            }
        }
    }
}
