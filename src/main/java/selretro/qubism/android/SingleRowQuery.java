/*
 * Runs a query expected to return at most one row and passes that row to processRow. Subclasses
 * supply the cursor and the row handling.
 */
package selretro.qubism.android;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

abstract class SingleRowQuery extends DatabaseOperation {
	
	final ModelDatabase helper;
	
	SingleRowQuery(ModelDatabase helper) {
		super(helper);
		this.helper = helper;
	}
	
	protected abstract Cursor queryCursor(SQLiteDatabase db);
	protected abstract void processRow(Cursor cursor);
	
	@Override
	protected final void runQuery(SQLiteDatabase db) {
		Cursor cursor = queryCursor(db);
		
		if(cursor != null) {
			try {
				// A query with more than one row is treated as a bad database format and throws
				// before any row is processed.
				if(cursor.getCount() > 1) {
					throw new UnsupportedOperationException("Invalid database format");
				}
			
				while(cursor.moveToNext()) {
					processRow(cursor); 
				}
			}
			finally {
				// The cursor is closed even when the check throws or processRow fails; a null
				// cursor processes nothing.
				cursor.close();
			}
		}
	}
}
