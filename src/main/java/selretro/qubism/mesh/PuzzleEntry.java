package selretro.qubism.mesh;

import java.util.UUID;

public interface PuzzleEntry {
    boolean isDirty();

    UUID getId();

    Puzzle getPuzzle();
}
