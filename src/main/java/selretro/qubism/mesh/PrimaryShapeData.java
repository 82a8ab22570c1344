/*
 * Builds a fixed mesh of one eighth of a unit sphere centred at the origin and stores it in a
 * single static CubeCase. The mesh is closed by three flat quarter-disc faces on the planes x=0,
 * y=0 and z=0. Ten vertices lie on the sphere in rings at heights 1, about .866, .5 and 0, and
 * vertex 10 is the origin, which every flat face shares. Nine triangles tile the curved surface
 * and nine fan out from the origin, three per plane, while the quad arrays are empty. Everything
 * is built once in the static initializer, so the data is complete before any code can read the
 * field.
 */
package selretro.qubism.mesh;

import selretro.geom.Vector3;

/**
 * Holds only static data. The arrays passed to CubeCase are parallel by index: triangle i's face
 * normal is entry i, and its corner normals are entries 3i to 3i+2, in the same order as its
 * vertex indices. Inserting or removing a triangle without the matching normal entries would
 * misalign every later face.
 */
final class PrimaryShapeData
{
    /**
     * Set by the static block when the class is first initialized, with 11 vertices, 12 edges, 18
     * triangles, 18 face normals and 54 corner normals.
     */
    public static CubeCase data;

    /**
     * The twelve edges trace only the outline: the three radii from the origin to vertices 0, 6
     * and 9, and three boundary arcs of three segments each, so the seams inside the curved
     * surface are not edges. The listed face normal is (c−a)×(b−a) for triangle a,b,c; triangle 9
     * gives (0,.866,.5)×(0,1,0) = (−.5,0,0), which normalizes to (−1,0,0). Curved triangles store
     * their flat plane normal, but their corner normals are the vertex positions, which are
     * outward unit normals because the sphere has radius 1 at the origin. Vertices shared with
     * flat faces therefore get different normals, which keeps the rim hard.
     */
    static
    {
        // @formatter:off
        data = new CubeCase(
            new Vector3[] // vertices
            {
                new Vector3(0, 1f, 0),
                new Vector3(0, .866025403784f, .5f),
                new Vector3(.5f, .866025403784f, 0),
                new Vector3(0, .5f, .866025403784f),
                new Vector3(.612372435696f, .5f, .612372435696f),
                new Vector3(.866025403784f, .5f, 0),
                new Vector3(0, 0, 1f),
                new Vector3(.5f, 0, .866025403784f),
                new Vector3(.866025403784f, 0, .5f),
                new Vector3(1f, 0, 0),
                new Vector3(0, 0, 0)
            },
            new int[] // edges, vertex index pairs
            {
                10, 0,
                10, 6,
                10, 9,
                0, 1,
                2, 0,
                6, 7,
                1, 3,
                5, 2,
                7, 8,
                3, 6,
                9, 5,
                8, 9
            },
            new int[] // triangles, vertex index triples
            {
                0, 2, 1,
                1, 4, 3,
                1, 2, 4,
                2, 5, 4,
                3, 7, 6,
                3, 4, 7,
                4, 8, 7,
                4, 5, 8,
                5, 9, 8,
                10, 0, 1,
                10, 2, 0,
                10, 6, 7,
                10, 1, 3,
                10, 5, 2,
                10, 7, 8,
                10, 3, 6,
                10, 9, 5,
                10, 8, 9
            },
            new Vector3[] // triangle normals
            {
                new Vector3(.25056285f, .93511313f, .25056285f),
                new Vector3(.2810846f, .67859834f, .67859834f),
                new Vector3(.4109781f, .81375307f, .4109781f),
                new Vector3(.67859834f, .67859834f, .2810846f),
                new Vector3(.25056285f, .25056285f, .93511313f),
                new Vector3(.3574067f, .3574067f, .86285627f),
                new Vector3(.6934018f, .19592828f, .6934018f),
                new Vector3(.86285627f, .3574067f, .3574067f),
                new Vector3(.93511313f, .25056285f, .25056285f),
                new Vector3(-1f, 0, 0),
                new Vector3(0, 0, -1f),
                new Vector3(0, -1f, 0),
                new Vector3(-1f, 0, 0),
                new Vector3(0, 0, -1f),
                new Vector3(0, -1f, 0),
                new Vector3(-1f, 0, 0),
                new Vector3(0, 0, -1f),
                new Vector3(0, -1f, 0)
            },
            new Vector3[] // triangle corner normals, three per triangle
            {
                // curved triangles: each corner normal is the corner's vertex position
                /*0*/new Vector3(0, 1f, 0), new Vector3(.5f, .866025403784f, 0), new Vector3(0, .866025403784f, .5f),
                /*1*/new Vector3(0, .866025403784f, .5f), new Vector3(.612372435696f, .5f, .612372435696f), new Vector3(0, .5f, .866025403784f),
                /*2*/new Vector3(0, .866025403784f, .5f), new Vector3(.5f, .866025403784f, 0), new Vector3(.612372435696f, .5f, .612372435696f),
                /*3*/new Vector3(.5f, .866025403784f, 0), new Vector3(.866025403784f, .5f, 0), new Vector3(.612372435696f, .5f, .612372435696f),
                /*4*/new Vector3(0, .5f, .866025403784f), new Vector3(.5f, 0, .866025403784f), new Vector3(0, 0, 1f),
                /*5*/new Vector3(0, .5f, .866025403784f), new Vector3(.612372435696f, .5f, .612372435696f), new Vector3(.5f, 0, .866025403784f),
                /*6*/new Vector3(.612372435696f, .5f, .612372435696f), new Vector3(.866025403784f, 0, .5f), new Vector3(.5f, 0, .866025403784f),
                /*7*/new Vector3(.612372435696f, .5f, .612372435696f), new Vector3(.866025403784f, .5f, 0), new Vector3(.866025403784f, 0, .5f),
                /*8*/new Vector3(.866025403784f, .5f, 0), new Vector3(1f, 0, 0), new Vector3(.866025403784f, 0, .5f),

                // flat triangles
                /*9*/new Vector3(-1f, 0, 0), new Vector3(-1f, 0, 0), new Vector3(-1f, 0, 0),
                /*10*/new Vector3(0, 0, -1f), new Vector3(0, 0, -1f), new Vector3(0, 0, -1f),
                /*11*/new Vector3(0, -1f, 0), new Vector3(0, -1f, 0), new Vector3(0, -1f, 0),
                /*12*/new Vector3(-1f, 0, 0), new Vector3(-1f, 0, 0), new Vector3(-1f, 0, 0),
                /*13*/new Vector3(0, 0, -1f), new Vector3(0, 0, -1f), new Vector3(0, 0, -1f),
                /*14*/new Vector3(0, -1f, 0), new Vector3(0, -1f, 0), new Vector3(0, -1f, 0),
                /*15*/new Vector3(-1f, 0, 0), new Vector3(-1f, 0, 0), new Vector3(-1f, 0, 0),
                /*16*/new Vector3(0, 0, -1f), new Vector3(0, 0, -1f), new Vector3(0, 0, -1f),
                /*17*/new Vector3(0, -1f, 0), new Vector3(0, -1f, 0), new Vector3(0, -1f, 0)
            },
            new int[] { }, // no quads in this shape
            new Vector3[] { },
            new Vector3[] { }
        // @formatter:on
        );
    }
}
