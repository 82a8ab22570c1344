/*
 * Tests Rotation and OrientState. Rotation turns points about an axis through an integer pivot,
 * and directions about the same axis without the pivot. Its inverse is checked to undo it, and
 * equality ignores whole turns of the angle. OrientState combines an axis permutation with
 * per-slot flips and is packed into an int. Every state survives an encode and decode, all 48
 * codes are distinct, and hasOddParity matches the sign of the determinant.
 */
package selretro.qubism.mesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import selretro.geom.Vector3;

public class RotationOrientTest {

    /**
     * Uses a tolerance of 1e-4, and on failure prints both vectors in full.
     */
    private static void assertNear(Vector3 expected, Vector3 actual) {
        assertTrue("expected " + expected.x + "," + expected.y + "," + expected.z + " got "
                + actual.x + "," + actual.y + "," + actual.z, expected.approxEquals(actual, 1e-4f));
    }

    @Test
    public void quarterTurnAboutEachAxisKeepsThePivot() {
        IntTriple pivot = new IntTriple(1, 2, 3);
        Vector3 p = pivot.toVector();
        // A quarter turn maps the (next, previous) axes pair (h, v) to (v, -h) about the pivot.
        Rotation aboutX = new Rotation(pivot, 0, 90);
        // About x the pair is (y, z): the offset (0,1,0) has h = 1, v = 0, and maps to (v, -h) =
        // (0, -1) in (y, z), i.e. (0,0,-1).
        assertNear(p.add(new Vector3(0, 0, -1)), aboutX.apply(p.add(new Vector3(0, 1, 0))));
        Rotation aboutY = new Rotation(pivot, 1, 90);
        // About y the pair is (z, x): the offset z = 1 maps to x = -1.
        assertNear(p.add(new Vector3(-1, 0, 0)), aboutY.apply(p.add(new Vector3(0, 0, 1))));
        Rotation aboutZ = new Rotation(pivot, 2, 90);
        // About z the pair is (x, y): the offset x = 1 maps to y = -1.
        assertNear(p.add(new Vector3(0, -1, 0)), aboutZ.apply(p.add(new Vector3(1, 0, 0))));
        // An offset along the axis itself is unchanged.
        assertNear(p.add(new Vector3(0, 0, 7)), aboutZ.apply(p.add(new Vector3(0, 0, 7))));
        assertNear(p, aboutZ.apply(p));
        // Directions turn without the pivot.
        assertNear(new Vector3(0, -1, 0), aboutZ.rotateForward(new Vector3(1, 0, 0)));
    }

    @Test
    public void inverseUndoesApply() {
        Vector3 point = new Vector3(-3.5f, 8, 2.25f);
        for (int axis = 0; axis < 3; axis++) {
            // 37 degrees is not a quarter turn, so general angles are covered as well.
            Rotation r = new Rotation(new IntTriple(4, -2, 9), axis, 37);
            assertNear(point, r.applyInverse(r.apply(point)));
            assertNear(point, r.apply(r.applyInverse(point)));
            assertNear(point, r.rotateBackward(r.rotateForward(point)));
            // applyInverse turns the other way: it equals apply by the negated angle.
            assertNear(new Rotation(new IntTriple(4, -2, 9), axis, -37).apply(point), r.applyInverse(point));
        }
    }

    @Test
    public void rotationsEqualByAngleModulo360() {
        IntTriple pivot = new IntTriple(1, 2, 3);
        Rotation r = new Rotation(pivot, 2, 90);
        // 450 = 360 + 90 and 810 = 2·360 + 90 compare equal to 90, while 270, another axis or
        // another pivot do not.
        assertEquals(r, new Rotation(new IntTriple(1, 2, 3), 2, 450));
        assertEquals(r, new Rotation(pivot, 2, 810));
        assertNotEquals(r, new Rotation(pivot, 2, 270));
        assertNotEquals(r, new Rotation(pivot, 1, 90));
        assertNotEquals(r, new Rotation(new IntTriple(1, 2, 4), 2, 90));
    }

    @Test
    public void orientStatesRoundTripThroughTheirCode() {
        // The default state encodes to 135 and decodes back, while -1 decodes to null.
        assertEquals(135, new OrientState().encode());
        assertEquals(new OrientState(), OrientState.decode(135));
        assertNull(OrientState.decode(-1));

        // All six permutations of three axes; with eight flip patterns each, this gives 48 states.
        int[][] perms = {{0, 1, 2}, {0, 2, 1}, {1, 0, 2}, {1, 2, 0}, {2, 0, 1}, {2, 1, 0}};
        Set<Integer> codes = new HashSet<>();
        for (int[] perm : perms) {
            for (int f = 0; f < 8; f++) {
                // Bit k of f sets flips[k], e.g. f = 5 gives {true, false, true}.
                boolean[] flips = {(f & 1) != 0, (f & 2) != 0, (f & 4) != 0};
                OrientState s = new OrientState(perm, flips);
                OrientState back = OrientState.decode(s.encode());
                assertEquals(s, back);
                assertTrue(back.isValid());
                codes.add(s.encode());
            }
        }
        // 48 distinct codes means no two states share a code.
        assertEquals(48, codes.size());
    }

    @Test
    public void oddParityMeansAMirroredState() {
        int[][] perms = {{0, 1, 2}, {0, 2, 1}, {1, 0, 2}, {1, 2, 0}, {2, 0, 1}, {2, 1, 0}};
        for (int[] perm : perms) {
            // Counts pairs out of order, e.g. {1,2,0} has 2 (1>0 and 2>0), an even permutation.
            int inversions = 0;
            for (int i = 0; i < 3; i++)
                for (int j = i + 1; j < 3; j++)
                    if (perm[i] > perm[j]) inversions++;
            for (int f = 0; f < 8; f++) {
                boolean[] flips = {(f & 1) != 0, (f & 2) != 0, (f & 4) != 0};
                // flips[i] false negates slot i; the state mirrors when its determinant is -1.
                int negations = 3 - Integer.bitCount(f);
                // e.g. {0,2,1} has 1 inversion and f = 7 has no negations, so the sum 1 is odd and
                // the state is mirrored.
                boolean mirrored = (inversions + negations) % 2 == 1;
                assertEquals("perm " + perm[0] + perm[1] + perm[2] + " flips " + f,
                        mirrored, new OrientState(perm, flips).hasOddParity());
            }
        }
    }
}
