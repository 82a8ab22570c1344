/*
 * Runs doInTransaction either inside a caller's open database or inside its own transaction. The
 * caller then controls committing.
 */
package selretro.qubism.android;

import android.database.sqlite.SQLiteDatabase;

abstract class TransactionRunner {
	
	final ModelDatabase helper;
	TransactionRunner(ModelDatabase helper) {
		this.helper = helper;
	}
	
	protected abstract void doInTransaction(SQLiteDatabase db);
	
	public final void execute(SQLiteDatabase db) {
		boolean createdDatabase = false;
		// With no database passed in, it opens a writable one and begins a transaction. It commits
		// only if doInTransaction returns normally and always ends the transaction; a passed
		// database is left to the caller.
		if(db == null) {
			createdDatabase = true;
			db = helper.getWritableDatabase();
			db.beginTransaction();
		}
		
		try {
			doInTransaction(db);
			if(createdDatabase) {
				db.setTransactionSuccessful();
			}
		}
		finally {
			if(createdDatabase) {
				db.endTransaction();
			}
		}
	}
}
