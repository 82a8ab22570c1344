/*
 * Checks QubeDrawer.drawQube against the CubeCase tables by counting the vertices in a
 * MeshBuilder's line, triangle and quad buffers. It also sums the signed volume the faces enclose,
 * which comes out positive only when every face is wound outward. The qube helper places every
 * qube at (1,2,3) with size 2×3×4, so a full box holds 24. Each qube is drawn into a fresh
 * MeshBuilder, and one test instead gives the builder a QubeMasterRenderBuffer and calls submit to
 * see which buffers move over.
 */
package selretro.qubism.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import selretro.qubism.interaction.Action;
import selretro.qubism.mesh.BasicQube;
import selretro.qubism.mesh.CubeCase;
import selretro.qubism.mesh.IntTriple;
import selretro.qubism.mesh.OrientState;

/**
 * The meshes drawQube builds: one outline line per corner pair, one triangle per three and one
 * quad per four indices of the qube's CubeCase entry, wound so that the solid's volume comes out
 * positive (the faces' cross(c−a, b−a) point out) even when the orientation mirrors the shape.
 */
public class QubeDrawerTest
{
    private static final float EPS = 1e-3f;

    /** Plain cube case 255, or shape 256 + r, at (1,2,3) sized 2×3×4. */
    private static BasicQube qube(int count, OrientState move)
    {
        BasicQube q = new BasicQube();
        q.setStart(new IntTriple(1, 2, 3));
        q.setSize(new IntTriple(2, 3, 4));
        q.setShape(count);
        q.setColour(0x336699);
        q.setMove(move);
        return q;
    }

    private static MeshBuilder draw(BasicQube q, boolean quadsAsTris)
    {
        // With quadsAsTris false, quads stay in quadBuffer; with true, quadBuffer is null and each
        // quad arrives as two triangles.
        MeshBuilder m = new MeshBuilder(null, quadsAsTris, false) {};
        QubeDrawer.drawQube(m, q, null);
        return m;
    }

    /** Six times the volume enclosed by the triangles, then the quads (as A-B-C and C-D-A). */
    private static double volume(MeshBuilder m)
    {
        // Over a closed surface the sum of a·(c×b) is six times the enclosed volume wherever the
        // origin lies, so the qube's offset cancels; the quad pass is skipped when quadBuffer is
        // null.
        double v = volume(m.triangleBuffer, new int[][] {{0, 1, 2}}, 3);
        if (m.quadBuffer != null)
            v += volume(m.quadBuffer, new int[][] {{0, 1, 2}, {2, 3, 0}}, 4);
        return v / 6;
    }

    private static double volume(VertexBuffer b, int[][] tris, int step)
    {
        float[] p = b.getPositions();
        double v = 0;
        // Stepping by 3 or 4 vertices reads the buffer as whole primitives, and the bound i + step
        // <= count leaves out any incomplete one at the end.
        for (int i = 0; i + step <= b.getCount(); i += step) {
            for (int[] t : tris) {
                // Indices point into the xyz position array, three floats per vertex; the products
                // are taken in double to keep rounding small across the sum.
                int a = (i + t[0]) * 3, bb = (i + t[1]) * 3, c = (i + t[2]) * 3;
                // a · (c × b)
                v += p[a] * ((double)p[c + 1] * p[bb + 2] - (double)p[c + 2] * p[bb + 1])
                    - p[a + 1] * ((double)p[c] * p[bb + 2] - (double)p[c + 2] * p[bb])
                    + p[a + 2] * ((double)p[c] * p[bb + 1] - (double)p[c + 1] * p[bb]);
            }
        }
        return v;
    }

    @Test
    public void plainCubeHasTwelveEdgesAndSixQuads()
    {
        MeshBuilder m = draw(qube(255, null), false);
        // 12 edges × 2 line vertices = 24 and 6 quads × 4 = 24; a plain cube needs no triangles
        // and puts nothing in primaryBuffer.
        assertEquals(24, m.secondaryBuffer.getCount());
        assertEquals(0, m.triangleBuffer.getCount());
        assertEquals(24, m.quadBuffer.getCount());
        assertEquals(0, m.primaryBuffer.getCount());
        assertEquals(24.0, volume(m), EPS);

        // Drawn as triangles, each quad becomes two.
        m = draw(qube(255, null), true);
        assertNull(m.quadBuffer);
        // 6 quads × 2 triangles × 3 vertices = 36, and the volume is unchanged, so splitting keeps
        // the outward winding.
        assertEquals(36, m.triangleBuffer.getCount());
        assertEquals(24.0, volume(m), EPS);
    }

