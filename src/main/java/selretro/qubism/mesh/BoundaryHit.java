package selretro.qubism.mesh;

import selretro.geom.Vector3;

/**
 * Filled by intersectRay only when it returns true. cell holds 0 or 1 per axis, and distance is along
 * the ray.
 */
public class BoundaryHit {
    public AxisFlip face;
    public IntTriple cell;
    public Vector3 point;
    public float distance;
}
