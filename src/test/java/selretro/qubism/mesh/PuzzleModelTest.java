/*
 * Tests PuzzleModel: picking the nearest qube and face along a ray, the reports an observer gets
 * for each change, equality of stored and copied qubes, and the rejection of reused ids and nested
 * transactions. All changes go through addListener callbacks that receive a registry. The
 * assertions right after each call show that the callback runs at once and that its changes are
 * visible when it returns. Picking feeds a BestMatchFinder to anyMatch and then reads the id,
 * state and hit the finder recorded.
 */
package selretro.qubism.mesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.junit.Test;

import selretro.geom.Vector3;

public class PuzzleModelTest {

    /**
     * Fresh random ids on each run; the tests only compare them with each other, never with fixed
     * values.
     */
    private static final UUID NEAR = UUID.randomUUID();
    private static final UUID FAR = UUID.randomUUID();
    private static final UUID ASIDE = UUID.randomUUID();

    /**
     * Each id may be opened only once per model, since createPuzzle throws on a reused id (see the
     * last test).
     */
    private static void open(PuzzleRegistryView reg, UUID id, IntTriple start, IntTriple size) {
        MutablePuzzle q = reg.createPuzzle(id);
        q.setStart(start);
        q.setSize(size);
    }

    /**
     * The miss cases below also go through pick, so anyMatch must return true even when nothing is
     * hit; a miss shows only as a null bestId.
     */
    private static BestMatchFinder pick(PuzzleModel model, Vector3 from, Vector3 dir) {
        BestMatchFinder finder = new BestMatchFinder(from, dir);
        assertTrue(model.anyMatch(finder));
        return finder;
    }

    @Test
    public void rayPicksNearestQubeAndItsFace() {
        PuzzleModel model = new PuzzleModel();
        model.addListener(reg -> {
            open(reg, FAR, new IntTriple(0, 0, 5), new IntTriple(1, 1, 1));
            open(reg, NEAR, new IntTriple(0, 0, 2), new IntTriple(4, 1, 1));
            open(reg, ASIDE, new IntTriple(10, 0, -20), new IntTriple(1, 1, 1));
        });

        // NEAR spans z 2..3, FAR z 5..6, and ASIDE lies at x 10..11, off the ray, so the ray from
        // z -10 first meets NEAR's low z face: distance 2 - (-10) = 12, axis 2, not flipped.
        BestMatchFinder hit = pick(model, new Vector3(0.5f, 0.5f, -10), new Vector3(0, 0, 1));
        assertEquals(NEAR, hit.bestId);
        assertSame(model.getPuzzle(NEAR), hit.bestState);
        assertEquals(12f, hit.bestHit.distance, 1e-5f);
        assertEquals(2, hit.bestHit.face.axis);
        assertFalse(hit.bestHit.face.flipped);
        // x 0.5 lies in the low half of the 4-wide qube, y 0.5 is not past the midpoint.
        assertEquals(new IntTriple(0, 0, 0), hit.bestHit.cell);
        assertTrue(new Vector3(0.5f, 0.5f, 2).approxEquals(hit.bestHit.point, 1e-5f));

        // From behind, along -z, the far qube is nearest and is hit on its far face.
        hit = pick(model, new Vector3(0.75f, 0.75f, 30), new Vector3(0, 0, -1));
        assertEquals(FAR, hit.bestId);
        assertEquals(24f, hit.bestHit.distance, 1e-5f);
        assertTrue(hit.bestHit.face.flipped);
        assertEquals(new IntTriple(1, 1, 1), hit.bestHit.cell);

        // A ray that misses everything, or starts past every qube, picks nothing.
        assertNull(pick(model, new Vector3(50, 50, -10), new Vector3(0, 0, 1)).bestId);
        // Every qube lies behind z 40 for a ray going +z, so nothing is ahead of the start.
        assertNull(pick(model, new Vector3(0.5f, 0.5f, 40), new Vector3(0, 0, 1)).bestId);
    }

    @Test
    public void rayHitsRotatedQubeWhereItIsDrawn() {
        PuzzleModel model = new PuzzleModel();
        model.addListener(reg -> {
            open(reg, NEAR, new IntTriple(1, 0, 0), new IntTriple(4, 1, 1));
            // A quarter turn about z through (1,1,0) maps local x 1..5, y 0..1 to x 0..1, y -3..1.
            reg.getPuzzle(NEAR).setOrientation(new Rotation(new IntTriple(1, 1, 0), 2, 90));
        });

        // The rotated box covers x 0..1, y -3..1, z 0..1, so the ray from z -10 enters its z=0
        // face after 10.
        BestMatchFinder hit = pick(model, new Vector3(0.5f, 0.5f, -10), new Vector3(0, 0, 1));
        assertEquals(NEAR, hit.bestId);
        assertEquals(10f, hit.bestHit.distance, 1e-4f);
        assertTrue(new Vector3(0.5f, 0.5f, 0).approxEquals(hit.bestHit.point, 1e-4f));
        // Where the unrotated box would be, there is nothing.
        assertNull(pick(model, new Vector3(3.5f, 0.5f, -10), new Vector3(0, 0, 1)).bestId);
    }

