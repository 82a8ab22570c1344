/*
 * Drags the current selection of pieces along one snapped axis, either moving them or, in relative
 * mode, placing displaced copies, and optionally reflects them across the group's bounding box.
 * onPress hit-tests a ray from the cursor, requires the hit piece to be selected, snapshots every
 * selected piece and computes the group bounds. onDrag picks an axis and a snapped offset,
 * rewrites each snapshot from the model's unchanged piece, and shows the result as a selection
 * preview. onRelease commits all snapshots as one combined action. onCancel clears the shared
 * press state, and a null primaryId makes later drags do nothing.
 */
package selretro.qubism.tool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import selretro.geom.Vector3;
import selretro.qubism.Point2i;
import selretro.qubism.Workspace;
import selretro.qubism.action.AddAction;
import selretro.qubism.action.ActionMulti;
import selretro.qubism.action.RotateAction;
import selretro.qubism.camera.CameraView;
import selretro.qubism.mesh.BasicQube;
import selretro.qubism.mesh.BestMatchFinder;
import selretro.qubism.mesh.CubeCase;
import selretro.qubism.mesh.IntTriple;
import selretro.qubism.mesh.OrientState;
import selretro.qubism.mesh.Puzzle;
import selretro.qubism.mesh.PuzzleStore;
import selretro.qubism.mesh.Rotation;
import selretro.qubism.mesh.SubdivisionLevels;
import selretro.qubism.interaction.Action;

class GroupMoveTool implements MouseHandler {
    /**
     * Grabbed face coordinate along the drag axis, reflected across the group when mirrored, and
     * passed to adjustOffset as the starting position.
     */
    int axisValue;
    /**
     * Snapped displacement along the drag axis from the last drag; reset to zero on each press.
     */
    int offset;
    Set selectedIds;
    /**
     * Maps each selected id to a BasicQube copied at press; every drag overwrites these copies in
     * place with the moved state, and release commits them.
     */
    HashMap snapshots;
    private BestMatchFinder match;
    /**
     * Box starting at minCorner with size maxCorner minus minCorner, used as the moving shape when
     * snap positions are gathered.
     */
    BasicQube groupBounds;
    private UUID primaryId;
    /**
     * Reusable per-corner coordinate buffer for flipBits, meaningful only during one call.
     */
    int[] scratch = new int[3];
    /**
     * Three slots, one per axis index, each filled on the first drag along that axis with snap
     * positions (read back as a TreeSet) and cleared on press and cancel.
     */
    ArrayList axisCaches = new ArrayList();
    /**
     * When true, release adds the snapshots as new pieces and drags keep them at least one group
     * width away; otherwise the selected pieces themselves are rewritten.
     */
    boolean relative = false;
    boolean mirrored = false;
    /**
     * These are the group bounds per axis: the rounded first three values of getMinBounds (low) and
     * getMaxBounds (high), taken over the grabbed piece and every selected piece.
     */
    private int[] minCorner = new int[3];
    private int[] maxCorner = new int[3];
    private Workspace view;
    private Camera converter;
    private SubdivisionLevels transform;
    private Snapper dragger;
    private SnapResult axisState;

    GroupMoveTool(Workspace v, Camera m, boolean relAxes, boolean mirror) {
        view = v;
        converter = m;

        relative = relAxes;
        mirrored = mirror;

        transform = new SubdivisionLevels();
        dragger = new Snapper();
        axisState = new SnapResult();

        // Pre-sizes the list to three entries so set and get by axis index 0 to 2 work before any
        // snaps exist.
        for (int i = 0; i < 3; i++) {
            axisCaches.add(null);
        }
    }

    /**
     * Copies the start corner, adds offset on the drag axis and clamps every component to plus or
     * minus Integer.MAX_VALUE / 4, which is 536870911, keeping corners within that range whatever
     * offset was snapped.
     */
    private IntTriple offsetPosition(Puzzle state) {
        int[] newCorner = new int[3];
        for (int i = 0; i < 3; i++) newCorner[i] = state.getStart().component(i);
        newCorner[axisState.axis] += offset;
        for (int i = 0; i < 3; i++) {
            if (newCorner[i] < -Integer.MAX_VALUE / 4) newCorner[i] = -Integer.MAX_VALUE / 4;
            if (newCorner[i] > Integer.MAX_VALUE / 4) newCorner[i] = Integer.MAX_VALUE / 4;
        }
        return new IntTriple(newCorner);
    }

