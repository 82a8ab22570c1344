/*
 * Fills mesh once at class load with a quad-only CubeCase. A first loop places four rings of
 * points around the vertical axis at x = z = 0.5. A second loop, one pass per 30 degree segment,
 * writes that segment's edges, its four quads, and their face and corner normals at matching
 * offsets.
 */
package selretro.qubism.mesh;

import selretro.geom.Vector3;

/**
 * A twelve-sided tube one unit tall filling the unit square in x and z, around the vertical line
 * x = z = 0.5 with outer radius 0.5 and inner radius 0.25: the thickest of the tubes in
 * {@link GeometryTables} (inner radius 0.3335) and {@link TubeModel} (0.375), laid out as they are.
 */
final class MeshData
{
    /**
     * Filled once by the static initializer: 48 vertices, 48 edges and 48 quads, no triangles.
     */
    public static CubeCase mesh;

    /**
     * Four rings of 12 points at 30 degree steps from +z toward +x: outer bottom 0-11, inner bottom
     * 12-23, outer top 24-35 and inner top 36-47, so point k of ring r is 12r + k. Segment k gives
     * eight edge ints, k and k + 1 on each ring, and four quads: bottom cap, top cap, outer wall,
     * inner wall, wound as in GeometryTables so that the normal is the unit cross(c−a, b−a). The
     * walls' normals point at the segment's middle, outward or inward, and their corners take the
     * radial direction of their own point.
     */
    static
    {
        final float[] radii = {0.5f, 0.25f};
        final Vector3[] radial = new Vector3[12];
        final Vector3[] vertices = new Vector3[48];
        for (int k = 0; k < 12; k++)
        {
            final double angle = Math.toRadians(30 * k);
            radial[k] = new Vector3((float) Math.sin(angle), 0, (float) Math.cos(angle));
            for (int r = 0; r < 4; r++)
            {
                // r % 2 picks the radius (even rings are outer) and r / 2 the height (0 for rings
                // 0 and 1, 1 for rings 2 and 3). For example, k = 3 at 90° on ring 1 gives point
                // 15 at (0.75, 0, 0.5).
                vertices[12 * r + k] = radial[k].scale(radii[r % 2])
                    .add(new Vector3(0.5f, r / 2, 0.5f));
            }
        }

        final Vector3 down = new Vector3(0, -1, 0);
        final Vector3 up = new Vector3(0, 1, 0);
        final int[] edges = new int[12 * 8];
        final int[] quads = new int[48 * 4];
        final Vector3[] normals = new Vector3[48];
        final Vector3[] cornerNormals = new Vector3[48 * 4];
        for (int k = 0; k < 12; k++)
        {
            // n wraps around, so segment 11 joins point 11 to point 0 and closes each ring.
            final int n = (k + 1) % 12;
            for (int r = 0; r < 4; r++)
            {
                edges[8 * k + 2 * r] = 12 * r + k;
                edges[8 * k + 2 * r + 1] = 12 * r + n;
            }
            // The bottom cap for k = 0 is (0, 1, 13, 12). There, c − a = (0.125, 0, −0.2835) and b
            // − a = (0.25, 0, −0.067), whose cross product is (0, −0.0625, 0), pointing down.
            final int[] faces = {
                k, n, 12 + n, 12 + k,
                24 + n, 24 + k, 36 + k, 36 + n,
                n, k, 24 + k, 24 + n,
                36 + n, 36 + k, 12 + k, 12 + n
            };
            // Segment k's 16 ints are quads 4k to 4k + 3, the same indices its normals use below.
            System.arraycopy(faces, 0, quads, 16 * k, 16);
            final double middle = Math.toRadians(30 * k + 15);
            final Vector3 out = new Vector3((float) Math.sin(middle), 0, (float) Math.cos(middle));
            normals[4 * k] = down;
            normals[4 * k + 1] = up;
            normals[4 * k + 2] = out;
            normals[4 * k + 3] = out.scale(-1);
            for (int j = 0; j < 4; j++)
            {
                cornerNormals[16 * k + j] = down;
                cornerNormals[16 * k + 4 + j] = up;
                // % 12 turns a ring index back into its angle index; for example, 24 + k gives k.
                // The inner wall's corners take the negated direction.
                cornerNormals[16 * k + 8 + j] = radial[faces[8 + j] % 12];
                cornerNormals[16 * k + 12 + j] = radial[faces[12 + j] % 12].scale(-1);
            }
        }

        // The triangle arrays are empty but not null.
        mesh = new CubeCase(vertices, edges, new int[0], new Vector3[0], new Vector3[0], quads,
            normals, cornerNormals);
    }
}
