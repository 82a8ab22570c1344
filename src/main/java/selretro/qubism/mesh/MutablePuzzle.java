/*
 * Extends Puzzle with setters for move, colour, orientation, shape, start and size, plus copyState
 * from another Puzzle.
 */
package selretro.qubism.mesh;

public interface MutablePuzzle extends Puzzle {
    void setMove(OrientState orientState);

    void copyState(Puzzle driver);

    void setColour(int colour);

    void setOrientation(Rotation rotation);

    void setShape(int shape);

    void setStart(IntTriple start);

    void setSize(IntTriple size);
}