    /** Writes the moved (or mirrored) version of the given state into q. */
    private void applyTo(BasicQube q, Puzzle state) {
        if (mirrored) {
            q.setStart(mirrorPosition(state));
            int imageBits = flipBits(state);
            q.setShape(imageBits);
            q.setMove(flipAxes(state));
            q.setOrientation(mirrorRotation(state));
        } else {
            q.setStart(offsetPosition(state));
            q.setOrientation(offsetRotation(state));
        }
    }

    /**
     * Shifts the rotation pivot by the same offset with the same clamp and keeps axis and angle; a
     * null orientation is returned as is.
     */
    private Rotation offsetRotation(Puzzle state) {
        Rotation orientation = state.getOrientation();
        if (orientation != null) {
            int[] newPivot = new int[3];
            for (int i = 0; i < 3; i++) newPivot[i] = orientation.getPivot().component(i);
            newPivot[axisState.axis] += offset;
            for (int i = 0; i < 3; i++) {
                if (newPivot[i] < -Integer.MAX_VALUE / 4) newPivot[i] = -Integer.MAX_VALUE / 4;
                if (newPivot[i] > Integer.MAX_VALUE / 4) newPivot[i] = Integer.MAX_VALUE / 4;
            }
            return new Rotation(new IntTriple(newPivot), orientation.getAxis(), orientation.getAngle());
        } else {
            return orientation;
        }
    }

    /** Reflects the start corner across the group bounds along the drag axis. */
    private IntTriple mirrorPosition(Puzzle state) {
        int[] newCorner = new int[3];
        for (int i = 0; i < 3; i++) newCorner[i] = state.getStart().component(i);
        // Example: a group from 0 to 10 and a piece with start 2 and size 3 give 0 + (10 - 2 - 3)
        // = 5, so the span 2..5 maps to 5..8 before offset is added.
        newCorner[axisState.axis] =
                minCorner[axisState.axis] + (maxCorner[axisState.axis] - newCorner[axisState.axis]
                        - state.getSize().component(axisState.axis))
                        + offset;
        for (int i = 0; i < 3; i++) {
            if (newCorner[i] < -Integer.MAX_VALUE / 4) newCorner[i] = -Integer.MAX_VALUE / 4;
            if (newCorner[i] > Integer.MAX_VALUE / 4) newCorner[i] = Integer.MAX_VALUE / 4;
        }
        return new IntTriple(newCorner);
    }

    /** Mirrors the corner occupancy bits along the drag axis. */
    private int flipBits(Puzzle state) {
        int oldBits = state.getShape();
        // newBits starts with all eight corners set; each corner that is clear in oldBits has its
        // drag-axis coordinate swapped between 0 and 1, and flipBit is applied at that mirrored
        // corner index.
        int newBits = 255;
        // The full value 255, and any value outside the case table, is returned unchanged.
        if (oldBits == 255) {
            newBits = oldBits;
        } else if (oldBits >= 0 && oldBits < CubeCase.cases.length) {
            // Should really add a map table to lookup index->index
            for (int c = 0; c < 8; c++) {
                scratch[0] = CubeCase.bit0(c);
                scratch[1] = CubeCase.bit1(c);
                scratch[2] = CubeCase.bit2(c);
                if (!CubeCase.testBit(oldBits, c)) {
                    scratch[axisState.axis] = (scratch[axisState.axis] == 1 ? 0 : 1);
                    newBits = CubeCase.flipBit(newBits, CubeCase.packCorner(scratch[0], scratch[1], scratch[2]));
                }
            }
        } else {
            newBits = oldBits;
        }
        return newBits;
    }

