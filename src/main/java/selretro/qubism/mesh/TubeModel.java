/*
 * Builds one fixed mesh, a hollow 12-sided tube that fills the unit cube along y, and publishes it
 * as a CubeCase. The static block fills parallel arrays and hands them to the CubeCase
 * constructor: positions, edge pairs, empty triangle data, quad corner indices, one normal per
 * quad and one normal per quad corner. The cross-section is an annulus centred on x=z=0.5 with
 * outer radius 0.5 and inner radius 0.375. It appears once at y=0 and once at y=1. All arrays
 * index into the same vertex list, so their layouts must stay in step.
 */
package selretro.qubism.mesh;

import selretro.geom.Vector3;

/**
 * Holds only static state; the mesh is built by the static initializer, which the JVM runs once,
 * before the first read of model from another class.
 */
final class TubeModel
{

    /**
     * Assigned only in the static block below, so by the time another class can read it, it
     * already holds the finished tube.
     */
    public static CubeCase model;
    /**
     * The arrays here are locals handed only to the constructor at the end. Every quad index
     * points into vertices, quadNormals[i] belongs to quad i, and quadCornerNormals[4*i+k] belongs
     * to corner k of quad i.
     */
    static
    {
        // reading this field makes sure CubeCase is initialised first
        Object marker = CubeCase.cases;
        // 48 positions in four rings of 12 at 30 degree steps: 0-11 outer ring at y=0, 12-23 inner
        // ring at y=0, 24-35 outer ring at y=1, 36-47 inner ring at y=1. Ring slot k sits at angle
        // 30k from +z toward +x, at (0.5+r*sin, y, 0.5+r*cos). Example: vertex 1 with r=0.5 is
        // (0.5+0.5*0.5, 0, 0.5+0.5*0.8660254) = (0.75, 0, 0.9330127). Vertex 13 with r=0.375 is
        // (0.6875, 0, 0.82475954). Slots k+12, k+24 and k+36 share the angle of slot k.
        Vector3 vertices[] = {
            new Vector3(0.5F, 0.0F, 1.0F), new Vector3(0.75F, 0.0F, 0.9330127F), new Vector3(0.9330127F, 0.0F, 0.75F), new Vector3(1.0F, 0.0F, 0.5F), new Vector3(0.9330127F, 0.0F, 0.25F), new Vector3(0.75F, 0.0F, 0.0669873F), new Vector3(0.5F, 0.0F, 0.0F), new Vector3(0.25F, 0.0F, 0.0669873F), 
            new Vector3(0.0669873F, 0.0F, 0.25F), new Vector3(0.0F, 0.0F, 0.5F), new Vector3(0.0669873F, 0.0F, 0.75F), new Vector3(0.25F, 0.0F, 0.9330127F), new Vector3(0.5F, 0.0F, 0.875F), new Vector3(0.6875F, 0.0F, 0.82475954F), new Vector3(0.82475954F, 0.0F, 0.6875F), new Vector3(0.875F, 0.0F, 0.5F), 
            new Vector3(0.82475954F, 0.0F, 0.3125F), new Vector3(0.6875F, 0.0F, 0.17524047F), new Vector3(0.5F, 0.0F, 0.125F), new Vector3(0.3125F, 0.0F, 0.17524047F), new Vector3(0.17524047F, 0.0F, 0.3125F), new Vector3(0.125F, 0.0F, 0.5F), new Vector3(0.17524047F, 0.0F, 0.6875F), new Vector3(0.3125F, 0.0F, 0.82475954F), 
            new Vector3(0.5F, 1.0F, 1.0F), new Vector3(0.75F, 1.0F, 0.9330127F), new Vector3(0.9330127F, 1.0F, 0.75F), new Vector3(1.0F, 1.0F, 0.5F), new Vector3(0.9330127F, 1.0F, 0.25F), new Vector3(0.75F, 1.0F, 0.0669873F), new Vector3(0.5F, 1.0F, 0.0F), new Vector3(0.25F, 1.0F, 0.0669873F), 
            new Vector3(0.0669873F, 1.0F, 0.25F), new Vector3(0.0F, 1.0F, 0.5F), new Vector3(0.0669873F, 1.0F, 0.75F), new Vector3(0.25F, 1.0F, 0.9330127F), new Vector3(0.5F, 1.0F, 0.875F), new Vector3(0.6875F, 1.0F, 0.82475954F), new Vector3(0.82475954F, 1.0F, 0.6875F), new Vector3(0.875F, 1.0F, 0.5F), 
            new Vector3(0.82475954F, 1.0F, 0.3125F), new Vector3(0.6875F, 1.0F, 0.17524047F), new Vector3(0.5F, 1.0F, 0.125F), new Vector3(0.3125F, 1.0F, 0.17524047F), new Vector3(0.17524047F, 1.0F, 0.3125F), new Vector3(0.125F, 1.0F, 0.5F), new Vector3(0.17524047F, 1.0F, 0.6875F), new Vector3(0.3125F, 1.0F, 0.82475954F)
        };
        // Index pairs for 48 edges. Each angular step adds one segment on every ring, in the order
        // outer-bottom, inner-bottom, outer-top, inner-top. The last step closes each ring, for
        // example 11-0 and 47-36. No edge joins a y=0 vertex to a y=1 vertex, and no edge runs
        // between the inner and outer rings.
        int edges[] = {
            0, 1, 12, 13, 24, 25, 36, 37, 1, 2, 
            13, 14, 25, 26, 37, 38, 2, 3, 14, 15, 
            26, 27, 38, 39, 3, 4, 15, 16, 27, 28, 
            39, 40, 4, 5, 16, 17, 28, 29, 40, 41, 
            5, 6, 17, 18, 29, 30, 41, 42, 6, 7, 
            18, 19, 30, 31, 42, 43, 7, 8, 19, 20, 
            31, 32, 43, 44, 8, 9, 20, 21, 32, 33, 
            44, 45, 9, 10, 21, 22, 33, 34, 45, 46, 
            10, 11, 22, 23, 34, 35, 46, 47, 11, 0, 
            23, 12, 35, 24, 47, 36
        };
        // The tube is made of quads alone, so the three triangle arrays stay empty but still fill
        // the constructor's triangle slots.
        int triangles[] = new int[0];
        Vector3 triangleNormals[] = new Vector3[0];
        Vector3 triangleCornerNormals[] = new Vector3[0];
        // Four corner indices per quad, 48 quads, grouped four per angular step k. Indices wrap
        // within each ring of 12. The bottom cap is (k, k+1, 13+k, 12+k), the top cap (25+k, 24+k,
        // 36+k, 37+k), the outer wall (k+1, k, 24+k, 25+k) and the inner wall (37+k, 36+k, 12+k,
        // 13+k). Example for k=11: the bottom cap is 11, 0, 12, 23. In the first group, each
        // face's cross product (second-first) x (third-second) points opposite its entry in
        // quadNormals. Bottom quad 0, 1, 13 gives +y, while its normal is (0,-1,0). Added faces
        // need the same winding to match.
        int quads[] = {
            0, 1, 13, 12, 25, 24, 36, 37, 1, 0, 
            24, 25, 37, 36, 12, 13, 1, 2, 14, 13, 
            26, 25, 37, 38, 2, 1, 25, 26, 38, 37, 
            13, 14, 2, 3, 15, 14, 27, 26, 38, 39, 
            3, 2, 26, 27, 39, 38, 14, 15, 3, 4, 
            16, 15, 28, 27, 39, 40, 4, 3, 27, 28, 
            40, 39, 15, 16, 4, 5, 17, 16, 29, 28, 
            40, 41, 5, 4, 28, 29, 41, 40, 16, 17, 
            5, 6, 18, 17, 30, 29, 41, 42, 6, 5, 
            29, 30, 42, 41, 17, 18, 6, 7, 19, 18, 
            31, 30, 42, 43, 7, 6, 30, 31, 43, 42, 
            18, 19, 7, 8, 20, 19, 32, 31, 43, 44, 
            8, 7, 31, 32, 44, 43, 19, 20, 8, 9, 
            21, 20, 33, 32, 44, 45, 9, 8, 32, 33, 
            45, 44, 20, 21, 9, 10, 22, 21, 34, 33, 
            45, 46, 10, 9, 33, 34, 46, 45, 21, 22, 
            10, 11, 23, 22, 35, 34, 46, 47, 11, 10, 
            34, 35, 47, 46, 22, 23, 11, 0, 12, 23, 
            24, 35, 47, 36, 0, 11, 35, 24, 36, 47, 
            23, 12
        };
        // One face normal per quad, in the same order as quads. The caps get (0,-1,0) and (0,1,0).
        // The walls get the radial direction at the middle of their step, pointing outward for the
        // outer wall and inward for the inner wall. Example: step 0 spans 0 to 30 degrees, so its
        // midpoint of 15 degrees gives (sin 15, 0, cos 15) = (0.25881895, 0, 0.9659258) for the
        // outer wall and the negation for the inner wall.
        Vector3 quadNormals[] = {
            new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.25881895F, 0.0F, 0.9659258F), new Vector3(-0.25881895F, 0.0F, -0.9659258F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.70710677F, 0.0F, 0.70710677F), new Vector3(-0.70710677F, 0.0F, -0.70710677F), 
            new Vector3(0.0F, -1F, -0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.9659258F, 0.0F, 0.25881895F), new Vector3(-0.9659258F, 0.0F, -0.25881895F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, 1.0F, -0F), new Vector3(0.9659258F, 0.0F, -0.25881895F), new Vector3(-0.9659258F, 0.0F, 0.25881895F), 
            new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.70710665F, 0.0F, -0.70710677F), new Vector3(-0.7071067F, 0.0F, 0.7071068F), new Vector3(-0F, -1F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.25881904F, 0.0F, -0.9659258F), new Vector3(-0.25881904F, 0.0F, 0.9659258F), 
            new Vector3(0.0F, -1F, 0.0F), new Vector3(-0F, 1.0F, 0.0F), new Vector3(-0.25881904F, 0.0F, -0.9659258F), new Vector3(0.25881904F, 0.0F, 0.9659258F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(-0.70710677F, 0.0F, -0.70710677F), new Vector3(0.7071067F, 0.0F, 0.7071067F), 
            new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(-0.9659258F, 0.0F, -0.25881904F), new Vector3(0.9659258F, 0.0F, 0.25881904F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(-0.9659258F, 0.0F, 0.25881904F), new Vector3(0.9659258F, 0.0F, -0.25881904F), 
            new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(-0.70710677F, 0.0F, 0.70710665F), new Vector3(0.7071068F, 0.0F, -0.7071067F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(-0.25881895F, 0.0F, 0.9659258F), new Vector3(0.25881895F, 0.0F, -0.9659258F)
        };
        // Four normals per quad. Cap corners repeat the flat cap normal, while each wall corner
        // takes the radial direction at its own vertex. Shading is therefore smooth around the
        // walls but creased where the walls meet the caps. Example: outer wall quad 1, 0, 24, 25
        // gets (0.5, 0, 0.86602545) at vertices 1 and 25 (30 degrees) and (0, 0, 1) at vertices 0
        // and 24 (0 degrees). The matching inner wall 37, 36, 12, 13 gets the negated directions.
        Vector3 quadCornerNormals[] = {
            new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), 
            new Vector3(0.5F, 0.0F, 0.86602545F), new Vector3(0.0F, 0.0F, 1.0F), new Vector3(0.0F, 0.0F, 1.0F), new Vector3(0.5F, 0.0F, 0.86602545F), new Vector3(-0.5F, 0.0F, -0.86602545F), new Vector3(0.0F, 0.0F, -1F), new Vector3(0.0F, 0.0F, -1F), new Vector3(-0.5F, 0.0F, -0.86602545F), 
            new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), 
            new Vector3(0.86602545F, 0.0F, 0.5F), new Vector3(0.5F, 0.0F, 0.86602545F), new Vector3(0.5F, 0.0F, 0.86602545F), new Vector3(0.86602545F, 0.0F, 0.5F), new Vector3(-0.86602545F, 0.0F, -0.5F), new Vector3(-0.5F, 0.0F, -0.86602545F), new Vector3(-0.5F, 0.0F, -0.86602545F), new Vector3(-0.86602545F, 0.0F, -0.5F), 
            new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), 
            new Vector3(1.0F, 0.0F, 0.0F), new Vector3(0.86602545F, 0.0F, 0.5F), new Vector3(0.86602545F, 0.0F, 0.5F), new Vector3(1.0F, 0.0F, 0.0F), new Vector3(-1F, 0.0F, 0.0F), new Vector3(-0.86602545F, 0.0F, -0.5F), new Vector3(-0.86602545F, 0.0F, -0.5F), new Vector3(-1F, 0.0F, 0.0F), 
            new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), 
            new Vector3(0.86602545F, 0.0F, -0.5F), new Vector3(1.0F, 0.0F, 0.0F), new Vector3(1.0F, 0.0F, 0.0F), new Vector3(0.86602545F, 0.0F, -0.5F), new Vector3(-0.86602545F, 0.0F, 0.5F), new Vector3(-1F, 0.0F, 0.0F), new Vector3(-1F, 0.0F, 0.0F), new Vector3(-0.86602545F, 0.0F, 0.5F), 
            new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), 
            new Vector3(0.5F, 0.0F, -0.8660254F), new Vector3(0.86602545F, 0.0F, -0.5F), new Vector3(0.86602545F, 0.0F, -0.5F), new Vector3(0.5F, 0.0F, -0.8660254F), new Vector3(-0.5F, 0.0F, 0.86602545F), new Vector3(-0.86602545F, 0.0F, 0.5F), new Vector3(-0.86602545F, 0.0F, 0.5F), new Vector3(-0.5F, 0.0F, 0.86602545F), 
            new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), 
            new Vector3(0.0F, 0.0F, -1F), new Vector3(0.5F, 0.0F, -0.8660254F), new Vector3(0.5F, 0.0F, -0.8660254F), new Vector3(0.0F, 0.0F, -1F), new Vector3(0.0F, 0.0F, 1.0F), new Vector3(-0.5F, 0.0F, 0.86602545F), new Vector3(-0.5F, 0.0F, 0.86602545F), new Vector3(0.0F, 0.0F, 1.0F), 
            new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), 
            new Vector3(-0.5F, 0.0F, -0.8660254F), new Vector3(0.0F, 0.0F, -1F), new Vector3(0.0F, 0.0F, -1F), new Vector3(-0.5F, 0.0F, -0.8660254F), new Vector3(0.5F, 0.0F, 0.86602545F), new Vector3(0.0F, 0.0F, 1.0F), new Vector3(0.0F, 0.0F, 1.0F), new Vector3(0.5F, 0.0F, 0.86602545F), 
            new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), 
            new Vector3(-0.8660254F, 0.0F, -0.5F), new Vector3(-0.5F, 0.0F, -0.8660254F), new Vector3(-0.5F, 0.0F, -0.8660254F), new Vector3(-0.8660254F, 0.0F, -0.5F), new Vector3(0.86602545F, 0.0F, 0.5F), new Vector3(0.5F, 0.0F, 0.86602545F), new Vector3(0.5F, 0.0F, 0.86602545F), new Vector3(0.86602545F, 0.0F, 0.5F), 
            new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), 
            new Vector3(-1F, 0.0F, 0.0F), new Vector3(-0.8660254F, 0.0F, -0.5F), new Vector3(-0.8660254F, 0.0F, -0.5F), new Vector3(-1F, 0.0F, 0.0F), new Vector3(1.0F, 0.0F, 0.0F), new Vector3(0.86602545F, 0.0F, 0.5F), new Vector3(0.86602545F, 0.0F, 0.5F), new Vector3(1.0F, 0.0F, 0.0F), 
            new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), 
            new Vector3(-0.8660254F, 0.0F, 0.5F), new Vector3(-1F, 0.0F, 0.0F), new Vector3(-1F, 0.0F, 0.0F), new Vector3(-0.8660254F, 0.0F, 0.5F), new Vector3(0.86602545F, 0.0F, -0.5F), new Vector3(1.0F, 0.0F, 0.0F), new Vector3(1.0F, 0.0F, 0.0F), new Vector3(0.86602545F, 0.0F, -0.5F), 
            new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), 
            new Vector3(-0.5F, 0.0F, 0.86602545F), new Vector3(-0.8660254F, 0.0F, 0.5F), new Vector3(-0.8660254F, 0.0F, 0.5F), new Vector3(-0.5F, 0.0F, 0.86602545F), new Vector3(0.5F, 0.0F, -0.86602545F), new Vector3(0.86602545F, 0.0F, -0.5F), new Vector3(0.86602545F, 0.0F, -0.5F), new Vector3(0.5F, 0.0F, -0.86602545F), 
            new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, -1F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), 
            new Vector3(0.0F, 0.0F, 1.0F), new Vector3(-0.5F, 0.0F, 0.86602545F), new Vector3(-0.5F, 0.0F, 0.86602545F), new Vector3(0.0F, 0.0F, 1.0F), new Vector3(0.0F, 0.0F, -1F), new Vector3(0.5F, 0.0F, -0.86602545F), new Vector3(0.5F, 0.0F, -0.86602545F), new Vector3(0.0F, 0.0F, -1F)
        };
        // Arguments follow the constructor's parameter order: positions, edges, the three triangle
        // arrays, then the three quad arrays. Swapping two arrays of the same type, such as
        // quadNormals and quadCornerNormals, would still compile, so the order has to be checked
        // by hand.
        model = new CubeCase(vertices, edges, triangles, triangleNormals, triangleCornerNormals, quads, quadNormals, quadCornerNormals);
    }
}
