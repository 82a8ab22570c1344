/*
 * Immutable int triple with value equality and a matching hash, so equal triples find each other
 * as HashMap keys. component lets code that loops over axes 0 to 2 read the field for each axis.
 */
package selretro.qubism.mesh;

import selretro.geom.Vector3;

/**
 * Immutable triple of ints: a grid position, size or per-axis flags. Compared by value.
 */
public final class IntTriple {
    public final int first;
    public final int second;
    public final int third;

    public IntTriple() {
        this(0, 0, 0);
    }

    public IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Reads only indices 0 to 2.
     */
    public IntTriple(int[] values) {
        // An array shorter than three throws ArrayIndexOutOfBoundsException; entries past index 2
        // are ignored.
        this(values[0], values[1], values[2]);
    }

    /**
     * Axis 0, 1 and 2 map to first, second and third. Any other index throws.
     */
    public int component(int axis) {
        switch (axis) {
        case 0: return first;
        case 1: return second;
        case 2: return third;
        default:
            throw new IndexOutOfBoundsException();
        }
    }

    public Vector3 toVector() {
        return new Vector3(first, second, third);
    }

    @Override
    public boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false without a null check.
        if (!(other instanceof IntTriple)) return false;
        IntTriple triple = (IntTriple) other;
        return first == triple.first && second == triple.second && third == triple.third;
    }

    @Override
    public int hashCode() {
        // Worked example: (1, 2, 3) hashes to (31 + 2)·31 + 3 = 1026. Large values wrap around
        // silently, which changes only how hashes spread.
        return (first * 31 + second) * 31 + third;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ", " + third + ")";
    }
}
