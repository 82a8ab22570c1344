/*
 * Checks Editor's model, its undo and redo stacks and its change listener from the outside. A new
 * Editor starts with one seed qube, and each test reads it back through getPuzzleModel. Edits go
 * through setOffset, setSize or applyAction, and every real change pushes one undo entry. The
 * counts show that no-op calls neither record an action nor notify the listener. Scale and units
 * sit outside the history altogether.
 */
package selretro.qubism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.junit.Test;

import selretro.qubism.action.PaintAction;
import selretro.qubism.mesh.IntTriple;
import selretro.qubism.mesh.Puzzle;

public class EditorTest {

    /**
     * Collects every id through forEachQube and asserts there is exactly one, so each caller also
     * checks that the model holds a single qube.
     */
    private static UUID onlyId(Editor editor) {
        List<UUID> ids = new ArrayList<>();
        editor.getPuzzleModel().forEachQube((id, puzzle) -> ids.add(id));
        assertEquals(1, ids.size());
        return ids.get(0);
    }

    private static Puzzle qube(Editor editor, UUID id) {
        return editor.getPuzzleModel().getPuzzle(id);
    }

    /**
     * The one-element array lets the lambda increment a count the caller can still read; counting
     * starts from zero when the listener is installed.
     */
    private static int[] countChanges(Editor editor) {
        int[] changes = {0};
        editor.setChangeListener(() -> changes[0]++);
        return changes;
    }

    @Test
    public void newEditorHoldsTheSeedQube() {
        Editor editor = new Editor();
        Puzzle seed = qube(editor, onlyId(editor));
        assertEquals(new IntTriple(0, 0, 0), seed.getStart());
        assertEquals(new IntTriple(256, 256, 256), seed.getSize());
        assertEquals(0xffffff, seed.getColour());
        assertEquals(255, seed.getShape());   // the full-cube case
        assertNull(seed.getMove());
        assertEquals(0, editor.getUndoCount());
        assertEquals(0, editor.getRedoCount());
    }

    @Test
    public void actionsUndoRedoAndANewActionClearsRedo() {
        Editor editor = new Editor();
        UUID id = onlyId(editor);
        int[] changes = countChanges(editor);

        // The zoom and the selection change only after the action is applied, so the 1600 seen
        // after undo must be the camera stored with the action.
        editor.setOffset(id, 10, 0);
        assertEquals(10, qube(editor, id).getStart().first);
        editor.getOrbitCamera().setZoom(50);
        editor.getSelectionState().setSelectedIds(Set.of(id));

        editor.undo();
        assertEquals(0, qube(editor, id).getStart().first);
        // Undo brings back the view the action was made in, and drops the selection.
        assertEquals(1600f, editor.getOrbitCamera().getZoom(), 0f);
        assertNull(editor.getSelectionState().getSelectedIds());
        assertEquals(0, editor.getUndoCount());
        assertEquals(1, editor.getRedoCount());

        editor.redo();
        assertEquals(10, qube(editor, id).getStart().first);
        assertEquals(1, editor.getUndoCount());
        assertEquals(0, editor.getRedoCount());

        editor.undo();
        editor.applyAction(new PaintAction(editor, id, 0xff0000));
        assertEquals(0, editor.getRedoCount());
        editor.redo();   // nothing to redo
        assertEquals(0, qube(editor, id).getStart().first);
        assertEquals(0xff0000, qube(editor, id).getColour());

        editor.undo();
        editor.undo();   // nothing left to undo
        assertEquals(0xffffff, qube(editor, id).getColour());
        // Six notifications: setOffset, undo, redo, undo, the paint and the last effective undo.
        // The empty redo and the empty undo add none, and neither does the zoom or the selection
        // change.
        assertEquals(6, changes[0]);
    }

    @Test
    public void undoHistoryKeepsOnlyTheLatestHundred() {
        Editor editor = new Editor();
        UUID id = onlyId(editor);
        // Offsets 1 to 105 give 105 actions, but only the last 100 are kept: the oldest kept one
        // moves the qube from 5 to 6.
        for (int i = 1; i <= 105; i++) editor.setOffset(id, i, 0);
        assertEquals(100, editor.getUndoCount());
        // Only 100 of the 101 undos do anything, and the oldest kept one takes the qube back to 5,
        // not to 0.
        for (int i = 0; i < 101; i++) editor.undo();
        assertEquals(5, qube(editor, id).getStart().first);
        assertEquals(100, editor.getRedoCount());
    }

    @Test
    public void offsetMovesAndSizeResizesFromEitherEnd() {
        Editor editor = new Editor();
        UUID id = onlyId(editor);

        // The seed spans 0 to 256 on x; keeping the far end at 256 with size 200 puts the start at
        // 56, which is why the later setOffset to 56 records nothing.
        editor.setSize(id, 200, 0, false);   // far end stays put
        editor.setSize(id, 100, 1, true);    // start stays put
        editor.setOffset(id, 1 << 30, 2);    // clamped to 2^29 - 1
        editor.setSize(id, 0, 2, true);      // clamped to 1
        editor.setOffset(id, 56, 0);         // already there: no action
        assertEquals(new IntTriple(56, 0, (1 << 29) - 1), qube(editor, id).getStart());
        assertEquals(new IntTriple(200, 100, 1), qube(editor, id).getSize());
        // Four recorded actions: two resizes, the clamped offset and the clamped size; the offset
        // that is already in place adds none.
        assertEquals(4, editor.getUndoCount());
    }

    @Test
    public void scaleAndUnitsAreSetTogether() {
        Editor editor = new Editor();
        int[] changes = countChanges(editor);
        // The scale and units change notifies once but is not undoable.
        editor.setScaleAndUnits(2.5f, Units.Feet);
        assertEquals(2.5f, editor.getScale(), 0f);
        assertEquals(Units.Feet, editor.getUnits());
        assertEquals(1, changes[0]);
        assertEquals(0, editor.getUndoCount());
    }
}
