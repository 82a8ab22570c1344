package selretro.qubism.mesh;

import java.util.Set;
import java.util.UUID;

public interface PuzzleRegistryView {
    Set getIds();

    MutablePuzzle openPuzzle(UUID id);

    MutablePuzzle getPuzzle(UUID id);

    void closePuzzle(UUID id);
}
