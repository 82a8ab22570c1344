package selretro.qubism.mesh;

import java.util.UUID;

/**
 * Callback receiving a puzzle's UUID and Puzzle after an update.
 */
public interface PuzzleListener {
    void onPuzzleUpdated(UUID id, Puzzle puzzle);
}
