/*
 * Reads one model from an SQLite database. Scale and units are queried from the Model row on each
 * call, while the model, the viewport and the undo and redo histories are handed out as cursor
 * objects built once in the constructor. Those objects read database and modelId from this reader
 * and open their queries lazily; closeCursors closes all four so the next read starts again from
 * the first row.
 */
package selretro.qubism.android;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.UUID;

import selretro.qubism.Settings;
import selretro.qubism.Units;
import selretro.qubism.action.ActionRecord;
import selretro.qubism.camera.StateProvider;
import selretro.qubism.mesh.PuzzleEntry;

public class SqliteModelReader
    implements Settings {
    SQLiteDatabase database;
    UUID modelId;
    private QubeCursor qubes;
    private CameraCursor cameras;
    private ActionCursor doneActions;
    private ActionCursor pendingActions;

    public SqliteModelReader(SQLiteDatabase archive, UUID model) {
        database = archive;
        modelId = model;
        qubes = new QubeCursor(this);
        cameras = new CameraCursor(this);
        doneActions = new ActionCursor(this, true);
        pendingActions = new ActionCursor(this, false);
    }

    @Override
    public float getScale() {
        // Only the first row is read, and the model row must exist, since reading from an empty
        // cursor fails.
        Cursor cursor = database.query("Model", new String[]{"scale"},
                ModelSql.whereClause(), ModelSql.whereArgs(modelId), null, null, null, null);
        cursor.moveToFirst();
        float scale = cursor.getFloat(0);
        cursor.close();
        return scale;
    }

    @Override
    public Units getUnits() {
        Cursor cursor = database.query("Model", new String[]{"unit"},
                ModelSql.whereClause(), ModelSql.whereArgs(modelId), null, null, null, null);
        cursor.moveToFirst();
        String unit = cursor.getString(0);
        cursor.close();
        // The stored name is mapped back with Units.fromName, the counterpart of the getName value
        // the writer saves.
        return Units.fromName(unit);
    }

    @Override
    public PuzzleEntry getModel() {
        return qubes;
    }

    @Override
    public StateProvider getViewport() {
        return cameras;
    }

    /**
     * The undo history reads the done actions, the redo history the pending ones.
     */
    @Override
    public ActionRecord getUndoHistory() {
        return doneActions;
    }

    @Override
    public ActionRecord getRedoHistory() {
        return pendingActions;
    }

    public void closeCursors() {
        qubes.close();
        cameras.close();
        doneActions.close();
        pendingActions.close();
    }
}
