/*
 * Fills mesh once at class load. A loop over the 12 segments places the two rims and writes the
 * rim edges and wall quads. A second loop fills the cap quads, and fixed arrays add the four end
 * triangles of the caps. Quads 0 to 11 are walls, 12 to 15 the bottom and 16 to 19 the top;
 * quadNormals and the four-per-quad corner normals follow the same indices.
 */
package selretro.qubism.mesh;

import selretro.geom.Vector3;

/**
 * A twelve-sided cylinder filling the unit cube: axis along y through x = z = 0.5, radius 0.5 and
 * height 1. Its rims sit where {@link RingShapeData} and {@link GeometryTables} put theirs.
 */
final class TorusShape
{
    /**
     * Filled once by the static initializer: 24 vertices, 24 edges, 4 triangles and 20 quads.
     */
    public static CubeCase mesh;

    /**
     * Point k of a rim lies at 30k degrees from +z toward +x, (0.5 + 0.5 sin, y, 0.5 + 0.5 cos);
     * the bottom rim is 0-11 and the top rim 12-23. Each cap is cut as the base of RingShapeData:
     * triangles round points 0 and 6 and four quads between them. Faces keep the winding of the
     * other shapes, the normal being the unit cross(c−a, b−a).
     */
    static
    {
        final Vector3[] vertices = new Vector3[24];
        final Vector3[] radial = new Vector3[12];
        for (int k = 0; k < 12; k++)
        {
            final double angle = Math.toRadians(30 * k);
            radial[k] = new Vector3((float) Math.sin(angle), 0, (float) Math.cos(angle));
            // For k = 3, the radial direction is (1, 0, 0), so bottom point 3 is (1, 0, 0.5) and
            // top point 15 is (1, 1, 0.5).
            final Vector3 rim = radial[k].scale(0.5f).add(new Vector3(0.5f, 0, 0.5f));
            vertices[k] = rim;
            vertices[12 + k] = rim.add(new Vector3(0, 1, 0));
        }

        final Vector3 down = new Vector3(0, -1, 0);
        final Vector3 up = new Vector3(0, 1, 0);
        final int[] edges = new int[24 * 2];
        final int[] quads = new int[20 * 4];
        final Vector3[] quadNormals = new Vector3[20];
        final Vector3[] quadCornerNormals = new Vector3[20 * 4];
        // The edges are the two rims alone. Quad k is the wall of segment k: its normal points at
        // the segment's middle, 15 degrees past point k, and its corners take the radial
        // direction of their own point.
        for (int k = 0; k < 12; k++)
        {
            final int next = (k + 1) % 12;
            // Four ints per segment: the bottom rim edge, then the top rim edge, 24 edges in all.
            edges[4 * k] = k;
            edges[4 * k + 1] = next;
            edges[4 * k + 2] = 12 + k;
            edges[4 * k + 3] = 12 + next;
            final double middle = Math.toRadians(30 * k + 15);
            // Worked for k = 0: a = (0.75, 0, 0.933), b = (0.5, 0, 1) and c = (0.5, 1, 1). cross(c
            // − a, b − a) = (0.067, 0, 0.25), which normalizes to (0.259, 0, 0.966), the direction
            // at 15 degrees.
            final int[] wall = {next, k, 12 + k, 12 + next};
            quadNormals[k] = new Vector3((float) Math.sin(middle), 0, (float) Math.cos(middle));
            for (int j = 0; j < 4; j++)
            {
                quads[4 * k + j] = wall[j];
                quadCornerNormals[4 * k + j] = radial[wall[j] % 12];
            }
        }
        // Quads 12-15 cover the bottom between points i, i + 1, 11 − i and 12 − i, and quads
        // 16-19 the top the other way round.
        for (int i = 1; i < 5; i++)
        {
            // For i = 1 the bottom quad is (1, 2, 10, 11) and the top (13, 23, 22, 14). For i = 4
            // they are (4, 5, 7, 8) and (16, 20, 19, 17), and each lands at quad index 11 + i or
            // 15 + i.
            final int[] cap = {i, i + 1, 11 - i, 12 - i, 12 + i, 24 - i, 23 - i, 13 + i};
            for (int j = 0; j < 4; j++)
            {
                quads[44 + 4 * i + j] = cap[j];
                quads[60 + 4 * i + j] = cap[4 + j];
                quadCornerNormals[44 + 4 * i + j] = down;
                quadCornerNormals[60 + 4 * i + j] = up;
            }
            quadNormals[11 + i] = down;
            quadNormals[15 + i] = up;
        }

        // The caps' end triangles round points 0 and 6: (11, 0, 1) and (5, 6, 7) below, then
        // the same reversed above.
        final int[] triangles = {11, 0, 1, 5, 6, 7, 13, 12, 23, 19, 18, 17};
        final Vector3[] normals = {down, down, up, up};
        final Vector3[] cornerNormals = new Vector3[12];
        for (int i = 0; i < 12; i++)
        {
            // The first six corner entries belong to the two bottom triangles.
            cornerNormals[i] = i < 6 ? down : up;
        }

        mesh = new CubeCase(vertices, edges, triangles, normals, cornerNormals, quads, quadNormals,
            quadCornerNormals);
    }
}
