/*
 * Builds an editor with an added qube, a resized and offset seed qube, an undone paint, a camera
 * state and a scale and unit, then writes it through SqliteModelWriter into a Robolectric SQLite
 * database and reads it back into a new Editor through SqliteModelReader. The first test compares
 * the two editors and their counts. The second steps both undo and redo histories the same way and
 * compares after each step, so the loaded history must replay like the original. saveAndLoad needs
 * an editor from buildEditor, and it inserts the Model row before the writer runs.
 */
package selretro.qubism.android;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import selretro.geom.Vector3;
import selretro.qubism.Editor;
import selretro.qubism.Units;
import selretro.qubism.action.AddAction;
import selretro.qubism.action.PaintAction;
import selretro.qubism.camera.CameraState;
import selretro.qubism.mesh.BasicQube;
import selretro.qubism.mesh.IntTriple;
import selretro.qubism.mesh.OrientState;
import selretro.qubism.mesh.Puzzle;
import selretro.qubism.mesh.PuzzleListener;

@RunWith(RobolectricTestRunner.class)
public class SqliteModelRoundTripTest {

    /**
     * Gathers every id the puzzle model reports through the listener and returns the first in the
     * order forEachQube gives them; if the model reports no qube, ids.get(0) throws
     * IndexOutOfBoundsException.
     */
    private static UUID firstQubeId(Editor editor) {
        final List<UUID> ids = new ArrayList<UUID>();
        editor.getPuzzleModel().forEachQube(new PuzzleListener() {
            @Override
            public void onPuzzleUpdated(UUID id, Puzzle puzzle) {
                ids.add(id);
            }
        });
        return ids.get(0);
    }

    private static Editor buildEditor() {
        Editor editor = new Editor();
        // The seed id is taken before the add, so it names the qube the new Editor starts with and
        // not the added one.
        UUID seedId = firstQubeId(editor);

        BasicQube qube = new BasicQube();
        qube.setStart(new IntTriple(-3, 4, 5));
        qube.setSize(new IntTriple(6, 7, 8));
        qube.setColour(0x336699);
        editor.applyAction(new AddAction(editor, qube));
        // Together with the add, the resize and the offset each count as one undo step, which is
        // why the loaded editor must report 3 undos once the paint is undone.
        editor.setSize(seedId, 100, 1, true);
        editor.setOffset(seedId, -20, 2);
        editor.applyAction(new PaintAction(editor, seedId, 0xff0000));
        // The paint goes to the redo history.
        editor.undo();

        // The camera and scale are set after the actions, so they reach the database as saved
        // state and not as history entries.
        editor.getOrbitCamera().setState(new CameraState(0.3f, 0.2f, 900,
                new Vector3(1, 2, 3), new OrientState(), 8));
        editor.setScaleAndUnits(0.5f, Units.Feet);
        return editor;
    }

    private static Editor saveAndLoad(Editor editor) {
        ModelDatabase helper = new ModelDatabase(RuntimeEnvironment.getApplication(), "roundtrip.db");
        // A fresh random id keeps this model's rows apart from any other model stored in the same
        // database file.
        UUID modelId = UUID.randomUUID();
        // The writer updates the scale and unit of an existing Model row.
        helper.insertModel(modelId, 0, null, null);

        SQLiteDatabase db = helper.getWritableDatabase();
        SqliteModelWriter writer = new SqliteModelWriter(db, modelId);
        editor.save(writer);
        // The writers are closed before the reader opens the same database handle, so every row
        // written is there to be read.
        writer.closeWriters();

        SqliteModelReader reader = new SqliteModelReader(db, modelId);
        // The constructor does all the loading, so the cursors can only be closed after it
        // returns.
        Editor loaded = new Editor(reader);
        reader.closeCursors();
        return loaded;
    }

    @Test
    public void savedEditorReadsBackTheSame() {
        Editor editor = buildEditor();
        Editor loaded = saveAndLoad(editor);

        // Qubes, camera and both histories.
        assertEquals(editor, loaded);
        assertEquals(editor.getPuzzleModel().getCount(), loaded.getPuzzleModel().getCount());
        // The 3 undos are the add, resize and offset; the single redo is the undone paint.
        assertEquals(3, loaded.getUndoCount());
        assertEquals(1, loaded.getRedoCount());
        assertEquals(0.5f, loaded.getScale(), 0f);
        assertEquals(Units.Feet, loaded.getUnits());
    }

    @Test
    public void loadedHistoryUndoesAndRedoesLikeTheOriginal() {
        Editor editor = buildEditor();
        Editor loaded = saveAndLoad(editor);

        // Redoing reapplies the paint on both, so equality here shows the loaded redo entry holds
        // the same qube and colour.
        editor.redo();
        loaded.redo();
        assertEquals(editor, loaded);

        // Two undos take back the paint and then the offset, leaving 2 undo and 2 redo entries on
        // each editor.
        editor.undo();
        editor.undo();
        loaded.undo();
        loaded.undo();
        assertEquals(editor, loaded);
        assertEquals(2, loaded.getRedoCount());
    }
}
