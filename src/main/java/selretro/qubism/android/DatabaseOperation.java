/*
 * Base of every database operation. execute takes an optional connection, substitutes the
 * ModelDatabase's readable one when it is null, and passes it to the subclass's runQuery.
 */
package selretro.qubism.android;

import android.database.sqlite.SQLiteDatabase;

abstract class DatabaseOperation {

    protected abstract void runQuery(SQLiteDatabase database);

    final ModelDatabase database;

    DatabaseOperation(ModelDatabase database)
    {
        this.database = database;
    }

    public final void execute(SQLiteDatabase database) {
        if (database==null) database = this.database.getReadableDatabase();
        runQuery(database);
    }
}
