package selretro.qubism.android;

import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.UUID;

public class ModelDAEContentProvider extends ModelFileProvider {

	private static String pathSegment = "model";
	public static String mimeType = "model/vnd.collada+xml";

	private UriMatcher uriMatcher;

	public ModelDAEContentProvider() {
	}

	@Override
	public boolean onCreate() {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		// Code 1 matches exactly one segment after model/, so model/<id> matches but model or
		// model/a/b do not.
		uriMatcher.addURI("selretro.qubism.ModelDAEContentProvider", pathSegment + "/*", 1);
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		return openModelFile(uri, mode, uriMatcher, "model.dae", "modeldae.id");
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return queryFile(uri, projection, selection, selectionArgs, sortOrder, "model.dae", "modeldae.id", mimeType);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new RuntimeException("ModelDAEContentProvider.delete not supported");
	}

	@Override
	public String getType(Uri uri) {
		int match = uriMatcher.match(uri);
		// Unmatched URIs get null rather than the COLLADA type.
		return match == 1 ? mimeType : null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new RuntimeException("ModelDAEContentProvider.insert not supported");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new RuntimeException("ModelDAEContentProvider.update not supported");
	}

	/**
	 * The writer is closed before the id is recorded, so the file is complete when the URI is
	 * handed out; a failed write throws instead. The writer must come from openWriter.
	 */
	public static Uri finishAndGetUri(Context context, UUID id, PrintWriter writer) throws IOException {
		writer.close();
		if (writer.checkError()) throw new IOException("Writing model.dae failed");
		writeModelId(context, id, "modeldae.id");
		return Uri.parse("content://selretro.qubism.ModelDAEContentProvider/" + pathSegment + "/" + id.toString());
	}

	public static PrintWriter openWriter(Context context) throws FileNotFoundException {
		// MODE_PRIVATE truncates any earlier export; PrintWriter buffers its output, so the file
		// is only complete once finishAndGetUri closes it.
		FileOutputStream os = context.openFileOutput("model.dae", Context.MODE_PRIVATE);
		return new PrintWriter(os);
	}
}