    /**
     * Toggles the flip flag for the drag axis only and keeps the axis order; a null move is
     * returned as is.
     */
    private OrientState flipAxes(Puzzle state) {
        OrientState orientation = state.getMove();
        if (orientation != null) {
            boolean[] flips = new boolean[3];
            for (int i = 0; i < 3; i++)
                flips[i] = orientation.flips[i] ^ (axisState.axis == i ? true : false);
            return new OrientState(orientation.axes, flips);
        } else {
            return orientation;
        }
    }

    /** Reflects the rotation pivot and reverses the angle, unless the rotation is about the drag axis. */
    private Rotation mirrorRotation(Puzzle state) {
        Rotation orientation = state.getOrientation();
        // A rotation about the drag axis keeps its pivot and angle, and offset is not added to its
        // pivot.
        if (orientation != null && orientation.getAxis() != axisState.axis) {
            int[] newPivot = new int[3];
            for (int i = 0; i < 3; i++) newPivot[i] = orientation.getPivot().component(i);
            // Example: bounds 0 to 10, pivot 4, angle 90 and zero offset give pivot 6 and angle
            // 270.
            newPivot[axisState.axis] =
                    minCorner[axisState.axis] + (maxCorner[axisState.axis] - newPivot[axisState.axis])
                            + offset;
            return new Rotation(new IntTriple(newPivot), orientation.getAxis(), 360
                    - orientation.getAngle());
        } else {
            return orientation;
        }
    }

    @Override
    public void onRelease() {
        // A release with no drag since the press, which leaves every axis cache empty, is dropped.
        // Mirroring changes the pieces even at zero offset, so otherwise only a plain move with
        // zero offset is dropped.
        if (primaryId == null || axisCaches.get(axisState.axis) == null || (offset == 0 && !mirrored)) {
            onCancel();
        } else {
            // Builds one action per selected id and applies them together as a single ActionMulti.
            selretro.qubism.action.Action[] actions = new selretro.qubism.action.Action[selectedIds.size()];
            int i = 0;
            for (Iterator iter = selectedIds.iterator(); iter.hasNext(); ) {
                UUID element = (UUID) iter.next();
                // TODO: only include ids which have really moved
                Puzzle state = (Puzzle) snapshots.get(element);

                if (relative) {
                    // Relative mode adds the snapshot as a new piece and leaves the original in
                    // place.
                    actions[i++] = new AddAction(view, state);
                } else {
                    // Otherwise the existing piece with this id is rewritten with the snapshot's
                    // orientation, start, size, shape and move.
                    actions[i++] =
                            new RotateAction(view, element, state.getOrientation(), state.getStart(),
                                    state.getSize(), state.getShape(), state.getMove());
                }
            }
            ActionMulti a = new ActionMulti(actions);
            view.applyAction(a);
            // Clears the press state and highlight once the combined action has been applied.
            onCancel();
        }
    }

