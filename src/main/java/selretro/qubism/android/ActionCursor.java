/*
 * Reads a model's saved undo or redo actions back from SQLite, one row per action, each joined
 * with the qube row and the camera row stored for that action. moveToNext runs the query on its
 * first call and then steps through rows ordered by index_num, which DoneActionWriter fills with a
 * running counter, so actions come back in the order they were written. The getters decode columns
 * of the current row only, so they are meaningful only after moveToNext has returned true.
 * SqliteModelReader owns two instances, one per done flag, and supplies the database and model id.
 */
package selretro.qubism.android;

import android.database.Cursor;
import android.util.SparseArray;

import java.util.UUID;

import selretro.geom.Vector3;
import selretro.qubism.Timer;
import selretro.qubism.action.ActionRecord;
import selretro.qubism.action.ActionType;
import selretro.qubism.camera.CameraState;
import selretro.qubism.mesh.BasicQube;
import selretro.qubism.mesh.IntTriple;
import selretro.qubism.mesh.OrientState;
import selretro.qubism.mesh.Puzzle;
import selretro.qubism.mesh.Rotation;

class ActionCursor
    implements ActionRecord {

    /**
     * Null until the first moveToNext and again after close; non-null means a query is open and
     * positioned.
     */
    Cursor cursor;
    final SqliteModelReader owner;
    private boolean done;
    /**
     * Maps each ActionType's stored integer back to the enum; if two types shared a value, the
     * later one in values() would win.
     */
    SparseArray typeByIndex;

    /**
     * isDone picks which stack is read: it is passed with the model id to build the two query
     * arguments.
     */
    ActionCursor(SqliteModelReader parent, boolean isDone) {
        owner = parent;
        done = isDone;

        typeByIndex = new SparseArray();
        for (ActionType type : ActionType.values()) {
            int value = type.getValue();
            typeByIndex.put(value, type);
        }
    }

    // Joins each action with its qube and camera rows, in stack order
    private String buildQuery() {
        Timer.start("BuildQuery");

        // The select list fixes the column indexes the getters use: 0 to 2 are action id, multi_id
        // and type, 3 is the qube id, 4 to 17 the qube fields in QubeCursor's order, and 18 to 25
        // the camera fields. Because these are plain joins, an action without both a qube row and
        // a camera row for its id is left out.
        String query = String.format("Select a.%s, a.%s, a.%s, q.%s, q.%s, q.%s, q.%s, q.%s, q.%s, q.%s, q.%s, q.%s, q.%s, q.%s, q.%s, q.%s, q.%s, q.%s,  c.%s, c.%s, c.%s, c.%s, c.%s, c.%s, c.%s, c.%s  from %s a, %s q, %s c  where a.%s = ? and a.%s = ? and a.%s = q.%s and a.%s = c.%s and a.%s = q.%s and a.%s = c.%s order by a.%s asc",
                        "id",
                        "multi_id",
                        "type",

                        "id",
                        QubeJoinColumns.posKeys[0],
                        QubeJoinColumns.posKeys[1],
                        QubeJoinColumns.posKeys[2],
                        QubeJoinColumns.sizeKeys[0],
                        QubeJoinColumns.sizeKeys[1],
                        QubeJoinColumns.sizeKeys[2],
                        "colour",
                        "shape",
                        "orient",
                        "rot_axis",
                        "rot_angle",
                        QubeJoinColumns.rotKeys[0],
                        QubeJoinColumns.rotKeys[1],
                        QubeJoinColumns.rotKeys[2],

                        "latitude",
                        "longitude",
                        "altitude",
                        CameraColumnNames.focusKeys[0],
                        CameraColumnNames.focusKeys[1],
                        CameraColumnNames.focusKeys[2],
                        "orientation",
                        "gridsize",

                        "Action",
                        "Qube",
                        "Camera",

                        "model_id",
                        "done",
                        "model_id",
                        "model_id",
                        "model_id",
                        "model_id",
                        "id",
                        "action_id",
                        "id",
                        "action_id",
                        "index_num");

        Timer.stop("BuildQuery");

        return query;
    }

    @Override
    public boolean moveToNext() {
        Timer.start("LoadAction");
        if (cursor == null) {
            // The two placeholders are the model id and the done flag, in the order they appear in
            // the where clause.
            cursor = owner.database.rawQuery(buildQuery(),
                    DoneActionSelection.argsFor(owner.modelId, done));
            cursor.moveToFirst();
        }
        else {
            cursor.moveToNext();
        }
        Timer.stop("LoadAction");
        // An empty result leaves the cursor after the last row at once, so the first call returns
        // false.
        return ! cursor.isAfterLast();
    }

    @Override
    public ActionType getType() {
        int key = cursor.getInt(2);
        // A stored value with no matching ActionType gives null.
        return (ActionType)typeByIndex.get(key);
    }

    @Override
    public UUID getActionID() {
        return UUID.fromString(cursor.getString(0));
    }

    @Override
    public UUID getParentID() {
        // multi_id may be NULL, which becomes a null parent rather than a parse failure.
        return cursor.isNull(1) ? null :
                UUID.fromString(cursor.getString(1));
    }

    @Override
    public UUID getTargetID() {
        // Column 3 is the joined qube's id, returned as the action's target.
        return cursor.isNull(3) ? null :
                UUID.fromString(cursor.getString(3));
    }

    @Override
    public Puzzle getSaved() {
        BasicQube puzzle = new BasicQube();

        puzzle.setStart(new IntTriple(
                cursor.getInt(4),
                cursor.getInt(5),
                cursor.getInt(6)));
        puzzle.setSize(new IntTriple(
                cursor.getInt(7),
                cursor.getInt(8),
                cursor.getInt(9)));

        puzzle.setColour(cursor.getInt(10));
        puzzle.setShape(cursor.getInt(11));

        // Move and orientation are optional: a NULL orient or rot_axis leaves them unset, matching
        // the NULLs QubeWriter stores.
        if (! cursor.isNull(12)) {
            puzzle.setMove(
                    OrientState.decode(cursor.getInt(12)));
        }

        if (! cursor.isNull(13)) {
            // Rotation takes the pivot first, then the axis from column 13 and the angle from
            // column 14.
            puzzle.setOrientation(new Rotation(
                    new IntTriple(
                            cursor.getInt(15),
                            cursor.getInt(16),
                            cursor.getInt(17)),
                    cursor.getInt(13),
                    cursor.getInt(14)));
        }

        return puzzle;
    }

    @Override
    public CameraState getCameraState() {
        // Column 25 holds gridsize, which CameraWriter fills from the state's field of view.
        return new CameraState(
                cursor.getFloat(18),
                cursor.getFloat(19),
                cursor.getFloat(20),
                new Vector3(
                        cursor.getFloat(21),
                        cursor.getFloat(22),
                        cursor.getFloat(23)),
                OrientState.decode(cursor.getInt(24)),
                cursor.getFloat(25));
    }

    /**
     * After close, the next moveToNext reruns the query from the first row.
     */
    public void close() {
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }

}
