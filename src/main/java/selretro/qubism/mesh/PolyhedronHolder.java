/*
 * Builds one CubeCase, once, from literal geometry tables and publishes it in the static field
 * polyhedron. Every table is a local of the static initializer, so only the CubeCase constructor
 * receives the arrays. The JVM runs that initializer when PolyhedronHolder is first initialised,
 * for example on the first read of polyhedron, and class initialisation is serialised, so
 * concurrent first readers all see the finished object. The tables are tied together only by
 * position: indices into points, and lengths that match between tables, so an edit to one table
 * has to keep those indices and counts consistent in the others.
 */
package selretro.qubism.mesh;

// Precomputed vertex positions, index tables and normals for the shared CubeCase.
final class PolyhedronHolder {

    static {
        final Object cases = CubeCase.cases;
        // Thirty-seven vertices: index 0 is the single point at y = 1, then twelve columns of
        // three, so column k (0 to 11) holds indices 3k+1, 3k+2 and 3k+3 at y = 0.8660254, 0.5 and
        // 0. The columns step around the vertical line x = z = 0.5, starting on the +z side with
        // column 0 (index 3 is x 0.5, z 1.0) and reaching the +x side at column 3 (index 12 is x
        // 1.0, z 0.5). topologies, adjacencies and sides index into this array, so inserting or
        // reordering a point shifts all of them.
        final selretro.geom.Vector3[] points = {
                new selretro.geom.Vector3(.5f, 1.0f, .5f),
                new selretro.geom.Vector3(.5f, 0.8660254f, 0.75f),
                new selretro.geom.Vector3(.5f, 0.5f, 0.9330127f),
                new selretro.geom.Vector3(.5f, 0.0f, 1.0f),
                new selretro.geom.Vector3(.625f, 0.8660254f, 0.71650636f),
                new selretro.geom.Vector3(.71650636f, 0.5f, 0.875f),
                new selretro.geom.Vector3(.75f, 0.0f, 0.9330127f),
                new selretro.geom.Vector3(.71650636f, 0.8660254f, 0.625f),
                new selretro.geom.Vector3(.875f, 0.5f, .71650636f),
                new selretro.geom.Vector3(.9330127f, 0.0f, 0.75f),
                new selretro.geom.Vector3(.75f, 0.8660254f, .5f),
                new selretro.geom.Vector3(.9330127f, 0.5f, 0.5f),
                new selretro.geom.Vector3(1.0f, 0.0f, .5f),
                new selretro.geom.Vector3(.71650636f, 0.8660254f, 0.375f),
                new selretro.geom.Vector3(.875f, 0.5f, .28349364f),
                new selretro.geom.Vector3(.9330127f, 0.0f, 0.25f),
                new selretro.geom.Vector3(.625f, 0.8660254f, .28349364f),
                new selretro.geom.Vector3(.71650636f, 0.5f, 0.125f),
                new selretro.geom.Vector3(.75f, 0.0f, 0.0669873f),
                new selretro.geom.Vector3(.5f, 0.8660254f, .25f),
                new selretro.geom.Vector3(.5f, 0.5f, .0669873f),
                new selretro.geom.Vector3(.5f, 0.0f, 0.0f),
                new selretro.geom.Vector3(.375f, 0.8660254f, .28349364f),
                new selretro.geom.Vector3(.28349364f, 0.5f, 0.125f),
                new selretro.geom.Vector3(.25f, 0.0f, 0.0669873f),
                new selretro.geom.Vector3(.28349364f, 0.8660254f, .375f),
                new selretro.geom.Vector3(.125f, 0.5f, .28349364f),
                new selretro.geom.Vector3(.0669873f, 0.0f, 0.25f),
                new selretro.geom.Vector3(.25f, 0.8660254f, .5f),
                new selretro.geom.Vector3(.0669873f, 0.5f, 0.5f),
                new selretro.geom.Vector3(0.0f, 0.0f, .5f),
                new selretro.geom.Vector3(.28349364f, 0.8660254f, .625f),
                new selretro.geom.Vector3(.125f, 0.5f, .71650636f),
                new selretro.geom.Vector3(.0669873f, 0.0f, 0.75f),
                new selretro.geom.Vector3(.375f, 0.8660254f, .71650636f),
                new selretro.geom.Vector3(.28349364f, 0.5f, 0.875f),
                new selretro.geom.Vector3(.25f, 0.0f, 0.9330127f),
        };

        // Taken two at a time, the 24 values give twelve pairs, (3,6), (6,9) and so on up to
        // (36,3); each joins the y = 0 points of neighbouring columns, 3k+3 and 3k+6, and the last
        // pair wraps from column 11 back to column 0, closing one loop around the base.
        final int[] topologies = {
                3, 6, 6, 9, 9, 12, 12, 15, 15, 18, 18, 21, 21, 24, 24, 27, 27, 30, 30, 33, 33, 36, 36, 3,
        };

        // Java zero-fills the array, so every slot not assigned below reads 0: slot 0 and each
        // multiple of three from 3 to 33. The length, 42, equals the length of sideNormals.
        final int[] adjacencies = new int[42];
        // For each column k, slot 3k+1 holds 3k+4, the upper point of the next column, and slot
        // 3k+2 holds 3k+1, the upper point of its own column; for example slot 4 holds 7 and slot
        // 5 holds 4.
        adjacencies[1] = 4;
        adjacencies[2] = 1;
        adjacencies[4] = 7;
        adjacencies[5] = 4;
        adjacencies[7] = 10;
        adjacencies[8] = 7;
        adjacencies[10] = 13;
        adjacencies[11] = 10;
        adjacencies[13] = 16;
        adjacencies[14] = 13;
        adjacencies[16] = 19;
        adjacencies[17] = 16;
        adjacencies[19] = 22;
        adjacencies[20] = 19;
        adjacencies[22] = 25;
        adjacencies[23] = 22;
        adjacencies[25] = 28;
        adjacencies[26] = 25;
        adjacencies[28] = 31;
        adjacencies[29] = 28;
        adjacencies[31] = 34;
        adjacencies[32] = 31;
        // Column 11 wraps here: slot 34 holds 1, the upper point of column 0, since 37 would be
        // past the end of points.
        adjacencies[34] = 1;
        adjacencies[35] = 34;
        // Slots 36 to 41 leave the per-column pattern and hold 3, 6, 36, 18, 21 and 24, each of
        // them a y = 0 point index.
        adjacencies[36] = 3;
        adjacencies[37] = 6;
        adjacencies[38] = 36;
        adjacencies[39] = 18;
        adjacencies[40] = 21;
        adjacencies[41] = 24;

        // Twelve unit vectors that share y 0.87443656 and turn around the y axis in the same order
        // as the point columns, then two pointing straight down. Entry k leans toward the gap
        // between columns k and k+1; entry 0 (x 0.1256, z 0.4686) sits between column 0 on +z and
        // column 1, and the sign of z flips between the third and fourth entries as the columns
        // pass +x. The last two differ only in the sign of a zero component, which float ==
        // ignores but Float.equals and Float.compare do not.
        final selretro.geom.Vector3[] topNormals = {
                new selretro.geom.Vector3(.1255634f, .87443656f, .46860918f),
                new selretro.geom.Vector3(.3430457f, .8744365f, .3430457f),
                new selretro.geom.Vector3(.46860918f, .87443656f, .1255634f),
                new selretro.geom.Vector3(.46860918f, .87443656f, -.1255634f),
                new selretro.geom.Vector3(.3430457f, .8744365f, -.3430457f),
                new selretro.geom.Vector3(.1255634f, .87443656f, -.46860918f),
                new selretro.geom.Vector3(-.1255634f, .87443656f, -.46860918f),
                new selretro.geom.Vector3(-.3430457f, .8744365f, -.3430457f),
                new selretro.geom.Vector3(-.46860918f, .87443656f, -.1255634f),
                new selretro.geom.Vector3(-.46860918f, .87443656f, .1255634f),
                new selretro.geom.Vector3(-.3430457f, .8744365f, .3430457f),
                new selretro.geom.Vector3(-.1255634f, .87443656f, .46860918f),
                new selretro.geom.Vector3(0.0f, -1.0f, -0.0f),
                new selretro.geom.Vector3(-0.0f, -1.0f, 0.0f),
        };
        // Forty-two vectors in fourteen triples, three per topNormals entry. For each of the first
        // twelve, triple k is straight up (0,1,0), then the tilted vector aligned with column k+1,
        // then the one aligned with column k; triple 0 is up, (0.3273,0.7559,0.5669) for column 1
        // and (0,0.7559,0.6547) for column 0 on +z, and triple 11 wraps back to that column 0
        // vector. The final six, two triples, all point straight down.
        final selretro.geom.Vector3[] sideNormals = {
                new selretro.geom.Vector3(0.0f, 1.0f, 0.0f),
                new selretro.geom.Vector3(0.32732683f, 0.75592893f, 0.56694674f),
                new selretro.geom.Vector3(0.0f, 0.75592893f, 0.65465367f),
                new selretro.geom.Vector3(0.0f, 1.0f, 0.0f),
                new selretro.geom.Vector3(0.56694674f, 0.75592893f, 0.32732683f),
                new selretro.geom.Vector3(0.32732683f, 0.75592893f, 0.56694674f),
                new selretro.geom.Vector3(0.0f, 1.0f, 0.0f),
                new selretro.geom.Vector3(0.65465367f, 0.75592893f, 0.0f),
                new selretro.geom.Vector3(0.56694674f, 0.75592893f, 0.32732683f),
                new selretro.geom.Vector3(0.0f, 1.0f, 0.0f),
                new selretro.geom.Vector3(0.56694674f, 0.75592893f, -0.32732683f),
                new selretro.geom.Vector3(0.65465367f, 0.75592893f, 0.0f),
                new selretro.geom.Vector3(0.0f, 1.0f, 0.0f),
                new selretro.geom.Vector3(0.32732683f, 0.75592893f, -0.56694674f),
                new selretro.geom.Vector3(0.56694674f, 0.75592893f, -0.32732683f),
                new selretro.geom.Vector3(0.0f, 1.0f, 0.0f),
                new selretro.geom.Vector3(0.0f, 0.75592893f, -0.65465367f),
                new selretro.geom.Vector3(0.32732683f, 0.75592893f, -0.56694674f),
                new selretro.geom.Vector3(0.0f, 1.0f, 0.0f),
                new selretro.geom.Vector3(-0.32732683f, 0.75592893f, -0.56694674f),
                new selretro.geom.Vector3(0.0f, 0.75592893f, -0.65465367f),
                new selretro.geom.Vector3(0.0f, 1.0f, 0.0f),
                new selretro.geom.Vector3(-0.56694674f, 0.75592893f, -0.32732683f),
                new selretro.geom.Vector3(-0.32732683f, 0.75592893f, -0.56694674f),
                new selretro.geom.Vector3(0.0f, 1.0f, 0.0f),
                new selretro.geom.Vector3(-0.65465367f, 0.75592893f, 0.0f),
                new selretro.geom.Vector3(-0.56694674f, 0.75592893f, -0.32732683f),
                new selretro.geom.Vector3(0.0f, 1.0f, 0.0f),
                new selretro.geom.Vector3(-0.56694674f, 0.75592893f, 0.32732683f),
                new selretro.geom.Vector3(-0.65465367f, 0.75592893f, 0.0f),
                new selretro.geom.Vector3(0.0f, 1.0f, 0.0f),
                new selretro.geom.Vector3(-0.32732683f, 0.75592893f, 0.56694674f),
                new selretro.geom.Vector3(-0.56694674f, 0.75592893f, 0.32732683f),
                new selretro.geom.Vector3(0.0f, 1.0f, 0.0f),
                new selretro.geom.Vector3(0.0f, 0.75592893f, 0.65465367f),
                new selretro.geom.Vector3(-0.32732683f, 0.75592893f, 0.56694674f),
                new selretro.geom.Vector3(0.0f, -1.0f, 0.0f),
                new selretro.geom.Vector3(0.0f, -1.0f, 0.0f),
                new selretro.geom.Vector3(0.0f, -1.0f, 0.0f),
                new selretro.geom.Vector3(0.0f, -1.0f, 0.0f),
                new selretro.geom.Vector3(0.0f, -1.0f, 0.0f),
                new selretro.geom.Vector3(0.0f, -1.0f, 0.0f),
        };
        // 112 point indices that, taken four at a time, give 28 quads. Each row of eight holds two
        // quads for columns k and k+1: (3k+1, 3k+4, 3k+5, 3k+2) spanning the upper and middle
        // points, and (3k+2, 3k+5, 3k+6, 3k+3) spanning middle and y = 0 points, so the first row
        // is (1,4,5,2) and (2,5,6,3); the twelfth row wraps to column 0 through indices 1, 2 and
        // 3. The last four quads use only y = 0 points and pair columns from opposite sides, e.g.
        // (6,9,33,36) joins columns 1 and 2 with columns 10 and 11.
        final int[] sides = {
                1, 4, 5, 2, 2, 5, 6, 3,
                4, 7, 8, 5, 5, 8, 9, 6,
                7, 10, 11, 8, 8, 11, 12, 9,
                10, 13, 14, 11, 11, 14, 15, 12,
                13, 16, 17, 14, 14, 17, 18, 15,
                16, 19, 20, 17, 17, 20, 21, 18,
                19, 22, 23, 20, 20, 23, 24, 21,
                22, 25, 26, 23, 23, 26, 27, 24,
                25, 28, 29, 26, 26, 29, 30, 27,
                28, 31, 32, 29, 29, 32, 33, 30,
                31, 34, 35, 32, 32, 35, 36, 33,
                34, 1, 2, 35, 35, 2, 3, 36,

                6, 9, 33, 36, 9, 12, 30, 33,
                12, 15, 27, 30, 15, 18, 24, 27
        };

        // Twenty-eight unit vectors, the same count as the quads in sides. The first 24 come two
        // per column pair, one with y about 0.4349 and one with y about 0.1283, turning around the
        // y axis in the same order as the rows of sides and its upper and lower quads; the first
        // two, (0.2331,0.4349,0.8698) and (0.2567,0.1283,0.9579), lie between column 0 on +z and
        // column 1. The last four point straight down, in line with the four base quads that close
        // sides.
        final selretro.geom.Vector3[] bottomPoints = {
                new selretro.geom.Vector3(.2330612f, .43489826f, .8697965f),
                new selretro.geom.Vector3(.2566788f, .1283394f, .95793796f),
                new selretro.geom.Vector3(.6367352f, .43489826f, .6367352f),
                new selretro.geom.Vector3(.7012592f, .12833937f, .7012592f),
                new selretro.geom.Vector3(.8697965f, .43489835f, .2330612f),
                new selretro.geom.Vector3(.95793796f, .1283393f, .2566788f),
                new selretro.geom.Vector3(.8697965f, .43489826f, -.2330612f),
                new selretro.geom.Vector3(.95793796f, .1283394f, -.2566788f),
                new selretro.geom.Vector3(.6367352f, .43489826f, -.6367352f),
                new selretro.geom.Vector3(.7012592f, .1283393f, -.7012592f),
                new selretro.geom.Vector3(.2330612f, .43489826f, -.8697965f),
                new selretro.geom.Vector3(.25667867f, .12833935f, -.95793796f),
                new selretro.geom.Vector3(-.2330612f, .43489826f, -.8697965f),
                new selretro.geom.Vector3(-.25667867f, .12833934f, -.95793796f),
                new selretro.geom.Vector3(-.6367352f, .43489826f, -.6367352f),
                new selretro.geom.Vector3(-.7012592f, .1283393f, -.7012592f),
                new selretro.geom.Vector3(-.8697965f, .43489826f, -.2330612f),
                new selretro.geom.Vector3(-.95793796f, .12833935f, -.25667867f),
                new selretro.geom.Vector3(-.8697965f, .43489826f, .2330612f),
                new selretro.geom.Vector3(-.95793796f, .12833934f, .25667867f),
                new selretro.geom.Vector3(-.6367352f, .43489826f, .6367352f),
                new selretro.geom.Vector3(-.7012592f, .12833937f, .7012592f),
                new selretro.geom.Vector3(-.2330612f, .43489835f, .8697965f),
                new selretro.geom.Vector3(-.2566788f, .1283393f, .95793796f),
                new selretro.geom.Vector3(0.0f, -1.0f, -0.0f),
                new selretro.geom.Vector3(0.0f, -1.0f, -0.0f),
                new selretro.geom.Vector3(0.0f, -1.0f, 0.0f),
                new selretro.geom.Vector3(0.0f, -1.0f, 0.0f),
        };

        // 112 vectors, the same length as sides and in the same order, so each corner of each quad
        // has its own vector. The first quad (1,4,5,2) lines up with (0,0.7559,0.6547),
        // (0.3273,0.7559,0.5669), (0.4666,0.3592,0.8082) and (0,0.3592,0.9333); upper corners
        // reuse the column vectors from sideNormals, and y = 0 corners are horizontal, e.g.
        // (0,0,1) for point 3 in the second quad. Each group of eight covers one row of sides, and
        // the final sixteen, all straight down, cover the four base quads.
        final selretro.geom.Vector3[] edgeNormals = {
                new selretro.geom.Vector3(0.0f, 0.75592893f, 0.65465367f),
                new selretro.geom.Vector3(0.32732683f, 0.75592893f, 0.56694674f),
                new selretro.geom.Vector3(0.46662828f, 0.3592106f, 0.80822384f),
                new selretro.geom.Vector3(0.0f, 0.3592106f, 0.93325657f),
                new selretro.geom.Vector3(0.0f, 0.3592106f, 0.93325657f),
                new selretro.geom.Vector3(0.46662828f, 0.3592106f, 0.80822384f),
                new selretro.geom.Vector3(0.5f, 0.0f, 0.86602545f),
                new selretro.geom.Vector3(0.0f, 0.0f, 1.0f),
                new selretro.geom.Vector3(0.32732683f, 0.75592893f, 0.56694674f),
                new selretro.geom.Vector3(0.56694674f, 0.75592893f, 0.32732683f),
                new selretro.geom.Vector3(0.8082239f, 0.35921064f, 0.4666283f),
                new selretro.geom.Vector3(0.46662828f, 0.3592106f, 0.80822384f),
                new selretro.geom.Vector3(0.46662828f, 0.3592106f, 0.80822384f),
                new selretro.geom.Vector3(0.8082239f, 0.35921064f, 0.4666283f),
                new selretro.geom.Vector3(0.86602545f, 0.0f, 0.5f),
                new selretro.geom.Vector3(0.5f, 0.0f, 0.86602545f),
                new selretro.geom.Vector3(0.56694674f, 0.75592893f, 0.32732683f),
                new selretro.geom.Vector3(0.65465367f, 0.75592893f, 0.0f),
                new selretro.geom.Vector3(0.93325657f, 0.3592106f, 0.0f),
                new selretro.geom.Vector3(0.8082239f, 0.35921064f, 0.4666283f),
                new selretro.geom.Vector3(0.8082239f, 0.35921064f, 0.4666283f),
                new selretro.geom.Vector3(0.93325657f, 0.3592106f, 0.0f),
                new selretro.geom.Vector3(1.0f, 0.0f, 0.0f),
                new selretro.geom.Vector3(0.86602545f, 0.0f, 0.5f),
                new selretro.geom.Vector3(0.65465367f, 0.75592893f, 0.0f),
                new selretro.geom.Vector3(0.56694674f, 0.75592893f, -0.32732683f),
                new selretro.geom.Vector3(0.8082239f, 0.35921064f, -0.4666283f),
                new selretro.geom.Vector3(0.93325657f, 0.3592106f, 0.0f),
                new selretro.geom.Vector3(0.93325657f, 0.3592106f, 0.0f),
                new selretro.geom.Vector3(0.8082239f, 0.35921064f, -0.4666283f),
                new selretro.geom.Vector3(0.86602545f, 0.0f, -0.5f),
                new selretro.geom.Vector3(1.0f, 0.0f, 0.0f),
                new selretro.geom.Vector3(0.56694674f, 0.75592893f, -0.32732683f),
                new selretro.geom.Vector3(0.32732683f, 0.75592893f, -0.56694674f),
                new selretro.geom.Vector3(0.46662828f, 0.3592106f, -0.80822384f),
                new selretro.geom.Vector3(0.8082239f, 0.35921064f, -0.4666283f),
                new selretro.geom.Vector3(0.8082239f, 0.35921064f, -0.4666283f),
                new selretro.geom.Vector3(0.46662828f, 0.3592106f, -0.80822384f),
                new selretro.geom.Vector3(0.5f, 0.0f, -0.8660254f),
                new selretro.geom.Vector3(0.86602545f, 0.0f, -0.5f),
                new selretro.geom.Vector3(0.32732683f, 0.75592893f, -0.56694674f),
                new selretro.geom.Vector3(0.0f, 0.75592893f, -0.65465367f),
                new selretro.geom.Vector3(0.0f, 0.35921064f, -0.93325657f),
                new selretro.geom.Vector3(0.46662828f, 0.3592106f, -0.80822384f),
                new selretro.geom.Vector3(0.46662828f, 0.3592106f, -0.80822384f),
                new selretro.geom.Vector3(0.0f, 0.35921064f, -0.93325657f),
                new selretro.geom.Vector3(0.0f, 0.0f, -1.0f),
                new selretro.geom.Vector3(0.5f, 0.0f, -0.8660254f),
                new selretro.geom.Vector3(0.0f, 0.75592893f, -0.65465367f),
                new selretro.geom.Vector3(-0.32732683f, 0.75592893f, -0.56694674f),
                new selretro.geom.Vector3(-0.46662828f, 0.3592106f, -0.80822384f),
                new selretro.geom.Vector3(0.0f, 0.35921064f, -0.93325657f),
                new selretro.geom.Vector3(0.0f, 0.35921064f, -0.93325657f),
                new selretro.geom.Vector3(-0.46662828f, 0.3592106f, -0.80822384f),
                new selretro.geom.Vector3(-0.5f, 0.0f, -0.8660254f),
                new selretro.geom.Vector3(0.0f, 0.0f, -1.0f),
                new selretro.geom.Vector3(-0.32732683f, 0.75592893f, -0.56694674f),
                new selretro.geom.Vector3(-0.56694674f, 0.75592893f, -0.32732683f),
                new selretro.geom.Vector3(-0.8082239f, 0.35921064f, -0.4666283f),
                new selretro.geom.Vector3(-0.46662828f, 0.3592106f, -0.80822384f),
                new selretro.geom.Vector3(-0.46662828f, 0.3592106f, -0.80822384f),
                new selretro.geom.Vector3(-0.8082239f, 0.35921064f, -0.4666283f),
                new selretro.geom.Vector3(-0.8660254f, 0.0f, -0.5f),
                new selretro.geom.Vector3(-0.5f, 0.0f, -0.8660254f),
                new selretro.geom.Vector3(-0.56694674f, 0.75592893f, -0.32732683f),
                new selretro.geom.Vector3(-0.65465367f, 0.75592893f, 0.0f),
                new selretro.geom.Vector3(-0.93325657f, 0.35921064f, 0.0f),
                new selretro.geom.Vector3(-0.8082239f, 0.35921064f, -0.4666283f),
                new selretro.geom.Vector3(-0.8082239f, 0.35921064f, -0.4666283f),
                new selretro.geom.Vector3(-0.93325657f, 0.35921064f, 0.0f),
                new selretro.geom.Vector3(-1.0f, 0.0f, 0.0f),
                new selretro.geom.Vector3(-0.8660254f, 0.0f, -0.5f),
                new selretro.geom.Vector3(-0.65465367f, 0.75592893f, 0.0f),
                new selretro.geom.Vector3(-0.56694674f, 0.75592893f, 0.32732683f),
                new selretro.geom.Vector3(-0.8082239f, 0.35921064f, 0.4666283f),
                new selretro.geom.Vector3(-0.93325657f, 0.35921064f, 0.0f),
                new selretro.geom.Vector3(-0.93325657f, 0.35921064f, 0.0f),
                new selretro.geom.Vector3(-0.8082239f, 0.35921064f, 0.4666283f),
                new selretro.geom.Vector3(-0.8660254f, 0.0f, 0.5f),
                new selretro.geom.Vector3(-1.0f, 0.0f, 0.0f),
                new selretro.geom.Vector3(-0.56694674f, 0.75592893f, 0.32732683f),
                new selretro.geom.Vector3(-0.32732683f, 0.75592893f, 0.56694674f),
                new selretro.geom.Vector3(-0.46662828f, 0.3592106f, 0.80822384f),
                new selretro.geom.Vector3(-0.8082239f, 0.35921064f, 0.4666283f),
                new selretro.geom.Vector3(-0.8082239f, 0.35921064f, 0.4666283f),
                new selretro.geom.Vector3(-0.46662828f, 0.3592106f, 0.80822384f),
                new selretro.geom.Vector3(-0.5f, 0.0f, 0.86602545f),
                new selretro.geom.Vector3(-0.8660254f, 0.0f, 0.5f),
                new selretro.geom.Vector3(-0.32732683f, 0.75592893f, 0.56694674f),
                new selretro.geom.Vector3(0.0f, 0.75592893f, 0.65465367f),
                new selretro.geom.Vector3(0.0f, 0.3592106f, 0.93325657f),
                new selretro.geom.Vector3(-0.46662828f, 0.3592106f, 0.80822384f),
                new selretro.geom.Vector3(-0.46662828f, 0.3592106f, 0.80822384f),
                new selretro.geom.Vector3(0.0f, 0.3592106f, 0.93325657f),
                new selretro.geom.Vector3(0.0f, 0.0f, 1.0f),
                new selretro.geom.Vector3(-0.5f, 0.0f, 0.86602545f),

                new selretro.geom.Vector3(0.0f, -1.0f, 0.0f),
                new selretro.geom.Vector3(0.0f, -1.0f, 0.0f),
                new selretro.geom.Vector3(0.0f, -1.0f, 0.0f),
                new selretro.geom.Vector3(0.0f, -1.0f, 0.0f),
                new selretro.geom.Vector3(0.0f, -1.0f, 0.0f),
                new selretro.geom.Vector3(0.0f, -1.0f, 0.0f),
                new selretro.geom.Vector3(0.0f, -1.0f, 0.0f),
                new selretro.geom.Vector3(0.0f, -1.0f, 0.0f),
                new selretro.geom.Vector3(0.0f, -1.0f, 0.0f),
                new selretro.geom.Vector3(0.0f, -1.0f, 0.0f),
                new selretro.geom.Vector3(0.0f, -1.0f, 0.0f),
                new selretro.geom.Vector3(0.0f, -1.0f, 0.0f),
                new selretro.geom.Vector3(0.0f, -1.0f, 0.0f),
                new selretro.geom.Vector3(0.0f, -1.0f, 0.0f),
                new selretro.geom.Vector3(0.0f, -1.0f, 0.0f),
                new selretro.geom.Vector3(0.0f, -1.0f, 0.0f),
        };

        // The arguments are matched by position only, and several share a type (points and
        // bottomPoints are both Vector3[], as are the three normal tables), so swapping two of
        // them would still compile; the order must follow the CubeCase constructor's parameters.
        polyhedron = new CubeCase(points, topologies, adjacencies, topNormals, sideNormals, sides, bottomPoints, edgeNormals);
    }

    /**
     * Assigned by the static block above, which runs first because static initialisers execute in
     * textual order; this declaration has no initializer, so nothing resets it, whereas adding one
     * here, even = null, would overwrite the built CubeCase. It is public and not final, so code
     * that can see this package-private class can replace it.
     */
    public static CubeCase polyhedron;
}
