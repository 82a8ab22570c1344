/*
 * Represents a turn by a whole number of degrees about one grid axis through an integer pivot. The
 * constructor caches the sine, the cosine and the pivot as a Vector3. apply and applyInverse move
 * a point relative to the pivot, turn it with rotateForward or rotateBackward, and move it back.
 * The two turn methods on their own handle directions.
 */
package selretro.qubism.mesh;

import selretro.geom.Vector3;

public final class Rotation {
    private IntTriple pivot;
    private int axis;
    private int angle;
    private float sin;
    private float cos;
    private Vector3 pivotVector;

    public Rotation(IntTriple pivot, int axis, int angle) {
        // A null pivot, or an axis outside 0 to 2, throws, so getAxis is always a valid index.
        if (pivot == null) throw new IllegalArgumentException("fulcrum cannot be null");
        if (axis < 0 || axis >= 3) throw new IndexOutOfBoundsException("Invalid axis");

        this.pivot = pivot;
        this.axis = axis;
        this.angle = angle;
        float r = (float) (Math.PI * angle / 180.0);
        this.sin = (float)Math.sin(r);
        this.cos = (float)Math.cos(r);

        pivotVector = pivot.toVector();
    }

    public Vector3 apply(Vector3 local) {
        local = local.subtract(pivotVector);
        local = rotateForward(local);
        return local.add(pivotVector);
    }

    public IntTriple getPivot() {
        return this.pivot;
    }

    public int getAxis() {
        return this.axis;
    }

    public Vector3 applyInverse(Vector3 world) {
        world = world.subtract(pivotVector);
        world = rotateBackward(world);
        return world.add(pivotVector);
    }

    public int getAngle() {
        return this.angle;
    }

    public Vector3 rotateForward(Vector3 point) {
        float[] rotated = new float[3];
        int h = GridMath.nextAxis(axis);
        int v = GridMath.prevAxis(axis);

        rotated[axis] = point.component(axis);
        // Turns in the plane of the other two axes. At 90 degrees cos is about 0 and sin is 1, so
        // (h, v) = (1, 0) becomes (0, -1).
        rotated[h] = point.component(h) * cos + point.component(v) * sin;
        rotated[v] = point.component(v) * cos - point.component(h) * sin;
        return new Vector3(rotated);
    }

    public Vector3 rotateBackward(Vector3 world) {
        float[] mapped = new float[3];
        int h = GridMath.nextAxis(axis);
        int v = GridMath.prevAxis(axis);

        mapped[axis] = world.component(axis);
        // Uses the transposed matrix, which undoes rotateForward: at 90 degrees, (0, -1) returns
        // to (1, 0).
        mapped[h] = world.component(h) * cos - world.component(v) * sin;
        mapped[v] = world.component(v) * cos + world.component(h) * sin;
        return new Vector3(mapped);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Rotation)) {
            return false;
        }
        Rotation r = (Rotation)other;

        return r.getPivot().equals(pivot) &&
            r.getAxis() == axis &&
            GridMath.positiveMod(r.getAngle(), 360) == GridMath.positiveMod(angle, 360);

    }
}
