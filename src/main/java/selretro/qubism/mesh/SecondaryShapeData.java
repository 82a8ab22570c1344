/*
 * Builds a fixed mesh of a quarter of a thick ring about the y axis and stores it in one static
 * CubeCase. The ring is an annulus of inner radius .5 and outer radius 1, spanning the quadrant
 * from the +z axis to the +x axis and extruded from y=0 to y=1. Each of the angles 0°, 30°, 60°
 * and 90° has an outer and an inner vertex at both heights, giving 16 vertices, with y=0 at even
 * indices and y=1 at odd ones. Fourteen quads cover it: bottom, top, outer and inner faces for
 * each of three 30° segments, plus flat end caps on x=0 and z=0. The triangle arrays are empty.
 */
package selretro.qubism.mesh;

import selretro.geom.Vector3;

/**
 * As in the other shape data, the arrays are parallel: quad i's face normal is entry i, and its
 * corner normals are entries 4i to 4i+3, matching its vertex order. Quads run bottom, top, outer,
 * inner for each segment in turn, so changing one segment touches four quads and their normal
 * entries.
 */
final class SecondaryShapeData
{
    /**
     * Filled by the static block on class initialization with 16 vertices, 20 edges, 14 quads, 14
     * face normals and 56 corner normals.
     */
    public static CubeCase data;

    /**
     * The 20 edges trace only the outline: the two end-cap rectangles plus the four arcs along the
     * outer and inner rims at each height, so segment seams such as 4–5 carry no edge. The listed
     * normal is (c−a)×(b−a) over the first three corners; quad 0 yields (.25,0,−.567)×(.5,0,−.134)
     * = (0,−.25,0), which normalizes to (0,−1,0). Curved faces store their chord's normal, such as
     * (.259,0,.966) at 15°. Their corner normals are the radial direction at each vertex, pointing
     * outward on the outer wall and toward the axis on the inner wall, so both walls shade as
     * smooth curves.
     */
    static
    {

        // @formatter:off
        data = new CubeCase(
            new Vector3[] // vertices
            {
                new Vector3(0, 0, 1f),
                new Vector3(0, 1f, 1f),
                new Vector3(0, 0, .5f),
                new Vector3(0, 1f, .5f),
                new Vector3(.5f, 0, .866025403784f),
                new Vector3(.5f, 1f, .866025403784f),
                new Vector3(.25f, 0, .433012701892f),
                new Vector3(.25f, 1f, .433012701892f),
                new Vector3(.866025403784f, 0, .5f),
                new Vector3(.866025403784f, 1f, .5f),
                new Vector3(.433012701892f, 0, .25f),
                new Vector3(.433012701892f, 1f, .25f),
                new Vector3(1f, 0, 0),
                new Vector3(1f, 1f, 0),
                new Vector3(.5f, 0, 0),
                new Vector3(.5f, 1f, 0)
            },
            new int[] // edges, vertex index pairs
            {
                0, 1,
                0, 2,
                3, 1,
                3, 2,
                12, 13,
                12, 14,
                15, 13,
                15, 14,
                0, 4,
                1, 5,
                2, 6,
                3, 7,
                4, 8,
                5, 9,
                6, 10,
                7, 11,
                8, 12,
                9, 13,
                10, 14,
                11, 15
            },
            new int[] { }, // no triangles in this shape
            new Vector3[] { },
            new Vector3[] { },
            new int[] // quads, vertex index quadruples
            {
                0, 4, 6, 2,
                5, 1, 3, 7,
                4, 0, 1, 5,
                2, 6, 7, 3,
                4, 8, 10, 6,
                9, 5, 7, 11,
                8, 4, 5, 9,
                6, 10, 11, 7,
                8, 12, 14, 10,
                13, 9, 11, 15,
                12, 8, 9, 13,
                10, 14, 15, 11,
                1, 0, 2, 3,
                12, 13, 15, 14
            },
            new Vector3[] // quad normals
            {
                new Vector3(0, -1f, 0),
                new Vector3(0, 1f, 0),
                new Vector3(.25881907f, 0, .9659258f),
                new Vector3(-.25881907f, 0, -.9659258f),
                new Vector3(0, -1f, -0f),
                new Vector3(0, 1f, 0),
                new Vector3(.70710677f, 0, .70710677f),
                new Vector3(-.70710677f, 0, -.70710677f),
                new Vector3(0, -1f, -0f),
                new Vector3(0, 1f, 0),
                new Vector3(.9659258f, 0, .25881907f),
                new Vector3(-.9659258f, 0, -.25881907f),
                new Vector3(-1f, -0f, 0),
                new Vector3(0, 0, -1f)
            },
            new Vector3[] // quad corner normals, four per quad
            {
                new Vector3(0, -1f, 0), new Vector3(0, -1f, 0), new Vector3(0, -1f, 0), new Vector3(0, -1f, 0),
                new Vector3(0, 1f, 0), new Vector3(0, 1f, 0), new Vector3(0, 1f, 0), new Vector3(0, 1f, 0),
                new Vector3(.5f, 0, .866025403784f), new Vector3(0, 0, 1f), new Vector3(0, 0, 1f), new Vector3(.5f, 0, .866025403784f),
                new Vector3(0, 0, -1f), new Vector3(-.5f, 0, -.866025403784f), new Vector3(-.5f, 0, -.866025403784f), new Vector3(0, 0, -1f),
                new Vector3(0, -1f, 0), new Vector3(0, -1f, 0), new Vector3(0, -1f, 0), new Vector3(0, -1f, 0),
                new Vector3(0, 1f, 0), new Vector3(0, 1f, 0), new Vector3(0, 1f, 0), new Vector3(0, 1f, 0),
                new Vector3(.866025403784f, 0, .5f), new Vector3(.5f, 0, .866025403784f), new Vector3(.5f, 0, .866025403784f), new Vector3(.866025403784f, 0, .5f),
                new Vector3(-.5f, 0, -.866025403784f), new Vector3(-.866025403784f, 0, -.5f), new Vector3(-.866025403784f, 0, -.5f), new Vector3(-.5f, 0, -.866025403784f),
                new Vector3(0, -1f, 0), new Vector3(0, -1f, 0), new Vector3(0, -1f, 0), new Vector3(0, -1f, 0),
                new Vector3(0, 1f, 0), new Vector3(0, 1f, 0), new Vector3(0, 1f, 0), new Vector3(0, 1f, 0),
                new Vector3(1f, 0, 0), new Vector3(.866025403784f, 0, .5f), new Vector3(.866025403784f, 0, .5f), new Vector3(1f, 0, 0),
                new Vector3(-.866025403784f, 0, -.5f), new Vector3(-1f, 0, 0), new Vector3(-1f, 0, 0), new Vector3(-.866025403784f, 0, -.5f),
                new Vector3(-1f, 0, 0), new Vector3(-1f, 0, 0), new Vector3(-1f, 0, 0), new Vector3(-1f, 0, 0),
                new Vector3(0, 0, -1f), new Vector3(0, 0, -1f), new Vector3(0, 0, -1f), new Vector3(0, 0, -1f)
            }
        // @formatter:on
        );
    }
}
