/*
 * Builds one fixed mesh when the class is loaded and publishes it through defaultMesh. A static
 * block lays out twenty vertices, then index arrays for edges, triangles and quads that point into
 * that vertex array. Each face array has a parallel array of face normals and one of per-corner
 * normals, and all eight arrays are passed to the CubeCase constructor. The solid is a quarter
 * turn of a five-point profile about the Y axis, with two flat triangle-fan caps at the ends of
 * the sweep and quads between neighbouring copies of the profile. Nothing is computed at run time;
 * every value is a literal.
 */
package selretro.qubism.mesh;

import selretro.geom.Vector3;

/**
 * Holds a prebuilt mesh: vertices, edges, triangles and quads with their normals.
 */
final class SolidTables{
    /**
     * Stays null until SolidTables is initialized. The first read of this field triggers that
     * initialization, which runs the static block below and assigns the mesh once, as its last
     * step. The field is not final.
     */
    public static CubeCase defaultMesh;
    
    static {
        // Reading a static field of CubeCase makes the JVM initialize that class here, unless the
        // field is a compile-time constant, so CubeCase's own static setup has run before this
        // mesh is built.
        Object geo = CubeCase.cases;
        // Four groups of five, indexed as group * 5 + profile position. The five points of a group
        // share one profile: y of 1, 0.866, 0.5, 0, 0 and distances from the Y axis of 0.667,
        // 0.8335, 0.955, 1, 0.667. Groups differ only in how that distance splits between x and z,
        // starting at x = 0 in group 0 and ending at z = 0 in group 3. For example, vertex 6 is
        // group 1, position 1: sqrt(0.41675² + 0.72183²) ≈ 0.8335, at y 0.866. Position 4 is the
        // inner point at y 0 that closes each profile.
        Vector3[] verts = new Vector3[] {
                                         new Vector3(0.0f, 1.0f, 0.667f),
                                         new Vector3(0.0f, 0.8660254f, 0.8335f),
                                         new Vector3(0.0f, 0.5f, 0.95538646f),
                                         new Vector3(0.0f, 0.0f, 1.0f),
                                         new Vector3(0.0f, 0.0f, 0.667f),
                                         
                                         new Vector3(0.3335f, 1.0f, 0.5776389f),
                                         new Vector3(0.41674998f, 0.8660254f, 0.72183216f),
                                         new Vector3(0.47769323f, 0.5f, 0.82738894f),
                                         new Vector3(0.5f, 0.0f, 0.8660254f),
                                         new Vector3(0.3335f, 0.0f, 0.5776389f),
                                         
                                         new Vector3(0.5776389f, 1.0f, 0.3335f),
                                         new Vector3(0.72183216f, 0.8660254f, 0.41675f),
                                         new Vector3(0.82738894f, 0.5f, 0.47769323f),
                                         new Vector3(0.8660254f, 0.0f, 0.5f),
                                         new Vector3(0.5776389f, 0.0f, 0.3335f),
                                         
                                         new Vector3(0.667f, 1.0f, 0.0f),
                                         new Vector3(0.8335f, 0.8660254f, 0.0f),
                                         new Vector3(0.95538646f, 0.5f, 0.0f),
                                         new Vector3(1.0f, 0.0f, 0.0f),
                                         new Vector3(0.667f, 0.0f, 0.0f),
                                         };
        
        // vertex index pairs
        int[] edges = new int[] {
                                 0, 4,
                                 3, 4,
                                 15, 19,
                                 18, 19,
                                 0, 5,
                                 3, 8,
                                 4, 9,
                                 5, 10,
                                 8, 13,
                                 9, 14,
                                 10, 15,
                                 13, 18,
                                 14, 19,
                                 0, 1,
                                 15, 16,
                                 1, 2,
                                 16, 17,
                                 2, 3,
                                 17, 18
        };
        // The edge pairs above outline the creases. They cover each end profile (0-1-2-3 and
        // 15-16-17-18, plus their links to 4 and 19) and three rings across the groups: 0-5-10-15
        // at the top, and 3-8-13-18 and 4-9-14-19 at y 0. The inner profiles of groups 1 and 2
        // have no edges. The triangles fan each end profile from its inner point, 4 for the x = 0
        // end and 19 for the z = 0 end, alternating so that even entries belong to the first end
        // and odd ones to the last. triNormals therefore alternates (-1,0,0) and (0,0,-1), and
        // triCornerNormals repeats each triangle's normal for its three corners.
        int[] triangles = new int[] {
                                     0, 1, 4,
                                     15, 19, 16,
                                     1, 2, 4,
                                     16, 19, 17,
                                     2, 3, 4,
                                     17, 19, 18
        };
        // one normal per triangle
        Vector3[] triNormals = new Vector3[] {
                                              new Vector3(-1.0f, 0.0f, 0.0f),
                                              new Vector3(0.0f, 0.0f, -1.0f),
                                              new Vector3(-1.0f, -0.0f, 0.0f),
                                              new Vector3(0.0f, -0.0f, -1.0f),
                                              new Vector3(-1.0f, -0.0f, 0.0f),
                                              new Vector3(0.0f, -0.0f, -1.0f)
        };
        // one normal per triangle corner
        Vector3[] triCornerNormals = new Vector3[] {
                                               new Vector3(-1.0f, 0.0f, 0.0f),
                                               new Vector3(-1.0f, 0.0f, 0.0f),
                                               new Vector3(-1.0f, 0.0f, 0.0f),
                                               new Vector3(0.0f, 0.0f, -1.0f),
                                               new Vector3(0.0f, 0.0f, -1.0f),
                                               new Vector3(0.0f, 0.0f, -1.0f),
                                               new Vector3(-1.0f, 0.0f, 0.0f),
                                               new Vector3(-1.0f, 0.0f, 0.0f),
                                               new Vector3(-1.0f, 0.0f, 0.0f),
                                               new Vector3(0.0f, 0.0f, -1.0f),
                                               new Vector3(0.0f, 0.0f, -1.0f),
                                               new Vector3(0.0f, 0.0f, -1.0f),
                                               new Vector3(-1.0f, 0.0f, 0.0f),
                                               new Vector3(-1.0f, 0.0f, 0.0f),
                                               new Vector3(-1.0f, 0.0f, 0.0f),
                                               new Vector3(0.0f, 0.0f, -1.0f),
                                               new Vector3(0.0f, 0.0f, -1.0f),
                                               new Vector3(0.0f, 0.0f, -1.0f)
        };
        // Quads join group g to group g + 1 for g = 0, 1, 2, five per pair in a fixed order: three
        // bands up the outer profile (positions 0-1, 1-2, 2-3), then the inner wall (positions 0
        // and 4), then the bottom (positions 3 and 4). Quad k therefore spans groups k / 5 and k /
        // 5 + 1; for example, quad 7 is 7, 12, 13, 8, the third outer band between groups 1 and 2.
        // quadNormals gives one flat normal per quad in this order, with the inner wall's normal
        // pointing toward the Y axis and each bottom normal equal to (0,-1,0). quadCornerNormals
        // gives four normals per quad, in each quad's own corner order.
        int[] quads = new int[] {
                                 0, 5, 6, 1,
                                 1, 6, 7, 2,
                                 2, 7, 8, 3,
                                 5, 0, 4, 9,
                                 3, 8, 9, 4,
                                 5, 10, 11, 6,
                                 6, 11, 12, 7,
                                 7, 12, 13, 8,
                                 10, 5, 9, 14,
                                 8, 13, 14, 9,
                                 10, 15, 16, 11,
                                 11, 16, 17, 12,
                                 12, 17, 18, 13,
                                 15, 10, 14, 19,
                                 13, 18, 19, 14
        };
        // one normal per quad
        Vector3[] quadNormals = new Vector3[] {
                                                  new Vector3(0.16565719f, 0.7683331f, 0.61824095f),
                                                  new Vector3(0.2463871f, 0.30620316f, 0.9195288f),
                                                  new Vector3(0.2578631f, 0.08586839f, 0.9623582f),
                                                  new Vector3(-0.25881907f, 0.0f, -0.9659258f),
                                                  new Vector3(0.0f, -1.0f, 0.0f),
                                                  
                                                  new Vector3(0.4525838f, 0.76833314f, 0.4525838f),
                                                  new Vector3(0.6731418f, 0.30620307f, 0.6731418f),
                                                  new Vector3(0.7044951f, 0.08586842f, 0.7044951f),
                                                  new Vector3(-0.70710677f, 0.0f, -0.70710677f),
                                                  new Vector3(0.0f, -1.0f, 0.0f),
                                                  
                                                  new Vector3(0.61824095f, 0.7683332f, 0.16565719f),
                                                  new Vector3(0.9195288f, 0.30620304f, 0.24638706f),
                                                  new Vector3(0.9623582f, 0.08586842f, 0.2578631f),
                                                  new Vector3(-0.9659258f, 0.0f, -0.25881907f),
                                                  new Vector3(0.0f, -1.0f, -0.0f),
        };
        
        // one normal per quad corner
        Vector3[] quadCornerNormals = new Vector3[] {
                                                  new Vector3(0.0f, 1.0f, 0.0f),
                                                  new Vector3(0.0f, 1.0f, 0.0f),
                                                  new Vector3(0.09439998f, 0.9820155f, 0.16350558f),
                                                  new Vector3(0.0f, 0.9820156f, 0.18880004f),
                                                  new Vector3(0.0f, 0.9820156f, 0.18880004f),
                                                  new Vector3(0.09439998f, 0.9820155f, 0.16350558f),
                                                  new Vector3(0.24981245f, 0.86624193f, 0.43268788f),
                                                  new Vector3(0.0f, 0.86624193f, 0.4996249f),
                                                  new Vector3(0.0f, 0.86624193f, 0.4996249f),
                                                  new Vector3(0.24981245f, 0.86624193f, 0.43268788f),
                                                  new Vector3(0.5f, 0.0f, 0.8660254f),
                                                  new Vector3(0.0f, 0.0f, 1.0f),
                                                  new Vector3(-0.50000006f, 0.0f, -0.86602545f),
                                                  new Vector3(0.0f, 0.0f, -1.0f),
                                                  new Vector3(0.0f, 0.0f, -1.0f),
                                                  new Vector3(-0.50000006f, 0.0f, -0.86602545f),
                                                  new Vector3(0.0f, -1.0f, 0.0f),
                                                  new Vector3(0.0f, -1.0f, 0.0f),
                                                  new Vector3(0.0f, -1.0f, 0.0f),
                                                  new Vector3(0.0f, -1.0f, 0.0f),
                                                  new Vector3(0.0f, 1.0f, 0.0f),
                                                  new Vector3(0.0f, 1.0f, 0.0f),
                                                  new Vector3(0.16350558f, 0.9820155f, 0.09440001f),
                                                  new Vector3(0.09439998f, 0.9820155f, 0.16350558f),
                                                  new Vector3(0.09439998f, 0.9820155f, 0.16350558f),
                                                  new Vector3(0.16350558f, 0.9820155f, 0.09440001f),
                                                  new Vector3(0.43268788f, 0.86624193f, 0.24981245f),
                                                  new Vector3(0.24981245f, 0.86624193f, 0.43268788f),
                                                  new Vector3(0.24981245f, 0.86624193f, 0.43268788f),
                                                  new Vector3(0.43268788f, 0.86624193f, 0.24981245f),
                                                  new Vector3(0.8660254f, 0.0f, 0.5f),
                                                  new Vector3(0.5f, 0.0f, 0.8660254f),
                                                  new Vector3(-0.86602545f, 0.0f, -0.50000006f),
                                                  new Vector3(-0.50000006f, 0.0f, -0.86602545f),
                                                  new Vector3(-0.50000006f, 0.0f, -0.86602545f),
                                                  new Vector3(-0.86602545f, 0.0f, -0.50000006f),
                                                  new Vector3(0.0f, -1.0f, 0.0f),
                                                  new Vector3(0.0f, -1.0f, 0.0f),
                                                  new Vector3(0.0f, -1.0f, 0.0f),
                                                  new Vector3(0.0f, -1.0f, 0.0f),
                                                  new Vector3(0.0f, 1.0f, 0.0f),
                                                  new Vector3(0.0f, 1.0f, 0.0f),
                                                  new Vector3(0.18880004f, 0.9820156f, 0.0f),
                                                  new Vector3(0.16350558f, 0.9820155f, 0.09440001f),
                                                  new Vector3(0.16350558f, 0.9820155f, 0.09440001f),
                                                  new Vector3(0.18880004f, 0.9820156f, 0.0f),
                                                  new Vector3(0.4996249f, 0.86624193f, 0.0f),
                                                  new Vector3(0.43268788f, 0.86624193f, 0.24981245f),
                                                  new Vector3(0.43268788f, 0.86624193f, 0.24981245f),
                                                  new Vector3(0.4996249f, 0.86624193f, 0.0f),
                                                  new Vector3(1.0f, 0.0f, 0.0f),
                                                  new Vector3(0.8660254f, 0.0f, 0.5f),
                                                  new Vector3(-1.0f, 0.0f, 0.0f),
                                                  new Vector3(-0.86602545f, 0.0f, -0.50000006f),
                                                  new Vector3(-0.86602545f, 0.0f, -0.50000006f),
                                                  new Vector3(-1.0f, 0.0f, 0.0f),
                                                  new Vector3(0.0f, -1.0f, 0.0f),
                                                  new Vector3(0.0f, -1.0f, 0.0f),
                                                  new Vector3(0.0f, -1.0f, 0.0f),
                                                  new Vector3(0.0f, -1.0f, 0.0f),
        };
        
        // All index arrays point into verts, and each normal array runs parallel to its index
        // array: 6 triangles with 6 and 18 normals, and 15 quads with 15 and 60. Adding or
        // reordering a vertex or face therefore means editing every matching array. Corner normals
        // belong to face corners, not to vertices. Vertex 0 gets (0,1,0) as a top corner of quad 0
        // but (0,0,-1) in quad 3, which keeps that crease sharp. Vertex 6 has the same
        // (0.0944,0.982,0.1635) in quads 0 and 1, so the outer bands shade as one surface.
        defaultMesh = new CubeCase(verts, edges, triangles, triNormals, triCornerNormals, quads, quadNormals, quadCornerNormals);
    }
}
