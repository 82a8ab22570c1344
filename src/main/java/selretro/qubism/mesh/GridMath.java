package selretro.qubism.mesh;

public class GridMath {
    /**
     * Valid only for two different axes in 0 to 2; for example, 0 and 2 leave 1.
     */
    public static int remainingAxis(int axis1, int axis2) {
        return 3 - axis1 - axis2;
    }

    public static int nextAxis(int axis) {
        return (axis + 1) % 3;
    }

    public static int prevAxis(int axis) {
        return (axis + 2) % 3;
    }

    public static int positiveMod(int dividend, int divisor) {
        int mod = dividend % divisor;
        if (mod < 0)
            mod += divisor;
        assert mod >= 0;
        return mod;
    }

    // Rounds n to the nearest cell of a grid with the given cube size, shifted by gridOffset.
    public static int roundCoord(float n, int cubeSize, int gridOffset) {
        double centerOffset = cubeSize / 2.0;
        double offset = Math.floor(n - gridOffset + .5) + centerOffset;
        return floorCoord((float)offset, cubeSize, 0) + gridOffset;
    }

    // Floors n to a multiple of cubeSize, measured from gridOffset.
    public static int floorCoord(float n, int cubeSize, int gridOffset) {
        // Works in half units, with a floor-mod that also holds for negatives. For n = -1 and
        // cubeSize 4: offset is -2, its floor-mod 8 is 6, and (-2 - 6) / 2 = -4.
        int offset = (int)Math.floor((n - gridOffset) * 2);
        int length = 2 * cubeSize;
        return (offset - (offset % length + length) % length) / 2 + gridOffset;
    }
}
