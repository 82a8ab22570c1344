package selretro.qubism.mesh;

import java.util.UUID;

/**
 * Test over a UUID and Puzzle pair, used by PuzzleFilter.anyMatch.
 */
public interface PuzzlePredicate {
    boolean accepts(UUID id, Puzzle puzzle);
}
