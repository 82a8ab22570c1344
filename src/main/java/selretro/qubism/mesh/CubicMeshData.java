package selretro.qubism.mesh;

import selretro.geom.Vector3;

/**
 * A block that goes from the full unit square at y=0 to the quarter circle of radius 1 about the
 * y axis at y=1, so a cube fits below it and a {@link TriangularMeshData} quarter cylinder above.
 * It is the hull of the two: flat faces in x=0 and z=0, and a slope swept from the corner (1,0,1)
 * to the curve, cut every 30 degrees, that meets the triangles in x=1 and z=1 without a crease.
 */
final class CubicMeshData
{
    /**
     * Filled once by the static initializer: 9 vertices, 12 edges, 8 triangles and 3 quads.
     */
    public static CubeCase data;

    /**
     * Vertices 0-3 lie on the curve at 30k degrees from +z toward +x, (sin, 1, cos). Vertex 4 is
     * the corner (1,0,1), and 5-8 are (0,1,0), (0,0,0), (1,0,0) and (0,0,1). The slope's corner
     * normal at angle a is the unit (sin a, sin a + cos a − 1, cos a), which is (0,0,1) at 0 and
     * (1,0,0) at 90 degrees; corner 4 takes the one midway between its curve corners, as the apex
     * of PyramidShapeData does. The normal of a face is the unit cross(c−a, b−a).
     */
    static
    {
        final Vector3[] vertices = new Vector3[9];
        final Vector3[] slope = new Vector3[7];
        // slope[i] belongs to the angle 15i degrees.
        for (int i = 0; i < 7; i++)
        {
            final double angle = Math.toRadians(15 * i);
            final float sin = (float) Math.sin(angle);
            // The cosine is the sine of the complement, so that 90 degrees gives exactly 0.
            final float cos = (float) Math.sin(Math.toRadians(90 - 15 * i));
            slope[i] = new Vector3(sin, sin + cos - 1, cos).normalize();
            if (i % 2 == 0)
            {
                vertices[i / 2] = new Vector3(sin, 1, cos);
            }
        }
        vertices[4] = new Vector3(1, 0, 1);
        vertices[5] = new Vector3(0, 1, 0);
        vertices[6] = new Vector3(0, 0, 0);
        vertices[7] = new Vector3(1, 0, 0);
        vertices[8] = new Vector3(0, 0, 1);

        // Segment k gives slope triangle 2k and the fan triangle 2k + 1 of the top face from
        // corner 5. The triangles in z=1 and x=1 close the list.
        final int[] triangles = new int[8 * 3];
        final Vector3[] normals = new Vector3[8];
        final Vector3[] cornerNormals = new Vector3[8 * 3];
        final Vector3 up = new Vector3(0, 1, 0);
        for (int k = 0; k < 3; k++)
        {
            final int t = 6 * k;
            triangles[t] = 4;
            triangles[t + 1] = k;
            triangles[t + 2] = k + 1;
            normals[2 * k] = vertices[k + 1].subtract(vertices[4])
                .cross(vertices[k].subtract(vertices[4])).normalize();
            cornerNormals[t] = slope[2 * k + 1];
            cornerNormals[t + 1] = slope[2 * k];
            cornerNormals[t + 2] = slope[2 * k + 2];
            triangles[t + 3] = 5;
            triangles[t + 4] = k + 1;
            triangles[t + 5] = k;
            normals[2 * k + 1] = up;
            cornerNormals[t + 3] = up;
            cornerNormals[t + 4] = up;
            cornerNormals[t + 5] = up;
        }
        final int[] sides = {8, 0, 4, 7, 4, 3};
        final Vector3[] sideNormals = {new Vector3(0, 0, 1), new Vector3(1, 0, 0)};
        for (int i = 0; i < 6; i++)
        {
            triangles[18 + i] = sides[i];
            normals[6 + i / 3] = sideNormals[i / 3];
            cornerNormals[18 + i] = sideNormals[i / 3];
        }

        // The square y=0 and the faces x=0 and z=0, with corner normals equal to the face normal.
        final int[] quads = {6, 8, 4, 7, 6, 5, 0, 8, 6, 7, 3, 5};
        final Vector3[] quadNormals = {
            new Vector3(0, -1, 0), new Vector3(-1, 0, 0), new Vector3(0, 0, -1)
        };
        final Vector3[] quadCornerNormals = new Vector3[12];
        for (int i = 0; i < 12; i++)
        {
            quadCornerNormals[i] = quadNormals[i / 4];
        }

        // Only the creases: the square y=0, the upright edges, the top's two radii and the curve.
        // The slope's borders 4-0 and 4-3 are smooth and left out.
        data = new CubeCase(vertices,
            new int[] {
                6, 7, 7, 4, 4, 8, 8, 6,
                6, 5, 8, 0, 7, 3, 5, 0, 5, 3,
                0, 1, 1, 2, 2, 3
            },
            triangles, normals, cornerNormals, quads, quadNormals, quadCornerNormals);
    }
}
