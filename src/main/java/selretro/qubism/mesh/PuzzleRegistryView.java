package selretro.qubism.mesh;

import java.util.Set;
import java.util.UUID;

/**
 * UUID-keyed view listing ids and creating, fetching or deleting MutablePuzzle objects.
 */
public interface PuzzleRegistryView {
    Set getIds();

    MutablePuzzle createPuzzle(UUID id);

    MutablePuzzle getPuzzle(UUID id);

    void deletePuzzle(UUID id);
}
