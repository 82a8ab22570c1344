/*
 * Represents an integer box by its origin corner and positive size. It can be turned by a Rotation
 * about one axis through a pivot, and it also carries a colour, a shape code and an OrientState
 * move. Its world bounding box is cached in minBounds and maxBounds. setStart, setSize,
 * setOrientation and copyState null both arrays, and the next getMinBounds or getMaxBounds call
 * rebuilds them through updateBounds. intersectRay and the rotate and unrotate helpers convert
 * between world space and the box's own unrotated frame, where the box is axis-aligned, so face
 * tests can use plain origin and size comparisons.
 */
package selretro.qubism.mesh;

import java.util.Objects;
import selretro.geom.Intersection;
import selretro.geom.Vector3;

/**
 * Integer-grid box given by origin and size, with an optional Rotation, a colour and a shape
 * code.
 */
public class BasicQube implements MutablePuzzle {
    public static final IntTriple ZERO = new IntTriple();
    public static final IntTriple ONE = new IntTriple(1, 1, 1);
    /**
     * Cached world bounding box. A null in either array means the cache is stale, and updateBounds
     * rebuilds both arrays together.
     */
    float[] minBounds;
    float[] maxBounds;

    private Rotation rotation;
    /**
     * The defaults give a unit box at the grid origin with colour 0xffffff and shape 0xff, which
     * matches ShapeType.Cube's code.
     */
    private IntTriple origin = ZERO;
    private IntTriple size = ONE;
    private int color = 0xffffff;
    private int shape = 0xff;
    /**
     * Holds the OrientState that getMove returns; it takes no part in bounds or ray tests.
     */
    private OrientState orientation = null;

    public BasicQube() {}

    /**
     * Copies every field from other through copyState, so the new box starts with a stale bounds
     * cache.
     */
    public BasicQube(Puzzle other) {
        copyState(other);
    }

    private void updateBounds() {
        // Returns at once while the cache is valid; each geometry setter nulls both arrays to
        // force the work below.
        if (minBounds != null && maxBounds != null) return;

        minBounds = new float[3];
        maxBounds = new float[3];

        // Rotation's constructor keeps its axis in 0 to 2, so when a rotation is set one case
        // always runs and returns; the loop at the end handles only the unrotated box.
        if (rotation != null) {
            switch (rotation.getAxis()) {
                case 0:
                case 1:
                case 2:
                    // Turning about this axis leaves this coordinate unchanged, so its extent is
                    // the plain origin to origin+size span.
                    minBounds[rotation.getAxis()] = origin.component(rotation.getAxis());
                    maxBounds[rotation.getAxis()] = origin.component(rotation.getAxis()) + size.component(rotation.getAxis());

                    int batch = rotation.getAxis();
                    int h = GridMath.nextAxis(batch);
                    int v = GridMath.prevAxis(batch);

                    // Bound the four rotated corners in the plane of rotation
                    float[] p = new float[3];
                    // Only the face at the low end of the rotation axis is used, because the turn
                    // of the h and v coordinates does not depend on the batch coordinate. For
                    // example, a 90 degree turn with the pivot at 0 sends corners (h,v) = (0,0),
                    // (2,0), (0,1), (2,1) to (0,0), (0,-2), (1,0), (1,-2), giving h in [0,1] and v
                    // in [-2,0].
                    p[batch] = origin.component(batch);
                    for (int sH = 0; sH < 2; ++sH) {
                        for (int sV = 0; sV < 2; ++sV) {
                            p[h] = origin.component(h);
                            if (sH == 1) {
                                p[h] += size.component(h);
                            }
                            p[v] = origin.component(v);
                            if (sV == 1) {
                                p[v] += size.component(v);
                            }
                            Vector3 reflect = rotatePoint(new Vector3(p));
                            if (sH == 0 && sV == 0) {
                                // The first corner seeds both min and max, so the remaining three
                                // corners can only widen the range.
                                minBounds[h] = maxBounds[h] = reflect.component(h);
                                minBounds[v] = maxBounds[v] = reflect.component(v);
                            } else {
                                if (minBounds[h] > reflect.component(h)) minBounds[h] = reflect.component(h);
                                if (minBounds[v] > reflect.component(v)) minBounds[v] = reflect.component(v);
                                if (maxBounds[h] < reflect.component(h)) maxBounds[h] = reflect.component(h);
                                if (maxBounds[v] < reflect.component(v)) maxBounds[v] = reflect.component(v);
                            }
                        }
                    }
                    return;
            }
        }

        for (int i = 0; i < 3; ++i) {
            minBounds[i] = origin.component(i);
            maxBounds[i] = origin.component(i) + size.component(i);
        }
    }

