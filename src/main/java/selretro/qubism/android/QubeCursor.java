/*
 * Walks the Qube rows for the owning model and the current actionId, rebuilding a BasicQube from
 * each row. moveToNext opens the query on its first call and then advances; getId and getPuzzle
 * read only the current row, so they are meaningful only after moveToNext has returned true. No
 * order-by is passed, so rows come back in whatever order SQLite produces.
 */
package selretro.qubism.android;

import android.database.Cursor;

import java.util.UUID;

import selretro.qubism.Timer;
import selretro.qubism.mesh.BasicQube;
import selretro.qubism.mesh.IntTriple;
import selretro.qubism.mesh.OrientState;
import selretro.qubism.mesh.Puzzle;
import selretro.qubism.mesh.PuzzleEntry;
import selretro.qubism.mesh.Rotation;

class QubeCursor
    implements PuzzleEntry {

    Cursor cursor;
    final SqliteModelReader owner;
    /**
     * Goes with the model id to QubeQuery's clause helpers; a change takes effect only when the
     * next query is opened after close.
     */
    UUID actionId;

    QubeCursor(SqliteModelReader parent) {
        owner = parent;
    }

    /**
     * After close, the next moveToNext queries again from the first row, using the current actionId.
     */
    public void close() {
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }

    @Override
    public boolean moveToNext() {
        Timer.start("LoadQube");
        if (cursor == null) {
            cursor = owner.database.query("Qube",
                    new String[]{"id",
                            QubeQuery.posKeys[0], QubeQuery.posKeys[1], QubeQuery.posKeys[2],
                            QubeQuery.sizeKeys[0], QubeQuery.sizeKeys[1], QubeQuery.sizeKeys[2],
                            "colour", "shape", "orient", "rot_axis", "rot_angle",
                            QubeQuery.rotKeys[0], QubeQuery.rotKeys[1], QubeQuery.rotKeys[2]},
                    QubeQuery.whereClause(owner.modelId, actionId),
                    QubeQuery.whereArgs(owner.modelId, actionId),
                    null, null, null);
            cursor.moveToFirst();
        }
        else {
            cursor.moveToNext();
        }
        Timer.stop("LoadQube");
        // An empty result reports after-last immediately, so the first call returns false.
        return ! cursor.isAfterLast();
    }

    @Override
    public UUID getId() {
        // A NULL id, which QubeWriter stores when given a null qube id, comes back as null.
        return cursor.isNull(0) ?
                null : UUID.fromString(cursor.getString(0));
    }

    @Override
    public Puzzle getPuzzle() {
        BasicQube puzzle = new BasicQube();

        puzzle.setStart(new IntTriple(
                cursor.getInt(1),
                cursor.getInt(2),
                cursor.getInt(3)));
        puzzle.setSize(new IntTriple(
                cursor.getInt(4),
                cursor.getInt(5),
                cursor.getInt(6)));

        puzzle.setColour(cursor.getInt(7));
        puzzle.setShape(cursor.getInt(8));

        // Column 9 holds the encoded move; NULL leaves the qube's move unset.
        if (! cursor.isNull(9)) {
            puzzle.setMove(
                    OrientState.decode(cursor.getInt(9)));
        }

        // Only rot_axis is checked; when it is present, the angle and the three pivot columns are
        // read as well.
        if (! cursor.isNull(10)) {
            puzzle.setOrientation(new Rotation(
                    new IntTriple(
                            cursor.getInt(12),
                            cursor.getInt(13),
                            cursor.getInt(14)),
                    cursor.getInt(10),
                    cursor.getInt(11)));
        }
        return puzzle;
    }


}
