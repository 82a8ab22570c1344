/*
 * Builds the axis-aligned box enclosing every Qube passed to accepts during a store traversal,
 * with one [low, high] pair per axis, where high is start plus size.
 */
package selretro.qubism.tool;

import java.util.UUID;

import selretro.qubism.mesh.Puzzle;
import selretro.qubism.mesh.PuzzlePredicate;

/**
 * Accumulates per-axis min start and max start plus getSize over every visited Qube; bounds stays
 * null until the first visit.
 */
class BoundsCollector implements PuzzlePredicate
{
    public int[][] bounds;

    @Override
    public boolean accepts(UUID id, Puzzle cube) {
        if (bounds == null) {
            bounds = new int[3][2];
            for (int i = 0; i < 3; ++i) {
                bounds[i][0] = cube.getStart().component(i);
                // For start 2 and size 3 the first pair is [2, 5]; later visits can only widen it.
                bounds[i][1] = bounds[i][0] + cube.getSize().component(i);
            }
        } else {
            for (int i = 0; i < 3; ++i) {
                int start = cube.getStart().component(i);
                if (start < bounds[i][0]) {
                    bounds[i][0] = start;
                }
                int end = start + cube.getSize().component(i);
                if (end > bounds[i][1]) {
                    bounds[i][1] = end;
                }
            }
        }
        // Returns true for every Qube, whatever its bounds.
        return true;
    }
}
