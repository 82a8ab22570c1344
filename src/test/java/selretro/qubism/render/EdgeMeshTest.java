/*
 * Checks that EdgeMesh.build removes every stretch that two collinear line segments share. It does
 * this first on hand-made segments, then on the outline that QubeDrawer.drawScreenQube writes into
 * a ColladaMeshBuilder's secondaryBuffer for two adjacent qubes. The build helper packs segments
 * into a line list, runs EdgeMesh.build and returns the mesh. segments reads the mesh back as
 * sorted strings, and because each input segment's index sits in its red channel, a surviving
 * piece shows which input it came from.
 */
package selretro.qubism.render;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import selretro.geom.Vector3;
import selretro.qubism.mesh.BasicQube;
import selretro.qubism.mesh.IntTriple;

/**
 * Trimmed lines: any stretch of an edge that another collinear edge also covers is dropped from
 * both, so the edges where qubes touch disappear and only the outline of the whole stays.
 */
public class EdgeMeshTest
{
    /** Line list of segments given as {x1,y1,z1, x2,y2,z2}, segment i coloured (i, 0, 0, 1). */
    private static EdgeMesh build(float[]... segments)
    {
        // Each segment takes six position floats and eight colour floats (two RGBA vertices);
        // green and blue stay 0, so red alone carries the segment index.
        float[] positions = new float[segments.length * 6];
        float[] colors = new float[segments.length * 8];
        for (int i = 0; i < segments.length; i++) {
            System.arraycopy(segments[i], 0, positions, i * 6, 6);
            for (int v = 0; v < 2; v++) {
                colors[i * 8 + v * 4] = i;
                colors[i * 8 + v * 4 + 3] = 1;
            }
        }
        EdgeMesh mesh = new EdgeMesh(positions, colors, segments.length * 2);
        mesh.build();
        return mesh;
    }

    /** Each output segment as "x1,y1,z1-x2,y2,z2 c", sorted. */
    private static List<String> segments(EdgeMesh mesh)
    {
        List<String> out = new ArrayList<String>();
        float[] p = mesh.getPositions();
        float[] c = mesh.getColors();
        // Vertices come in pairs, so v steps by 2 and the second endpoint follows at offsets 3 to
        // 5; only the first vertex's red channel is read.
        for (int v = 0; v < mesh.getVertexCount(); v += 2) {
            out.add(p[v * 3] + "," + p[v * 3 + 1] + "," + p[v * 3 + 2] + "-"
                + p[v * 3 + 3] + "," + p[v * 3 + 4] + "," + p[v * 3 + 5] + " " + c[v * 4]);
        }
        java.util.Collections.sort(out);
        return out;
    }

    @Test
    public void overlapsAreCutOutOfBothSegments()
    {
        // Equal edges vanish together; an edge that covers another from one end keeps the rest.
        assertEquals(0, build(new float[] {0, 0, 0, 0, 0, 1}, new float[] {0, 0, 1, 0, 0, 0}).getVertexCount());
        // Segment 0 spans x 0..2 and segment 1 spans 2..1, so their shared stretch 1..2 goes from
        // both: 0..1 survives with colour 0 and nothing of segment 1 is left.
        assertEquals(Arrays.asList("0.0,2.0,5.0-1.0,2.0,5.0 0.0"),
            segments(build(new float[] {0, 2, 5, 2, 2, 5}, new float[] {2, 2, 5, 1, 2, 5})));

        // A short edge inside a long one splits it in two, both keeping the long edge's colour.
        assertEquals(Arrays.asList("0.0,1.0,1.0-1.0,1.0,1.0 0.0", "2.0,1.0,1.0-3.0,1.0,1.0 0.0"),
            segments(build(new float[] {0, 1, 1, 3, 1, 1}, new float[] {1, 1, 1, 2, 1, 1})));

        // Parallel, touching end to end, or too short (under 0.25): nothing is trimmed, and the
        // short one is dropped.
        assertEquals(Arrays.asList("0.0,0.0,0.0-1.0,0.0,0.0 0.0", "0.0,1.0,0.0-1.0,1.0,0.0 1.0",
                "1.0,0.0,0.0-2.0,0.0,0.0 2.0"),
            segments(build(new float[] {0, 0, 0, 1, 0, 0}, new float[] {0, 1, 0, 1, 1, 0},
                new float[] {1, 0, 0, 2, 0, 0}, new float[] {5, 5, 5, 5.1f, 5, 5})));
    }

    @Test
    public void twoQubesSideBySideLoseTheirSharedFace()
    {
        BasicQube a = new BasicQube();
        a.setShape(255);
        BasicQube b = new BasicQube();
        b.setStart(new IntTriple(1, 0, 0));
        b.setShape(255);

        ColladaMeshBuilder m = new ColladaMeshBuilder(false) {};
        QubeDrawer.drawScreenQube(m, a, false, false);
        QubeDrawer.drawScreenQube(m, b, false, false);
        EdgeMesh mesh = new EdgeMesh(m.secondaryBuffer.getPositions(), m.secondaryBuffer.getColors(), m.secondaryBuffer.getCount());
        mesh.build();

        // 24 edges, less the 4 + 4 around the face x = 1: the 2×1×1 box's 12 edges, its four long
        // ones still in two pieces.
        assertEquals(48, m.secondaryBuffer.getCount());
        // 16 segments remain: each qube keeps the 4 edges of its face away from x = 1 and its 4
        // unit edges along x, while its 4 edges on x = 1 coincide with the other qube's and
        // vanish.
        assertEquals(32, mesh.getVertexCount());
        float[] p = mesh.getPositions();
        for (int v = 0; v < mesh.getVertexCount(); v += 2) {
            Vector3 from = new Vector3(p[v * 3], p[v * 3 + 1], p[v * 3 + 2]);
            Vector3 to = new Vector3(p[v * 3 + 3], p[v * 3 + 4], p[v * 3 + 5]);
            // No edge left across the shared face.
            assertEquals(false, from.x == 1 && to.x == 1);
            // The exact length of 1 shows that collinear pieces touching end to end are not
            // joined, so each long box edge stays as one piece per qube.
            assertEquals(1.0f, to.subtract(from).length(), 0f);
        }

        // normalizeBuffers runs the same trimming on the builder's line buffers in place.
        m.normalizeBuffers();
        // The count drops from 48 to 32, and assertArrayEquals also checks length and order, so
        // the in-place result must match the fresh EdgeMesh float for float.
        assertEquals(32, m.secondaryBuffer.getCount());
        assertArrayEquals(p, m.secondaryBuffer.getPositions(), 0f);
    }
}
