/*
 * Transaction that duplicates a Model row under a new id at a given list position. Rows at or
 * after that position are first shifted up by one to free the slot.
 */
package selretro.qubism.android;

import android.database.sqlite.SQLiteDatabase;

import java.util.UUID;

class CopyModelOp extends TransactionRunner {

    UUID sourceId;
    UUID targetId;
    int index;

    CopyModelOp(ModelDatabase database, UUID sourceId, UUID targetId, int index)        {
        super(database);
        this.sourceId = sourceId;
        this.targetId = targetId;
        this.index = index;
    }

    @Override
    protected void doInTransaction(SQLiteDatabase database) {
        // Example: copying to index 2 when rows hold 0..4 moves 2,3,4 to 3,4,5, so 2 is free.
        database.execSQL("UPDATE Model SET index_num = index_num + 1 WHERE index_num >= " + index);
        // Image, scale and unit come from the source row. If no row has sourceId, the SELECT
        // yields no rows and nothing is inserted.
        database.execSQL("INSERT INTO Model (id,index_num,image,scale,unit) SELECT '" + targetId.toString() + "'," + index
                + ",image,scale,unit FROM Model WHERE id = '" + sourceId.toString() + "'");
    }
}
