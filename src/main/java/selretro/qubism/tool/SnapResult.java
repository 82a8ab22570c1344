package selretro.qubism.tool;

import selretro.geom.Vector3;

/** Result of a snap axis search.
 */
public class SnapResult
{
    /**
     * Filled by Snapper.snapAxis with the closest accepted plane hit: the axis, its offset from
     * start, and the hit point.
     */
    public int axis;
    public float distance;
    public Vector3 point;
}
