package selretro.qubism.mesh;

import java.util.UUID;

/**
 * Receives a puzzle's UUID and Puzzle when that puzzle changes.
 */
public interface PuzzleSink {
    void onPuzzleChanged(UUID puzzleId, Puzzle puzzle);
}
