/*
 * Loads the image blob stored for one model id from the Model table.
 */
package selretro.qubism.android;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.UUID;

class LoadImageOp extends SingleRowQuery {

    public UUID id;
    /**
     * Stays null when no row matches or the image column is NULL, so callers must handle a missing
     * image.
     */
    public byte[] image = null;

    LoadImageOp(ModelDatabase database, UUID id) {
        super(database);
        this.id = id;
    }

    @Override
    protected Cursor queryCursor(SQLiteDatabase database) {
        String[] fields = { "image" };
        // ModelSql supplies the id filter and its bound arguments.
        return database.query("Model", fields, ModelSql.whereClause(),
                ModelSql.whereArgs(id), null, null, null);
    }

    @Override
    protected void processRow(Cursor cursor) {
        if (cursor.isNull(0)==false) {
            image = cursor.getBlob(0);
        }
    }
}
