/*
 * Immutable pair of an axis index and a side flag; it defines no equals, so two instances compare
 * by identity.
 */
package selretro.qubism.mesh;

/**
 * A face direction: an axis (0, 1 or 2) and whether it faces the far (positive) side.
 */
public final class AxisFlip {
    public final int axis;
    public final boolean flipped;

    public AxisFlip(int axis, boolean flipped) {
        this.axis = axis;
        this.flipped = flipped;
    }
}
