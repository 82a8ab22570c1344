/*
 * Wraps a MutablePuzzle so that each state change is reported. Every setter and copyState first
 * runs on the delegate and then calls listener.onPuzzleChanged with the fixed id and the delegate,
 * not this wrapper. Reads, ray tests and the rotate helpers forward without any report. Because
 * the report comes after the delegate call, the listener sees the new state. A delegate call that
 * throws, such as BasicQube.setSize with a non-positive size, produces no report. QubeRegistry
 * builds these wrappers around fresh BasicQube objects, with itself as the listener.
 */
package selretro.qubism.mesh;

import java.util.UUID;
import selretro.geom.Vector3;

public class ObservedQube implements MutablePuzzle {
    private final PuzzleSink listener;
    private final UUID id;
    private final MutablePuzzle delegate;

    public ObservedQube(PuzzleSink listener, UUID id, MutablePuzzle delegate) {
        // All three parts are required; a null throws here rather than on first use.
        if (listener == null || id == null || delegate == null) {
            throw new IllegalArgumentException();
        }
        this.listener = listener;
        this.id = id;
        this.delegate = delegate;
    }

    @Override
    public Vector3 unitToGrid(Vector3 local) {
        return delegate.unitToGrid(local);
    }

    @Override
    public IntTriple getStart() {
        return delegate.getStart();
    }

    @Override
    public IntTriple getCorner(int x, int y, int z) {
        return delegate.getCorner(x, y, z);
    }

    @Override
    public void setColour(int colour) {
        delegate.setColour(colour);
        // Passes the delegate, so the listener receives the bare puzzle state instead of this
        // wrapper.
        listener.onPuzzleChanged(id, delegate);
    }

    @Override
    public void copyState(Puzzle from) {
        delegate.copyState(from);
        listener.onPuzzleChanged(id, delegate);
    }

    @Override
    public void setMove(OrientState move) {
        delegate.setMove(move);
        listener.onPuzzleChanged(id, delegate);
    }

    @Override
    public void setOrientation(Rotation rotation) {
        delegate.setOrientation(rotation);
        listener.onPuzzleChanged(id, delegate);
    }

    @Override
    public void setStart(IntTriple start) {
        delegate.setStart(start);
        listener.onPuzzleChanged(id, delegate);
    }

    @Override
    public boolean intersectRay(Vector3 screenIn, Vector3 screenOut, BoundaryHit result) {
        return delegate.intersectRay(screenIn, screenOut, result);
    }

    @Override
    public Vector3 rotatePoint(Vector3 local) {
        return delegate.rotatePoint(local);
    }

    @Override
    public IntTriple getSize() {
        return delegate.getSize();
    }

    @Override
    public void setShape(int shape) {
        delegate.setShape(shape);
        listener.onPuzzleChanged(id, delegate);
    }

    @Override
    public void setSize(IntTriple size) {
        delegate.setSize(size);
        listener.onPuzzleChanged(id, delegate);
    }

    @Override
    public Vector3 rotateDirection(Vector3 rotVec) {
        return delegate.rotateDirection(rotVec);
    }

    @Override
    public Rotation getOrientation() {
        return delegate.getOrientation();
    }

    @Override
    public int getColour() {
        return delegate.getColour();
    }

    @Override
    public Vector3 unrotatePoint(Vector3 vec) {
        return delegate.unrotatePoint(vec);
    }

    @Override
    public int getShape() {
        return delegate.getShape();
    }

    @Override
    public Vector3 unrotateDirection(Vector3 local) {
        return delegate.unrotateDirection(local);
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hash come from the delegate, so the wrapper compares by the wrapped state,
        // as BasicQube.equals does with any Puzzle.
        return delegate.equals(other);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public OrientState getMove() {
        return delegate.getMove();
    }

    @Override
    public float[] getMinBounds() {
        return delegate.getMinBounds();
    }

    @Override
    public float[] getMaxBounds() {
        return delegate.getMaxBounds();
    }
}
