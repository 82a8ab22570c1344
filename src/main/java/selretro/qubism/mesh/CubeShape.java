/*
 * Builds two related solids in one method, selected by a flag: this shape, stored in mesh, and the
 * hull block that CubicMeshData stores. The flag changes the curve's position, the order of
 * corners in every slope and top face, the normals, and the edge list. Both results are new arrays
 * packed into a CubeCase in the order vertices, edges, triangles, normals, corner normals, quads,
 * quad normals and quad corner normals.
 */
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

    static
    {
        mesh = build(false);
    }

    /**
     * Builds this shape, or with hull set the {@link CubicMeshData} block; both sweep a slope from
     * the corner (1,0,1) to a quarter circle of radius 1 in y=1, about (1,1,1) here and about
     * (0,1,0) on the hull.
     * Vertices 0-3 sit every 30° on the curve: (1 − sin, 1, 1 − cos) of the angle, from (1,1,0) to
     * (0,1,1), here, and (sin, 1, cos), from (0,1,1) to (1,1,0), on the hull. Vertex 4 is the
     * apex (1,0,1), and 5-8 are the corners (0,1,0), (0,0,0), (1,0,0) and (0,0,1). Every face
     * keeps the winding of the other shapes, its normal being the unit cross(c−a, b−a), so the
     * slope and the top face wind one way here and the other way on the hull. The cone's normals
     * are those of PyramidShapeData at the same angle, since turning the cone through the centre
     * and then taking the rest of the cube flips them twice. The hull's slope normal at angle a is
     * the unit (sin a, sin a + cos a − 1, cos a), which is (0,0,1) at 0 and (1,0,0) at 90 degrees.
     */
    static CubeCase build(final boolean hull)
    {
        final Vector3[] vertices = new Vector3[9];
        // Corner normals of the slope, slope[i] belonging to the angle 15i degrees; on the cone
        // they are 0.7071 times (sin, 1, cos) of the angle.
        final Vector3[] slope = new Vector3[7];
        // The angle steps 0, 15, …, 90 degrees; even steps are the 30 degree curve vertices. At i
        // = 2 (30°), vertex 1 is (0.5, 1, 0.134) here and (0.5, 1, 0.866) on the hull.
        for (int i = 0; i < 7; i++)
        {
            final double angle = Math.toRadians(15 * i);
            final float sin = (float) Math.sin(angle);
            // The cosine is the sine of the complement, so that 90 degrees gives exactly 0.
            final float cos = (float) Math.sin(Math.toRadians(90 - 15 * i));
            // (sin, 1, cos) has length √2 because sin² + cos² = 1, so scaling by 0.70710677 makes
            // it unit. The hull vector has no fixed length and is normalized instead.
            slope[i] = hull ? new Vector3(sin, sin + cos - 1, cos).normalize()
                : new Vector3(sin, 1, cos).scale(0.70710677f);
            if (i % 2 == 0)
            {
                vertices[i / 2] = hull ? new Vector3(sin, 1, cos)
                    : new Vector3(1 - sin, 1, 1 - cos);
            }
        }
        vertices[4] = new Vector3(1, 0, 1);
        vertices[5] = new Vector3(0, 1, 0);
        vertices[6] = new Vector3(0, 0, 0);
        vertices[7] = new Vector3(1, 0, 0);
        vertices[8] = new Vector3(0, 0, 1);

        // Segment k gives slope triangle 2k, (4, b, c) with b and c its curve corners in winding
        // order, whose apex corner takes the normal midway between its curve corners, and the fan
        // triangle 2k + 1 of the top face from corner 5. The triangles in x=1 and z=1 close the
        // list, the one at vertex 0 first.
        final int[] triangles = new int[8 * 3];
        final Vector3[] normals = new Vector3[8];
        final Vector3[] cornerNormals = new Vector3[8 * 3];
        final Vector3 up = new Vector3(0, 1, 0);
        for (int k = 0; k < 3; k++)
        {
            // b and c swap between the two variants because the curve runs the opposite way. For k
            // = 0 here, the triangle is (4, 1, 0).
            final int b = hull ? k : k + 1;
            final int c = hull ? k + 1 : k;
            final int t = 6 * k;
            triangles[t] = 4;
            triangles[t + 1] = b;
            triangles[t + 2] = c;
            // Worked for k = 0 here: c − 4 = (0, 1, −1) and b − 4 = (−0.5, 1, −0.866). Their cross
            // product is (0.134, 0.5, 0.5), which normalizes to (0.186, 0.695, 0.695), close to
            // the 15 degree corner normal (0.183, 0.707, 0.683).
            normals[2 * k] = vertices[c].subtract(vertices[4])
                .cross(vertices[b].subtract(vertices[4])).normalize();
            // The apex takes the odd-angle normal, slope[1] for k = 0 at 15°, so the same vertex
            // gets a different normal in each slope triangle.
            cornerNormals[t] = slope[2 * k + 1];
            cornerNormals[t + 1] = slope[2 * b];
            cornerNormals[t + 2] = slope[2 * c];
            // The top fan triangle lists c and b in the reverse of the slope triangle's order, so
            // its normal comes out as up.
            triangles[t + 3] = 5;
            triangles[t + 4] = c;
            triangles[t + 5] = b;
            normals[2 * k + 1] = up;
            cornerNormals[t + 3] = up;
            cornerNormals[t + 4] = up;
            cornerNormals[t + 5] = up;
        }
        final Vector3 right = new Vector3(1, 0, 0);
        final Vector3 front = new Vector3(0, 0, 1);
        // Here, (7, 4, 0) lies in x = 1 and (8, 3, 4) in z = 1. On the hull, (8, 0, 4) lies in z =
        // 1 and (7, 4, 3) in x = 1, so sideNormals swaps to match.
        final int[] sides = hull ? new int[] {8, 0, 4, 7, 4, 3} : new int[] {7, 4, 0, 8, 3, 4};
        final Vector3[] sideNormals = hull ? new Vector3[] {front, right}
            : new Vector3[] {right, front};
        for (int i = 0; i < 6; i++)
        {
            triangles[18 + i] = sides[i];
            // i / 3 gives 0 for the first side triangle and 1 for the second, filling normals 6
            // and 7 and corner slots 18 to 23.
            normals[6 + i / 3] = sideNormals[i / 3];
            cornerNormals[18 + i] = sideNormals[i / 3];
        }

        // The full faces y=0, x=0 and z=0, with corner normals equal to the face normal. The
        // curve meets x=0 at vertex 3 here and at vertex 0 on the hull.
        final int[] quads = hull ? new int[] {6, 8, 4, 7, 6, 5, 0, 8, 6, 7, 3, 5}
            : new int[] {6, 8, 4, 7, 6, 5, 3, 8, 6, 7, 0, 5};
        final Vector3[] quadNormals = {
            new Vector3(0, -1, 0), new Vector3(-1, 0, 0), new Vector3(0, 0, -1)
        };
        final Vector3[] quadCornerNormals = new Vector3[12];
        // i / 4 gives all four corners of quad q the normal of face q.
        for (int i = 0; i < 12; i++)
        {
            quadCornerNormals[i] = quadNormals[i / 4];
        }

        // Only the creases. Here: the cone's two straight borders, the rim, the square y=0 and the
        // remaining cube edges. On the hull: the square y=0, the upright edges, the top's two
        // radii and the curve; the slope's borders 4-0 and 4-3 are smooth and left out.
        final int[] edges = hull
            ? new int[] {
                6, 7, 7, 4, 4, 8, 8, 6,
                6, 5, 8, 0, 7, 3, 5, 0, 5, 3,
                0, 1, 1, 2, 2, 3
            }
            : new int[] {
                4, 0, 4, 3, 0, 1, 1, 2, 2, 3,
                6, 7, 7, 4, 4, 8, 8, 6,
                6, 5, 7, 0, 8, 3, 5, 0, 5, 3
            };
        // Face f pairs with normals[f] and with corners 3f to 3f + 2 in cornerNormals; quad q
        // pairs likewise with quadNormals[q] and corners 4q to 4q + 3.
        return new CubeCase(vertices, edges, triangles, normals, cornerNormals, quads, quadNormals,
            quadCornerNormals);
    }
}
