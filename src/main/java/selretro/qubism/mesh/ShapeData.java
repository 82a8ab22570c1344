/*
 * Holds one fixed mesh as a single static CubeCase, built once when the class loads and read
 * through ShapeData.shape. Nothing is computed at run time; every value is a literal. The arrays
 * are tied together by position: each int list indexes into the 20 vertex positions, and each
 * vector list is sized to match one of the index lists. An edit to a position or an index
 * therefore has to be mirrored in every list that lines up with it.
 */
package selretro.qubism.mesh;

import selretro.geom.Vector3;

/**
 * The 20 positions form four groups of five (indices 0-4, 5-9, 10-14, 15-19). Each group repeats
 * the first group turned 30 degrees further about the y axis. For example, point 5 (0.25, 1,
 * 0.4330127) is point 0 (0, 1, 0.5) turned 30 degrees toward x. The arrays then give 19 index
 * pairs, 6 triangles with 6 vectors and 18 corner vectors, and 15 quads with 15 vectors and 60
 * corner vectors. The triangles lie in the x=0 and z=0 planes and alternate between (-1,0,0) and
 * (0,0,-1).
 */
final class ShapeData
{
    // Vertex positions, index lists and per-face / per-vertex direction vectors for this case.
    public static CubeCase shape = new CubeCase(
        new Vector3[] {
            new Vector3(0, 1, 0.5f),
            new Vector3(0, 0.8660254f, 0.75f),
            new Vector3(0, 0.5f, 0.9330127f),
            new Vector3(0, 0, 1),
            new Vector3(0, 0, 0.5f),
            new Vector3(0.25f, 1, 0.4330127f),
            new Vector3(0.375f, 0.8660254f, 0.649519f),
            new Vector3(0.46650636f, 0.5f, 0.8080127f),
            new Vector3(0.5f, 0, 0.8660254f),
            new Vector3(0.25f, 0, 0.4330127f),
            new Vector3(0.4330127f, 1, 0.25f),
            new Vector3(0.649519f, 0.8660254f, 0.375f),
            new Vector3(0.8080127f, 0.5f, 0.46650636f),
            new Vector3(0.8660254f, 0, 0.5f),
            new Vector3(0.4330127f, 0, 0.25f),
            new Vector3(0.5f, 1, 0),
            new Vector3(0.75f, 0.8660254f, 0),
            new Vector3(0.9330127f, 0.5f, 0),
            new Vector3(1, 0, 0),
            new Vector3(0.5f, 0, 0)        
        },
        new int[] {
            0,4, 3,4, 15,19, 18,19,
            0,5, 3,8, 4,9, 5,10, 8,13, 9,14, 10,15, 13,18, 14,19,
            0,1, 15,16, 1,2, 16,17, 2,3, 17,18
        },
        new int[] {
            0,1,4, 15,19,16, 1,2,4, 16,19,17, 2,3,4, 17,19,18
        },
        new Vector3[] {
            new Vector3(-1, 0, 0), 
            new Vector3(0,0,-1), 
            new Vector3(-1, -0f, 0), 
            new Vector3(0,-0f,-1), 
            new Vector3(-1,-0f,0), 
            new Vector3(0,-0f,-1)        
        },
        new Vector3[] {
            new Vector3(-1, 0, 0), new Vector3(-1, 0, 0), new Vector3(-1, 0, 0), 
            new Vector3(0, 0, -1), new Vector3(0, 0, -1), new Vector3(0, 0, -1), 
            new Vector3(-1, 0, 0), new Vector3(-1, 0, 0), new Vector3(-1, 0, 0), 
            new Vector3(0, 0, -1), new Vector3(0, 0, -1), new Vector3(0, 0, -1), 
            new Vector3(-1, 0, 0), new Vector3(-1, 0, 0), new Vector3(-1, 0, 0), 
            new Vector3(0, 0, -1), new Vector3(0, 0, -1), new Vector3(0, 0, -1) 
        },
        new int[] {
            0,5,6,1, 1,6,7,2, 2,7,8,3, 5,0,4,9, 3,8,9,4, 5,10,11,6, 6,11,12,7, 7,12,13,8, 10,5,9,14, 8,13,14,9, 10,15,16,11, 11,16,17,12, 12,17,18,13, 15,10,14,19, 13,18,19,14
        },
        new Vector3[] {
            new Vector3(0.12556347f, 0.8744365f, 0.46860918f), new Vector3(0.23306131f, 0.43489838f, 0.8697964f), new Vector3(0.25667867f, 0.12833926f, 0.9579379f), new Vector3(-0.25881907f, 0, -0.9659258f), new Vector3(0, -1, 0), 
            new Vector3(0.3430457f, 0.8744365f, 0.3430457f), new Vector3(0.6367352f, 0.43489835f, 0.6367352f), new Vector3(0.70125926f, 0.1283393f, 0.70125926f), new Vector3(-0.70710677f, 0, -0.70710677f), new Vector3(0, -1, -0f), new Vector3(0.46860918f, 0.87443656f, 0.12556347f), new Vector3(0.86979645f, 0.43489835f, 0.23306134f), new Vector3(0.9579379f, 0.1283393f, 0.25667867f), new Vector3(-0.9659258f, 0, -0.25881907f), new Vector3(0, -1, -0f) 
        },
        new Vector3[] {
            new Vector3(0, 1, 0), new Vector3(0, 1, 0), 
            new Vector3(0.13867505f, 0.96076894f, 0.2401922f), 
            new Vector3(0, 0.96076894f, 0.2773501f), 
            new Vector3(0, 0.96076894f, 0.2773501f), 
            new Vector3(0.13867505f, 0.96076894f, 0.2401922f), 
            new Vector3(0.32732683f, 0.7559289f, 0.56694674f), 
            new Vector3(0, 0.755929f, 0.6546537f), 
            new Vector3(0, 0.755929f, 0.6546537f), 
            new Vector3(0.32732683f, 0.7559289f, 0.56694674f), 
            new Vector3(0.5f, 0, 0.8660254f),
            new Vector3(0, 0, 1),
            new Vector3(-0.5f, 0, -0.8660254f), 
            new Vector3(0, 0, -1), 
            new Vector3(0, 0, -1), 
            new Vector3(-0.5f, 0, -0.8660254f), 
            new Vector3(0, -1, 0), new Vector3(0, -1, 0), new Vector3(0, -1, 0), new Vector3(0, -1, 0), 
            new Vector3(0, 1, 0), new Vector3(0, 1, 0), 
            new Vector3(0.2401922f, 0.96076894f, 0.13867505f), 
            new Vector3(0.13867505f, 0.96076894f, 0.2401922f), 
            new Vector3(0.13867505f, 0.96076894f, 0.2401922f), 
            new Vector3(0.2401922f, 0.96076894f, 0.13867505f), 
            new Vector3(0.56694674f, 0.7559289f, 0.32732683f), 
            new Vector3(0.32732683f, 0.7559289f, 0.56694674f), 
            new Vector3(0.32732683f, 0.7559289f, 0.56694674f), 
            new Vector3(0.56694674f, 0.7559289f, 0.32732683f), 
            new Vector3(0.8660254f, 0, 0.5f),
            new Vector3(0.5f, 0, 0.8660254f),
            new Vector3(-0.8660254f, 0, -0.5f), 
            new Vector3(-0.5f, 0, -0.8660254f), 
            new Vector3(-0.5f, 0, -0.8660254f), 
            new Vector3(-0.8660254f, 0, -0.5f), 
            new Vector3(0, -1, 0), new Vector3(0, -1, 0), new Vector3(0, -1, 0), new Vector3(0, -1, 0), 
            new Vector3(0, 1, 0), new Vector3(0, 1, 0), 
            new Vector3(0.2773501f, 0.96076894f, 0), 
            new Vector3(0.2401922f, 0.96076894f, 0.13867505f), 
            new Vector3(0.2401922f, 0.96076894f, 0.13867505f), 
            new Vector3(0.2773501f, 0.96076894f, 0), 
            new Vector3(0.6546537f, 0.755929f, 0), 
            new Vector3(0.56694674f, 0.7559289f, 0.32732683f), 
            new Vector3(0.56694674f, 0.7559289f, 0.32732683f), 
            new Vector3(0.6546537f, 0.755929f, 0), 
            new Vector3(1, 0, 0),
            new Vector3(0.8660254f, 0, 0.5f),
            new Vector3(-1, 0, 0), 
            new Vector3(-0.8660254f, 0, -0.5f), 
            new Vector3(-0.8660254f, 0, -0.5f), 
            new Vector3(-1, 0, 0), 
            new Vector3(0, -1, 0), new Vector3(0, -1, 0), new Vector3(0, -1, 0), new Vector3(0, -1, 0)
        }
    );
}
