/*
 * Checks the fixed meshes of the special shapes in CubeCase.rotations. checkMesh confirms that
 * every vertex lies in the unit cube, that the array lengths agree, that faces are wound to match
 * their unit normals, and that each directed side has a reverse. It returns the signed volume,
 * which must equal the solid's. count locates vertices on the circles that describe each shape.
 */
package selretro.qubism.mesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import selretro.geom.Vector3;

/**
 * The special shapes 261-266, at indices 5-10 of {@link CubeCase#rotations}.
 */
public class ShapeMeshTest
{
    /**
     * One tolerance for normal lengths, winding dot products, volumes and the distances in count.
     */
    private static final float EPS = 1e-4f;

    /**
     * Each mesh must be closed, with every face wound so that the unit cross(c−a, b−a) is its
     * stored normal. The volume summed over the faces then comes out positive, and equal to the
     * faceted solid's, only if every normal points out of the solid.
     */
    @Test
    public void meshesAreClosedWithNormalsPointingOut()
    {
        // Cube less the quarter cone (0.25), cylinder and quarter cylinder (twelve and three
        // 30-degree slices, 0.75), cube less the quarter cylinder, cube less the pyramid from
        // (1,0,1) over the quarter of y=1 outside the curve (1/12), and the tube with inner
        // radius 0.25 (0.75 − 0.1875).
        final double[] volumes = {0.75, 0.75, 0.75, 0.25, 11 / 12.0, 0.5625};
        // volumes[i] belongs to entry 5 + i.
        for (int i = 0; i < volumes.length; i++)
        {
            final double volume = checkMesh(CubeCase.rotations[5 + i]);
            assertEquals("volume of entry " + (5 + i), volumes[i], volume, EPS);
        }
    }

    /** The vertices lie on the curves each shape is described by. */
    @Test
    public void verticesSpanTheShapes()
    {
        final CubeCase[] shapes = CubeCase.rotations;
        // Inverse quarter cone: rim about the edge x = z = 1 in y=1, apex (1,0,1).
        assertEquals(4, count(shapes[5], 1, 1, 1, 1));
        // Radius 0 at y=0 picks out the apex (1,0,1) alone.
        assertEquals(1, count(shapes[5], 0, 1, 1, 0));
        for (int y = 0; y < 2; y++)
        {
            // Cylinder of radius 0.5 about x = z = 0.5, nothing but its two rims.
            assertEquals(12, count(shapes[6], y, 0.5f, 0.5f, 0.5f));
            // Quarter cylinder and its inverse, about the edges x = z = 0 and x = z = 1.
            assertEquals(4, count(shapes[7], y, 0, 0, 1));
            assertEquals(4, count(shapes[8], y, 1, 1, 1));
            // Tube: outer radius 0.5, inner 0.25.
            assertEquals(12, count(shapes[10], y, 0.5f, 0.5f, 0.5f));
            assertEquals(12, count(shapes[10], y, 0.5f, 0.5f, 0.25f));
        }
        assertEquals(24, shapes[6].vertices.length);
        // Cube to circle: the four corners of the square y=0, the quarter circle about the y axis
        // in y=1.
        assertEquals(4, count(shapes[9], 0, 0.5f, 0.5f, (float) Math.sqrt(0.5)));
        assertEquals(4, count(shapes[9], 1, 0, 0, 1));
    }

    /**
     * Checks array lengths, indices, the unit cube and the winding of every face, and that each
     * directed side is met once by its reverse. Returns the volume, with each quad split as (a, b,
     * c) and (a, c, d).
     */
    private static double checkMesh(final CubeCase mesh)
    {
        final Vector3[] v = mesh.vertices;
        // Every vertex must lie within the closed unit cube on all three axes.
        for (final Vector3 p : v)
        {
            for (int axis = 0; axis < 3; axis++)
            {
                assertTrue(p.component(axis) >= 0 && p.component(axis) <= 1);
            }
        }
        // Edges are stored as index pairs, so the length is even.
        assertEquals(0, mesh.edges.length % 2);
        for (final int i : mesh.edges)
        {
            assertTrue(i >= 0 && i < v.length);
        }
        // One normal per face and one corner normal per face corner, for triangles and quads
        // alike.
        assertEquals(mesh.triangles.length, 3 * mesh.triangleNormals.length);
        assertEquals(mesh.triangles.length, mesh.triangleCornerNormals.length);
        assertEquals(mesh.faceVertexIndices.length, 4 * mesh.faceNormals.length);
        assertEquals(mesh.faceVertexIndices.length, mesh.quadCornerNormals.length);
        // A directed side a→b is keyed as a*1000 + b, which stays unique only while the mesh has
        // fewer than 1000 vertices.
        final Set<Long> sides = new HashSet<Long>();
        double volume = 0;
        for (int size = 3; size <= 4; size++)
        {
            final int[] faces = size == 3 ? mesh.triangles : mesh.faceVertexIndices;
            final Vector3[] normals = size == 3 ? mesh.triangleNormals : mesh.faceNormals;
            final Vector3[] corners = size == 3 ? mesh.triangleCornerNormals : mesh.quadCornerNormals;
            for (int f = 0; f < normals.length; f++)
            {
                final Vector3 n = normals[f];
                assertEquals(1, n.length(), EPS);
                for (int j = 0; j < size; j++)
                {
                    final int a = faces[size * f + j];
                    // b is the next corner, wrapping from the last corner back to the first.
                    final int b = faces[size * f + (j + 1) % size];
                    assertTrue(a >= 0 && a < v.length);
                    // In a closed, consistently wound mesh, each directed side belongs to exactly
                    // one face.
                    assertTrue("side used twice", sides.add(a * 1000L + b));
                    assertEquals(1, corners[size * f + j].length(), EPS);
                    // Each corner normal must be a unit vector within 90 degrees of its face
                    // normal.
                    assertTrue(corners[size * f + j].dot(n) > 0);
                }
                // A fan from corner 0: a triangle gives (0,1,2), and a quad gives (0,1,2) and
                // (0,2,3).
                for (int j = 2; j < size; j++)
                {
                    final Vector3 a = v[faces[size * f]];
                    final Vector3 b = v[faces[size * f + j - 1]];
                    final Vector3 c = v[faces[size * f + j]];
                    final Vector3 cross = c.subtract(a).cross(b.subtract(a));
                    assertTrue("winding of face " + f, cross.normalize().dot(n) > 1 - EPS);
                    // The face normal is cross(c−a, b−a), so the positive turn is (a, c, b);
                    // a·(c×b) = −a·(b×c) is six times the signed tetrahedron volume with the
                    // origin.
                    volume -= a.dot(b.cross(c)) / 6;
                }
            }
        }
        for (final long side : sides)
        {
            // The reverse key swaps the two halves, e.g. side 3007 (3→7) needs 7003 (7→3).
            assertTrue("open side", sides.contains(side % 1000 * 1000 + side / 1000));
        }
        return volume;
    }

    /** Counts the vertices at height y lying at distance r from the vertical line (x, z). */
    private static int count(final CubeCase mesh, final float y, final float x, final float z,
        final float r)
    {
        int count = 0;
        for (final Vector3 p : mesh.vertices)
        {
            final float dx = p.x - x;
            final float dz = p.z - z;
            // Height must match y, and the distance is measured in the xz plane only.
            if (Math.abs(p.y - y) < EPS && Math.abs(Math.sqrt(dx * dx + dz * dz) - r) < EPS)
            {
                count++;
            }
        }
        return count;
    }
}
