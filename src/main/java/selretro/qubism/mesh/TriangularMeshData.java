package selretro.qubism.mesh;

import selretro.geom.Vector3;

/**
 * A quarter cylinder of radius 1 about the y axis, swept from y=0 to y=1 and cut every 30 degrees:
 * {@link SecondaryShapeData} without its inner wall. Even vertices sit at y=0 and odd ones at y=1.
 */
final class TriangularMeshData
{
    /**
     * Filled once by the static initializer: 10 vertices, 13 edges, 6 triangles and 5 quads.
     */
    public static CubeCase data;

    /**
     * Vertices 2k and 2k + 1 lie on the curve at 30k degrees from +z toward +x, (sin, y, cos), and
     * 8 and 9 on the axis. Segment k gives a bottom and a top triangle fanned from the axis and a
     * quad of the curved wall, whose normal points at the segment's middle and whose corners take
     * the radial direction of their own vertex. The end caps at x=0 and z=0 come last. Faces keep
     * the winding of SecondaryShapeData: the normal is the unit cross(c−a, b−a).
     */
    static
    {
        final Vector3[] vertices = new Vector3[10];
        final Vector3[] radial = new Vector3[4];
        for (int k = 0; k < 4; k++)
        {
            final double angle = Math.toRadians(30 * k);
            // The cosine is the sine of the complement, so that 90 degrees gives exactly 0.
            radial[k] = new Vector3((float) Math.sin(angle), 0,
                (float) Math.sin(Math.toRadians(90 - 30 * k)));
            vertices[2 * k] = radial[k];
            vertices[2 * k + 1] = radial[k].add(new Vector3(0, 1, 0));
        }
        vertices[8] = new Vector3(0, 0, 0);
        vertices[9] = new Vector3(0, 1, 0);

        final Vector3 down = new Vector3(0, -1, 0);
        final Vector3 up = new Vector3(0, 1, 0);
        final int[] triangles = new int[6 * 3];
        final Vector3[] normals = new Vector3[6];
        final Vector3[] cornerNormals = new Vector3[6 * 3];
        final int[] quads = new int[5 * 4];
        final Vector3[] quadNormals = new Vector3[5];
        final Vector3[] quadCornerNormals = new Vector3[5 * 4];
        // The two arcs, after the outlines of the end caps.
        final int[] edges = new int[13 * 2];
        System.arraycopy(new int[] {0, 1, 0, 8, 1, 9, 8, 9, 6, 7, 6, 8, 7, 9}, 0, edges, 0, 14);
        for (int k = 0; k < 3; k++)
        {
            final int[] caps = {2 * k, 2 * k + 2, 8, 2 * k + 3, 2 * k + 1, 9};
            final int[] wall = {2 * k + 2, 2 * k, 2 * k + 1, 2 * k + 3};
            final double middle = Math.toRadians(30 * k + 15);
            normals[2 * k] = down;
            normals[2 * k + 1] = up;
            for (int j = 0; j < 6; j++)
            {
                triangles[6 * k + j] = caps[j];
                cornerNormals[6 * k + j] = j < 3 ? down : up;
            }
            quadNormals[k] = new Vector3((float) Math.sin(middle), 0, (float) Math.cos(middle));
            for (int j = 0; j < 4; j++)
            {
                quads[4 * k + j] = wall[j];
                quadCornerNormals[4 * k + j] = radial[wall[j] / 2];
            }
            edges[14 + 4 * k] = 2 * k;
            edges[15 + 4 * k] = 2 * k + 2;
            edges[16 + 4 * k] = 2 * k + 1;
            edges[17 + 4 * k] = 2 * k + 3;
        }
        // End caps (1, 0, 8, 9) in x=0 and (6, 7, 9, 8) in z=0.
        System.arraycopy(new int[] {1, 0, 8, 9, 6, 7, 9, 8}, 0, quads, 12, 8);
        quadNormals[3] = new Vector3(-1, 0, 0);
        quadNormals[4] = new Vector3(0, 0, -1);
        for (int i = 12; i < 20; i++)
        {
            quadCornerNormals[i] = quadNormals[i / 4];
        }

        data = new CubeCase(vertices, edges, triangles, normals, cornerNormals, quads, quadNormals,
            quadCornerNormals);
    }
}