    @Test
    public void selectedCornerIsBlackAndTheRestTakeTheSelectionColour()
    {
        MeshBuilder m = new MeshBuilder(null, false, false) {};
        // Corner (1,0,0) of the qube is (3,2,3).
        QubeDrawer.drawQube(m, qube(255, null), Action.qubeAtAction(new IntTriple(1, 0, 0), null));
        float[] p = m.quadBuffer.getPositions();
        float[] c = m.quadBuffer.getColors();
        int black = 0;
        for (int i = 0; i < m.quadBuffer.getCount(); i++) {
            // The corner is start + size × (1,0,0) = (1+2, 2, 3); whole-number floats compare
            // exactly.
            boolean corner = p[i * 3] == 3 && p[i * 3 + 1] == 2 && p[i * 3 + 2] == 3;
            if (corner) black++;
            // Yellow (1,1,0) elsewhere.
            assertEquals(corner ? 0f : 1f, c[i * 4], 0f);
            assertEquals(corner ? 0f : 1f, c[i * 4 + 1], 0f);
            assertEquals(0f, c[i * 4 + 2], 0f);
        }
        // The corner is shared by three faces.
        assertEquals(3, black);
    }

    @Test
    public void shapedQubeFollowsItsTableAndMirroringKeepsTheWinding()
    {
        CubeCase shape = CubeCase.rotations[4];
        OrientState identity = new OrientState();
        OrientState mirrored = new OrientState(new int[] {0, 1, 2}, new boolean[] {false, true, true});
        // This assertion ensures that the second draw below really takes the odd-parity branch of
        // drawQube.
        assertTrue(mirrored.hasOddParity());

        // Shape count cases.length + 4 selects CubeCase.rotations[4], which is why shape is
        // compared against it below.
        MeshBuilder plain = draw(qube(CubeCase.cases.length + 4, identity), false);
        // 8 lines and 8 triangles, no quads.
        assertEquals(16, plain.secondaryBuffer.getCount());
        assertEquals(24, plain.triangleBuffer.getCount());
        assertEquals(0, plain.quadBuffer.getCount());
        // The table's edges and triangles arrays hold one index per emitted vertex, so their
        // lengths equal the buffer counts.
        assertEquals(shape.edges.length, plain.secondaryBuffer.getCount());
        assertEquals(shape.triangles.length, plain.triangleBuffer.getCount());
        // A quarter of the 2×3×4 box.
        assertEquals(6.0, volume(plain), EPS);

        MeshBuilder mirror = draw(qube(CubeCase.cases.length + 4, mirrored), false);
        assertEquals(24, mirror.triangleBuffer.getCount());
        // The mirror turns every face inside out; reversing the vertex order turns them back.
        assertEquals(6.0, volume(mirror), EPS);

        // A shape with both triangles and quads keeps its volume under the mirror too.
        MeshBuilder ring = draw(qube(CubeCase.cases.length + 3, identity), false);
        MeshBuilder ringMirror = draw(qube(CubeCase.cases.length + 3, mirrored), false);
        assertEquals(CubeCase.rotations[3].faceVertexIndices.length, ring.quadBuffer.getCount());
        assertTrue(ring.quadBuffer.getCount() > 0 && ring.triangleBuffer.getCount() > 0);
        // Equal positive volumes show that the order was reversed for the quads as well as the
        // triangles.
        assertEquals(volume(ring), volume(ringMirror), EPS);
        assertTrue(volume(ring) > 0);
    }

    @Test
    public void opaqueMeshGoesToItsHandlerAndQuadsStayWithTheBuilder()
    {
        QubeMasterRenderBuffer handler = new QubeMasterRenderBuffer();
        MeshBuilder tris = new MeshBuilder(handler, true, true) {};
        QubeDrawer.drawQube(tris, qube(255, null), null);
        // submit moves the 36 triangle vertices into the handler's faceBuffer and leaves the
        // builder's triangleBuffer empty.
        tris.submit();
        // With no primary lines, the outline takes the handler's first line buffer.
        assertEquals(24, handler.vertexBuffer.getCount());
        assertEquals(36, handler.faceBuffer.getCount());
        assertEquals(0, tris.triangleBuffer.getCount());

        // The handler takes no quads, so a builder that keeps them hands nothing over.
        MeshBuilder quads = new MeshBuilder(handler, false, true) {};
        QubeDrawer.drawQube(quads, qube(255, null), null);
        quads.submit();
        assertEquals(24, quads.quadBuffer.getCount());
        // This is still 36 from the first builder: the same handler is reused and gained nothing
        // from the quads.
        assertEquals(36, handler.faceBuffer.getCount());
    }

    @Test
    public void shrunkBufferUploadsWhatItStillHolds()
    {
        NativeFloatBuffer b = new NativeFloatBuffer(6, true);
        b.setFloats(0, new float[] {1, 2, 3, 4, 5, 6});
        b.resize(3);
        b.upload();
        // After resize(3), the uploaded native buffer holds 3 floats, not the 6 it was created
        // with.
        assertEquals(3, b.getBuffer().capacity());
    }

    @Test
    public void emptyAndUnknownCasesDrawNothing()
    {
        // Case 0 has no entry; 256 + 24 is past the last shape.
        for (int count : new int[] {0, CubeCase.cases.length + CubeCase.rotations.length}) {
            // quadsAsTris is false, so quadBuffer exists and can be checked as empty.
            MeshBuilder m = draw(qube(count, null), false);
            assertEquals(0, m.secondaryBuffer.getCount());
            assertEquals(0, m.triangleBuffer.getCount());
            assertEquals(0, m.quadBuffer.getCount());
        }
    }
}
