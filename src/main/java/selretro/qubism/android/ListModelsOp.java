/*
 * Collects the id and index_num of every Model row into a list of IndexedUuid objects.
 */
package selretro.qubism.android;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.UUID;

class ListModelsOp extends CursorLoopOperation {

    ArrayList models;

    ListModelsOp(ModelDatabase database) {
        super(database);
        models = new ArrayList();
    }

    @Override
    protected Cursor queryCursor(SQLiteDatabase database) {
        String[] fields = { "id", "index_num" };
        // No ordering is requested, so rows arrive in whatever order SQLite returns them, not
        // sorted by index.
        return database.query("Model", fields, null, null,
                null, null, null);
    }

    @Override
    protected void processRow(Cursor cursor) {
        // UUID.fromString throws if a stored id is not a valid UUID string.
        UUID id = UUID.fromString(cursor.getString(0));
        models.add(new IndexedUuid(id, cursor.getInt(1)));
    }
}
