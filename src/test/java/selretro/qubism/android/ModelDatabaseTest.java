/*
 * Tests ModelDatabase's ordered model list against a Robolectric SQLite file. Rows carry a UUID
 * and a slot index, and every insert, move, copy and delete must keep the indices dense from 0.
 * The tests also cover the stored selection, per-model image blobs and the upgrade of a version-6
 * file. Each test starts from the two rows that setUp inserts and closes the database afterwards.
 */
package selretro.qubism.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

@RunWith(RobolectricTestRunner.class)
public class ModelDatabaseTest {

    /**
     * Recreated in setUp and closed in tearDown, so each test opens its own connection.
     */
    private ModelDatabase db;
    /**
     * JUnit builds a fresh instance per test, so these ids are new random UUIDs every time and
     * never collide with another test's rows.
     */
    private final UUID a = UUID.randomUUID();
    private final UUID b = UUID.randomUUID();
    private final UUID c = UUID.randomUUID();

    @Before
    public void setUp() {
        // Every test starts from a at slot 0 without an image and b at slot 1 with a three-byte
        // image.
        db = new ModelDatabase(RuntimeEnvironment.getApplication(), "test.db");
        db.insertModel(a, 0, null, null);
        db.insertModel(b, 1, new byte[] {1, 2, 3}, null);
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void insertOpensTheSlotAndShiftsTheRest() {
        // Inserting at occupied slot 1 pushes b from 1 to 2 instead of overwriting it. With
        // indices 0, 1 and 2, getMaxIndex reports 3.
        db.insertModel(c, 1, null, null);
        assertEquals(0, db.getModelIndex(a, null));
        assertEquals(1, db.getModelIndex(c, null));
        assertEquals(2, db.getModelIndex(b, null));
        assertEquals(3, db.getMaxIndex(null));
        assertEquals(3, db.getAllModels(null).size());
        // An id that was never stored reads as -1, not as an exception.
        assertEquals(-1, db.getModelIndex(UUID.randomUUID(), null));
    }

    @Test
    public void moveReordersTheIndices() {
        // Slot 2 is just past b, so c is appended and the order becomes a, b, c.
        db.insertModel(c, 2, null, null);
        // a, b, c -> b, c, a
        db.moveModel(a, 2, null);
        // Moving a from 0 to 2 slides b and c down one slot each, so the indices stay 0 to 2 with
        // no gap or duplicate.
        assertEquals(0, db.getModelIndex(b, null));
        assertEquals(1, db.getModelIndex(c, null));
        assertEquals(2, db.getModelIndex(a, null));
        // b, c, a -> a, b, c
        db.moveModel(a, 0, null);
        assertEquals(0, db.getModelIndex(a, null));
        assertEquals(1, db.getModelIndex(b, null));
        assertEquals(2, db.getModelIndex(c, null));
    }

    @Test
    public void copyTakesTheImageIntoTheGivenSlot() {
        // b is the source and c the new id. Placing c at slot 1 pushes b to 2, as a plain insert
        // would.
        db.copyModel(b, c, 1, null);
        assertEquals(0, db.getModelIndex(a, null));
        assertEquals(1, db.getModelIndex(c, null));
        assertEquals(2, db.getModelIndex(b, null));
        // The copy carries b's image bytes, not just its slot.
        assertArrayEquals(new byte[] {1, 2, 3}, db.getModelImage(c, null));
    }

    @Test
    public void deleteRemovesTheRowAndShiftsTheRestDown() {
        db.insertModel(c, 2, null, null);
        // Deleting slot 0 closes the gap, so b drops from 1 to 0 and c from 2 to 1.
        db.deleteModel(a, null);
        assertEquals(-1, db.getModelIndex(a, null));
        assertEquals(0, db.getModelIndex(b, null));
        assertEquals(1, db.getModelIndex(c, null));
        assertEquals(2, db.getAllModels(null).size());
    }

    @Test
    public void selectionIsStoredAndCleared() {
        // With no selection ever stored, the id reads as null and the index as 0.
        assertNull(db.getSelectedModelId(null));
        assertEquals(0, db.getSelectedIndex(null));
        db.setSelection(b, 1, null);
        assertEquals(b, db.getSelectedModelId(null));
        assertEquals(1, db.getSelectedIndex(null));
        // Passing a null id clears the selection back to the same defaults as a fresh database.
        db.setSelection(null, 0, null);
        assertNull(db.getSelectedModelId(null));
        assertEquals(0, db.getSelectedIndex(null));
    }

    @Test
    public void imageIsStoredAndLoaded() {
        assertArrayEquals(new byte[] {1, 2, 3}, db.getModelImage(b, null));
        // A row stored with a null image and an unknown id both give null rather than an empty
        // array.
        assertNull(db.getModelImage(a, null));
        assertNull(db.getModelImage(UUID.randomUUID(), null));
    }

    @Test
    public void upgradeFromVersion6GivesStoredModelsTheNoneUnit() {
        // Builds a version-6 file by hand whose Model table has no unit column.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("old.db"), null);
        old.execSQL("CREATE TABLE Model ( id, index_num int, image blob, primary key ( id) )");
        old.execSQL("INSERT INTO Model ( id, index_num) VALUES (?, 0)", new Object[] {a.toString()});
        // The stored version of 6 makes ModelDatabase treat the file as old and run its upgrade.
        old.setVersion(6);
        old.close();

        // The test reads through getReadableDatabase, so by the time that call returns, the
        // upgraded schema must be in place.
        ModelDatabase upgraded = new ModelDatabase(RuntimeEnvironment.getApplication(), "old.db");
        Cursor cursor = upgraded.getReadableDatabase().rawQuery("SELECT unit FROM Model", null);
        // Only one row was inserted, so the first row is the model a written above.
        cursor.moveToFirst();
        assertEquals("None", cursor.getString(0));
        cursor.close();
        upgraded.close();
    }
}
