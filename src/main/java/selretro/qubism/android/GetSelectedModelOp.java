/*
 * Reads the selected_model entry from the SingleValue table and parses it as a UUID.
 */
package selretro.qubism.android;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.UUID;

class GetSelectedModelOp extends SingleRowQuery {

    /**
     * Stays null while no model is selected; onCreate stores NULL for this entry.
     */
    UUID selectedId = null;

    GetSelectedModelOp(ModelDatabase database) {
        super(database);
    }

    @Override
    protected Cursor queryCursor(SQLiteDatabase database) {
        String[] fields = { "value" };
        return database.query("SingleValue", fields,
                SelectionClause.whereClause("selected_model"), null,
                null, null, null);
    }

    @Override
    protected void processRow(Cursor cursor) {
        if (cursor.isNull(0)==false) {
            // UUID.fromString throws IllegalArgumentException if the stored text is not a valid
            // UUID.
            selectedId = UUID.fromString(cursor.getString(0));
        }
    }
}
