/*
 * Single-row query that reads the index_num stored for one model id.
 */
package selretro.qubism.android;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.UUID;

class GetIndexOp extends SingleRowQuery {

    public UUID id;
    /**
     * Stays -1 when no row matches or index_num is NULL; DeleteModelOp tests for this before
     * renumbering.
     */
    public int index = -1;

    GetIndexOp(ModelDatabase database, UUID id) {
        super(database);
        this.id = id;
    }

    @Override
    protected Cursor queryCursor(SQLiteDatabase database) {
        String[] keys = { "index_num" };
        // ModelSql supplies the id filter and its bound arguments.
        return database.query("Model", keys, ModelSql.whereClause(),
                ModelSql.whereArgs(id), null, null, null);
    }

    @Override
    protected void processRow(Cursor cursor) {
        if (cursor.isNull(0)==false) {
            index = cursor.getInt(0);
        }
    }
}
