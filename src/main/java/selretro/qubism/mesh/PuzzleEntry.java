/*
 * Advances through puzzle entries, each exposing a UUID and a Puzzle.
 */
package selretro.qubism.mesh;

import java.util.UUID;

public interface PuzzleEntry {
    boolean moveToNext();

    UUID getId();

    Puzzle getPuzzle();
}
