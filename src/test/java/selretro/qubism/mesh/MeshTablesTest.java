/*
 * Scans every CubeCase table entry and fails on the first one that is malformed. The 256 corner
 * cases are keyed by an 8-bit corner mask: a slot must be empty exactly when fewer than four
 * corners are set or the mask is in FLAT, and every edge, triangle and quad index must be a corner
 * whose bit is set. The 24 shape rotations index their own vertex arrays instead, and also need
 * one per-vertex normal for each triangle and quad index. assertIndices handles the shared length
 * and range checks for both.
 */
package selretro.qubism.mesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/**
 * Every table QubeDrawer draws from must be well formed: indices in range and arrays whose
 * lengths agree (an edge is 2 ints, a triangle 3, a quad 4, one normal per triangle or quad and,
 * for shapes, one per-vertex normal per index).
 */
public class MeshTablesTest {

    /** Four-corner case numbers whose corners lie in one plane: cube faces and diagonals. */
    private static final int[] FLAT = {15, 51, 60, 85, 90, 102, 153, 165, 170, 195, 204, 240};

    /**
     * An empty array passes: its length is a multiple of any group and there is no index to check.
     */
    private static void assertIndices(String what, int[] indices, int group, int count) {
        assertEquals(what + " length", 0, indices.length % group);
        for (int index : indices) {
            assertTrue(what + " index " + index, index >= 0 && index < count);
        }
    }

    @Test
    public void caseSlotsAreEmptyExactlyForFlatOrSmallCornerSets() {
        assertEquals(256, CubeCase.cases.length);
        for (int c = 0; c < 256; c++) {
            // Case 7 has three bits set and so must be empty. Arrays.binarySearch needs FLAT in
            // ascending order, so new entries must keep it sorted.
            boolean empty = Integer.bitCount(c) < 4 || Arrays.binarySearch(FLAT, c) >= 0;
            assertEquals("case " + c, empty, CubeCase.cases[c] == null);
        }
    }

    @Test
    public void caseEntriesUseOnlyTheirOwnCorners() {
        for (int c = 0; c < 256; c++) {
            CubeCase e = CubeCase.cases[c];
            if (e == null) continue;
            String name = "case " + c;
            assertIndices(name + " edges", e.edges, 2, 8);
            assertIndices(name + " triangles", e.triangles, 3, 8);
            assertIndices(name + " quads", e.faceVertexIndices, 4, 8);
            // Each triangle takes 3 ints and one normal, so 4 triangles need 12 ints and 4
            // normals; quads likewise take 4 ints per normal.
            assertEquals(name + " triangle normals", e.triangles.length, 3 * e.triangleNormals.length);
            assertEquals(name + " quad normals", e.faceVertexIndices.length, 4 * e.faceNormals.length);
            for (int[] indices : new int[][] {e.edges, e.triangles, e.faceVertexIndices}) {
                for (int corner : indices) {
                    // A case may only use corners in its own mask, so corner 3 is allowed in case
                    // 15 but not in case 16.
                    assertTrue(name + " uses corner " + corner, CubeCase.testBit(c, corner));
                }
            }
        }
    }

    @Test
    public void shapeEntriesIndexTheirOwnVertices() {
        assertEquals(24, CubeCase.rotations.length);
        for (int r = 0; r < CubeCase.rotations.length; r++) {
            CubeCase e = CubeCase.rotations[r];
            String name = "shape " + r;
            assertNotNull(name, e);
            assertNotNull(name + " vertices", e.vertices);
            // Shape indices are checked against the shape's vertex count, not against the 8 cube
            // corners.
            int n = e.vertices.length;
            assertIndices(name + " edges", e.edges, 2, n);
            assertIndices(name + " triangles", e.triangles, 3, n);
            assertIndices(name + " quads", e.faceVertexIndices, 4, n);
            assertEquals(name + " triangle normals", e.triangles.length, 3 * e.triangleNormals.length);
            assertEquals(name + " quad normals", e.faceVertexIndices.length, 4 * e.faceNormals.length);
            // Vertex normals are one per index, so a shape with 12 triangle ints needs 12 triangle
            // vertex normals.
            assertEquals(name + " triangle vertex normals", e.triangles.length, e.triangleCornerNormals.length);
            assertEquals(name + " quad vertex normals", e.faceVertexIndices.length, e.quadCornerNormals.length);
        }
    }
}
