/*
 * Tests Qubes one by one against a ray and records the first hit. begin must run before each
 * traversal, and isDone afterwards tells whether any Qube was hit.
 */
package selretro.qubism.tool;

import java.util.UUID;

import selretro.geom.Vector3;
import selretro.qubism.mesh.BoundaryHit;
import selretro.qubism.mesh.Puzzle;
import selretro.qubism.mesh.PuzzlePredicate;

/**
 * Stops at the first Qube whose intersectRay reports a hit; done starts true, so accepts before begin
 * throws.
 */
class SelectionCollector implements PuzzlePredicate
{

    private boolean done = true;
    private Vector3 min;
    private Vector3 max;
    private BoundaryHit selection;

    public void begin(Vector3 screenStart, Vector3 screenEnd) {
        this.selection = new BoundaryHit();
        this.min = screenStart;
        this.max = screenEnd;
        this.done = false;
    }

    public boolean isDone() {
        return this.done;
    }

    @Override
    public boolean accepts(UUID cubeId, Puzzle cube) {
        if (this.done) {
            throw new UnsupportedOperationException();
        }
        // done takes the hit result, so accepts returns false at the first hit; a further call
        // would then throw until begin runs again.
        this.done = cube.intersectRay(this.min, this.max, this.selection);
        return !done;
    }
}
