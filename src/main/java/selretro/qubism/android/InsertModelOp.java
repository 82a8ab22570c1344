/*
 * Transaction that adds a new Model row at a given position with an optional image blob. Rows at
 * or beyond that position are first shifted up by one.
 */
package selretro.qubism.android;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.UUID;

class InsertModelOp extends TransactionRunner {

    UUID id;
    int index;
    byte[] image;

    InsertModelOp(ModelDatabase database, UUID id, int index, byte[] image) {
        super(database);
        this.id = id;
        this.index = index;
        this.image = image;
    }

    @Override
    protected void doInTransaction(SQLiteDatabase database) {
        // Example: inserting at 1 when rows hold 0..2 moves 1 and 2 to 2 and 3, so the new row
        // takes 1 without a duplicate.
        database.execSQL("UPDATE Model SET index_num = index_num + 1 WHERE index_num >= " + index);
        ContentValues values = new ContentValues();
        values.put("id", id.toString());
        values.put("index_num", index);
        // A null image is stored as SQL NULL, which LoadImageOp reads back as null.
        if (image==null) {
            values.putNull("image");
        }
        else {
            values.put("image", image);
        }
        database.insert("Model", null, values);
    }
}
