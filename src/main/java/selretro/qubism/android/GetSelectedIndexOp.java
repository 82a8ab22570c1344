/*
 * Reads the stored selected_index value from the SingleValue table.
 */
package selretro.qubism.android;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

class GetSelectedIndexOp extends SingleRowQuery {

    /**
     * Stays 0 when the row is missing or its value is NULL, matching the 0 that onCreate and
     * onUpgrade store.
     */
    int selectedIndex = 0;

    GetSelectedIndexOp(ModelDatabase database) {
        super(database);
    }

    @Override
    protected Cursor queryCursor(SQLiteDatabase database) {
        String[] fields = { "value" };
        // The name filter comes from SelectionClause and is passed with no bound arguments.
        return database.query("SingleValue", fields,
                SelectionClause.whereClause("selected_index"), null,
                null, null, null);
    }

    @Override
    protected void processRow(Cursor cursor) {
        if (cursor.isNull(0)==false) {
            selectedIndex = cursor.getInt(0);
        }
    }
}
