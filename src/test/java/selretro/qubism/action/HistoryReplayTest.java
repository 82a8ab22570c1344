/*
 * Builds an editing history with single, multi, add and remove actions, saves it into an in-memory
 * ProjectData, and builds a second Editor from it through the Settings constructor. Store takes
 * the model entries, viewport camera, scale, units and both stacks as rows. records and load turn
 * those rows back into cursor-style readers. The two editors are then stepped through every undo
 * and redo in lockstep, comparing their models after each step.
 */
package selretro.qubism.action;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.junit.Test;

import selretro.qubism.Editor;
import selretro.qubism.ProjectData;
import selretro.qubism.Settings;
import selretro.qubism.Units;
import selretro.qubism.camera.CameraState;
import selretro.qubism.camera.StateProvider;
import selretro.qubism.camera.StateSetter;
import selretro.qubism.mesh.BasicQube;
import selretro.qubism.mesh.IntTriple;
import selretro.qubism.mesh.OrientState;
import selretro.qubism.mesh.Puzzle;
import selretro.qubism.mesh.PuzzleEntry;
import selretro.qubism.mesh.PuzzleListener;
import selretro.qubism.mesh.Rotation;

/**
 * Saves an Editor the way the database writer does (Editor.save, ActionFactory.save) into memory
 * and reads it back through Settings (ActionFactory.load), as the database reader does.
 */
public class HistoryReplayTest {

    /** One saved action row; puzzles are copied as a database would. */
    private static class Row {
        /**
         * One field for each argument of ActionSink, so a row hands back exactly what save wrote.
         */
        ActionType type;
        UUID id, parent, target;
        Puzzle saved;
        CameraState camera;
    }

    /**
     * Model ids and qubes go into two parallel lists in the order the model lists them, and load
     * relies on them staying the same length.
     */
    private static class Store implements ProjectData {
        final List<UUID> ids = new ArrayList<>();
        final List<Puzzle> qubes = new ArrayList<>();
        final List<Row> undo = new ArrayList<>();
        final List<Row> redo = new ArrayList<>();
        float scale;
        Units units;
        CameraState camera;

        public PuzzleListener getModel() {
            return (id, p) -> { ids.add(id); qubes.add(new BasicQube(p)); };
        }
        public void setScale(float s) { scale = s; }
        public void setUnits(Units u) { units = u; }
        public StateSetter getViewport() { return state -> camera = state; }
        public ActionSink getUndoStack() { return sink(undo); }
        public ActionSink getRedoStack() { return sink(redo); }

        private static ActionSink sink(List<Row> rows) {
            return (type, id, parent, target, saved, camera) -> {
                Row r = new Row();
                r.type = type; r.id = id; r.parent = parent; r.target = target;
                // The saved qube is kept as its own BasicQube, so the editor's later undos and
                // redos cannot change a stored row.
                r.saved = new BasicQube(saved); r.camera = camera;
                rows.add(r);
            };
        }
    }

    /**
     * Each call gives a fresh cursor over the rows. moveToNext must return true before the getters
     * are used: past the end the row is null and they would throw.
     */
    private static ActionRecord records(List<Row> rows) {
        Iterator<Row> it = rows.iterator();
        return new ActionRecord() {
            Row row;
            public boolean moveToNext() { row = it.hasNext() ? it.next() : null; return row != null; }
            public ActionType getType() { return row.type; }
            public UUID getActionID() { return row.id; }
            public UUID getParentID() { return row.parent; }
            public UUID getTargetID() { return row.target; }
            public Puzzle getSaved() { return row.saved; }
            public CameraState getCameraState() { return row.camera; }
        };
    }

    /**
     * The two iterators are made once per load and shared by every PuzzleEntry that getModel
     * returns, so the model can be read only once from each loaded Settings.
     */
    private static Editor load(Store s) {
        Iterator<UUID> ids = s.ids.iterator();
        Iterator<Puzzle> qubes = s.qubes.iterator();
        return new Editor(new Settings() {
            public float getScale() { return s.scale; }
            public Units getUnits() { return s.units; }
            public PuzzleEntry getModel() {
                return new PuzzleEntry() {
                    UUID id;
                    Puzzle qube;
                    public boolean moveToNext() {
                        if (!ids.hasNext()) return false;
                        id = ids.next();
                        qube = qubes.next();
                        return true;
                    }
                    public UUID getId() { return id; }
                    public Puzzle getPuzzle() { return qube; }
                };
            }
            public StateProvider getViewport() { return () -> s.camera; }
            public ActionRecord getUndoHistory() { return records(s.undo); }
            public ActionRecord getRedoHistory() { return records(s.redo); }
        });
    }

