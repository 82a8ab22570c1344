/*
 * Provides the snapping geometry for Qube placement: it picks which axis a pointer ray should
 * drive, then rounds a coordinate on that axis to the grid, to the base position or to nearby Qube
 * edges. The methods share no state. collectSnaps and collectSnapsWithExclusions return a TreeSet
 * of the kind adjustOffset takes as snapCandidates.
 */
package selretro.qubism.tool;

import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.UUID;

import selretro.geom.Intersection;
import selretro.geom.Vector3;
import selretro.qubism.mesh.AxisFlip;
import selretro.qubism.mesh.GridMath;
import selretro.qubism.mesh.Puzzle;
import selretro.qubism.mesh.PuzzleStore;
import selretro.qubism.mesh.SubdivisionLevels;

class Snapper
{

    //// Public Methods ////

    // Get axis for gluing two Qubes along our region.
    public int snapAxis(Vector3 center, Vector3 vector, Vector3 start, SnapResult farthestHit)
    {
        boolean isSet = false;
        Vector3 faceCenterInternal = start.subtract(center);

        // Offsets shorter than 0.01 stay unnormalized, so their components fall below the 0.9 test
        // further down and that extra check is skipped.
        if (Math.abs(faceCenterInternal.length()) > 0.01f) {
            faceCenterInternal = faceCenterInternal.normalize();
        }

        // Intersect the ray with each axis plane through the start point.
        for (int i = 0; i < 3; ++i)
        {
            Intersection gridHit = Vector3.intersect(center, vector, i, start.component(i));
            if (gridHit != null)
            {
                // Keep the intersection closest to the start point.
                for (int j = 0; j < 3; ++j)
                {
                    if (i != j)
                    {
                        // k is the axis that is neither the plane axis i nor the measured axis j;
                        // it becomes the candidate snap axis.
                        int k = GridMath.remainingAxis(i, j);
                        // Skips hits that lie on the side of center opposite the ray direction
                        // along k.
                        if ((gridHit.point.component(k) - center.component(k) > 0.0f)
                            != (vector.component(k) > 0.0f)) {
                                continue;
                            }
                        // When the start offset points mostly along k, the hit must also lie past
                        // start in the ray direction along k.
                        if (Math.abs(faceCenterInternal.component(k)) > 0.9f)
                        {
                            if ((gridHit.point.component(k) - start.component(k) > 0.0f)
                                != (vector.component(k) > 0.0f)) {
                                    continue;
                                }
                        }
                        float mouseDistance = Math.abs(gridHit.point.component(j) - start.component(j));
                        // The smallest distance along j wins, and the first qualifying hit is
                        // always taken.
                        if (!isSet || farthestHit.distance > mouseDistance)
                        {
                            isSet = true;
                            farthestHit.axis = k;
                            farthestHit.distance = mouseDistance;
                            farthestHit.point = gridHit.point;
                        }
                    }
                }
            }
        }

        // With assertions off and no qualifying hit, farthestHit keeps whatever it held before,
        // and that axis is returned.
        assert isSet;
        return farthestHit.axis;
    }

    // Adjust the Qube cursor offset to align to snap points nearby.
    public int adjustOffset(final SnapResult farthestHit, int base, SubdivisionLevels grid, TreeSet snapCandidates)
    {
        // Find the nearest grid cell.
        float gridCoord = farthestHit.point.component(farthestHit.axis);
        // This is the offset from base to the cell chosen by cellIndex. Each of the three
        // candidates that follow replaces it only when strictly closer to gridCoord.
        int toOffset = grid.cellIndex(gridCoord, farthestHit.axis) - base;
        float currDistance = Math.abs(gridCoord - (toOffset + base));
        // Consider snapping to the grid point.
        float gridDistance = Math.abs(gridCoord - base);
        if (gridDistance < currDistance)
        {
            toOffset = 0;
            currDistance = gridDistance;
        }
        // Consider snapping to the nearest snap points.
        SortedSet pastPoints = snapCandidates.subSet(
                                                      Integer.valueOf((int) gridCoord - grid.getLevel(farthestHit.axis)),
                                                      Integer.valueOf((int) (1.0f + gridCoord)));
        // Past candidates lie in [gridCoord - level, gridCoord + 1) after int truncation, and the
        // largest of them is tried. With gridCoord 7.6 and level 4 the range is [3, 8), so an edge
        // at 7 is tested at distance 0.6.
        if (!pastPoints.isEmpty())
        {
            int nearestPoint = ((Integer) pastPoints.last()).intValue();
            float pastPointDistance = Math.abs(nearestPoint - gridCoord);
            if (pastPointDistance < currDistance)
            {
                toOffset = nearestPoint - base;
                currDistance = pastPointDistance;
            }
        }
        // Future candidates lie in [gridCoord, gridCoord + level), and the smallest of them is
        // tried; for 7.6 and level 4 the range is [7, 11).
        SortedSet futurePoints = snapCandidates.subSet(
                                                        Integer.valueOf((int) gridCoord),
                                                        Integer.valueOf((int) gridCoord + grid.getLevel(farthestHit.axis)));
        if (!futurePoints.isEmpty())
        {
            int nearestPoint = ((Integer) futurePoints.first()).intValue();
            float futurePointDistance = Math.abs(nearestPoint - gridCoord);
            if (futurePointDistance < currDistance)
            {
                toOffset = nearestPoint - base;
            }
        }
        return toOffset;
    }

    // Get the set of all points to snap to along on an axis.
    public TreeSet collectSnaps(PuzzleStore model, UUID cubeId, int axis, SubdivisionLevels grid)
    {
        // The reference Qube is looked up by cubeId and that same id is excluded, so a Qube never
        // snaps to its own edges.
        SnapCollector collector = new SnapCollector(cubeId, model.getPuzzle(cubeId), axis, grid, null);
        model.anyMatch(collector);
        return collector.candidates;
    }

    // Get filtered list of all snap points along an axis.
    public TreeSet collectSnapsWithExclusions(PuzzleStore model, Puzzle cube, int axis, SubdivisionLevels grid, Set toUngroup)
    {
        // Here the reference Qube is passed in directly, and ids are filtered through toUngroup.
        SnapCollector collector = new SnapCollector(new UUID(0L, 0L), cube, axis, grid, toUngroup);
        model.anyMatch(collector);
        return collector.candidates;
    }

    // Get dominant axis of a screen direction.
    public AxisFlip dominantAxis(Vector3 screenAxis)
    {
        float maxComponent = 0.0f;
        boolean maxSign = true;
        int maxIndex = 0;
        for (int i = 0; i < 3; ++i)
        {
            // The strict comparison gives ties to the lower axis. For (0.2, -0.7, 0.7) the result
            // is axis 1, negative, and a zero vector yields axis 0, positive.
            if (Math.abs(maxComponent) < Math.abs(screenAxis.component(i)))
            {
                maxComponent = screenAxis.component(i);
                maxIndex = i;
                maxSign = maxComponent > 0.0f;
            }
        }
        return new AxisFlip(maxIndex, maxSign);
    }
}
