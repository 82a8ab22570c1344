/*
 * Each public model method builds the matching op object, runs it on the given connection (or on
 * the shared one when that is null) and returns the op's result field. Writes use
 * TransactionRunner subclasses, and reads use single-row or cursor-loop queries. onCreate builds
 * the schema and seeds the SingleValue table. onUpgrade brings older files forward one step at a
 * time. Opening the connection in the constructor runs onCreate or onUpgrade before any op can
 * run.
 */
package selretro.qubism.android;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import selretro.qubism.Units;
import selretro.qubism.render.StickerColor;

// Database of saved models. A single database connection is opened once
// and handed out for both reading and writing.
class ModelDatabase extends SQLiteOpenHelper {

    public ModelDatabase(Context context, String name)
    {
        // 7 is the current schema version. super.getWritableDatabase is called because the
        // overridden getters return the field, which is still null at this point.
        super(context, name, null, 7);
        database = super.getWritableDatabase();
    }

    /**
     * Returns -1 when the id has no row or its index is NULL.
     */
    public int getModelIndex(UUID id, SQLiteDatabase database)
    {
        GetIndexOp op = new GetIndexOp(this, id);
        op.execute(database);
        return op.index;
    }

    /**
     * Returns a raw list of IndexedUuid entries, not sorted by index.
     */
    public ArrayList getAllModels(SQLiteDatabase database)
    {
        ListModelsOp op = new ListModelsOp(this);
        op.execute(database);
        return op.models;
    }

    /**
     * Moves the model to index and shifts the models between its old and new positions by one.
     */
    public void moveModel(UUID id, int index, SQLiteDatabase database)
    {
        MoveModelOp op = new MoveModelOp(this, id, index);
        op.execute(database);
    }

    /**
     * Rows at or after index are shifted up first; a null image is stored as NULL.
     */
    public void insertModel(UUID id, int index, byte[] image, SQLiteDatabase database)
    {
        InsertModelOp op = new InsertModelOp(this, id, index, image);
        op.execute(database);
    }

    /**
     * The source row's image, scale and unit are copied under targetId. Nothing is inserted if
     * sourceId has no row.
     */
    public void copyModel(UUID sourceId, UUID targetId, int index, SQLiteDatabase database)
    {
        CopyModelOp op = new CopyModelOp(this, sourceId, targetId, index);
        op.execute(database);
    }

    /**
     * Returns the largest index plus one, or -1 when the table is empty.
     */
    public int getMaxIndex(SQLiteDatabase database)
    {
        GetMaxIndexOp op = new GetMaxIndexOp(this);
        op.execute(database);
        return op.maxIndex;
    }

    /**
     * Writes selected_model and selected_index in one transaction; a null id stores NULL.
     */
    public void setSelection(UUID id, int index, SQLiteDatabase database)
    {
        UpdateSelectionOp op = new UpdateSelectionOp(this, id, index);
        op.execute(database);
    }

    /**
     * Returns null when the model has no row or no stored image.
     */
    public byte[] getModelImage(UUID id, SQLiteDatabase database)
    {
        LoadImageOp op = new LoadImageOp(this, id);
        op.execute(database);
        return op.image;
    }

    /**
     * Returns null until a model has been selected.
     */
    public UUID getSelectedModelId(SQLiteDatabase database)
    {
        GetSelectedModelOp op = new GetSelectedModelOp(this);
        op.execute(database);
        return op.selectedId;
    }

    /**
     * Also deletes the model's Action, Camera and Qube rows and closes the index gap.
     */
    public void deleteModel(UUID id, SQLiteDatabase database)
    {
        DeleteModelOp op = new DeleteModelOp(this, id);
        op.execute(database);
    }

    /**
     * Returns 0 when the value is missing or NULL.
     */
    public int getSelectedIndex(SQLiteDatabase database)
    {
        GetSelectedIndexOp op = new GetSelectedIndexOp(this);
        op.execute(database);
        return op.selectedIndex;
    }

    /**
     * Assigned once in the constructor and returned by both getters, so readers and writers share
     * one connection.
     */
    private SQLiteDatabase database;

