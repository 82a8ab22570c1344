/*
 * Gathers off-grid edge coordinates along one axis from Qubes that share the reference Qube's
 * orientation and overlap its extent on the other two axes. It skips the reference id and any
 * excluded ids. Results accumulate in the sorted candidates set over a store traversal, and
 * Snapper reads that set afterwards.
 */
package selretro.qubism.tool;

import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import selretro.qubism.mesh.IntTriple;
import selretro.qubism.mesh.Puzzle;
import selretro.qubism.mesh.PuzzlePredicate;
import selretro.qubism.mesh.Rotation;
import selretro.qubism.mesh.SubdivisionLevels;

class SnapCollector implements PuzzlePredicate
{
    //// Fields ////

    private UUID excludedId;
    private IntTriple origin;
    private IntTriple size;
    private Rotation kind;
    private int axis;
    private SubdivisionLevels grid;
    /**
     * May be null, in which case no ids besides excludedId are skipped.
     */
    private Set exclusions;
    TreeSet candidates;

    //// Constructor ////

    // Create a new picker to add snap points along an axis.
    public SnapCollector(UUID excludedId, Puzzle cube, int axis, SubdivisionLevels grid, Set exclusions)
    {
        this.excludedId = excludedId;
        this.origin = cube.getStart();
        this.size = cube.getSize();
        this.kind = cube.getOrientation();
        this.axis = axis;
        this.grid = grid;
        this.exclusions = exclusions;
        this.candidates = new TreeSet<Integer>();
    }

    @Override
    public boolean accepts(UUID cubeId, Puzzle cube)
    {
        if (!cubeId.equals(excludedId))
        {
            if (exclusions == null || !exclusions.contains(cubeId))
            {
                Rotation cubeKind = cube.getOrientation();
                // Orientations match when both are null or when they are equal.
                if (cubeKind == kind || (kind != null && kind.equals(cubeKind)))
                {
                    // Ignore cubes outside selected cross section range.
                    boolean isAlign = true;
                    for (int i = 0; i < 3; ++i)
                    {
                        if (i != axis)
                        {
                            // The overlap test is inclusive: with origin 0 and size 4 on an axis,
                            // a Qube starting at 4 still counts as aligned, but one starting at 5
                            // does not.
                            if (cube.getStart().component(i) > origin.component(i) + size.component(i)
                                || cube.getStart().component(i) + cube.getSize().component(i) < origin.component(i))
                            {
                                isAlign = false;
                                break;
                            }
                        }
                    }
                    if (isAlign)
                    {
                        // Collect Qube edges along the axis that are off the grid.
                        int colEdge = cube.getStart().component(axis);
                        // An edge is kept only when cellIndex maps it to a different value. Both
                        // the near and the far edge are checked, and the set drops duplicates.
                        if (this.grid.cellIndex(colEdge, axis) != colEdge)
                        {
                            candidates.add(Integer.valueOf(colEdge));
                        }
                        colEdge += cube.getSize().component(axis);
                        if (this.grid.cellIndex(colEdge, axis) != colEdge)
                        {
                            candidates.add(Integer.valueOf(colEdge));
                        }
                    }
                }
            }
        }
        // Returns true whether or not this Qube added any edges.
        return true;
    }
}
