/*
 * Picks by ray: accepts tests the ray given by from and to against each puzzle it is shown, and
 * records the id, puzzle and hit of the nearest one so far. It always returns true, so an anyMatch
 * pass visits every entry.
 */
package selretro.qubism.mesh;

import java.util.UUID;
import selretro.geom.Vector3;

public class BestMatchFinder implements PuzzlePredicate {
    public UUID bestId;
    public Puzzle bestState;
    public BoundaryHit bestHit;
    public Vector3 from;
    public Vector3 to;

    public BestMatchFinder(Vector3 from, Vector3 to) {
        this.from = from;
        this.to = to;
    }

    @Override
    public boolean accepts(UUID id, Puzzle puzzle) {
        BoundaryHit hit = new BoundaryHit();
        if (puzzle.intersectRay(from, to, hit)) {
            // The first hit fills the empty slot. Later hits replace it only when strictly nearer,
            // so a tie keeps the earlier entry.
            if (bestId == null || hit.distance < bestHit.distance) {
                bestId = id;
                bestState = puzzle;
                bestHit = hit;
            }
        }
        return true;
    }
}
