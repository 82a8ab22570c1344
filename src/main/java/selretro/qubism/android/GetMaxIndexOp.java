/*
 * Query for the next free model position, one past the largest index_num in Model.
 */
package selretro.qubism.android;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

class GetMaxIndexOp extends SingleRowQuery {

    public int maxIndex = -1;

    GetMaxIndexOp(ModelDatabase database) {
        super(database);
    }

    @Override
    protected Cursor queryCursor(SQLiteDatabase database) {
        return database.rawQuery("SELECT MAX(index_num) AS maxindex FROM Model", null);
    }

    @Override
    protected void processRow(Cursor cursor) {
        if (cursor.isNull(0) == false) {
            // Example: indices 0..3 give 4. An empty table makes MAX return NULL, which leaves the
            // value at -1, not 0.
            maxIndex = cursor.getInt(0)+1;
        }
    }
}
