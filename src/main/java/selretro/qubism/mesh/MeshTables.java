/*
 * Builds one CubeCase, once, when the class is initialized: a quarter of a round tube that fits
 * inside the unit cube, cut open by the planes z = 0 and x = 0. The static block fills eight local
 * tables in turn and passes them in a fixed order to the CubeCase constructor. The tables are the
 * vertex positions, two outline loops, triangles and quads, with one normal per face and one per
 * corner for each face list. The result is stored in the static field mesh, which readers use for
 * the instance built here.
 */
package selretro.qubism.mesh;

import selretro.geom.Vector3;

/**
 * Precomputed vertex and index tables used to build the shared mesh.
 */
final class MeshTables {

    /**
     * Assigned at the end of the static block, after every table has been built. It is public and
     * not final, so the language lets any code that can see this class reassign it.
     */
    public static CubeCase mesh;

    static {
        Object sentinel = CubeCase.cases;

        // Positions form 12 rings of 4, and index = 4 × ring + step. Ring k sits at tube angle θ =
        // 30k°: y = 0.5 + 0.5 cos θ and r = 0.5 + 0.5 sin θ. Step s turns the point by φ = 30s°
        // about the y axis: x = r cos φ, z = r sin φ. For example, vertex 5 is ring 1, step 1, so
        // y = 0.933, r = 0.75, x = 0.75 × 0.866 = 0.6495 and z = 0.375. Ring 9 has r = 0, so
        // entries 36 to 39 are one point, (0, 0.5, 0). They stay separate because each carries its
        // own corner normal.
        Vector3[] vertices = {
                new Vector3(0.5f, 1.0f, 0.0f),                  // 0
                new Vector3(0.4330127f, 1.0f, 0.25f),           // 1
                new Vector3(0.25f, 1.0f, 0.4330127f),           // 2
                new Vector3(0.0f, 1.0f, 0.5f),                  // 3
                new Vector3(0.75f, 0.9330127f, 0.0f),           // 4
                new Vector3(0.649519f, 0.9330127f, 0.375f),     // 5
                new Vector3(0.375f, 0.9330127f, 0.649519f),     // 6
                new Vector3(0.0f, 0.9330127f, 0.75f),           // 7
                new Vector3(0.9330127f, 0.75f, 0.0f),           // 8
                new Vector3(0.8080127f, 0.75f, 0.46650636f),    // 9
                new Vector3(0.46650636f, 0.75f, 0.8080127f),    // 10
                new Vector3(0.0f, 0.75f, 0.9330127f),           // 11
                new Vector3(1.0f, 0.5f, 0.0f),                  // 12
                new Vector3(0.8660254f, 0.5f, 0.5f),            // 13
                new Vector3(0.5f, 0.5f, 0.8660254f),            // 14
                new Vector3(0.0f, 0.5f, 1.0f),                  // 15
                new Vector3(0.9330127f, 0.25f, 0.0f),           // 16
                new Vector3(0.8080127f, 0.25f, 0.46650636f),    // 17
                new Vector3(0.46650636f, 0.25f, 0.8080127f),    // 18
                new Vector3(0.0f, 0.25f, 0.9330127f),           // 19
                new Vector3(0.75f, 0.0669873f, 0.0f),           // 20
                new Vector3(0.649519f, 0.0669873f, 0.375f),     // 21
                new Vector3(0.375f, 0.0669873f, 0.649519f),     // 22
                new Vector3(0.0f, 0.0669873f, 0.75f),           // 23
                new Vector3(0.5f, 0.0f, 0.0f),                  // 24
                new Vector3(0.4330127f, 0.0f, 0.25f),           // 25
                new Vector3(0.25f, 0.0f, 0.4330127f),           // 26
                new Vector3(0.0f, 0.0f, 0.5f),                  // 27
                new Vector3(0.25f, 0.0669873f, 0.0f),           // 28
                new Vector3(0.21650635f, 0.0669873f, 0.125f),   // 29
                new Vector3(0.125f, 0.0669873f, 0.21650635f),   // 30
                new Vector3(0.0f, 0.0669873f, 0.25f),           // 31
                new Vector3(0.0669873f, 0.25f, 0.0f),           // 32
                new Vector3(0.0580127f, 0.25f, 0.03349365f),    // 33
                new Vector3(0.03349365f, 0.25f, 0.0580127f),    // 34
                new Vector3(0.0f, 0.25f, 0.0669873f),           // 35
                new Vector3(0.0f, 0.5f, 0.0f),                  // 36
                new Vector3(0.0f, 0.5f, 0.0f),                  // 37
                new Vector3(0.0f, 0.5f, 0.0f),                  // 38
                new Vector3(0.0f, 0.5f, 0.0f),                  // 39
                new Vector3(0.0669873f, 0.75f, 0.0f),           // 40
                new Vector3(0.0580127f, 0.75f, 0.03349365f),    // 41
                new Vector3(0.03349365f, 0.75f, 0.0580127f),    // 42
                new Vector3(0.0f, 0.75f, 0.0669873f),           // 43
                new Vector3(0.25f, 0.9330127f, 0.0f),           // 44
                new Vector3(0.21650635f, 0.9330127f, 0.125f),   // 45
                new Vector3(0.125f, 0.9330127f, 0.21650635f),   // 46
                new Vector3(0.0f, 0.9330127f, 0.25f) };         // 47

        // 24 index pairs form two closed loops of 12 segments that outline the cut faces. The
        // first loop walks step 0 of every ring, which lies in the z = 0 plane, from 0 through 44
        // and back to 0. The second walks step 3, in the x = 0 plane, from 3 through 47 and back
        // to 3. Changing the ring count means changing both loops, including the closing pairs 44,
        // 0 and 47, 3.
        int[] edgeIndices = new int[] {
                0, 4, 4, 8, 8, 12, 12, 16, 16, 20, 20, 24,
                24, 28, 28, 32, 32, 36, 36, 40, 40, 44, 44, 0,
                3, 7, 7, 11, 11, 15, 15, 19, 19, 23, 23, 27,
                27, 31, 31, 35, 35, 39, 39, 43, 43, 47, 47, 3 };

        // Ten triangles of three indices each. The first six stand in for the side quads between
        // rings 8–9 and 9–10, because ring 9 is a single point and a quad there would have two
        // coincident corners. For example, 33, 32, 36 joins steps 1 and 0 of ring 8 to ring 9. The
        // last four close the cut faces where the cross section narrows to a point: 0, 44, 4 and
        // 20, 28, 24 lie in z = 0, and 47, 3, 7 and 31, 23, 27 lie in x = 0.
        int[] triangleIndices = new int[] {
                33, 32, 36,
                34, 33, 37,
                35, 34, 38,
                36, 40, 41,
                37, 41, 42,
                38, 42, 43,
                0, 44, 4,
                20, 28, 24,
                47, 3, 7,
                31, 23, 27 };

        // One face normal per triangle, in triangleIndices order, so entry i belongs to indices 3i
        // to 3i + 2. The six side triangles lean toward −x and −z. The four cap triangles face
        // straight out of their cut: (0, 0, −1) on z = 0 and (−1, 0, 0) on x = 0.
        Vector3[] triangleNormals = {
                new Vector3(-0.93511313f, -0.25056282f, -0.25056285f),
                new Vector3(-0.68455034f, -0.25056282f, -0.68455034f),
                new Vector3(-0.25056285f, -0.25056282f, -0.93511313f),
                new Vector3(-0.93511313f, 0.25056282f, -0.25056285f),
                new Vector3(-0.68455034f, 0.25056285f, -0.68455034f),
                new Vector3(-0.25056285f, 0.25056282f, -0.93511313f),
                new Vector3(0.0f, -0.0f, -1.0f),
                new Vector3(-0.0f, 0.0f, -1.0f),
                new Vector3(-1.0f, 0.0f, 0.0f),
                new Vector3(-1.0f, 0.0f, 0.0f) };

        // One normal per triangle corner, so these 30 entries run parallel to triangleIndices.
        // Each side corner gets the unit direction from the tube's centre circle to its vertex,
        // (sin θ cos φ, cos θ, sin θ sin φ). For vertex 33 (ring 8, θ = 240°, φ = 30°) this gives
        // (−0.75, −0.5, −0.433), the first entry. Vertex 36 gives (−1, 0, 0) and vertex 37 gives
        // (−0.866, 0, −0.5) even though both share one position. Cap corners repeat their
        // triangle's face normal.
        Vector3[] triangleVertexNormals = {
                new Vector3(-0.75f, -0.5f, -0.4330127f),
                new Vector3(-0.8660254f, -0.5f, 0.0f),
                new Vector3(-1.0f, 0.0f, 0.0f),
                new Vector3(-0.4330127f, -0.5f, -0.75f),
                new Vector3(-0.75f, -0.5f, -0.4330127f),
                new Vector3(-0.8660254f, 0.0f, -0.5f),
                new Vector3(0.0f, -0.5f, -0.8660254f),
                new Vector3(-0.4330127f, -0.5f, -0.75f),
                new Vector3(-0.5f, 0.0f, -0.8660254f),
                new Vector3(-1.0f, 0.0f, 0.0f),
                new Vector3(-0.8660254f, 0.5f, 0.0f),
                new Vector3(-0.75f, 0.5f, -0.4330127f),
                new Vector3(-0.8660254f, 0.0f, -0.5f),
                new Vector3(-0.75f, 0.5f, -0.4330127f),
                new Vector3(-0.4330127f, 0.5f, -0.75f),
                new Vector3(-0.5f, 0.0f, -0.8660254f),
                new Vector3(-0.4330127f, 0.5f, -0.75f),
                new Vector3(0.0f, 0.5f, -0.8660254f),
                new Vector3(0.0f, 0.0f, -1.0f),
                new Vector3(0.0f, 0.0f, -1.0f),
                new Vector3(0.0f, 0.0f, -1.0f),
                new Vector3(0.0f, 0.0f, -1.0f),
                new Vector3(0.0f, 0.0f, -1.0f),
                new Vector3(0.0f, 0.0f, -1.0f),
                new Vector3(-1.0f, 0.0f, 0.0f),
                new Vector3(-1.0f, 0.0f, 0.0f),
                new Vector3(-1.0f, 0.0f, 0.0f),
                new Vector3(-1.0f, 0.0f, 0.0f),
                new Vector3(-1.0f, 0.0f, 0.0f),
                new Vector3(-1.0f, 0.0f, 0.0f) };

        // 38 quads of four indices each. The first 30 cover the tube side between rings r and r +
        // 1 at step s, in the order 4r+s+1, 4r+s, 4(r+1)+s, 4(r+1)+s+1; for r = 0 and s = 0 that
        // gives 1, 0, 4, 5. Ring 11 wraps back to ring 0 (45, 44, 0, 1), and ring pairs 8–9 and
        // 9–10 are left to the triangles. The last 8 fill the cut faces by pairing ring k with
        // ring 12 − k. They alternate between z = 0 (step 0, e.g. 8, 4, 44, 40) and x = 0 (step 3,
        // e.g. 43, 47, 7, 11).
        int[] quadIndices = new int[] {
                1, 0, 4, 5, 2, 1, 5, 6, 3, 2, 6, 7,
                5, 4, 8, 9, 6, 5, 9, 10, 7, 6, 10, 11,
                9, 8, 12, 13, 10, 9, 13, 14, 11, 10, 14, 15,
                13, 12, 16, 17, 14, 13, 17, 18, 15, 14, 18, 19,
                17, 16, 20, 21, 18, 17, 21, 22, 19, 18, 22, 23,
                21, 20, 24, 25, 22, 21, 25, 26, 23, 22, 26, 27,
                25, 24, 28, 29, 26, 25, 29, 30, 27, 26, 30, 31,
                29, 28, 32, 33, 30, 29, 33, 34, 31, 30, 34, 35,
                41, 40, 44, 45, 42, 41, 45, 46, 43, 42, 46, 47,
                45, 44, 0, 1, 46, 45, 1, 2, 47, 46, 2, 3,
                8, 4, 44, 40, 43, 47, 7, 11, 12, 8, 40, 36,
                39, 43, 11, 15, 16, 12, 36, 32, 35, 39, 15, 19,
                20, 16, 32, 28, 31, 35, 19, 23 };

        // One face normal per quad, so these 38 entries follow the quad order. The first 30 come
        // in threes, one group per ring pair. Entries 0 to 2 (rings 0–1) point mostly up with y ≈
        // 0.964, and entries 15 to 17 (rings 5–6) point mostly down. The last 8 alternate (0, 0,
        // −1) and (−1, 0, 0), matching the alternating planes of the cap quads.
        Vector3[] quadNormals = {
                new Vector3(0.2581988f, 0.96361136f, 0.06918417f),
                new Vector3(0.18901466f, 0.9636114f, 0.18901466f),
                new Vector3(0.06918418f, 0.9636114f, 0.25819883f),
                new Vector3(0.69474655f, 0.69474655f, 0.18615682f),
                new Vector3(0.5085898f, 0.6947466f, 0.5085898f),
                new Vector3(0.18615681f, 0.6947467f, 0.6947465f),
                new Vector3(0.93511313f, 0.25056273f, 0.2505628f),
                new Vector3(0.68455034f, 0.25056273f, 0.68455034f),
                new Vector3(0.25056282f, 0.25056267f, 0.9351132f),
                new Vector3(0.93511313f, -0.25056273f, 0.25056285f),
                new Vector3(0.68455034f, -0.2505627f, 0.68455034f),
                new Vector3(0.25056285f, -0.25056267f, 0.93511313f),
                new Vector3(0.69474655f, -0.6947467f, 0.18615678f),
                new Vector3(0.5085897f, -0.69474673f, 0.5085897f),
                new Vector3(0.18615675f, -0.69474673f, 0.69474643f),
                new Vector3(0.25819886f, -0.96361136f, 0.0691842f),
                new Vector3(0.18901472f, -0.9636113f, 0.18901472f),
                new Vector3(0.0691842f, -0.96361136f, 0.25819886f),
                new Vector3(-0.2581989f, -0.96361136f, -0.06918419f),
                new Vector3(-0.18901472f, -0.9636114f, -0.18901472f),
                new Vector3(-0.0691842f, -0.9636114f, -0.25819892f),
                new Vector3(-0.69474655f, -0.6947466f, -0.1861568f),
                new Vector3(-0.5085898f, -0.6947466f, -0.5085898f),
                new Vector3(-0.1861568f, -0.6947466f, -0.69474655f),
                new Vector3(-0.6947466f, 0.69474655f, -0.18615681f),
                new Vector3(-0.5085898f, 0.69474655f, -0.5085898f),
                new Vector3(-0.18615681f, 0.69474655f, -0.6947466f),
                new Vector3(-0.25819883f, 0.9636114f, -0.06918418f),
                new Vector3(-0.18901466f, 0.9636114f, -0.18901466f),
                new Vector3(-0.06918417f, 0.96361136f, -0.2581988f),
                new Vector3(0.0f, 0.0f, -1.0f),
                new Vector3(-1.0f, 0.0f, 0.0f),
                new Vector3(0.0f, 0.0f, -1.0f),
                new Vector3(-1.0f, 0.0f, 0.0f),
                new Vector3(0.0f, 0.0f, -1.0f),
                new Vector3(-1.0f, 0.0f, 0.0f),
                new Vector3(0.0f, 0.0f, -1.0f),
                new Vector3(-1.0f, 0.0f, 0.0f) };

        // Four normals per quad, so these 152 entries run parallel to quadIndices, built the same
        // way as the triangle corner normals. For quad 1, 0, 4, 5 the entries are (0, 1, 0) twice
        // for the ring 0 corners. They are then (0.5, 0.866, 0) and (0.433, 0.866, 0.25) for ring
        // 1 at φ = 0° and 30°. The final 32 entries belong to the cap quads and repeat each quad's
        // face normal four times.
        Vector3[] quadVertexNormals = {
                new Vector3(0.0f, 1.0f, 0.0f), new Vector3(0.0f, 1.0f, 0.0f),
                new Vector3(0.5f, 0.86602545f, 0.0f), new Vector3(0.43301266f, 0.86602545f, 0.25f),
                new Vector3(0.0f, 1.0f, 0.0f), new Vector3(0.0f, 1.0f, 0.0f),
                new Vector3(0.43301266f, 0.86602545f, 0.25f), new Vector3(0.25f, 0.86602545f, 0.43301266f),
                new Vector3(0.0f, 1.0f, 0.0f), new Vector3(0.0f, 1.0f, 0.0f),
                new Vector3(0.25f, 0.86602545f, 0.43301266f), new Vector3(0.0f, 0.86602545f, 0.5f),
                new Vector3(0.43301266f, 0.86602545f, 0.25f), new Vector3(0.5f, 0.86602545f, 0.0f),
                new Vector3(0.86602545f, 0.5f, 0.0f), new Vector3(0.75000006f, 0.5f, 0.43301272f),
                new Vector3(0.25f, 0.86602545f, 0.43301266f), new Vector3(0.43301266f, 0.86602545f, 0.25f),
                new Vector3(0.75000006f, 0.5f, 0.43301272f), new Vector3(0.43301272f, 0.5f, 0.75000006f),
                new Vector3(0.0f, 0.86602545f, 0.5f), new Vector3(0.25f, 0.86602545f, 0.43301266f),
                new Vector3(0.43301272f, 0.5f, 0.75000006f), new Vector3(0.0f, 0.5f, 0.86602545f),
                new Vector3(0.75000006f, 0.5f, 0.43301272f), new Vector3(0.86602545f, 0.5f, 0.0f),
                new Vector3(1.0f, 0.0f, 0.0f), new Vector3(0.8660254f, 0.0f, 0.5f),
                new Vector3(0.43301272f, 0.5f, 0.75000006f), new Vector3(0.75000006f, 0.5f, 0.43301272f),
                new Vector3(0.8660254f, 0.0f, 0.5f), new Vector3(0.5f, 0.0f, 0.8660254f),
                new Vector3(0.0f, 0.5f, 0.86602545f), new Vector3(0.43301272f, 0.5f, 0.75000006f),
                new Vector3(0.5f, 0.0f, 0.8660254f), new Vector3(0.0f, 0.0f, 1.0f),
                new Vector3(0.8660254f, 0.0f, 0.5f), new Vector3(1.0f, 0.0f, 0.0f),
                new Vector3(0.86602545f, -0.5f, 0.0f), new Vector3(0.75000006f, -0.5f, 0.43301272f),
                new Vector3(0.5f, 0.0f, 0.8660254f), new Vector3(0.8660254f, 0.0f, 0.5f),
                new Vector3(0.75000006f, -0.5f, 0.43301272f), new Vector3(0.43301272f, -0.5f, 0.75000006f),
                new Vector3(0.0f, 0.0f, 1.0f), new Vector3(0.5f, 0.0f, 0.8660254f),
                new Vector3(0.43301272f, -0.5f, 0.75000006f), new Vector3(0.0f, -0.5f, 0.86602545f),
                new Vector3(0.75000006f, -0.5f, 0.43301272f), new Vector3(0.86602545f, -0.5f, 0.0f),
                new Vector3(0.5f, -0.8660254f, 0.0f), new Vector3(0.43301266f, -0.8660254f, 0.25f),
                new Vector3(0.43301272f, -0.5f, 0.75000006f), new Vector3(0.75000006f, -0.5f, 0.43301272f),
                new Vector3(0.43301266f, -0.8660254f, 0.25f), new Vector3(0.25f, -0.8660254f, 0.43301266f),
                new Vector3(0.0f, -0.5f, 0.86602545f), new Vector3(0.43301272f, -0.5f, 0.75000006f),
                new Vector3(0.25f, -0.8660254f, 0.43301266f), new Vector3(0.0f, -0.8660254f, 0.5f),
                new Vector3(0.43301266f, -0.8660254f, 0.25f), new Vector3(0.5f, -0.8660254f, 0.0f),
                new Vector3(0.0f, -1.0f, 0.0f), new Vector3(0.0f, -1.0f, 0.0f),
                new Vector3(0.25f, -0.8660254f, 0.43301266f), new Vector3(0.43301266f, -0.8660254f, 0.25f),
                new Vector3(0.0f, -1.0f, 0.0f), new Vector3(0.0f, -1.0f, 0.0f),
                new Vector3(0.0f, -0.8660254f, 0.5f), new Vector3(0.25f, -0.8660254f, 0.43301266f),
                new Vector3(0.0f, -1.0f, 0.0f), new Vector3(0.0f, -1.0f, 0.0f),
                new Vector3(0.0f, -1.0f, 0.0f), new Vector3(0.0f, -1.0f, 0.0f),
                new Vector3(-0.5f, -0.8660254f, 0.0f), new Vector3(-0.4330127f, -0.8660254f, -0.25f),
                new Vector3(0.0f, -1.0f, 0.0f), new Vector3(0.0f, -1.0f, 0.0f),
                new Vector3(-0.4330127f, -0.8660254f, -0.25f), new Vector3(-0.25f, -0.8660254f, -0.4330127f),
                new Vector3(0.0f, -1.0f, 0.0f), new Vector3(0.0f, -1.0f, 0.0f),
                new Vector3(-0.25f, -0.8660254f, -0.4330127f), new Vector3(0.0f, -0.8660254f, -0.5f),
                new Vector3(-0.4330127f, -0.8660254f, -0.25f), new Vector3(-0.5f, -0.8660254f, 0.0f),
                new Vector3(-0.8660254f, -0.5f, 0.0f), new Vector3(-0.75f, -0.5f, -0.4330127f),
                new Vector3(-0.25f, -0.8660254f, -0.4330127f), new Vector3(-0.4330127f, -0.8660254f, -0.25f),
                new Vector3(-0.75f, -0.5f, -0.4330127f), new Vector3(-0.4330127f, -0.5f, -0.75f),
                new Vector3(0.0f, -0.8660254f, -0.5f), new Vector3(-0.25f, -0.8660254f, -0.4330127f),
                new Vector3(-0.4330127f, -0.5f, -0.75f), new Vector3(0.0f, -0.5f, -0.8660254f),
                new Vector3(-0.75f, 0.5f, -0.4330127f), new Vector3(-0.8660254f, 0.5f, 0.0f),
                new Vector3(-0.5f, 0.86602545f, 0.0f), new Vector3(-0.4330127f, 0.86602545f, -0.25f),
                new Vector3(-0.4330127f, 0.5f, -0.75f), new Vector3(-0.75f, 0.5f, -0.4330127f),
                new Vector3(-0.4330127f, 0.86602545f, -0.25f), new Vector3(-0.25f, 0.86602545f, -0.4330127f),
                new Vector3(0.0f, 0.5f, -0.8660254f), new Vector3(-0.4330127f, 0.5f, -0.75f),
                new Vector3(-0.25f, 0.86602545f, -0.4330127f), new Vector3(0.0f, 0.86602545f, -0.5f),
                new Vector3(-0.4330127f, 0.86602545f, -0.25f), new Vector3(-0.5f, 0.86602545f, 0.0f),
                new Vector3(0.0f, 1.0f, 0.0f), new Vector3(0.0f, 1.0f, 0.0f),
                new Vector3(-0.25f, 0.86602545f, -0.4330127f), new Vector3(-0.4330127f, 0.86602545f, -0.25f),
                new Vector3(0.0f, 1.0f, 0.0f), new Vector3(0.0f, 1.0f, 0.0f),
                new Vector3(0.0f, 0.86602545f, -0.5f), new Vector3(-0.25f, 0.86602545f, -0.4330127f),
                new Vector3(0.0f, 1.0f, 0.0f), new Vector3(0.0f, 1.0f, 0.0f),
                new Vector3(0.0f, 0.0f, -1.0f), new Vector3(0.0f, 0.0f, -1.0f),
                new Vector3(0.0f, 0.0f, -1.0f), new Vector3(0.0f, 0.0f, -1.0f),
                new Vector3(-1.0f, 0.0f, 0.0f), new Vector3(-1.0f, 0.0f, 0.0f),
                new Vector3(-1.0f, 0.0f, 0.0f), new Vector3(-1.0f, 0.0f, 0.0f),
                new Vector3(0.0f, 0.0f, -1.0f), new Vector3(0.0f, 0.0f, -1.0f),
                new Vector3(0.0f, 0.0f, -1.0f), new Vector3(0.0f, 0.0f, -1.0f),
                new Vector3(-1.0f, 0.0f, 0.0f), new Vector3(-1.0f, 0.0f, 0.0f),
                new Vector3(-1.0f, 0.0f, 0.0f), new Vector3(-1.0f, 0.0f, 0.0f),
                new Vector3(0.0f, 0.0f, -1.0f), new Vector3(0.0f, 0.0f, -1.0f),
                new Vector3(0.0f, 0.0f, -1.0f), new Vector3(0.0f, 0.0f, -1.0f),
                new Vector3(-1.0f, 0.0f, 0.0f), new Vector3(-1.0f, 0.0f, 0.0f),
                new Vector3(-1.0f, 0.0f, 0.0f), new Vector3(-1.0f, 0.0f, 0.0f),
                new Vector3(0.0f, 0.0f, -1.0f), new Vector3(0.0f, 0.0f, -1.0f),
                new Vector3(0.0f, 0.0f, -1.0f), new Vector3(0.0f, 0.0f, -1.0f),
                new Vector3(-1.0f, 0.0f, 0.0f), new Vector3(-1.0f, 0.0f, 0.0f),
                new Vector3(-1.0f, 0.0f, 0.0f), new Vector3(-1.0f, 0.0f, 0.0f) };

        // The argument order must match the CubeCase constructor: positions, edge pairs, then
        // triangles and quads, each followed by its face normals and corner normals. Two arrays of
        // the same type passed in swapped order would still compile. The tables keep these
        // lengths: face normals equal index count / 3 or / 4, corner normals equal index count,
        // and every index stays below 48.
        mesh = new CubeCase(vertices, edgeIndices, triangleIndices, triangleNormals, triangleVertexNormals,
                quadIndices, quadNormals, quadVertexNormals);
    }

}
