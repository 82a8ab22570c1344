package selretro.qubism.android;

import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class ModelPreviewContentProvider extends ModelFileProvider {

	private static String pathSegment = "preview";
	public static String mimeType = "image/png";

	private UriMatcher uriMatcher;

	public ModelPreviewContentProvider() {
	}

	@Override
	public boolean onCreate() {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		// The path segment here is preview, not model, so only preview/<id> matches.
		uriMatcher.addURI("selretro.qubism.ModelPreviewContentProvider", pathSegment + "/*", 1);
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		return openModelFile(uri, mode, uriMatcher,
				"model.png", "modelpng.id");
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return queryFile(uri, projection, selection, selectionArgs, sortOrder, "model.png", "modelpng.id", mimeType);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new RuntimeException("ModelPreviewContentProvider.delete not supported");
	}

	@Override
	public String getType(Uri uri) {
		int match = uriMatcher.match(uri);
		return match == 1 ? mimeType : null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new RuntimeException("ModelPreviewContentProvider.insert not supported");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new RuntimeException("ModelPreviewContentProvider.update not supported");
	}

	public static Uri exportPreviewUri(Context context, UUID id) throws IOException {
		byte[] data = QubismUtils.getModelDatabase(context).getModelImage(id, null);
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		// The copy is made mutable so the watermark can be drawn on it, and the decoded original
		// is recycled right after to free its pixels.
		Bitmap alphaBitmap = bitmap.copy(bitmap.getConfig(), true);
		bitmap.recycle();
		ScreenPNGContentProvider.drawWatermark(context.getApplicationContext(), alphaBitmap);	
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument 0 is ignored.
		alphaBitmap.compress(Bitmap.CompressFormat.PNG, 0, out);
		byte[] exportData = out.toByteArray();
		FileOutputStream os = context.openFileOutput(
				"model.png", Context.MODE_PRIVATE);
		try {
			os.write(exportData);
		} finally {
			os.close();
		}
		// Written only after the PNG file has been written and closed, so the id is recorded for a
		// complete image.
		writeModelId(context, id, "modelpng.id");
		return Uri.parse("content://selretro.qubism.ModelPreviewContentProvider/" + pathSegment + "/" + id.toString());
	}
}
