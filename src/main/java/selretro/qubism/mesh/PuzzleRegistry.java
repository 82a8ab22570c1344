package selretro.qubism.mesh;

import java.util.UUID;

/**
 * UUID-keyed writes: put, replace, and remove given the previous puzzle.
 */
public interface PuzzleRegistry {
    void replacePuzzle(UUID id, Puzzle puzzle);
    void removePuzzle(UUID id, Puzzle previous);
    void putPuzzle(UUID id, Puzzle puzzle);
}
