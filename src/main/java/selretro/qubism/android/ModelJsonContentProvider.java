package selretro.qubism.android;

import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.UUID;

import selretro.qubism.Editor;
import selretro.qubism.model.ModelBuilder;

import org.json.JSONException;

public class ModelJsonContentProvider extends ModelFileProvider {

	private static String pathSegment = "model";
	public static String mimeType = "application/json";

	private UriMatcher uriMatcher;
	
	public ModelJsonContentProvider() {
	}

	@Override
	public boolean onCreate() {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		// Matches model/<id> with exactly one segment after the prefix.
		uriMatcher.addURI("selretro.qubism.ModelJsonContentProvider", pathSegment + "/*", 1);
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		return openModelFile(uri, mode, uriMatcher, "model.json", "modeljson.id");
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return queryFile(uri, projection, selection, selectionArgs, sortOrder, "model.json", "modeljson.id", mimeType);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new RuntimeException("ModelJsonContentProvider.delete not supported");
	}

	@Override
	public String getType(Uri uri) {
		int match = uriMatcher.match(uri);
		return match == 1 ? mimeType : null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new RuntimeException("ModelJsonContentProvider.insert not supported");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new RuntimeException("ModelJsonContentProvider.update not supported");
	}

	public static Uri exportModelUri(Context context, UUID id) throws IOException, JSONException {
		SQLiteDatabase database = QubismUtils.getModelDatabase(context).getReadableDatabase();
		SqliteModelReader reader = new SqliteModelReader(database, id);
		Editor model = new Editor(reader);
		// The cursors are closed as soon as the Editor has been built from them, before the file
		// is written.
		reader.closeCursors();
		return writeModelJson(context, id, model);
	}

	public static Uri writeModelJson(Context context, UUID id, Editor model) throws IOException, JSONException {
		FileOutputStream os = context.openFileOutput("model.json", Context.MODE_PRIVATE);
		OutputStreamWriter writer = null;
		// Once created, the writer owns the stream, so closing it also closes os; if the writer
		// could not be made, os is closed directly.
		try {
			writer = new OutputStreamWriter(os, "utf8");
			ModelBuilder builder = new ModelBuilder();
			model.save(builder);
			// toString(1) indents nested JSON by one space per level.
			writer.write(builder.toJson().toString(1));
		} finally {
			if (writer != null) {
				writer.close();
			} else {
				os.close();
			}
		}
		// An exception above skips this step, so the id is recorded only after a complete write.
		writeModelId(context, id, "modeljson.id");
		return Uri.parse("content://selretro.qubism.ModelJsonContentProvider/" + pathSegment + "/" + id.toString());
	}
}
