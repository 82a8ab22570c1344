/*
 * Serves one private app file, screen.png, through a content URI. saveScreenshot copies and
 * watermarks the bitmap, writes it as PNG, stores a fresh random id with writeModelId, and returns
 * a URI ending in that id. openFile and query pass the same file and id names to the inherited
 * openModelFile and queryFile, so the names used in both places must agree. onCreate must run
 * before openFile or getType, since both depend on the matcher it builds.
 */
package selretro.qubism.android;

import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * Read-only provider for the last shared screenshot, screen.png, tied to the id in screenpng.id.
 * Insert, update and delete throw.
 */
public class ScreenPNGContentProvider extends ModelFileProvider {

	/**
	 * Shared by the matcher pattern in onCreate and the URI built in saveScreenshot, so both
	 * change together.
	 */
	private static String pathSegment = "screen";
	public static String MIME_TYPE = "image/png";

	private static String watermarkText = "3D model";

	/**
	 * Built in onCreate; match code 1 is the only one registered.
	 */
	private UriMatcher uriMatcher;

	public ScreenPNGContentProvider() {
	}

	@Override
	public boolean onCreate() {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		// The authority must match the URI built in saveScreenshot.
		uriMatcher.addURI("selretro.qubism.ScreenPNGContentProvider", pathSegment + "/*", 1);
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// These names must match the file and id names that saveScreenshot writes.
		return openModelFile(uri, mode, uriMatcher, "screen.png", "screenpng.id");
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return queryFile(uri, projection, selection, selectionArgs, sortOrder, "screen.png", "screenpng.id", MIME_TYPE);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new RuntimeException("ScreenPNGContentProvider.delete not supported");
	}

	@Override
	public String getType(Uri uri) {
		int match = uriMatcher.match(uri);
		// Any URI that does not match the one registered pattern has no type.
		return match == 1 ? MIME_TYPE : null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new RuntimeException("ScreenPNGContentProvider.insert not supported");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new RuntimeException("ScreenPNGContentProvider.update not supported");
	}

	/**
	 * Draws the watermark text in the bottom right corner. The bitmap must be mutable.
	 */
	public static void drawWatermark(Context context, Bitmap bitmap) {
		// Sizes scale with density. At density 2 the text is 24 px, the margin 8 px and the shadow
		// radius 2 px.
		float density = context.getResources().getDisplayMetrics().density;
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		// setColor replaces the alpha as well, so setAlpha must come after it. 160 of 255 is about
		// 63 percent opaque.
		paint.setAlpha(160);
		paint.setTextSize(12 * density);
		// With right alignment, the x given to drawText is where the text ends, and y is its
		// baseline.
		paint.setTextAlign(Paint.Align.RIGHT);
		paint.setShadowLayer(density, 0, 0, Color.BLACK);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawText(watermarkText, bitmap.getWidth() - 4 * density, bitmap.getHeight() - 4 * density, paint);
	}

	/**
	 * Each screenshot gets a fresh id, so a uri handed out for an earlier one no longer opens.
	 */
	public static Uri saveScreenshot(Context context, Bitmap bitmap) throws IOException {
		// The watermark is drawn on a mutable copy, so the caller's bitmap is left as it was.
		Bitmap markedBitmap = bitmap.copy(bitmap.getConfig(), true);
		drawWatermark(context.getApplicationContext(), markedBitmap);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument 0 is ignored.
		markedBitmap.compress(Bitmap.CompressFormat.PNG, 0, out);
		// The bytes are already in out, so the copy is recycled here and never reaches the file
		// step.
		markedBitmap.recycle();
		// MODE_PRIVATE overwrites any earlier screen.png, so only the latest screenshot is kept.
		FileOutputStream os = context.openFileOutput("screen.png", Context.MODE_PRIVATE);
		// The id is recorded only after a successful write.
		try {
			os.write(out.toByteArray());
		} finally {
			os.close();
		}
		UUID id = UUID.randomUUID();
		writeModelId(context, id, "screenpng.id");
		// The last segment is the new id, the part the "*" in the matcher pattern accepts.
		return Uri.parse("content://selretro.qubism.ScreenPNGContentProvider/" + pathSegment + "/" + id.toString());
	}
}
