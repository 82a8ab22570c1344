/*
 * Transaction that records the current selection in SingleValue: selected_model gets the model id
 * or NULL, and selected_index gets the index.
 */
package selretro.qubism.android;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.UUID;

class UpdateSelectionOp extends TransactionRunner {
    UUID modelId;
    int index;

    UpdateSelectionOp(ModelDatabase database, UUID modelId, int index) {
        super(database);
        this.modelId = modelId;
        this.index = index;
    }

    @Override
    protected void doInTransaction(SQLiteDatabase database) {
        ContentValues values = new ContentValues();
        // A null id clears selected_model, which GetSelectedModelOp then reads as null.
        if (modelId == null) {
            values.putNull("value");
        } else {
            values.put("value", modelId.toString());
        }
        // update only changes rows that already exist; nothing is inserted if the named row is
        // missing.
        database.update("SingleValue",
                values, "name = 'selected_model'", null);
        // A fresh ContentValues ensures the model id is not written into the selected_index row as
        // well.
        values = new ContentValues();
        values.put("value", index);
        database.update("SingleValue",
            values, "name = 'selected_index'", null);
    }
}
