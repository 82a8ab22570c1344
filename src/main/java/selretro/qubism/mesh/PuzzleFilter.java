package selretro.qubism.mesh;

/**
 * Package-private check whether any puzzle satisfies a given PuzzlePredicate.
 */
interface PuzzleFilter {
    boolean anyMatch(PuzzlePredicate predicate);
}
