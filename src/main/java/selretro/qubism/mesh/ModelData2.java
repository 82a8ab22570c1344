/*
 * Builds one fixed mesh when the class is initialized: a 12-point closed profile in a plane
 * through the y axis, swept a quarter turn about y from the z = 0 plane to the x = 0 plane, with
 * both flat ends closed by caps. The static block fills local arrays of corners, edge pairs,
 * triangle and quad corner indices, and their face and per-corner normals, then passes them all to
 * one CubeCase stored in model. Every index array uses the corner numbering 4 * ring + step, so
 * corner 13 is ring 3, step 1. Each normal array runs parallel to its index array, which fixes
 * their relative order.
 */
package selretro.qubism.mesh;

import selretro.geom.Vector3;

/**
 * Has no instance fields or methods; its work is running the static block below once and exposing
 * the result through model. Being package-private, it can be named only from inside
 * selretro.qubism.mesh.
 */
final class ModelData2 {

    /**
     * The null initializer runs before the static block because it comes first in the source, so
     * the block's assignment is the value that stays. Reading this non-constant static field from
     * outside first triggers class initialization, so such a reader gets the built CubeCase rather
     * than null. The field is not final, so code in this package can reassign it, and later
     * readers then see the new value.
     */
    public static CubeCase model = null;

