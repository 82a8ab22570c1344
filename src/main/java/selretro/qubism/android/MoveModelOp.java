package selretro.qubism.android;

import android.database.sqlite.SQLiteDatabase;

import java.util.UUID;

class MoveModelOp extends TransactionRunner {

    UUID id;
    int index;

    MoveModelOp(ModelDatabase database, UUID id, int index) {
        super(database);
        this.id = id;
        this.index = index;
    }

    @Override
    protected void doInTransaction(SQLiteDatabase database) {

            // Get the current indexed position
            int currentIndex = helper.getModelIndex(id, database);

            // Nothing to do if the model is already at the target index
            if (currentIndex==index) return;

            // Shuffle the indices
            int lowIndex = currentIndex;
            int highIndex = index;
            String adding = " -1 ";
            // Moving to a lower index shifts the range up by one, and moving higher shifts it
            // down. E.g. moving 1 to 3 turns 2,3 into 1,2. The moved row is inside that range and
            // is then set to 3.
            if (lowIndex>index) {
                lowIndex = index;
                highIndex = currentIndex;
                adding = " +1 ";
            }
            database.execSQL("UPDATE Model SET index_num = index_num" +
                    adding + " WHERE index_num >= " + lowIndex +
                    " AND index_num <= " + highIndex);

            // Reset the moving index
            database.execSQL("UPDATE Model SET index_num = " + index +
                    " WHERE id = '" + id.toString() + "'");
    }
}
