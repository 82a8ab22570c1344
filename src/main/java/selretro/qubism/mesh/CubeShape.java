package selretro.qubism.mesh;

import selretro.geom.Vector3;

/**
 * The unit cube less a quarter cone, the inverse of {@link PyramidShapeData} in the way that
 * {@link TruncatedShapeData} is the inverse of the eighth sphere: the cone is turned through the
 * cube's centre, so its apex sits at (1,0,1) and its base is the quarter circle of radius 1 about
 * (1,1,1) in y=1. The full faces x=0, y=0 and z=0 stay where the cone has its flat faces.
 */
final class CubeShape
{
    /**
     * Filled once by the static initializer: 9 vertices, 14 edges, 8 triangles and 3 quads.
     */
    public static CubeCase mesh;

    /**
     * Vertices 0-3 sit every 30° on the rim, (1 − sin, 1, 1 − cos) of the angle, from (1,1,0) to
     * (0,1,1). Vertex 4 is the apex (1,0,1), and 5-8 are the corners (0,1,0), (0,0,0), (1,0,0) and
     * (0,0,1). Every face keeps the winding of the other shapes, its normal being the unit
     * cross(c−a, b−a). The cone's normals are those of PyramidShapeData at the same angle, since
     * turning the cone through the centre and then taking the rest of the cube flips them twice.
     */
    static
    {
        final Vector3[] vertices = new Vector3[9];
        // Corner normals of the cone at the rim points, 0.7071 times (sin, 1, cos) of the angle.
        final Vector3[] rim = new Vector3[4];
        for (int k = 0; k < 4; k++)
        {
            final double angle = Math.toRadians(30 * k);
            final float sin = (float) Math.sin(angle);
            // The cosine is the sine of the complement, so that 90 degrees gives exactly 0.
            final float cos = (float) Math.sin(Math.toRadians(90 - 30 * k));
            vertices[k] = new Vector3(1 - sin, 1, 1 - cos);
            rim[k] = new Vector3(sin, 1, cos).scale(0.70710677f);
        }
        vertices[4] = new Vector3(1, 0, 1);
        vertices[5] = new Vector3(0, 1, 0);
        vertices[6] = new Vector3(0, 0, 0);
        vertices[7] = new Vector3(1, 0, 0);
        vertices[8] = new Vector3(0, 0, 1);

        // Segment k gives cone triangle 2k, whose apex corner takes the direction midway between
        // its rim corners, and the fan triangle 2k + 1 of the top face from corner 5. The
        // triangles in x=1 and z=1 close the list.
        final int[] triangles = new int[8 * 3];
        final Vector3[] normals = new Vector3[8];
        final Vector3[] cornerNormals = new Vector3[8 * 3];
        final Vector3 up = new Vector3(0, 1, 0);
        for (int k = 0; k < 3; k++)
        {
            final double middle = Math.toRadians(30 * k + 15);
            final int t = 6 * k;
            triangles[t] = 4;
            triangles[t + 1] = k + 1;
            triangles[t + 2] = k;
            normals[2 * k] = vertices[k].subtract(vertices[4])
                .cross(vertices[k + 1].subtract(vertices[4])).normalize();
            cornerNormals[t] = new Vector3((float) Math.sin(middle), 1, (float) Math.cos(middle))
                .scale(0.70710677f);
            cornerNormals[t + 1] = rim[k + 1];
            cornerNormals[t + 2] = rim[k];
            triangles[t + 3] = 5;
            triangles[t + 4] = k;
            triangles[t + 5] = k + 1;
            normals[2 * k + 1] = up;
            cornerNormals[t + 3] = up;
            cornerNormals[t + 4] = up;
            cornerNormals[t + 5] = up;
        }
        final int[] sides = {7, 4, 0, 8, 3, 4};
        final Vector3[] sideNormals = {new Vector3(1, 0, 0), new Vector3(0, 0, 1)};
        for (int i = 0; i < 6; i++)
        {
            triangles[18 + i] = sides[i];
            normals[6 + i / 3] = sideNormals[i / 3];
            cornerNormals[18 + i] = sideNormals[i / 3];
        }

        // The full faces y=0, x=0 and z=0, with corner normals equal to the face normal.
        final int[] quads = {6, 8, 4, 7, 6, 5, 3, 8, 6, 7, 0, 5};
        final Vector3[] quadNormals = {
            new Vector3(0, -1, 0), new Vector3(-1, 0, 0), new Vector3(0, 0, -1)
        };
        final Vector3[] quadCornerNormals = new Vector3[12];
        for (int i = 0; i < 12; i++)
        {
            quadCornerNormals[i] = quadNormals[i / 4];
        }

        // Only the creases: the cone's two straight borders, the rim, the square y=0 and the
        // remaining cube edges.
        mesh = new CubeCase(vertices,
            new int[] {
                4, 0, 4, 3, 0, 1, 1, 2, 2, 3,
                6, 7, 7, 4, 4, 8, 8, 6,
                6, 5, 7, 0, 8, 3, 5, 0, 5, 3
            },
            triangles, normals, cornerNormals, quads, quadNormals, quadCornerNormals);
    }
}
