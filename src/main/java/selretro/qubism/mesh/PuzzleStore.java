package selretro.qubism.mesh;

import java.util.UUID;

/**
 * UUID lookup, count and RegistryListener registration, with anyMatch inherited from PuzzleFilter.
 */
public interface PuzzleStore extends PuzzleFilter {
    Puzzle getPuzzle(UUID id);

    void addListener(RegistryListener puzzleRebuilder);

    int getCount();
}
