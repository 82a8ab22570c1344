/*
 * Writes one model to an SQLite database through per-table writers that share this object's
 * database and modelId. Scale and units update the existing Model row directly, while the model,
 * the viewport and the two action stacks are returned as sinks. The qube and camera writers are
 * package-visible because both action writers reuse them to store per-action snapshots.
 * closeWriters releases every compiled statement, and each writer compiles again on its next use.
 */
package selretro.qubism.android;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.UUID;

import selretro.qubism.ProjectData;
import selretro.qubism.Units;
import selretro.qubism.action.ActionSink;
import selretro.qubism.camera.StateSetter;
import selretro.qubism.mesh.PuzzleListener;

public class SqliteModelWriter
    implements ProjectData {
    SQLiteDatabase database;
    UUID modelId;
    QubeWriter qubeWriter;
    CameraWriter cameraWriter;
    private DoneActionWriter doneActionWriter;
    /**
     * Both stacks use the same writer class and differ only in the done flag stored with each row.
     */
    private DoneActionWriter pendingActionWriter;

    SqliteModelWriter(SQLiteDatabase archive, UUID model) {
        database = archive;
        modelId = model;
        qubeWriter = new QubeWriter(this);
        cameraWriter = new CameraWriter(this);
        doneActionWriter = new DoneActionWriter(this, true);
        pendingActionWriter = new DoneActionWriter(this, false);
    }

    @Override
    public PuzzleListener getModel() {
        return qubeWriter;
    }

    @Override
    public void setScale (float scale) {
        ContentValues modified = new ContentValues();
        modified.put("scale", scale);
        // Only the Model row whose id matches modelId is updated; if no such row exists, nothing
        // changes.
        database.update("Model",
                modified,
                "id = '" + modelId.toString() + "'",
                null);
    }

    @Override
    public void setUnits(Units units) {
        ContentValues modified = new ContentValues();
        modified.put("unit", units.getName());
        database.update("Model",
                modified,
                "id = '" + modelId.toString() + "'",
                null);
    }

    @Override
    public StateSetter getViewport() {
        return cameraWriter;
    }

    @Override
    public ActionSink getUndoStack() {
        return doneActionWriter;
    }

    @Override
    public ActionSink getRedoStack() {
        return pendingActionWriter;
    }

    public void closeWriters() {
        doneActionWriter.close();
        pendingActionWriter.close();
        qubeWriter.close();
        cameraWriter.close();
    }
}
