/*
 * Opens a model handed over as a file or content URI, parses its JSON into an Editor and shows it
 * full screen in a ModelSurfaceView. A failed load falls back to an empty Editor, and the error
 * message is shown as a toast on resume. Pressing back offers a SaveDialog; choosing Save sets a
 * frame callback and marks the model modified. onPause then stores it as a new model, with any
 * preview bitmap, in one database transaction, and a later back press finishes without asking
 * again.
 */
package selretro.qubism.android;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

import selretro.qubism.Editor;
import selretro.qubism.Timer;
import selretro.qubism.model.QubismModel;

import org.json.JSONException;

/**
 * Activity for previewing a model opened from a file or content URI
 */
public class PreviewActivity extends Activity implements DialogInterface.OnDismissListener, BitmapCallback {
	private ModelSurfaceView editorView;
	private String loadError;
	private Editor model;
	/**
	 * True once the user chose Save in the dialog; it makes the next back press finish directly
	 * and makes onPause save.
	 */
	private boolean modified = false;
	Bitmap previewBitmap = null;
	private SaveDialog actionDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Show fullscreen
		Window window = getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		Timer.start("Loading");
		try {
			Intent intent = getIntent();
			// Schemes other than file and content leave model null, so an empty Editor is shown
			// with no error message.
			if (intent.getScheme().equals(ContentResolver.SCHEME_FILE)) {
				String filename = getIntent().getData().getPath();
				File file = new File(filename);
				loadError = readModelFile(new FileInputStream(file));
			} else if (intent.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
				loadError = readModelFile(getContentResolver().openInputStream(getIntent().getData()));
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			loadError = e.getMessage();
		}

		// readModelFile leaves model null on any failure, so this fallback covers every failed
		// load.
		if (model == null) {
			model = new Editor();
		}
		Timer.stop("Loading");
		
		editorView = new ModelSurfaceView(this, model, QubismUtils.getScreenDpi(getWindowManager()), true, null, null, null, null);
		setContentView(editorView);
	}

	@Override
	public void onBackPressed() {
		if (modified) {
			finish();
			return;
		}
		actionDialog = new SaveDialog(this);
		actionDialog.setOnDismissListener(this);
		actionDialog.show();
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		// Any other result leaves the preview open.
		switch (actionDialog.getResult()) {
		case Delete:
			finish();
			break;
		case Save:
			// Registers this activity as the view's frame callback, whose results arrive through
			// onScreenshot.
			editorView.setFrameCallback(this);
			modified = true;
			break;
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		editorView.onPause();
		if (modified) {
		 	Timer.start("Saving");
			ModelDatabase modeldb = QubismUtils.getModelDatabase(this);
			SQLiteDatabase db = modeldb.getWritableDatabase();
			// Each save creates a new model with a fresh random id, placed at the index returned
			// by getMaxIndex.
			UUID id = UUID.randomUUID();
			int index = modeldb.getMaxIndex(db);
			// The model row and the model data are written in one transaction; if anything throws
			// before setTransactionSuccessful, endTransaction rolls it all back.
			db.beginTransaction();
			SqliteModelWriter writer = new SqliteModelWriter(db, id);
			try {
				byte[] previewData = null;
				// previewData stays null when no preview bitmap has been set.
				if (previewBitmap != null) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					previewBitmap.compress(Bitmap.CompressFormat.PNG, 0, out);
					previewData = out.toByteArray();
				}
				modeldb.insertModel(id, index, previewData, db);
				model.save(writer);
				writer.closeWriters();
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
			Timer.stop("Saving");
		}
		Timer.reset();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		editorView.onResume();
		// A null or empty message means the load succeeded, so no toast is shown.
		if (loadError != null && loadError.length() > 0) {
			Toast.makeText(this, loadError, Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Reads the whole stream as UTF-8, parses it as a model and sets the model field; returns null
	 * on success or an error message. The stream is closed on read failures as well.
	 */
	private String readModelFile(InputStream is) {
		String result = null;
		InputStreamReader reader;
		try {
			reader = new InputStreamReader(is, "utf8");
		} catch (UnsupportedEncodingException e) {
			try {
				is.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
			return "Invalid file";
		}
		StringBuilder builder = new StringBuilder();
		try {
			char buffer[] = new char[256];
			// Reads 256 characters at a time until read returns -1 at the end of the stream.
			do {
				int length = reader.read(buffer);
				if (length > 0) {
					builder.append(buffer, 0, length);
				}
				if (length <= 0)
					break;
			} while (true);
			reader.close();
		} catch (IOException e) {
			try {
				is.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
			return e.getMessage();
		}
		QubismModel qubismModel = null;
		try {
			qubismModel = new QubismModel(builder.toString());
		} catch (JSONException e) {
			e.printStackTrace();
			return e.getMessage();
		}
		// QubismModel can report a parse problem through getError instead of throwing; in that
		// case model is reset to null so onCreate falls back to an empty Editor.
		model = new Editor(qubismModel);
		Exception error = qubismModel.getError();
		if (error != null) {
			error.printStackTrace();
			model = null;
			result = error.getMessage();
		}
		return result;
	}

	@Override
	public void onScreenshot(Bitmap bitmap) {
		// The bitmap is handed on by posting a SetBitmapAndFinish to the UI thread with
		// runOnUiThread.
		runOnUiThread(new SetBitmapAndFinish(this, bitmap));
	}
}
