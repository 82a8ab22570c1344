/*
 * Feeds two touched corners of a qube to SelectionState.setTouchPair and reads back the phase
 * (getCount), the axis and the two delta values it stores. The corners become voxels through the
 * qube's start and size, and the test values pin down the rule: phase 3 when one axis differs, 2
 * when two differ, 4 when none, and lower phases when a hit is missing or the orientations differ.
 */
package selretro.qubism;

import static org.junit.Assert.assertEquals;

import java.util.UUID;

import org.junit.Test;

import selretro.qubism.mesh.BasicQube;
import selretro.qubism.mesh.IntTriple;
import selretro.qubism.mesh.Rotation;

public class SelectionStateTest {

    private static final UUID A = UUID.randomUUID();
    private static final UUID B = UUID.randomUUID();
    private static final IntTriple LOW = new IntTriple(0, 0, 0);

    /** Corner (0,0,0) of this qube is voxel (2,5,1) and corner (0,1,0) is voxel (2,7,1). */
    private static BasicQube qube() {
        BasicQube q = new BasicQube();
        q.setStart(new IntTriple(2, 5, 1));
        q.setSize(new IntTriple(3, 2, 4));
        return q;
    }

    /**
     * The phase is read through getCount.
     */
    private static void assertPair(SelectionState s, int phase, int axis, int delta, int deltaSign) {
        assertEquals("phase", phase, s.getCount());
        assertEquals("axis", axis, s.getAxis());
        assertEquals("delta", delta, s.getDelta());
        assertEquals("deltaSign", deltaSign, s.getDeltaSign());
    }

    @Test
    public void touchPairMeasuresTheDifferingAxis() {
        SelectionState s = new SelectionState();
        BasicQube q = qube();

        // The javadoc example: voxels (2,5,1) and (2,7,1).
        s.setTouchPair(A, LOW, q, B, new IntTriple(0, 1, 0), q);
        // Only y differs, so the axis is 1; the numbers show delta as the first voxel's coordinate
        // on that axis (5) and deltaSign as the difference, 7 - 5 = 2.
        assertPair(s, 3, 1, 5, 2);
        assertEquals(A, s.getFirstId());
        assertEquals(B, s.getSecondId());

        // Identical voxels: phase 4, axis and delta keep their earlier values.
        s.setTouchPair(A, LOW, q, B, LOW, q);
        assertPair(s, 4, 1, 5, 2);

        // Voxels (2,5,1) and (5,5,5) differ on x and z: the last differing axis wins.
        s.setTouchPair(A, LOW, q, B, new IntTriple(1, 0, 1), q);
        // Axis 2 is z: delta 1 is the first voxel's z, and deltaSign is 5 - 1 = 4.
        assertPair(s, 2, 2, 1, 4);
    }

    @Test
    public void touchPairNeedsBothHitsAndMatchingOrientations() {
        SelectionState s = new SelectionState();
        BasicQube turned = qube();
        turned.setOrientation(new Rotation(LOW, 0, 90));

        // A rotated second qube leaves phase 1 even though the voxels differ on one axis.
        s.setTouchPair(A, LOW, qube(), B, new IntTriple(0, 1, 0), turned);
        assertEquals(1, s.getCount());

        // A null second corner or a null first qube drops the phase to 0.
        s.setTouchPair(A, LOW, qube(), B, null, qube());
        assertEquals(0, s.getCount());
        s.setTouchPair(A, LOW, null, B, LOW, qube());
        assertEquals(0, s.getCount());
    }
}