    @Override
    public void onPress(int x, int y) {
        // Caches are cleared first, so snaps gathered in an earlier gesture are never reused.
        for (int i = 0; i < 3; i++) axisCaches.set(i, null);
        Point2i screenPoint = new Point2i(x, y);
        Vector3 inputVector = converter.unproject(screenPoint);

        CameraView camera = view.getViewport();
        Vector3 eye = camera.getEyePosition();
        Vector3 rotatedVector = camera.rotate(inputVector);
        // Hit-tests the whole model along the camera-space ray; a null bestId afterwards means
        // nothing was hit.
        match = new BestMatchFinder(eye, rotatedVector);
        view.getModel().anyMatch(match);
        offset = 0;
        selectedIds = view.getSelection().getSelectedIds();
        // The grab must land on a piece that is part of the selection; otherwise the gesture is
        // cancelled and drags do nothing.
        if (match.bestId == null || selectedIds == null || !selectedIds.contains(match.bestId)) {
            onCancel();
        } else {
            // Fits the subdivision transform to the grabbed piece and view; it is later passed to
            // snapping and to the face actions.
            transform.fitTo(match.bestState, view.getViewport());
            primaryId = match.bestId;
            float[] pt = match.bestState.getMinBounds();
            float[] sz = match.bestState.getMaxBounds();
            // Bounds start from the grabbed piece's rounded bounds and are widened below by every
            // selected piece.
            for (int i = 0; i < 3; i++) {
                minCorner[i] = Math.round(pt[i]);
                maxCorner[i] = Math.round(sz[i]);
            }
            snapshots = new HashMap();
            for (Iterator iter = selectedIds.iterator(); iter.hasNext(); ) {
                UUID element = (UUID) iter.next();
                Puzzle copy = view.getModel().getPuzzle(element);
                // The snapshot is a copy, so the model's piece stays unchanged and serves as the
                // source for each drag's recomputation.
                snapshots.put(element, new BasicQube(copy));
                float[] cPt = copy.getMinBounds();
                float[] cSz = copy.getMaxBounds();
                for (int i = 0; i < 3; i++) {
                    int iP = Math.round(cPt[i]);
                    if (iP < minCorner[i]) minCorner[i] = iP;
                    int iS = Math.round(cSz[i]);
                    if (iS > maxCorner[i]) maxCorner[i] = iS;
                }
            }
            groupBounds = new BasicQube();
            groupBounds.setStart(new IntTriple(minCorner));
            groupBounds.setSize(new IntTriple(maxCorner[0] - minCorner[0], maxCorner[1]
                            - minCorner[1], maxCorner[2] - minCorner[2]));
            // Passes no orientation, matching onDrag, which snaps the camera-space ray rather than
            // one unrotated into a piece frame.
            view.getSelection().setAxis(match.bestHit.point, null);
            view.getSelection().resetToFace(match.bestId,
                    Action.qubeAtAction(match.bestHit.cell, transform), null);

        }
    }

    @Override
    public void onCancel() {
        // Nulling primaryId turns later onDrag calls into no-ops and makes onRelease cancel again.
        for (int i = 0; i < 3; i++) axisCaches.set(i, null);
        view.getSelection().reset();
        selectedIds = null;
        snapshots = null;
        primaryId = null;
    }

