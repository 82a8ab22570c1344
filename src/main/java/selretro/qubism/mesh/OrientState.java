/*
 * Records an axis permutation with a sign per slot. Slot i reads axes[i]; flips[i] true keeps the
 * sign and false negates it, as OrientationTracker applies. The default is the identity with every
 * flag true. encode packs each slot as one decimal digit, 2*axis + (flip ? 1 : 0), with slot 0
 * most significant, so the identity encodes as 135. decode reverses this, and -1 stands for no
 * state.
 */
package selretro.qubism.mesh;

public class OrientState {
    public final int[] axes = new int[3];
    public final boolean[] flips = new boolean[3];

    public OrientState() {
        for (int i = 0; i < 3; ++i) {
            axes[i] = i;
            flips[i] = true;
        }
    }

    public OrientState(OrientState other) {
        for (int i = 0; i < 3; ++i) {
            // A null source gives the identity state instead of failing.
            if (other != null) {
                axes[i] = other.axes[i];
                flips[i] = other.flips[i];
            } else {
                axes[i] = i;
                flips[i] = true;
            }
        }
    }

    public OrientState(int[] newAxes, boolean[] newFlips) {
        for (int i = 0; i < 3; ++i) {
            axes[i] = newAxes[i];
            flips[i] = newFlips[i];
        }

        if (!isValid()) throw new IllegalArgumentException("OrientState axes are invalid");
    }

    public static OrientState decode(int code) {
        if (code == -1) {
            return null;
        }
        OrientState result = new OrientState();
        for (int i = 2; i >= 0; --i) {
            // code & 1 equals the low digit's parity because 10 is even. For example, 135 reads
            // digits 5, 3, 1 into slots 2, 1, 0 as axes 2, 1, 0, each with flip true. The result
            // is not checked with isValid.
            result.axes[i] = (code % 10) / 2;
            result.flips[i] = (code & 1) == 1;
            code /= 10;
        }
        return result;
    }

    public int encode() {
        int code = 0;
        for (int i = 0; i < 3; ++i) {
            code = code * 10 + axes[i] * 2;
            if (flips[i]) ++code;
        }
        return code;
    }

    public boolean hasOddParity() {
        int nFlips = 0;
        for (int i = 0; i < 3; ++i) {
            if (flips[i]) ++nFlips;
        }

        // Returns true when exactly one of two things holds: an odd count of set flags, or axes[1]
        // following axes[0] under GridMath.nextAxis.
        return (nFlips == 3 || nFlips == 1) != (GridMath.nextAxis(axes[0]) == axes[1]);
    }

    public boolean isValid() {
        int acc = 0;
        for (int i = 0; i < 3; ++i) {
            if (axes[i] >= 0 && axes[i] < 3) {
                // Sets one bit per axis, and acc reaches 7 only when all three axes appear once;
                // duplicates such as {0, 0, 2} leave 5 and fail.
                acc |= 1 << axes[i];
            } else {
                return false;
            }
        }
        return acc == 7;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OrientState)) {
            return false;
        }

        OrientState o = (OrientState) other;
        for (int i = 0; i < 3; ++i) {
            if (o.axes[i] != axes[i]) return false;
            if (o.flips[i] != flips[i]) return false;
        }

        return true;
    }
}
