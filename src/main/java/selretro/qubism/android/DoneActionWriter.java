/*
 * Appends actions to one of a model's two stacks, storing an Action row plus the qube and camera
 * snapshots taken for it. Each add binds a running index so ActionCursor can read rows back in
 * insertion order. It then routes the puzzle and camera state through the owner's shared writers
 * with actionId set, and resets it to null so later direct writes are stored untagged.
 */
package selretro.qubism.android;

import android.database.sqlite.SQLiteStatement;

import java.util.UUID;

import selretro.qubism.action.ActionSink;
import selretro.qubism.action.ActionType;
import selretro.qubism.camera.CameraState;
import selretro.qubism.mesh.Puzzle;

class DoneActionWriter implements ActionSink {

    SQLiteStatement statement;
    final SqliteModelWriter owner;
    private boolean done;
    /**
     * Counts rows written by this instance since construction; close does not reset it, so indexes
     * keep rising.
     */
    private int index;

    DoneActionWriter(SqliteModelWriter parent, boolean isDone) {
        owner = parent;
        done = isDone;
        index = 0;
    }

    public void close() {
        if (statement != null) {
            statement.close();
            statement = null;
        }
    }

    @Override
    public void add(ActionType type, UUID actionId, UUID parentId, UUID qubeId, Puzzle puzzle, CameraState state) {
        if (statement == null) {
            statement = owner.database.compileStatement(
                    "INSERT INTO Action ( id, model_id, multi_id, index_num, type, done)  VALUES ( ?, ?, ?, ?, ?, ? )");
        }

        statement.bindString(1, actionId.toString());
        statement.bindString(2, owner.modelId.toString());
        if (parentId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, parentId.toString());
        }
        statement.bindLong(4, index);
        statement.bindLong(5, type.getValue());
        // The done flag is bound as the text "1" or "0".
        statement.bindString(6, done ? "1" : "0");
        statement.execute();
        // Incremented only after execute returns, so a failed insert does not use up an index.
        ++ index;
        statement.clearBindings();

        owner.qubeWriter.setActionId(actionId);
        owner.qubeWriter.onPuzzleUpdated(qubeId, puzzle);
        owner.qubeWriter.setActionId(null);
        owner.cameraWriter.setActionId(actionId);
        owner.cameraWriter.applyState(state);
        owner.cameraWriter.setActionId(null);

    }
}
