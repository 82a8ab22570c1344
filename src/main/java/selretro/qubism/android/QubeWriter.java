/*
 * Inserts one Qube row per puzzle update for the owning model, tagged with the current actionId or
 * NULL. The compiled insert is kept and reused across calls until close. DoneActionWriter sets
 * actionId just before calling onPuzzleUpdated and clears it right after, which tells action
 * snapshots apart from plain model writes. The column order here must match QubeCursor and
 * ActionCursor, which read the same fields by position.
 */
package selretro.qubism.android;

import android.database.sqlite.SQLiteStatement;

import java.util.UUID;

import selretro.qubism.mesh.Puzzle;
import selretro.qubism.mesh.PuzzleListener;
import selretro.qubism.mesh.Rotation;

class QubeWriter implements PuzzleListener {
    SQLiteStatement statement;
    final SqliteModelWriter owner;
    /**
     * Null stores a NULL action_id, which marks a row that belongs to no action.
     */
    UUID actionId;

    QubeWriter(SqliteModelWriter parent) {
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
    public void onPuzzleUpdated(UUID qubeId, Puzzle puzzle) {
        if (statement == null) {

            String sql = "INSERT INTO Qube ( id, model_id, action_id, " +
                    QubeInsertColumns.posKeys[0] + ", " +
                    QubeInsertColumns.posKeys[1] + ", " +
                    QubeInsertColumns.posKeys[2] + ", " +
                    QubeInsertColumns.sizeKeys[0]   + ", " +
                    QubeInsertColumns.sizeKeys[1]   + ", " +
                    QubeInsertColumns.sizeKeys[2]   +
                    ", colour, shape, orient, rot_axis, rot_angle, " +
                    QubeInsertColumns.rotKeys[0] + ", " +
                    QubeInsertColumns.rotKeys[1] + ", " +
                    QubeInsertColumns.rotKeys[2] +
                    ")  VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";
            // There are seventeen placeholders: id, model, action, three start and three size
            // values, colour, shape, orient, then axis, angle and three pivot components.
            statement = owner.database.compileStatement(sql);
        }

        if (qubeId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, qubeId.toString());
        }

        statement.bindString(2, owner.modelId.toString());
        if (actionId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, actionId.toString());
        }
        // One loop fills start into parameters 4 to 6 and size into 7 to 9, component by
        // component.
        for (int i = 0; i < 3; ++ i) {
            statement.bindDouble(4 + i, puzzle.getStart().component(i));
            statement.bindDouble(7 + i, puzzle.getSize().component(i));
        }
        // getColour is stored in the colour column and getShape in shape; readers take them back
        // from those columns.
        statement.bindLong(10, puzzle.getColour());
        statement.bindLong(11, puzzle.getShape());

        // A null move stores a NULL orient, and readers then skip setMove.
        if (puzzle.getMove() == null) {
            statement.bindNull(12);
        } else {
            statement.bindLong(12, puzzle.getMove().encode());
        }

        Rotation rotation = puzzle.getOrientation();
        // Without a rotation all five rotation columns are NULL; readers test only rot_axis to
        // decide whether to rebuild it.
        if (rotation == null) {
            statement.bindNull(13);
            statement.bindNull(14);
            statement.bindNull(15);
            statement.bindNull(16);
            statement.bindNull(17);
        }
        else {
            statement.bindLong(13, rotation.getAxis());
            statement.bindLong(14, rotation.getAngle());
            statement.bindLong(15, rotation.getPivot().component(0));
            statement.bindLong(16, rotation.getPivot().component(1));
            statement.bindLong(17, rotation.getPivot().component(2));
        }

        statement.execute();
        // Clearing leaves no stale values on the reused statement.
        statement.clearBindings();
    }
}