    @Override
    public void onDrag(int x, int y) {
        if (primaryId != null) {
            /* Unproject the 2D screen coordinates into a ray in (local(!) 3D) space. */
            Point2i screenPoint = new Point2i(x, y);
            Vector3 inputVector = converter.unproject(screenPoint);

            /* Rotate the ray by the camera orientation. */
            CameraView camera = view.getViewport();
            Vector3 eye = camera.getEyePosition();
            Vector3 rotatedVector = camera.rotate(inputVector);
            Vector3 pointOnScreen = match.bestHit.point;

            // Sets axisState.axis to the drag axis chosen from the ray and the original hit point.
            dragger.snapAxis(eye, rotatedVector, pointOnScreen, axisState);
            PuzzleStore model = view.getModel();
            // Snap positions for an axis are gathered once per gesture, using the group box and
            // passing the selected ids as exclusions.
            if (axisCaches.get(axisState.axis) == null) {
                axisCaches.set(axisState.axis, dragger.collectSnapsWithExclusions(model,
                        groupBounds, axisState.axis, transform, selectedIds));
            }
            IntTriple orientedHitFace = match.bestHit.cell;
            // A hit-cell component of 0 on the drag axis means the low face was grabbed, so the
            // min bound is used; any other value picks the max bound. The int cast then truncates
            // toward zero.
            float splitPoint =
                    (orientedHitFace.component(axisState.axis) == 0 ? match.bestState.getMinBounds()
                            : match.bestState.getMaxBounds())[axisState.axis];
            axisValue = (int) splitPoint;

            // Example: bounds 0 to 10 and a face at 3 give axisValue 7, the reflected face
            // position.
            if (mirrored) axisValue =
                    minCorner[axisState.axis] + (maxCorner[axisState.axis] - axisValue);
            offset = dragger.adjustOffset(axisState, axisValue, transform, (TreeSet) axisCaches.get(axisState.axis));

            // Flips the hit cell on the drag axis and reduces the other components to 0 or 1; with
            // axis 0, cell (1, 0, 1) becomes (0, 0, 1).
            if (mirrored) orientedHitFace =
                    new IntTriple((axisState.axis == 0 ? 1 : 0)
                                    != (orientedHitFace.first == 1 ? 1 : 0) ? 1 : 0, (axisState.axis == 1 ? 1
                                    : 0) != (orientedHitFace.second == 1 ? 1 : 0) ? 1 : 0,
                            (axisState.axis == 2 ? 1 : 0)
                                    != (orientedHitFace.third == 1 ? 1 : 0) ? 1 : 0);

            // A plain move with no displacement has nothing to preview, so only the grabbed face
            // is highlighted and the others get an empty action; the snapshots keep their last
            // contents, but release ignores them at zero offset.
            if (offset == 0 && !mirrored) {
                view.getSelection().resetToFace(primaryId,
                        Action.qubeAtAction(orientedHitFace, transform), null);
                for (Iterator iter = selectedIds.iterator(); iter.hasNext(); ) {
                    Object element = iter.next();
                    if (!primaryId.equals(element)) {
                        view.getSelection().addFace((UUID) element, Action.emptyAction(), null);
                    }
                }
                return;
            }

            if (relative) {
                // Push the copy at least a full group width away from the originals.
                if (mirrored) {
                    // Example: bounds 2 to 6 give width 4, so an offset of -1 becomes -4, 0 also
                    // becomes -4, and 3 becomes 4.
                    if (offset <= 0) {
                        if (offset > minCorner[axisState.axis] - maxCorner[axisState.axis])
                            offset = minCorner[axisState.axis] - maxCorner[axisState.axis];
                    } else {
                        if (offset < maxCorner[axisState.axis] - minCorner[axisState.axis])
                            offset = maxCorner[axisState.axis] - minCorner[axisState.axis];
                    }
                } else {
                    // Zero offset has already returned above, so here the sign alone picks the
                    // side; offsets already past one width are kept.
                    if (offset < 0) {
                        if (offset > minCorner[axisState.axis] - maxCorner[axisState.axis])
                            offset = minCorner[axisState.axis] - maxCorner[axisState.axis];
                    } else {
                        if (offset < maxCorner[axisState.axis] - minCorner[axisState.axis])
                            offset = maxCorner[axisState.axis] - minCorner[axisState.axis];
                    }
                }
                for (Iterator iter = selectedIds.iterator(); iter.hasNext(); ) {
                    UUID element = (UUID) iter.next();

                    // Rebuilds each snapshot from the model's current piece, overwriting the
                    // previous drag's result.
                    applyTo((BasicQube) snapshots.get(element), model.getPuzzle(element));
                }
                // The primary preview uses the new piece with the possibly flipped hit face; the
                // other pieces are previewed as whole new pieces.
                view.getSelection().resetToFace(primaryId,
                        Action.newQubeAtAction((Puzzle) snapshots.get(primaryId), orientedHitFace,
                                transform), null);
                for (Iterator iter = selectedIds.iterator(); iter.hasNext(); ) {
                    UUID element = (UUID) iter.next();
                    if (!primaryId.equals(element)) {
                        view.getSelection().addFace(element,
                                Action.newQubeAction((Puzzle) snapshots.get(element), transform),
                                null);
                    }
                }
            } else {
                for (Iterator iter = selectedIds.iterator(); iter.hasNext(); ) {
                    UUID element = (UUID) iter.next();
                    applyTo((BasicQube) snapshots.get(element), model.getPuzzle(element));
                }
                // Move mode highlights the original faces and passes each snapshot as the preview
                // of where that piece goes.
                view.getSelection().resetToFace(primaryId,
                        Action.qubeAtAction(orientedHitFace, transform),
                        (Puzzle) snapshots.get(primaryId));
                for (Iterator iter = selectedIds.iterator(); iter.hasNext(); ) {
                    UUID element = (UUID) iter.next();
                    if (!primaryId.equals(element)) {
                        view.getSelection().addFace(element, Action.emptyAction(),
                                (Puzzle) snapshots.get(element));
                    }
                }
            }
        }
    }
}