    @Override
    public Vector3 unitToGrid(Vector3 unit) {
        // Maps unit-cube coordinates onto the box without applying the rotation; for example
        // origin.first 2, size.first 4 and unit.x 0.5 give x = 4.
        return new Vector3(origin.first + unit.x * size.first, origin.second + unit.y * size.second, origin.third + unit.z * size.third);
    }

    @Override
    public IntTriple getStart() {
        return origin;
    }

    @Override
    public IntTriple getCorner(int x, int y, int z) {
        // Each argument picks the low (0) or high (1) end on its axis; any other value throws.
        if (x < 0 || x > 1) throw new IllegalArgumentException();
        if (y < 0 || y > 1) throw new IllegalArgumentException();
        if (z < 0 || z > 1) throw new IllegalArgumentException();

        return new IntTriple(origin.first + size.first * x, origin.second + size.second * y, origin.third + size.third * z);
    }

    @Override
    public void setColour(int colour) {
        color = colour;
    }

    @Override
    public void copyState(Puzzle other) {
        // References are taken from other as they are, and the bounds cache is cleared because the
        // geometry may differ.
        origin = other.getStart();
        size = other.getSize();
        color = other.getColour();
        shape = other.getShape();
        orientation = other.getMove();
        rotation = other.getOrientation();

        maxBounds = null;
        minBounds = null;
    }

    @Override
    public void setMove(OrientState move) {
        orientation = move;
    }

    @Override
    public void setOrientation(Rotation rotation) {
        this.rotation = rotation;
        maxBounds = null;
        minBounds = null;
    }

    @Override
    public void setStart(IntTriple start) {
        origin = start;
        maxBounds = null;
        minBounds = null;
    }

    @Override
    public boolean intersectRay(Vector3 screenIn, Vector3 screenOut, BoundaryHit result) {
        boolean found = false;
        Vector3 rotIn;
        Vector3 rotOut;
        // screenIn is treated as a point and turned about the pivot, while screenOut is treated as
        // a direction and turned without it, which brings the ray into the frame where the box is
        // axis-aligned.
        if (rotation != null) {
            rotIn = rotation.applyInverse(screenIn);
            rotOut = rotation.rotateBackward(screenOut);
        } else {
            rotIn = screenIn;
            rotOut = screenOut;
        }

        // Tests all six face planes. Each candidate must lie ahead of the ray start and inside the
        // box on the other two axes, and the nearest one wins.
        for (int axis = 0; axis < 3; ++axis) {
            for (int dir = 0; dir < 2; ++dir) {
                int boundary = origin.component(axis) + (dir == 1 ? size.component(axis) : 0);
                Intersection boundaryInter = Vector3.intersect(rotIn, rotOut, axis, boundary);
                // Planes the ray never crosses, and crossings behind the ray start, are skipped.
                if (boundaryInter == null || boundaryInter.distance < 0) continue;

                // Ensure intersection is within all other axes
                int validAxes = 0;
                for (int i = 0; i < 3; ++i) {
                    if (i == axis) {
                        ++validAxes;
                        continue;
                    }

                    // Bounds are inclusive, so a ray grazing an edge or corner still counts as a
                    // hit.
                    if (boundaryInter.point.component(i) >= origin.component(i) &&
                            boundaryInter.point.component(i) <= origin.component(i) + size.component(i)) {
                        ++validAxes;
                    }
                }

                // When distances are equal the face found first keeps the result, since only a
                // strictly smaller distance replaces it.
                if (validAxes != 3 || (found && result.distance <= boundaryInter.distance)) continue;

                found = true;
                result.distance = boundaryInter.distance;
                result.face = new AxisFlip(axis, dir != 0);
                // The hit point is rebuilt in screen space from the original ray; rotation
                // preserves lengths, so the same distance holds in both frames.
                result.point = screenIn.add(screenOut.scale(boundaryInter.distance));
                int[] cell = new int[3];
                // cell marks which half of the box was hit. On the hit axis it is the face side;
                // on other axes it is 1 only when the hit is strictly past the midpoint. For
                // example, with origin 0 and size 4, coordinate 3 gives 1 and exactly 2 gives 0.
                for (int i = 0; i < 3; ++i) {
                    float midpoint = origin.component(i) + size.component(i) / 2.0f;
                    cell[i] = axis == i ? dir : boundaryInter.point.component(i) > midpoint ? 1 : 0;
                }
                result.cell = new IntTriple(cell);
            }
        }
        return found;
    }

