/*
 * Transaction that removes one model together with its Action, Camera and Qube rows, and closes
 * the gap its index leaves in the list.
 */
package selretro.qubism.android;

import android.database.sqlite.SQLiteDatabase;

import java.util.UUID;

class DeleteModelOp extends TransactionRunner {

    UUID id;

    DeleteModelOp(ModelDatabase database, UUID id) {
        super(database);
        this.id = id;
    }

    @Override
    protected void doInTransaction(SQLiteDatabase database) {
        int index = helper.getModelIndex(id, database);
        // getModelIndex gives -1 when the model has no index, and then nothing is renumbered.
        // Example: deleting index 2 of 0..4 moves 3 and 4 down to 2 and 3.
        if (index >= 0) {
            database.execSQL("UPDATE Model SET index_num = index_num - 1 WHERE index_num > " + index);
        }
        // Dependent rows are removed before the Model row itself.
        database.delete("Action", "model_id = '" + id + "'", null);
        database.delete("Camera", "model_id = '" + id + "'", null);
        database.delete("Qube", "model_id = '" + id + "'", null);
        database.delete("Model", "id = '" + id + "'", null);
    }
}
