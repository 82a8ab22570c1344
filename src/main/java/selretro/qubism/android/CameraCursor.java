/*
 * Loads the single camera row stored for the owning model and the current actionId, and turns it
 * into a CameraState. getState may run only once per open cursor: the cursor field stays set after
 * the call, so a second call throws until close clears it. The timer is stopped in finally, so it
 * is balanced even when the count check throws.
 */
package selretro.qubism.android;

import android.database.Cursor;

import java.util.UUID;

import selretro.geom.Vector3;
import selretro.qubism.Timer;
import selretro.qubism.camera.CameraState;
import selretro.qubism.camera.StateProvider;
import selretro.qubism.mesh.OrientState;

class CameraCursor implements StateProvider {
    Cursor cursor;
    final SqliteModelReader owner;
    /**
     * Passed with the model id to CameraQuery's clause helpers to pick which camera row is read.
     */
    UUID actionId;

    CameraCursor(SqliteModelReader parent) {
        owner = parent;
    }

    public void close() {
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }

    @Override
    public CameraState getState() {
        Timer.start("LoadCamera");
        try {
            if (cursor != null) {
                throw new UnsupportedOperationException("getCameraState cannot be called twice");
            }

            cursor = owner.database.query("Camera",
                    new String[]{"latitude", "longitude", "altitude",
                            CameraQuery.focusKeys[0], CameraQuery.focusKeys[1], CameraQuery.focusKeys[2],
                            "orientation", "gridsize"},
                    CameraQuery.whereClause(owner.modelId, actionId),
                    CameraQuery.whereArgs(owner.modelId, actionId),
                    null, null, null, null);

            cursor.moveToFirst();
            // Zero rows and several rows both fail here, so a state is returned only from exactly
            // one match.
            if (cursor.getCount() != 1) {
                throw new UnsupportedOperationException("One and only one camera expected per model/action");
            }

            return new CameraState(
                    cursor.getFloat(0),
                    cursor.getFloat(1),
                    cursor.getFloat(2),
                    new Vector3(
                            cursor.getFloat(3),
                            cursor.getFloat(4),
                            cursor.getFloat(5)),
                    OrientState.decode(cursor.getInt(6)),
                    cursor.getFloat(7));
        } finally {
            Timer.stop("LoadCamera");
        }
    }
}
