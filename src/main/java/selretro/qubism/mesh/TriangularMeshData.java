/*
 * Builds two shapes in one method, selected by a flag: this quarter cylinder, kept in data, and
 * the cube less the cylinder that ShearedMeshData keeps. One loop places the four rim pairs, a
 * second writes each segment's two cap triangles, wall quad and two arcs, and fixed arrays add the
 * outline edges and the two flat faces in x = 0 and z = 0. The flag moves the curve vertices and
 * reverses the order of every face's corners, but keeps the same normals.
 */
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

    static
    {
        data = build(false);
    }

    /**
     * Builds this shape, or with inverse set the {@link ShearedMeshData} one. Vertices 2k and
     * 2k + 1 lie on the curve at 30k degrees from +z toward +x, (sin, y, cos), here and
     * (1 − sin, y, 1 − cos) in the inverse, and 8 and 9 on the edge x = z = 0, the axis here.
     * Segment k gives a bottom and a top triangle fanned from that edge and a quad of the curved
     * wall, whose normal points at the segment's middle and whose corners take the radial
     * direction of their own vertex: the inverse's concave wall faces its axis x = z = 1, so its
     * normals equal these at the same angle. The faces in x=0 and z=0 come last. Faces keep the
     * winding of SecondaryShapeData, the normal being the unit cross(c−a, b−a), so the inverse
     * lists each face's corners the other way round.
     */
    static CubeCase build(final boolean inverse)
    {
        final Vector3[] vertices = new Vector3[10];
        final Vector3[] radial = new Vector3[4];
        for (int k = 0; k < 4; k++)
        {
            final double angle = Math.toRadians(30 * k);
            // The cosine is the sine of the complement, so that 90 degrees gives exactly 0.
            radial[k] = new Vector3((float) Math.sin(angle), 0,
                (float) Math.sin(Math.toRadians(90 - 30 * k)));
            // For the inverse, k = 1 gives (0.5, 0, 0.134) instead of (0.5, 0, 0.866).
            final Vector3 rim = inverse ? new Vector3(1 - radial[k].x, 0, 1 - radial[k].z)
                : radial[k];
            vertices[2 * k] = rim;
            vertices[2 * k + 1] = rim.add(new Vector3(0, 1, 0));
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
        // The two arcs, after the outlines of the faces in x=0 and z=0.
        final int[] edges = new int[13 * 2];
        // The first seven edges outline the two flat faces. Their shared edge 8–9 is listed only
        // once, which with the six arcs gives the 13 edges.
        System.arraycopy(inverse ? new int[] {8, 9, 9, 7, 7, 6, 6, 8, 8, 0, 0, 1, 1, 9}
            : new int[] {0, 1, 0, 8, 1, 9, 8, 9, 6, 7, 6, 8, 7, 9}, 0, edges, 0, 14);
        for (int k = 0; k < 3; k++)
        {
            // For k = 0 here, the bottom is (0, 2, 8) and the top (3, 1, 9); the inverse lists the
            // same corners backwards. Worked: c − a = (0, 0, −1) and b − a = (0.5, 0, −0.134) give
            // (0, −0.5, 0), pointing down.
            final int[] caps = inverse ? new int[] {8, 2 * k + 2, 2 * k, 9, 2 * k + 1, 2 * k + 3}
                : new int[] {2 * k, 2 * k + 2, 8, 2 * k + 3, 2 * k + 1, 9};
            // For k = 0 the wall is (2, 0, 1, 3) here and (3, 1, 0, 2) in the inverse.
            final int[] wall = inverse ? new int[] {2 * k + 3, 2 * k + 1, 2 * k, 2 * k + 2}
                : new int[] {2 * k + 2, 2 * k, 2 * k + 1, 2 * k + 3};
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
                // wall[j] / 2 is the vertex's angle index; for example, vertex 5 takes radial[2],
                // at 60 degrees.
                quadCornerNormals[4 * k + j] = radial[wall[j] / 2];
            }
            // The arcs start at int 14: the bottom arc 2k to 2k + 2, then the top arc 2k + 1 to 2k
            // + 3.
            edges[14 + 4 * k] = 2 * k;
            edges[15 + 4 * k] = 2 * k + 2;
            edges[16 + 4 * k] = 2 * k + 1;
            edges[17 + 4 * k] = 2 * k + 3;
        }
        // The faces in x=0 and z=0: the end caps (1, 0, 8, 9) and (6, 7, 9, 8) here, the full
        // faces (8, 9, 7, 6) and (8, 0, 1, 9) in the inverse.
        System.arraycopy(inverse ? new int[] {8, 9, 7, 6, 8, 0, 1, 9}
            : new int[] {1, 0, 8, 9, 6, 7, 9, 8}, 0, quads, 12, 8);
        quadNormals[3] = new Vector3(-1, 0, 0);
        quadNormals[4] = new Vector3(0, 0, -1);
        for (int i = 12; i < 20; i++)
        {
            // i / 4 is 3 or 4, so each flat face's corners take that face's normal.
            quadCornerNormals[i] = quadNormals[i / 4];
        }

        // Triangle f pairs with normals[f] and corner slots 3f to 3f + 2; quad q pairs with
        // quadNormals[q] and corner slots 4q to 4q + 3.
        return new CubeCase(vertices, edges, triangles, normals, cornerNormals, quads, quadNormals,
            quadCornerNormals);
    }
}
