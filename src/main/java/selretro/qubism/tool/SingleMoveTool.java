/*
 * Drags one piece along a single snapped axis of its own frame and commits the result as a move.
 * onPress hit-tests the cursor ray and highlights the hit face. onDrag unrotates the ray into the
 * piece's frame, picks an axis, snaps the grabbed corner, and builds the moved piece in
 * moveBuilder for the preview. onRelease applies a MoveAction only if the last drag left a nonzero
 * offset. The hit result in state is shared by all three and replaced on each press.
 */
package selretro.qubism.tool;

import java.util.ArrayList;
import java.util.TreeSet;

import selretro.geom.Vector3;
import selretro.qubism.Point2i;
import selretro.qubism.Workspace;
import selretro.qubism.action.MoveAction;
import selretro.qubism.camera.CameraView;
import selretro.qubism.mesh.BasicQube;
import selretro.qubism.mesh.BestMatchFinder;
import selretro.qubism.mesh.IntTriple;
import selretro.qubism.mesh.SubdivisionLevels;
import selretro.qubism.interaction.Action;

class SingleMoveTool implements MouseHandler {
    private BestMatchFinder state;
    /**
     * Reset to zero on press, so a press and release with no useful drag commits nothing.
     */
    int offset;
    int[] coords = new int[3];
    /**
     * Per-axis snap positions, gathered during a drag and cleared on press, release and cancel.
     */
    ArrayList axisCaches = new ArrayList();
    private Workspace view;
    private Camera converter;
    private SubdivisionLevels transform;
    private Snapper dragger;
    private SnapResult axisState;
    /**
     * Reused buffer for the moved piece; it holds the current result only while offset is nonzero.
     */
    private BasicQube moveBuilder;

    SingleMoveTool(Workspace v, Camera m) {
        view = v;
        converter = m;
        transform = new SubdivisionLevels();
        dragger = new Snapper();
        axisState = new SnapResult();
        moveBuilder = new BasicQube();

        for (int i = 0; i < 3; i++) {
            axisCaches.add(null);
        }
    }

    @Override
    public void onRelease() {
        for (int i = 0; i < 3; i++) axisCaches.set(i, null);
        view.getSelection().reset();
        // moveBuilder was last written by the drag that produced this nonzero offset, so its start
        // and size are current.
        if (state.bestId != null && offset != 0) {
            MoveAction a = new MoveAction(view, state.bestId, moveBuilder.getStart(), moveBuilder.getSize());
            view.applyAction(a);
        }
    }

    @Override
    public void onPress(int x, int y) {
        for (int i = 0; i < 3; i++) axisCaches.set(i, null);
        Point2i screenPoint = new Point2i(x, y);
        Vector3 inputVector = converter.unproject(screenPoint);

        CameraView camera = view.getViewport();
        Vector3 eye = camera.getEyePosition();
        Vector3 rotatedVector = camera.rotate(inputVector);
        state = new BestMatchFinder(eye, rotatedVector);
        view.getModel().anyMatch(state);
        offset = 0;
        if (state.bestId != null) {
            transform.fitTo(state.bestState, view.getViewport());

            // Passes the piece orientation, so the axis display matches the piece frame that
            // onDrag snaps in.
            view.getSelection().setAxis(state.bestHit.point, state.bestState.getOrientation());
            view.getSelection().resetToFace(state.bestId, Action.qubeAtAction(state.bestHit.cell, transform), null);
        } else {
            view.getSelection().reset();
        }
    }

    @Override
    public void onCancel() {
        for (int i = 0; i < 3; i++) axisCaches.set(i, null);
        view.getSelection().reset();
    }

    @Override
    public void onDrag(int x, int y) {
        if (state.bestId != null) {
            /* Unproject the 2D screen coordinates into a ray in (local(!) 3D) space. */
            Point2i screenPoint = new Point2i(x, y);
            Vector3 inputVector = converter.unproject(screenPoint);

            /* Rotate the ray to align itself with the object's rotation. */
            CameraView camera = view.getViewport();
            // Eye, ray and hit point are all unrotated by the piece, so the axis index chosen
            // below refers to the piece's own axes, the same ones getStart and getCorner use.
            Vector3 eye = state.bestState.unrotatePoint(camera.getEyePosition());
            Vector3 rotatedVector = state.bestState.unrotateDirection(camera.rotate(inputVector));
            Vector3 pointOnScreen = state.bestState.unrotatePoint(state.bestHit.point);

            dragger.snapAxis(eye, rotatedVector, pointOnScreen, axisState);
            // Takes the drag-axis coordinate of the corner named by the hit cell as the start
            // position for snapping.
            int startingPos = state.bestState.getCorner(state.bestHit.cell.component(0), state.bestHit.cell.component(1), state.bestHit.cell.component(2)).component(axisState.axis);
            if (axisCaches.get(axisState.axis) == null) {
                // Snap positions are gathered once per axis per gesture, for this piece's id.
                axisCaches.set(axisState.axis,
                        dragger.collectSnaps(
                                view.getModel(), state.bestId, axisState.axis,
                                transform));
            }

            offset = dragger.adjustOffset(axisState, startingPos, transform, (TreeSet) axisCaches.get(axisState.axis));
            if (offset != 0) {
                // Each corner component is clamped to plus or minus 536870911, the same bound used
                // by the group tool.
                int[] newCorner = new int[3];
                for (int i = 0; i < 3; i++) newCorner[i] = state.bestState.getStart().component(i);
                newCorner[axisState.axis] += offset;
                for (int i = 0; i < 3; i++) {
                    if (newCorner[i] < -Integer.MAX_VALUE / 4) newCorner[i] = -Integer.MAX_VALUE / 4;
                    if (newCorner[i] > Integer.MAX_VALUE / 4) newCorner[i] = Integer.MAX_VALUE / 4;
                }
                // copyState runs first and start and size are set after it, so every other
                // attribute comes from the original piece.
                moveBuilder.copyState(state.bestState);
                moveBuilder.setStart(new IntTriple(newCorner));
                moveBuilder.setSize(state.bestState.getSize());
            }
            // A zero offset passes null as the preview, so only the grabbed face is highlighted.
            view.getSelection().resetToFace(state.bestId, Action.qubeAtAction(state.bestHit.cell, transform), (offset != 0 ? moveBuilder : null));
        }
    }
}
