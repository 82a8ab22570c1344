/*
 * Holds the inverse variant, built once at class load by TriangularMeshData.build(true). It is a
 * separate CubeCase from TriangularMeshData.data, and each of its faces lists its corners in
 * reverse.
 */
package selretro.qubism.mesh;

/**
 * The unit cube less a quarter cylinder of radius 1, the inverse of {@link TriangularMeshData} in
 * the way that {@link TruncatedShapeData} is the inverse of the eighth sphere: the cylinder is
 * turned through the cube's centre, so its axis is the edge x = z = 1 and the concave face bulges
 * toward the edge x = z = 0. Even vertices sit at y=0 and odd ones at y=1.
 */
final class ShearedMeshData
{
    /**
     * Filled once by the static initializer: 10 vertices, 13 edges, 6 triangles and 5 quads.
     */
    public static CubeCase data;

    /**
     * Built by {@link TriangularMeshData#build} as the inverse, where its vertices and faces are
     * laid out.
     */
    static
    {
        data = TriangularMeshData.build(true);
    }
}