    static {
        // Holds 48 points at index 4 * ring + step. Step s sits 30 * s degrees around y, turning
        // from +x toward +z, so step 0 lies in the z = 0 plane and step 3 in the x = 0 plane. Ring
        // k sits at height y = 0.5 + 0.5 * cos(30k degrees) and at distance 0.875 + 0.125 *
        // sin(30k degrees) from the y axis, so rings 0 to 6 run down the outer side and rings 7 to
        // 11 come back up the inner side. Example: ring 2 gives y = 0.75 and radius 0.98325; at
        // step 1 that is x = 0.98325 * cos 30 = 0.85152 and z = 0.49163, which is corner 9.
        Vector3 corners[] = {
            new Vector3(0.875f, 1.000000f, 0.000000f),   //0
            new Vector3(0.7577722f, 1.000000f, 0.4375f),   //1
            new Vector3(0.4375f, 1.000000f, 0.7577722f),   //2
            new Vector3(0.000000f, 1.000000f, 0.875f),   //3

            new Vector3(0.9375f, 0.9330127f, 0.000000f),   //4
            new Vector3(0.8118988f, 0.9330127f, 0.46875f),   //5
            new Vector3(0.46875f, 0.9330127f, 0.8118988f),   //6
            new Vector3(0.000000f, 0.9330127f, 0.9375f),   //7

            new Vector3(0.9832532f, 0.750000f, 0.000000f),   //8
            new Vector3(0.8515222f, 0.750000f, 0.4916266f),   //9
            new Vector3(0.4916266f, 0.750000f, 0.8515222f),   //10
            new Vector3(0.000000f, 0.750000f, 0.9832532f),   //11

            new Vector3(1.000000f, 0.500000f, 0.000000f),   //12
            new Vector3(0.8660254f, 0.500000f, 0.500000f),   //13
            new Vector3(0.500000f, 0.500000f, 0.8660254f),   //14
            new Vector3(0.000000f, 0.500000f, 1.000000f),   //15

            new Vector3(0.9832532f, 0.250000f, 0.000000f),   //16
            new Vector3(0.8515222f, 0.250000f, 0.4916266f),   //17
            new Vector3(0.4916266f, 0.250000f, 0.8515222f),   //18
            new Vector3(0.000000f, 0.250000f, 0.9832532f),   //19

            new Vector3(0.9375f, 0.0669873f, 0.000000f),   //20
            new Vector3(0.8118988f, 0.0669873f, 0.46875f),   //21
            new Vector3(0.46875f, 0.0669873f, 0.8118988f),   //22
            new Vector3(0.000000f, 0.0669873f, 0.9375f),   //23

            new Vector3(0.875f, 0.000000f, 0.000000f),   //24
            new Vector3(0.7577722f, 0.000000f, 0.4375f),   //25
            new Vector3(0.4375f, 0.000000f, 0.7577722f),   //26
            new Vector3(0.000000f, 0.000000f, 0.875f),   //27

            new Vector3(0.8125f, 0.0669873f, 0.000000f),   //28
            new Vector3(0.70364565f, 0.0669873f, 0.40625f),   //29
            new Vector3(0.40625f, 0.0669873f, 0.70364565f),   //30
            new Vector3(0.000000f, 0.0669873f, 0.8125f),   //31

            new Vector3(0.7667468f, 0.250000f, 0.000000f),   //32
            new Vector3(0.6640222f, 0.250000f, 0.3833734f),   //33
            new Vector3(0.3833734f, 0.250000f, 0.6640222f),   //34
            new Vector3(0.000000f, 0.250000f, 0.7667468f),   //35

            new Vector3(0.750000f, 0.500000f, 0.000000f),   //36
            new Vector3(0.649519f, 0.500000f, 0.375f),   //37
            new Vector3(0.375f, 0.500000f, 0.649519f),   //38
            new Vector3(0.000000f, 0.500000f, 0.750000f),   //39

            new Vector3(0.7667468f, 0.750000f, 0.000000f),   //40
            new Vector3(0.6640222f, 0.750000f, 0.3833734f),   //41
            new Vector3(0.3833734f, 0.750000f, 0.6640222f),   //42
            new Vector3(0.000000f, 0.750000f, 0.7667468f),   //43

            new Vector3(0.8125f, 0.9330127f, 0.000000f),   //44
            new Vector3(0.70364565f, 0.9330127f, 0.40625f),   //45
            new Vector3(0.40625f, 0.9330127f, 0.70364565f),   //46
            new Vector3(0.000000f, 0.9330127f, 0.8125f)    //47
        };
        // Holds 24 index pairs, one segment each, forming two closed 12-segment loops around the
        // profile. The first loop passes through the step-0 corners 0, 4, ..., 44 in the z = 0
        // plane, and the second through the step-3 corners 3, 7, ..., 47 in the x = 0 plane. Each
        // loop moves one ring per segment, adding 4 to the index. Its last pair, (44, 0) or (47,
        // 3), wraps from ring 11 back to ring 0 to close the loop. These loops outline the two cut
        // faces that the caps cover.
        int edges[] = {
            0, 4,
            4, 8,
            8, 12,
            12, 16,
            16, 20,
            20, 24,
            24, 28,
            28, 32,
            32, 36,
            36, 40,
            40, 44,
            44, 0,
            3, 7,
            7, 11,
            11, 15,
            15, 19,
            19, 23,
            23, 27,
            27, 31,
            31, 35,
            35, 39,
            39, 43,
            43, 47,
            47, 3
        };
        // Six step-0 corners followed by six step-3 corners; entry i goes with triangleCornerNormals[i].
        // Each group holds rings 0, 1 and 11 at the top and rings 5, 6 and 7 at the bottom, but
        // the order differs between the two groups, so entries cannot be reordered independently
        // of triangleCornerNormals.
        int triangles[] = {
            0, 44, 4, 20, 28, 24, 47, 3, 7, 31, 23, 27
        };


        // Outward normals of the two flat side planes: -z for the z = 0 plane and -x for the x = 0
        // plane, each given twice, in the same z-then-x order as the two halves of edges.
        Vector3 triangleNormals[] = {
            new Vector3(0.000000f, -0.000000f, -1.000000f),
            new Vector3(-0.000000f, 0.000000f, -1.000000f),
            new Vector3(-1.000000f, 0.000000f, 0.000000f),
            new Vector3(-1.000000f, 0.000000f, 0.000000f)
        };

        // One normal per triangles entry, in the same order: -z for the six corners in the z = 0
        // plane, -x for the six in the x = 0 plane.
        Vector3 triangleCornerNormals[] = {
            new Vector3(0.000000f, 0.000000f, -1.000000f),
            new Vector3(0.000000f, 0.000000f, -1.000000f),
            new Vector3(0.000000f, 0.000000f, -1.000000f),
            new Vector3(0.000000f, 0.000000f, -1.000000f),
            new Vector3(0.000000f, 0.000000f, -1.000000f),
            new Vector3(0.000000f, 0.000000f, -1.000000f),
            new Vector3(-1.000000f, 0.000000f, 0.000000f),
            new Vector3(-1.000000f, 0.000000f, 0.000000f),
            new Vector3(-1.000000f, 0.000000f, 0.000000f),
            new Vector3(-1.000000f, 0.000000f, 0.000000f),
            new Vector3(-1.000000f, 0.000000f, 0.000000f),
            new Vector3(-1.000000f, 0.000000f, 0.000000f),
        };
        
        // Holds 44 groups of four corner indices. In the first 36, for ring k from 0 to 11 and
        // step s from 0 to 2, the quad is 4k+s+1, 4k+s, 4(k+1)+s, 4(k+1)+s+1, with ring 12
        // wrapping to ring 0; so k = 11, s = 0 gives 45, 44, 0, 1. The last eight, all under the k
        // = 12 label, are cap quads that alternate between the z = 0 and x = 0 planes. Each one
        // joins two neighbouring outer rings to the two facing inner rings. For example, 8, 4, 44,
        // 40 is rings 2, 1, 11, 10, and together with the four triangles these quads tile both
        // caps.
        int quads[] = {
			//j = 0 k = 0
            1, 0, 4, 5,
            2, 1, 5, 6,
            3, 2, 6, 7,

			//j = 0 k = 1
            5, 4, 8, 9,
            6, 5, 9, 10,
            7, 6, 10, 11,

			//j = 0 k = 2
            9, 8, 12, 13,
            10, 9, 13, 14,
            11, 10, 14, 15,

			//j = 0 k = 3
            13, 12, 16, 17,
            14, 13, 17, 18,
            15, 14, 18, 19,

			//j = 0 k = 4
            17, 16, 20, 21,
            18, 17, 21, 22,
            19, 18, 22, 23,

			//j = 0 k = 5
            21, 20, 24, 25,
            22, 21, 25, 26,
            23, 22, 26, 27,

			//j = 0 k = 6
            25, 24, 28, 29,
            26, 25, 29, 30,
            27, 26, 30, 31,

			//j = 0 k = 7
            29, 28, 32, 33,
            30, 29, 33, 34,
            31, 30, 34, 35,

			//j = 0 k = 8
            33, 32, 36, 37,
            34, 33, 37, 38,
            35, 34, 38, 39,

			//j = 0 k = 9
            37, 36, 40, 41,
            38, 37, 41, 42,
            39, 38, 42, 43,

			//j = 0 k = 10
            41, 40, 44, 45,
            42, 41, 45, 46,
            43, 42, 46, 47,

			//j = 0 k = 11
            45, 44, 0, 1,
            46, 45, 1, 2,
            47, 46, 2, 3,

			//j = 0 k = 12
            8, 4, 44, 40,
            43, 47, 7, 11,

            12, 8, 40, 36,
            39, 43, 11, 15,

            16, 12, 36, 32,
            35, 39, 15, 19,

            20, 16, 32, 28,
            31, 35, 19, 23
        };

        // One face normal per quad in quads, in the same order, 44 in all. The first 36 cover
        // the tube quads and the last 8 alternate -z and -x like the cap quads. For k = 6 to 11
        // the x and z parts are negative, since those quads face the y axis. At step 1, which lies
        // at 45 degrees, x equals z, e.g. 0.52526915 for both at k = 0.
        Vector3 quadNormals[] = {
            //j = 0 k = 0

            new Vector3(0.7175311f, 0.66946584f, 0.1922619f),
            new Vector3(0.52526915f, 0.669466f, 0.52526915f),
            new Vector3(0.19226184f, 0.669466f, 0.71753085f),

			//j = 0 k = 1

            new Vector3(0.9389375f, 0.23473439f, 0.2515875f),
            new Vector3(0.6873499f, 0.23473425f, 0.6873499f),
            new Vector3(0.2515875f, 0.23473419f, 0.9389375f),

			//j = 0 k = 2

            new Vector3(0.96391016f, 0.06456972f, 0.258279f),
            new Vector3(0.7056312f, 0.06456967f, 0.7056312f),
            new Vector3(0.258279f, 0.06456975f, 0.96391016f),

			//j = 0 k = 3

            new Vector3(0.9639101f, -0.06456971f, 0.25827897f),
            new Vector3(0.70563126f, -0.06456972f, 0.70563126f),
            new Vector3(0.25827897f, -0.06456977f, 0.9639101f),

			//j = 0 k = 4

            new Vector3(0.93893737f, -0.2347344f, 0.25158754f),
            new Vector3(0.6873499f, -0.23473436f, 0.6873499f),
            new Vector3(0.25158757f, -0.23473425f, 0.9389374f),

			//j = 0 k = 5

            new Vector3(0.7175312f, -0.6694657f, 0.19226189f),
            new Vector3(0.52526915f, -0.66946584f, 0.52526915f),
            new Vector3(0.19226184f, -0.66946584f, 0.717531f),

			//j = 0 k = 6

            new Vector3(-0.71753114f, -0.6694657f, -0.19226193f),
            new Vector3(-0.5252693f, -0.66946566f, -0.5252693f),
            new Vector3(-0.19226196f, -0.66946566f, -0.7175313f),

			//j = 0 k = 7

            new Vector3(-0.9389375f, -0.23473439f, -0.25158754f),
            new Vector3(-0.68735f, -0.23473443f, -0.68735f),
            new Vector3(-0.25158754f, -0.23473454f, -0.9389375f),

			//j = 0 k = 8

            new Vector3(-0.9639101f, -0.064569704f, -0.25827897f),
            new Vector3(-0.7056312f, -0.06456971f, -0.7056312f),
            new Vector3(-0.25827897f, -0.06456974f, -0.9639101f),

			//j = 0 k = 9

            new Vector3(-0.96391016f, 0.06456971f, -0.25827903f),
            new Vector3(-0.70563126f, 0.0645698f, -0.70563126f),
            new Vector3(-0.25827903f, 0.06456976f, -0.96391016f),

			//j = 0 k = 10

            new Vector3(-0.9389374f, 0.23473439f, -0.25158754f),
            new Vector3(-0.68734986f, 0.23473443f, -0.68734986f),
            new Vector3(-0.25158754f, 0.23473443f, -0.9389374f),

			//j = 0 k = 11

            new Vector3(-0.7175311f, 0.66946584f, -0.19226186f),
            new Vector3(-0.52526927f, 0.6694657f, -0.52526927f),
            new Vector3(-0.1922619f, 0.66946566f, -0.7175312f),

			//j = 0 k = 12

            new Vector3(0.000000f, 0.000000f, -1.000000f),
            new Vector3(-1.000000f, 0.000000f, 0.000000f),
            new Vector3(0.000000f, 0.000000f, -1.000000f),
            new Vector3(-1.000000f, 0.000000f, 0.000000f),
            new Vector3(0.000000f, 0.000000f, -1.000000f),
            new Vector3(-1.000000f, 0.000000f, 0.000000f),
            new Vector3(0.000000f, 0.000000f, -1.000000f),
            new Vector3(-1.000000f, 0.000000f, 0.000000f)
        };

        // One unit vector per entry of quads, 176 in all, so quadCornerNormals[i] belongs to corner
        // quads[i]. Unlike quadNormals, these vary per corner. Corners of the top ring get (0, 1, 0) and
        // the bottom ring (0, -1, 0). Rings 3 and 9, at height 0.5, get a horizontal vector, e.g.
        // corner 13 gets (0.86602545, 0, 0.5), 30 degrees around y. The last 32 entries are the
        // cap normals, four per cap quad, in the same alternating -z, -x order.
        Vector3 quadCornerNormals[] = {
            //j = 0 k = 0

            new Vector3(0.000000f, 1.000000f, 0.000000f),
            new Vector3(0.000000f, 1.000000f, 0.000000f),
            new Vector3(0.9176628f, 0.39735988f, 0.000000f),
            new Vector3(0.7947195f, 0.39735976f, 0.45883125f),
            new Vector3(0.000000f, 1.000000f, 0.000000f),
            new Vector3(0.000000f, 1.000000f, 0.000000f),
            new Vector3(0.7947195f, 0.39735976f, 0.45883125f),
            new Vector3(0.45883125f, 0.39735976f, 0.7947195f),
            new Vector3(0.000000f, 1.000000f, 0.000000f),
            new Vector3(0.000000f, 1.000000f, 0.000000f),
            new Vector3(0.45883125f, 0.39735976f, 0.7947195f),
            new Vector3(0.000000f, 0.39735988f, 0.9176628f),
            new Vector3(0.7947195f, 0.39735976f, 0.45883125f),
            new Vector3(0.9176628f, 0.39735988f, 0.000000f),
            new Vector3(0.9897433f, 0.14285713f, 0.000000f),
            new Vector3(0.85714287f, 0.14285715f, 0.49487168f),
            new Vector3(0.45883125f, 0.39735976f, 0.7947195f),
            new Vector3(0.7947195f, 0.39735976f, 0.45883125f),
            new Vector3(0.85714287f, 0.14285715f, 0.49487168f),
            new Vector3(0.49487168f, 0.14285715f, 0.85714287f),
            new Vector3(0.000000f, 0.39735988f, 0.9176628f),
            new Vector3(0.45883125f, 0.39735976f, 0.7947195f),
            new Vector3(0.49487168f, 0.14285715f, 0.85714287f),
            new Vector3(0.000000f, 0.14285713f, 0.9897433f),
            new Vector3(0.85714287f, 0.14285715f, 0.49487168f),
            new Vector3(0.9897433f, 0.14285713f, 0.000000f),
            new Vector3(1.000000f, 0.000000f, 0.000000f),
            new Vector3(0.86602545f, 0.000000f, 0.500000f),
            new Vector3(0.49487168f, 0.14285715f, 0.85714287f),
            new Vector3(0.85714287f, 0.14285715f, 0.49487168f),
            new Vector3(0.86602545f, 0.000000f, 0.500000f),
            new Vector3(0.500000f, 0.000000f, 0.86602545f),
            new Vector3(0.000000f, 0.14285713f, 0.9897433f),
            new Vector3(0.49487168f, 0.14285715f, 0.85714287f),
            new Vector3(0.500000f, 0.000000f, 0.86602545f),
            new Vector3(0.000000f, 0.000000f, 1.000000f),
            new Vector3(0.86602545f, 0.000000f, 0.500000f),
            new Vector3(1.000000f, 0.000000f, 0.000000f),
            new Vector3(0.9897433f, -0.14285713f, 0.000000f),
            new Vector3(0.85714287f, -0.14285715f, 0.49487168f),
            new Vector3(0.500000f, 0.000000f, 0.86602545f),
            new Vector3(0.86602545f, 0.000000f, 0.500000f),
            new Vector3(0.85714287f, -0.14285715f, 0.49487168f),
            new Vector3(0.49487168f, -0.14285715f, 0.85714287f),
            new Vector3(0.000000f, 0.000000f, 1.000000f),
            new Vector3(0.500000f, 0.000000f, 0.86602545f),
            new Vector3(0.49487168f, -0.14285715f, 0.85714287f),
            new Vector3(0.000000f, -0.14285713f, 0.9897433f),
            new Vector3(0.85714287f, -0.14285715f, 0.49487168f),
            new Vector3(0.9897433f, -0.14285713f, 0.000000f),
            new Vector3(0.9176629f, -0.3973597f, 0.000000f),
            new Vector3(0.7947196f, -0.39735958f, 0.4588313f),
            new Vector3(0.49487168f, -0.14285715f, 0.85714287f),
            new Vector3(0.85714287f, -0.14285715f, 0.49487168f),
            new Vector3(0.7947196f, -0.39735958f, 0.4588313f),
            new Vector3(0.4588313f, -0.39735958f, 0.7947196f),
            new Vector3(0.000000f, -0.14285713f, 0.9897433f),
            new Vector3(0.49487168f, -0.14285715f, 0.85714287f),
            new Vector3(0.4588313f, -0.39735958f, 0.7947196f),
            new Vector3(0.000000f, -0.3973597f, 0.9176629f),
            new Vector3(0.7947196f, -0.39735958f, 0.4588313f),
            new Vector3(0.9176629f, -0.3973597f, 0.000000f),
            new Vector3(0.000000f, -1.000000f, 0.000000f),
            new Vector3(0.000000f, -1.000000f, 0.000000f),
            new Vector3(0.4588313f, -0.39735958f, 0.7947196f),
            new Vector3(0.7947196f, -0.39735958f, 0.4588313f),
            new Vector3(0.000000f, -1.000000f, 0.000000f),
            new Vector3(0.000000f, -1.000000f, 0.000000f),
            new Vector3(0.000000f, -0.3973597f, 0.9176629f),
            new Vector3(0.4588313f, -0.39735958f, 0.7947196f),
            new Vector3(0.000000f, -1.000000f, 0.000000f),
            new Vector3(0.000000f, -1.000000f, 0.000000f),
            new Vector3(0.000000f, -1.000000f, 0.000000f),
            new Vector3(0.000000f, -1.000000f, 0.000000f),
            new Vector3(-0.9176629f, -0.3973597f, 0.000000f),
            new Vector3(-0.7947192f, -0.39735985f, -0.4588316f),
            new Vector3(0.000000f, -1.000000f, 0.000000f),
            new Vector3(0.000000f, -1.000000f, 0.000000f),
            new Vector3(-0.7947192f, -0.39735985f, -0.4588316f),
            new Vector3(-0.4588316f, -0.39735985f, -0.7947192f),
            new Vector3(0.000000f, -1.000000f, 0.000000f),
            new Vector3(0.000000f, -1.000000f, 0.000000f),
            new Vector3(-0.4588316f, -0.39735985f, -0.7947192f),
            new Vector3(0.000000f, -0.3973597f, -0.9176629f),
            new Vector3(-0.7947192f, -0.39735985f, -0.4588316f),
            new Vector3(-0.9176629f, -0.3973597f, 0.000000f),
            new Vector3(-0.9897433f, -0.14285713f, 0.000000f),
            new Vector3(-0.85714287f, -0.14285715f, -0.49487168f),
            new Vector3(-0.4588316f, -0.39735985f, -0.7947192f),
            new Vector3(-0.7947192f, -0.39735985f, -0.4588316f),
            new Vector3(-0.85714287f, -0.14285715f, -0.49487168f),
            new Vector3(-0.49487168f, -0.14285715f, -0.85714287f),
            new Vector3(0.000000f, -0.3973597f, -0.9176629f),
            new Vector3(-0.4588316f, -0.39735985f, -0.7947192f),
            new Vector3(-0.49487168f, -0.14285715f, -0.85714287f),
            new Vector3(0.000000f, -0.14285713f, -0.9897433f),
            new Vector3(-0.85714287f, -0.14285715f, -0.49487168f),
            new Vector3(-0.9897433f, -0.14285713f, 0.000000f),
            new Vector3(-1.000000f, 0.000000f, 0.000000f),
            new Vector3(-0.86602545f, 0.000000f, -0.500000f),
            new Vector3(-0.49487168f, -0.14285715f, -0.85714287f),
            new Vector3(-0.85714287f, -0.14285715f, -0.49487168f),
            new Vector3(-0.86602545f, 0.000000f, -0.500000f),
            new Vector3(-0.500000f, 0.000000f, -0.86602545f),
            new Vector3(0.000000f, -0.14285713f, -0.9897433f),
            new Vector3(-0.49487168f, -0.14285715f, -0.85714287f),
            new Vector3(-0.500000f, 0.000000f, -0.86602545f),
            new Vector3(0.000000f, 0.000000f, -1.000000f),
            new Vector3(-0.86602545f, 0.000000f, -0.500000f),
            new Vector3(-1.000000f, 0.000000f, 0.000000f),
            new Vector3(-0.9897433f, 0.14285713f, 0.000000f),
            new Vector3(-0.85714287f, 0.14285715f, -0.49487168f),
            new Vector3(-0.500000f, 0.000000f, -0.86602545f),
            new Vector3(-0.86602545f, 0.000000f, -0.500000f),
            new Vector3(-0.85714287f, 0.14285715f, -0.49487168f),
            new Vector3(-0.49487168f, 0.14285715f, -0.85714287f),
            new Vector3(0.000000f, 0.000000f, -1.000000f),
            new Vector3(-0.500000f, 0.000000f, -0.86602545f),
            new Vector3(-0.49487168f, 0.14285715f, -0.85714287f),
            new Vector3(0.000000f, 0.14285713f, -0.9897433f),
            new Vector3(-0.85714287f, 0.14285715f, -0.49487168f),
            new Vector3(-0.9897433f, 0.14285713f, 0.000000f),
            new Vector3(-0.9176628f, 0.39735988f, 0.000000f),
            new Vector3(-0.79471916f, 0.39736003f, -0.45883155f),
            new Vector3(-0.49487168f, 0.14285715f, -0.85714287f),
            new Vector3(-0.85714287f, 0.14285715f, -0.49487168f),
            new Vector3(-0.79471916f, 0.39736003f, -0.45883155f),
            new Vector3(-0.45883155f, 0.39736003f, -0.79471916f),
            new Vector3(0.000000f, 0.14285713f, -0.9897433f),
            new Vector3(-0.49487168f, 0.14285715f, -0.85714287f),
            new Vector3(-0.45883155f, 0.39736003f, -0.79471916f),
            new Vector3(0.000000f, 0.39735988f, -0.9176628f),
            new Vector3(-0.79471916f, 0.39736003f, -0.45883155f),
            new Vector3(-0.9176628f, 0.39735988f, 0.000000f),
            new Vector3(0.000000f, 1.000000f, 0.000000f),
            new Vector3(0.000000f, 1.000000f, 0.000000f),
            new Vector3(-0.45883155f, 0.39736003f, -0.79471916f),
            new Vector3(-0.79471916f, 0.39736003f, -0.45883155f),
            new Vector3(0.000000f, 1.000000f, 0.000000f),
            new Vector3(0.000000f, 1.000000f, 0.000000f),
            new Vector3(0.000000f, 0.39735988f, -0.9176628f),
            new Vector3(-0.45883155f, 0.39736003f, -0.79471916f),
            new Vector3(0.000000f, 1.000000f, 0.000000f),
            new Vector3(0.000000f, 1.000000f, 0.000000f),
            new Vector3(0.000000f, 0.000000f, -1.000000f),
            new Vector3(0.000000f, 0.000000f, -1.000000f),
            new Vector3(0.000000f, 0.000000f, -1.000000f),
            new Vector3(0.000000f, 0.000000f, -1.000000f),
            new Vector3(-1.000000f, 0.000000f, 0.000000f),
            new Vector3(-1.000000f, 0.000000f, 0.000000f),
            new Vector3(-1.000000f, 0.000000f, 0.000000f),
            new Vector3(-1.000000f, 0.000000f, 0.000000f),
            new Vector3(0.000000f, 0.000000f, -1.000000f),
            new Vector3(0.000000f, 0.000000f, -1.000000f),
            new Vector3(0.000000f, 0.000000f, -1.000000f),
            new Vector3(0.000000f, 0.000000f, -1.000000f),
            new Vector3(-1.000000f, 0.000000f, 0.000000f),
            new Vector3(-1.000000f, 0.000000f, 0.000000f),
            new Vector3(-1.000000f, 0.000000f, 0.000000f),
            new Vector3(-1.000000f, 0.000000f, 0.000000f),
            new Vector3(0.000000f, 0.000000f, -1.000000f),
            new Vector3(0.000000f, 0.000000f, -1.000000f),
            new Vector3(0.000000f, 0.000000f, -1.000000f),
            new Vector3(0.000000f, 0.000000f, -1.000000f),
            new Vector3(-1.000000f, 0.000000f, 0.000000f),
            new Vector3(-1.000000f, 0.000000f, 0.000000f),
            new Vector3(-1.000000f, 0.000000f, 0.000000f),
            new Vector3(-1.000000f, 0.000000f, 0.000000f),
            new Vector3(0.000000f, 0.000000f, -1.000000f),
            new Vector3(0.000000f, 0.000000f, -1.000000f),
            new Vector3(0.000000f, 0.000000f, -1.000000f),
            new Vector3(0.000000f, 0.000000f, -1.000000f),
            new Vector3(-1.000000f, 0.000000f, 0.000000f),
            new Vector3(-1.000000f, 0.000000f, 0.000000f),
            new Vector3(-1.000000f, 0.000000f, 0.000000f),
            new Vector3(-1.000000f, 0.000000f, 0.000000f)
        };

        // Every entry in edges, triangles and quads points into corners, so valid values
        // run from 0 to 47.
        model = new CubeCase(corners, edges, triangles, triangleNormals, triangleCornerNormals, quads, quadNormals, quadCornerNormals);


    }
}