    @Test
    public void savedHistoryReplaysToTheSameModels() {
        // Seven actions are applied: the offset, paint with shape, the add, move with rotate,
        // paint with removing the seed, a one-item multi and removing the added qube. Two undos
        // leave 5 and 2.
        Editor editor = new Editor();
        UUID seed = firstId(editor);
        BasicQube extra = new BasicQube();
        extra.setStart(new IntTriple(-4, 3, 9));
        extra.setSize(new IntTriple(2, 5, 1));
        extra.setColour(0x80123456);
        extra.setShape(256 + 3);
        extra.setMove(new OrientState(new int[] {1, 2, 0}, new boolean[] {true, false, true}));

        editor.setOffset(seed, 10, 0);
        editor.applyAction(new ActionMulti(new Action[] {
                new PaintAction(editor, seed, 0xff00ff), new ShapeAction(editor, seed, 23, null)}));
        editor.applyAction(new AddAction(editor, extra));
        UUID added = otherId(editor, seed);
        // The zoom changes between the add and the move-and-rotate multi, so the stored actions
        // carry different cameras.
        editor.getOrbitCamera().setZoom(321);
        editor.applyAction(new ActionMulti(new Action[] {
                new MoveAction(editor, added, new IntTriple(7, 7, 7), new IntTriple(1, 2, 3)),
                new RotateAction(editor, added, new Rotation(new IntTriple(7, 7, 7), 1, 90),
                        new IntTriple(8, 8, 8), new IntTriple(3, 3, 3), 256 + 5, new OrientState())}));
        editor.applyAction(new ActionMulti(new Action[] {
                new PaintAction(editor, added, 0x00ff00), new RemoveAction(editor, seed)}));
        editor.applyAction(new ActionMulti(new Action[] {new PaintAction(editor, added, 0x0000ff)}));
        editor.applyAction(new RemoveAction(editor, added));
        editor.undo();
        editor.undo();
        assertEquals(5, editor.getUndoCount());
        assertEquals(2, editor.getRedoCount());

        Store store = new Store();
        editor.save(store);
        Editor loaded = load(store);
        // Same model, camera and histories, multis regrouped as they were.
        assertEquals(editor, loaded);

        while (editor.getUndoCount() > 0) {
            editor.undo();
            loaded.undo();
            assertEquals(editor.getPuzzleModel(), loaded.getPuzzleModel());
            // Undoing the move-and-rotate multi, in reverse order, gives back the added qube.
            if (loaded.getUndoCount() == 3) assertEquals(extra, loaded.getPuzzleModel().getPuzzle(added));
        }
        // With every action undone, the add is gone and the seed's removal is reversed, so only
        // the seed remains.
        assertEquals(1, loaded.getPuzzleModel().getCount());
        while (editor.getRedoCount() > 0) {
            editor.redo();
            loaded.redo();
            assertEquals(editor.getPuzzleModel(), loaded.getPuzzleModel());
        }
        // Redoing all seven actions removes the seed in the fifth and the added qube in the
        // seventh, leaving none.
        assertEquals(0, loaded.getPuzzleModel().getCount());
    }

    private static UUID firstId(Editor editor) {
        List<UUID> ids = new ArrayList<>();
        editor.getPuzzleModel().forEachQube((id, p) -> ids.add(id));
        return ids.get(0);
    }

    /**
     * Returns the first id that is not the given one; the caller relies on there being exactly one
     * other qube.
     */
    private static UUID otherId(Editor editor, UUID not) {
        List<UUID> ids = new ArrayList<>();
        editor.getPuzzleModel().forEachQube((id, p) -> { if (!id.equals(not)) ids.add(id); });
        return ids.get(0);
    }
}
