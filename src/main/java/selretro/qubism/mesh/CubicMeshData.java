/*
 * Holds the hull variant, built once at class load by CubeShape.build(true). It is a separate
 * CubeCase from CubeShape.mesh and shares no arrays with it, and its slope and top faces list
 * their corners in the opposite order.
 */
package selretro.qubism.mesh;

/**
 * A block that goes from the full unit square at y=0 to the quarter circle of radius 1 about the
 * y axis at y=1, so a cube fits below it and a {@link TriangularMeshData} quarter cylinder above.
 * It is the hull of the two: flat faces in x=0 and z=0, and a slope swept from the corner (1,0,1)
 * to the curve, cut every 30 degrees, that meets the triangles in x=1 and z=1 without a crease.
 */
final class CubicMeshData
{
    /**
     * Filled once by the static initializer: 9 vertices, 12 edges, 8 triangles and 3 quads.
     */
    public static CubeCase data;

    /**
     * Built by {@link CubeShape#build} as the hull, where its vertices and normals are laid out.
     */
    static
    {
        data = CubeShape.build(true);
    }
}