    @Override
    public Vector3 rotatePoint(Vector3 local) {
        // Points turn about the pivot, while rotateDirection turns vectors without it; each helper
        // is the identity when no rotation is set.
        return (rotation != null) ? rotation.apply(local) : local;
    }

    @Override
    public IntTriple getSize() {
        return size;
    }

    @Override
    public void setShape(int shape) {
        this.shape = shape;
    }

    @Override
    public void setSize(IntTriple size) {
        // Any non-positive component throws before the field changes, so the size stays positive
        // for the midpoint and bounds maths.
        if (size.first <= 0 || size.second <= 0 || size.third <= 0) {
            throw new UnsupportedOperationException("Qubes must have positive size");
        }
        this.size = size;
        maxBounds = null;
        minBounds = null;
    }

    @Override
    public Vector3 rotateDirection(Vector3 rotVec) {
        return (rotation != null) ? rotation.rotateForward(rotVec) : rotVec;
    }

    @Override
    public Rotation getOrientation() {
        return rotation;
    }

    @Override
    public int getColour() {
        return color;
    }

    @Override
    public Vector3 unrotatePoint(Vector3 vec) {
        return (rotation != null) ? rotation.applyInverse(vec) : vec;
    }

    @Override
    public int getShape() {
        return shape;
    }

    @Override
    public Vector3 unrotateDirection(Vector3 local) {
        return (rotation != null) ? rotation.rotateBackward(local) : local;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Accepts any Puzzle, not just BasicQube, and compares through getters, so a wrapper
        // around an equal box compares equal.
        if (!(other instanceof Puzzle)) {
            return false;
        }
        Puzzle otherQube = (Puzzle) other;

        // This is a null-aware comparison: two nulls pass, otherwise equals must agree. Rotation
        // equality treats angles modulo 360.
        if (otherQube.getMove() != getMove() &&
                (otherQube.getMove() == null || !otherQube.getMove().equals(getMove()))) {
            return false;
        }

        if (otherQube.getOrientation() != getOrientation() &&
            (otherQube.getOrientation() == null || !otherQube.getOrientation().equals(getOrientation()))) {
            return false;
        }

        return otherQube.getStart().equals(getStart()) && otherQube.getSize().equals(getSize()) &&
            otherQube.getColour() == getColour() && otherQube.getShape() == getShape();
    }

    @Override
    public int hashCode() {
        // From the getters equals compares, less the two states that have no hash of their own.
        return Objects.hash(getStart(), getSize(), getColour(), getShape());
    }

    @Override
    public OrientState getMove() {
        return orientation;
    }

    @Override
    public float[] getMinBounds() {
        // Rebuilds the cache when stale and returns the cached array itself rather than a copy.
        updateBounds();
        return minBounds;
    }

    @Override
    public float[] getMaxBounds() {
        updateBounds();
        return maxBounds;
    }
}
