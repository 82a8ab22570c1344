/*
 * Rebuilds a MeshBuilder's geometry for a puzzle only while the dirty flag is set, drawing the
 * qube, a grid and, in draw, the action's highlight. invalidate sets the flag; the next draw or
 * update clears it and resets the target before redrawing, so later calls redraw nothing until
 * another invalidate. update also records the camera distance and, on a clean frame with fit
 * requested, redraws only the grid.
 */
package selretro.qubism.render;

import selretro.geom.Vector3;
import selretro.qubism.Editor;
import selretro.qubism.interaction.Action;
import selretro.qubism.mesh.IntTriple;
import selretro.qubism.mesh.Puzzle;
import selretro.qubism.mesh.SubdivisionLevels;

/**
 * Write to a vertex array for rendering.
 */
public class Renderer2 {
    private static int instanceCount = 0;
    private static Vector3 cellCentre = new Vector3(0.5f, 0.5f, 0.5f);
    /**
     * Built by createCellArray on the first dirty update, then refilled in place by fillCells.
     */
    private IntTriple[][][] cache;
    private MeshBuilder target;
    private Editor context;
    private boolean dirty;
    /**
     * Camera-fitted levels kept between calls; draw uses them only when the action has no
     * selection.
     */
    private SubdivisionLevels gridLevels;
    private float depth;

    public Renderer2(Editor context, MeshBuilder target) {
        this.target = target;
        this.context = context;
        this.dirty = true;
        gridLevels = new SubdivisionLevels();
        depth = 0f;
        instanceCount++;
    }

    public static int getInstanceCount() {
        return instanceCount;
    }

    public static void resetInstanceCount() {
        instanceCount = 0;
    }


    public void draw(Puzzle puzzle, Action action) {
        if (dirty) {
            target.reset();
            dirty = false;

            // This local shadows the field, so an action's selection never overwrites the stored
            // fitted levels.
            SubdivisionLevels gridLevels;
            gridLevels = action != null ? action.getSelection() : null;
            if (gridLevels == null) {
                this.gridLevels.fitTo(puzzle, context.getOrbitCamera());
                gridLevels = this.gridLevels;
            }

            QubeDrawer.drawQube(target, puzzle, action);
            QubeDrawer.drawGrid(target, puzzle, gridLevels, context.getOrbitCamera().getEyePosition());

            if (action != null) {
                QubeDrawer.drawHighlight(target, puzzle, action, context.getOrbitCamera().getEyePosition());
            }
        }
    }

    public void update(Puzzle puzzle, boolean fit) {
        // Runs on every call, even when clean, so getDepth follows the camera: the point (0.5,
        // 0.5, 0.5) goes from unit to grid space, is rotated, then measured from the eye.
        depth = puzzle.rotatePoint(puzzle.unitToGrid(cellCentre)).subtract(context.getOrbitCamera().getEyePosition()).length();
        if (dirty) {
            dirty = false;
            target.reset();
            gridLevels.fitTo(puzzle, context.getOrbitCamera());

            if(cache == null) {
                cache = QubeDrawer.createCellArray(puzzle);
            } else {
                QubeDrawer.fillCells(puzzle, cache);
            }
            QubeDrawer.drawQube(target, puzzle, null);
            QubeDrawer.drawGrid(target, puzzle, gridLevels, context.getOrbitCamera().getEyePosition());

        } else if (fit) {
            // The qube geometry is kept; the grid is redrawn only when this refit returns true.
            if(gridLevels.fitTo(puzzle, context.getOrbitCamera(), true)) {
                target.flush();
                QubeDrawer.drawGrid(target, puzzle, gridLevels, context.getOrbitCamera().getEyePosition());
            }
        }
    }

    public void dispose() {
        target.release();
        // Pairs with the constructor's increment, so getInstanceCount counts renderers not yet
        // disposed.
        instanceCount--;
    }

    public void invalidate() {
        dirty = true;
    }

    public float getDepth() {
        return depth;
    }

    public MeshBuilder getTarget() {
        return target;
    }
}
