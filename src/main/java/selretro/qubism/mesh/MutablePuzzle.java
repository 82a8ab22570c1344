package selretro.qubism.mesh;

public interface MutablePuzzle extends Puzzle {
    void applyMove(OrientState orientState);

    void copyState(Puzzle driver);

    void setColour(int colour);

    void setOrientation(Rotation rotation);

    void unrotateLayer(int axis);

    void setCubie(IntTriple currentPos);

    void removeCubie(IntTriple currentPos);
}
