/*
 * Tests SubdivisionLevels.fitTo, which picks a subdivision step per axis for a qube from the eye
 * position of an OrbitCamera. The step scales with the eye's distance from the qube divided by the
 * field of view 6, and is cut to the qube's size where the size fits in it. A grid offset decides
 * where cellValue snaps. fitTo reports whether anything changed, and a far eye gives fixed levels,
 * which an extra flag can keep.
 */
package selretro.qubism.mesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import selretro.geom.Vector3;
import selretro.qubism.camera.CameraState;
import selretro.qubism.camera.OrbitCamera;

public class SubdivisionLevelsTest {

    /** With no latitude or longitude the eye sits at focus + (0, 0, zoom); the field of view is 6. */
    private static OrbitCamera eyeAt(float x, float y, float z) {
        // The focus is placed 1 below z with zoom 1, so the eye lands at exactly (x, y, z).
        return new OrbitCamera(new CameraState(0, 0, 1, new Vector3(x, y, z - 1), new OrientState(), 6));
    }

    private static BasicQube qube(IntTriple start, IntTriple size) {
        BasicQube q = new BasicQube();
        q.setStart(start);
        q.setSize(size);
        return q;
    }

    private static void assertLevels(SubdivisionLevels s, int x, int y, int z) {
        assertEquals(x, s.getLevel(0));
        assertEquals(y, s.getLevel(1));
        assertEquals(z, s.getLevel(2));
    }

    @Test
    public void outsideEyeGetsPowerOfTwoStepFromSummedDistances() {
        // The qube spans x 3..259, y 5..17 and z 6..10, so the eye at (100, 41, 34) is inside on x
        // and outside by 24 on both y and z.
        BasicQube q = qube(new IntTriple(3, 5, 6), new IntTriple(256, 12, 4));
        // Outside by 24 on y and on z: 48 / 6 = 8, so the step is 8 (the nearer 24 alone gives 4).
        OrbitCamera cam = eyeAt(100, 41, 34);
        SubdivisionLevels s = new SubdivisionLevels();

        assertTrue(s.fitTo(q, cam));
        // x: the step divides 256, so the grid follows the origin (offset 3);
        // y: 8 does not divide 12, so offset 0; z: size 4 fits in the step and becomes the level.
        assertLevels(s, 8, 8, 4);
        // Snapping 12 down to the grid: x lines at 3 + 8k give 11, y lines at 8k give 8, and z
        // lines through the start 6 at step 4 give 10.
        assertEquals(11, s.cellValue(12, 0));
        assertEquals(8, s.cellValue(12, 1));
        assertEquals(10, s.cellValue(12, 2));
        assertFalse(s.isFixed());
        // Nothing changes on a second fit.
        assertFalse(s.fitTo(q, cam));
    }

    @Test
    public void insideEyeUsesNearestFace() {
        BasicQube q = qube(new IntTriple(0, 0, 0), new IntTriple(64, 64, 64));
        SubdivisionLevels s = new SubdivisionLevels();
        // 16 from the nearest face: 16 / 6 rounds to step 2.
        assertTrue(s.fitTo(q, eyeAt(32, 32, 16)));
        assertLevels(s, 2, 2, 2);
        // On a face the distance is 0 and the step is clamped to 1.
        assertTrue(s.fitTo(q, eyeAt(32, 32, 64)));
        assertLevels(s, 1, 1, 1);
        assertFalse(s.isFixed());
    }

    @Test
    public void fixedLevelsAreKeptFarAwayOnlyWhenAsked() {
        OrbitCamera far = eyeAt(1, 1, 1000);
        SubdivisionLevels s = new SubdivisionLevels();
        // Far from a 2-wide qube the levels equal its size, are marked fixed, and the grid passes
        // through the start 0.
        assertTrue(s.fitTo(qube(new IntTriple(0, 0, 0), new IntTriple(2, 2, 2)), far));
        assertTrue(s.isFixed());
        assertLevels(s, 2, 2, 2);
        assertEquals(0, s.cellValue(0.5f, 0));

        BasicQube moved = qube(new IntTriple(1, 1, 1), new IntTriple(2, 2, 2));
        // With true the fixed grid stays at 0 and nothing changes; with false the grid moves to
        // the new start 1, so 0.5 snaps down to the line at -1 (lines at 1 + 2k).
        assertFalse(s.fitTo(moved, far, true));
        assertEquals(0, s.cellValue(0.5f, 0));
        assertTrue(s.fitTo(moved, far, false));
        assertEquals(-1, s.cellValue(0.5f, 0));
        assertTrue(s.isFixed());
    }
}