    /** Records observer reports as "kind:id". */
    private static class Recorder implements PuzzleRegistry {
        /**
         * log and puzzles grow together, so index i of each describes the same report.
         */
        final List<String> log = new ArrayList<>();
        final List<Puzzle> puzzles = new ArrayList<>();

        private void note(String kind, UUID id, Puzzle p) {
            log.add(kind + ":" + id);
            puzzles.add(p);
        }

        public void replacePuzzle(UUID id, Puzzle p) { note("replace", id, p); }
        public void removePuzzle(UUID id, Puzzle p) { note("remove", id, p); }
        public void putPuzzle(UUID id, Puzzle p) { note("put", id, p); }
    }

    @Test
    public void transactionsReportPutChangeAndRemove() {
        PuzzleModel model = new PuzzleModel();
        Recorder observer = new Recorder();
        model.setObserver(observer);

        model.addListener(reg -> reg.createPuzzle(NEAR).setStart(new IntTriple(1, 2, 3)));
        Puzzle stored = model.getPuzzle(NEAR);
        assertEquals(1, model.getCount());
        // A create followed by setStart in one transaction gives a put, then a replace for the
        // change.
        assertEquals(List.of("put:" + NEAR, "replace:" + NEAR), observer.log);
        // The observer is handed the very object the registry holds.
        assertSame(stored, observer.puzzles.get(0));
        // The replace report carries the state after setStart.
        assertEquals(new IntTriple(1, 2, 3), observer.puzzles.get(1).getStart());

        // Only log is cleared; puzzles keeps growing, which is why later checks read its last
        // element.
        observer.log.clear();
        model.addListener(reg -> reg.getPuzzle(NEAR).setColour(0x123456));
        assertEquals(List.of("replace:" + NEAR), observer.log);
        assertEquals(0x123456, model.getPuzzle(NEAR).getColour());

        // A copy reports the stored qube with the copied state, not the source.
        BasicQube source = new BasicQube();
        model.addListener(reg -> reg.getPuzzle(NEAR).copyState(source));
        // The last report is a different object from source but equal to it.
        assertNotSame(source, observer.puzzles.get(observer.puzzles.size() - 1));
        assertEquals(source, observer.puzzles.get(observer.puzzles.size() - 1));

        observer.log.clear();
        model.addListener(reg -> {
            reg.deletePuzzle(FAR);   // unknown id: ignored, nothing reported
            reg.deletePuzzle(NEAR);
        });
        assertEquals(List.of("remove:" + NEAR), observer.log);
        assertEquals(0, model.getCount());
        assertNull(model.getPuzzle(NEAR));
    }

    @Test
    public void equalQubesAreOneKey() {
        PuzzleModel model = new PuzzleModel();
        model.addListener(reg -> open(reg, NEAR, new IntTriple(1, 2, 3), new IntTriple(2, 2, 2)));
        Puzzle stored = model.getPuzzle(NEAR);
        BasicQube copy = new BasicQube(stored);
        // The stored qube, a copy of it and a copy of that copy collapse to one set entry, so
        // equals and hashCode agree across BasicQube copies.
        assertEquals(1, new HashSet<>(List.of(stored, copy, new BasicQube(copy))).size());
    }

    @Test
    public void registryRejectsReusedIdsAndNestedTransactions() {
        PuzzleModel model = new PuzzleModel();
        model.addListener(reg -> reg.createPuzzle(NEAR));
        try {
            // NEAR already exists from the transaction above, so opening it again throws.
            model.addListener(reg -> reg.createPuzzle(NEAR));
            fail("an open id was opened again");
        } catch (UnsupportedOperationException expected) {
        }
        PuzzleModel other = new PuzzleModel();
        try {
            // The inner addListener runs while the outer transaction is still open and throws
            // before its callback can create FAR.
            other.addListener(reg -> other.addListener(inner -> inner.createPuzzle(FAR)));
            fail("a transaction was opened inside another");
        } catch (UnsupportedOperationException expected) {
        }
        // A count of 0 shows FAR was never created.
        assertEquals(0, other.getCount());
    }
}
