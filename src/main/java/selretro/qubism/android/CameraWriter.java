/*
 * Inserts one Camera row per applyState call for the owning model, tagged with the current
 * actionId or with NULL when none is set. The insert is compiled on first use and reused until
 * close, which releases it so the next call compiles it again.
 */
package selretro.qubism.android;

import android.database.sqlite.SQLiteStatement;

import java.util.UUID;

import selretro.qubism.camera.CameraState;
import selretro.qubism.camera.StateSetter;

class CameraWriter implements StateSetter {
    SQLiteStatement statement;
    final SqliteModelWriter owner;
    /**
     * Null means the row is stored with a NULL action_id; DoneActionWriter sets it only around its
     * own applyState call.
     */
    UUID actionId;

    CameraWriter(SqliteModelWriter parent) {
        owner = parent;
    }

    public void close() {
        if (statement != null) {
            statement.close();
            statement = null;
        }
    }

    public void setActionId (UUID id) {
        actionId = id;
    }

    @Override
    public void applyState(CameraState state) {
        if (statement == null) {

            String sql = "INSERT INTO Camera ( model_id, action_id, latitude, longitude, altitude, " +
                    CameraInsertColumns.focusKeys[0] + ", " +
                    CameraInsertColumns.focusKeys[1] + ", " +
                    CameraInsertColumns.focusKeys[2] +
                    ", orientation, gridsize)  VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";
            statement = owner.database.compileStatement(sql);
        }

        // Parameters 1 to 10 follow the column list: model, action, three position values, three
        // focus components, orientation and gridsize.
        statement.bindString(1, owner.modelId.toString());
        if (actionId == null) {
            statement.bindNull(2);
        }
            else {
            statement.bindString(2, actionId.toString());
        }
        // Binding order must match the column list: latitude, longitude and zoom go to latitude,
        // longitude and altitude.
        statement.bindDouble(3, state.latitude);
        statement.bindDouble(4, state.longitude);
        statement.bindDouble(5, state.zoom);
        for (int i = 0; i < 3; ++ i) {
            statement.bindDouble(6 + i, state.focus.component(i));
        }
        // Orientation is stored as its encoded integer, which the cursors turn back with
        // OrientState.decode.
        statement.bindLong(9, state.orientation.encode());
        statement.bindDouble(10, state.fieldOfView);
        statement.execute();
        // Clearing after each execute leaves no bound values behind for the next row.
        statement.clearBindings();
    }
}
