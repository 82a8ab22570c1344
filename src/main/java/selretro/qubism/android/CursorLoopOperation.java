/*
 * Template for read operations that loop over a query. Subclasses supply the cursor and the
 * per-row handling, and runQuery passes each row to processRow in order.
 */
package selretro.qubism.android;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

abstract class CursorLoopOperation extends DatabaseOperation {

    final ModelDatabase database;

    protected abstract Cursor queryCursor(SQLiteDatabase database);

    protected abstract void processRow(Cursor cursor);

    CursorLoopOperation(ModelDatabase database)
    {
        super(database);
        this.database = database;
    }

    @Override
    protected final void runQuery(SQLiteDatabase database) {
        Cursor results = queryCursor(database);
        // A null cursor is treated as no rows, so processRow is not called.
        if (results==null) return;
        try {
            while (results.moveToNext()) {
                processRow(results);
            }
        }
        finally {
            // Runs in finally, so the cursor is closed even when processRow throws.
            results.close();
        }
    }
}