    @Override
    public SQLiteDatabase getReadableDatabase() {
        return database;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        return database;
    }

    public static int openCount = 0;

    @Override
    public void onCreate(SQLiteDatabase database)
    {
        // The schema and seed rows are built in one transaction, so a failing statement never
        // reaches setTransactionSuccessful and nothing is committed.
        database.beginTransaction();
        try
        {
            database.execSQL(SingleValueSql.createSql);
            database.execSQL(CameraSql.createSql);
            database.execSQL(QubeSql.createSql);
            database.execSQL(ActionSql.createSql);
            database.execSQL(ModelSql.createSql);

            // Initial named values.
            ContentValues values = new ContentValues();
            // One ContentValues is reused; each pair of puts overwrites name and value before the
            // next insert.
            values.put("name", "id");
            values.put("value", UUID.randomUUID().toString());
            database.insert("SingleValue", null, values);
            values.put("name", "created");
            // Timestamps are stored as GMT text strings.
            values.put("value", new Date().toGMTString());
            database.insert("SingleValue", null, values);
            values.put("name", "last_change");
            values.put("value", new Date().toGMTString());
            database.insert("SingleValue", null, values);
            values.put("name", "selected_model");
            // selected_model starts as NULL, so GetSelectedModelOp yields null until a selection
            // is saved.
            values.putNull("value");
            database.insert("SingleValue", null, values);
            values.put("name", "selected_index");
            values.put("value", 0);
            database.insert("SingleValue", null, values);
            database.setTransactionSuccessful();
        }
        finally
        {
            database.endTransaction();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
    {
        // Each block tests only oldVersion, so a file applies every later step in order. Example:
        // from version 4, the blocks for 5, 6 and 7 all run.
        if (oldVersion < 2)
        {
            database.execSQL("ALTER TABLE Qube ADD COLUMN orient int default null");
        }
        if (oldVersion < 3)
        {
            // Array index and image support for multiple models.
            database.execSQL("ALTER TABLE Model ADD COLUMN index_num int default null");
            // The new columns start as NULL for rows that already exist.
            database.execSQL("ALTER TABLE Model ADD COLUMN image blob default null");
            ContentValues values = new ContentValues();
            values.put("name", "selected_index");
            values.put("value", 0);
            database.insert("SingleValue", null, values);

            // Migrate the selected model into the model list.
            UUID currentKey = getSelectedModelId(database);
            // Only a selected model is migrated into the list, and it gets index 0.
            if (currentKey!=null) {
                database.execSQL("INSERT INTO Model ( id, index_num) VALUES ('" + currentKey + "', 0)");
            }
        }
        if (oldVersion < 4)
        {
            database.execSQL("ALTER TABLE Camera ADD COLUMN gridsize double default 6");
        }
        if (oldVersion < 5) {
            database.execSQL("ALTER TABLE Qube ADD COLUMN rot_axis int default null");
            database.execSQL("ALTER TABLE Qube ADD COLUMN rot_angle int default null");
            database.execSQL("ALTER TABLE Qube ADD COLUMN " + QubeSql.rotKeys[0] + " int default null");
            database.execSQL("ALTER TABLE Qube ADD COLUMN " + QubeSql.rotKeys[1] + " int default null");
            database.execSQL("ALTER TABLE Qube ADD COLUMN " + QubeSql.rotKeys[2] + " int default null");
        }
        if (oldVersion < 6) {
            //  Updates the Qube table when converting colour indices to the new StickerColor encoding
            for (int i=0; i<StickerColor.presetColors.length; i++) {
                // The loop index i is the old stored colour value, which is replaced by
                // presetColors[i].
                database.execSQL("UPDATE Qube SET colour = " + StickerColor.presetColors[i] + " WHERE colour = " + i);
            }
        }
        if (oldVersion < 7) {
            database.execSQL("ALTER TABLE Model ADD COLUMN scale double default 0");
            // Existing rows get scale 0 and the name of Units.None as their unit.
            database.execSQL("ALTER TABLE Model ADD COLUMN unit text default '" + Units.None.getName() + "'");
        }
    }
}
