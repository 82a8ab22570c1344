/*
 * Hosts the model editor. onCreate loads an Editor from the SQLite model database: the model named
 * by the intent, else the stored selection, else a new empty one. It shows the model in a
 * full-screen ModelSurfaceView under a hidden caption overlay. Drag callbacks open
 * DataInputActivity, and onActivityResult applies the returned scale, size or offset and redraws.
 * onPause writes the model and any preview back under documentId in one transaction.
 */
package selretro.qubism.android;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.UUID;

import selretro.qubism.DragListener;
import selretro.qubism.Editor;
import selretro.qubism.Timer;
import selretro.qubism.Units;
import selretro.qubism.render.MeshBuilder;
import selretro.qubism.render.NativeFloatBuffer;
import selretro.qubism.render.Renderer2;
import selretro.qubism.render.StatusListener;

public class EditorActivity extends Activity
        implements ErrorCallback, BitmapCallback, StatusListener, DragListener {

    private ModelDatabase dbHelper;
    private ModelSurfaceView canvasView;
    private RelativeLayout layout;
    /**
     * Id the model is saved under in onPause; set to a non-null value by the end of onCreate.
     */
    private UUID documentId = null;
    private int slot = 0;
    /**
     * Incremented before each launch so every request code differs; onActivityResult dispatches on
     * the returned operation extra, not on the code.
     */
    private int requestCode = 0xffff;
    /**
     * Set by the first back press; makes onPause clear the stored selection instead of recording
     * this model.
     */
    private boolean exitRequested = false;
    private Editor model;
    /**
     * When non-null at onPause, stored as PNG bytes with the model row.
     */
    Bitmap preview = null;
    TextView messageView;

    @Override
    public void onScreenshot(Bitmap screenshot) {
        // runOnUiThread moves the bitmap handling onto the UI thread, whatever thread delivers the
        // screenshot.
        runOnUiThread(new BitmapResultTask(this, screenshot));
    }

    @Override
    public void showStatus(String message) {
        if (message == null) {
            System.err.println("Bad displayText call");
        } else {
            runOnUiThread(new CaptionUpdateTask(this, message));
        }
    }

    @Override
    public void onError(final Throwable e) {
        // The copy and the cleared selection commit together; if any step throws before
        // setTransactionSuccessful, endTransaction rolls them back.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        final UUID modelId = UUID.randomUUID();
        SqliteModelWriter writer = new SqliteModelWriter(db, modelId);
        db.beginTransaction();
        try {
            // Store the current model under a new id and clear the selection
            dbHelper.insertModel(modelId, slot, null, db);
            model.save(writer);
            dbHelper.setSelection(null, 0, db);
            writer.closeWriters();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void beginDrag(UUID id, int start, int size, int dimension, boolean direction) {
        Intent startIntent = new Intent(this, DataInputActivity.class);
        float scale = model.getScale();
        // With no scale yet, the dialog asks for one first. It is seeded with 1/s, where s is the
        // largest power of two from 0x20000000 down that divides |size|: size -24 gives 1/8, so
        // the dialog prefills 3. The loop always stops by s = 1, and size 0 stops at once. Only
        // this path makes size non-negative; resize keeps its sign for the dialog's range check.
        startIntent.putExtra("operation", scale == 0f ? "scale" : "resize");
        if (scale == 0f) {
            size = Math.abs(size);
            for (int s = 0x20000000; s > 0; s /= 2) {
                if (size % s == 0) {
                    scale = 1f / s;
                    break;
                }
            }
        }
        startIntent.putExtra("scale", scale);
        startIntent.putExtra("qubeid", id.toString());
        startIntent.putExtra("start", start);
        startIntent.putExtra("size", size);
        startIntent.putExtra("unit", model.getUnits().getName());
        startIntent.putExtra("dimension", dimension);
        startIntent.putExtra("direction", direction);
        startActivityForResult(startIntent, ++requestCode);
    }

    @Override
    public void endDrag(UUID id, int start, int size, int dimension, boolean direction) {
        Intent startIntent = new Intent(this, DataInputActivity.class);
        float scale = model.getScale();
        // Always opens the dialog for move, passing the model scale unchanged.
        startIntent.putExtra("operation", "move");
        startIntent.putExtra("scale", scale);
        startIntent.putExtra("qubeid", id.toString());
        startIntent.putExtra("start", start);
        startIntent.putExtra("size", size);
        startIntent.putExtra("dimension", dimension);
        startIntent.putExtra("direction", direction);
        startIntent.putExtra("unit", model.getUnits().getName());
        startActivityForResult(startIntent, ++requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Anything but RESULT_OK with data, such as a cancelled dialog, leaves the model
        // untouched.
        if (resultCode == RESULT_OK && data != null) {
            final String operation = data.getStringExtra("operation");
            if (operation.equals("scale")) {
                model.setScaleAndUnits(data.getFloatExtra("scale", 1),
                        Units.fromName(data.getStringExtra("unit")));
                canvasView.requestDraw();
            } else if (operation.equals("resize")) {
                model.setSize(UUID.fromString(data.getStringExtra("qubeid")),
                        data.getIntExtra("size", 1),
                        data.getIntExtra("dimension", 0),
                        data.getBooleanExtra("direction", true));
                canvasView.requestDraw();
            } else if (operation.equals("move")) {
                model.setOffset(UUID.fromString(data.getStringExtra("qubeid")),
                        data.getIntExtra("start", 1),
                        data.getIntExtra("dimension", 0));
                canvasView.requestDraw();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling is not invoked; the first press registers this activity for
        // the next frame, and later presses do nothing.
        if (!exitRequested) {
            canvasView.setFrameCallback(this);
            exitRequested = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Timer.start("Loading");
        dbHelper = QubismUtils.getModelDatabase(this);
        documentId = QubismUtils.getModelIdFromIntent(this);
        slot = QubismUtils.getIndexFromIntent(this);
        // The stored selection is consulted only when the intent names no model, and slot changes
        // only if a selected model exists.
        if (documentId == null) {
            documentId = dbHelper.getSelectedModelId(null);
            if (documentId != null) {
                slot = dbHelper.getSelectedIndex(null);
            }
        }
        if (documentId != null) {
            final SQLiteDatabase db = dbHelper.getReadableDatabase();
            final SqliteModelReader reader = new SqliteModelReader(db, documentId);
            model = new Editor(reader);
            reader.closeCursors();
        } else {
            documentId = UUID.randomUUID();
            model = new Editor();
        }
        Timer.stop("Loading");

        layout = new RelativeLayout(this);
        // The activity serves as three callbacks, and savedInstanceState returns the view state
        // that onSaveInstanceState wrote.
        canvasView = new ModelSurfaceView(this, model, QubismUtils.getScreenDpi(getWindowManager()),
                false, savedInstanceState, this, this, this);
        layout.addView(canvasView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Caption overlay, added after the canvas so it draws on top; it starts hidden.
        messageView = new TextView(this);
        messageView.setGravity(Gravity.CENTER_HORIZONTAL);
        messageView.setTextSize(36);
        messageView.setVisibility(View.GONE);
        messageView.setEllipsize(null);
        messageView.setSingleLine(false);
        messageView.setHorizontallyScrolling(false);
        layout.addView(messageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(layout);

        Renderer2.resetInstanceCount();
        MeshBuilder.resetLiveCount();
        NativeFloatBuffer.resetInstanceCount();
        NativeFloatBuffer.resetTotalAllocated();
        NativeFloatBuffer.resetTotalUsed();
        NativeFloatBuffer.resetTotalNativeCapacity();
        NativeFloatBuffer.resetPeakUsed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        canvasView.onPause();

        Timer.start("Saving");
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        final SqliteModelWriter writer = new SqliteModelWriter(db, documentId);
        db.beginTransaction();

        try {
            // Old rows are deleted and reinserted under the same id inside one transaction, so the
            // stored model is replaced whole or left as it was.
            dbHelper.deleteModel(documentId, db);
            final byte[] imageBytes;
            if (preview == null) {
                imageBytes = null;
            } else {
                final ByteArrayOutputStream out = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument is ignored.
                preview.compress(Bitmap.CompressFormat.PNG, 0, out);
                imageBytes = out.toByteArray();
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            dbHelper.insertModel(documentId, slot, imageBytes, db);
            model.save(writer);
            // After a back press the selection is cleared; otherwise this model and slot become
            // the selection that onCreate falls back to.
            if (exitRequested) {
                dbHelper.setSelection(null, 0, db);
            } else {
                dbHelper.setSelection(documentId, slot, db);
            }
            writer.closeWriters();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        Timer.stop("Saving");
        Timer.report();
        Timer.reset();
    }

    @Override
    protected void onResume() {
        super.onResume();
        canvasView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the view state goes into the bundle; the model itself persists through onPause.
        canvasView.saveState(outState);
    }
}
