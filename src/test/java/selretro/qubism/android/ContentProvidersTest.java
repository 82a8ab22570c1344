/*
 * Runs each content provider under Robolectric and checks that it serves exactly the file its
 * static helper wrote into the app's files directory. checkServes compares the provider's openFile
 * bytes, query row and getType with the file read directly. It then checks that the same path with
 * another id and another first segment with the same id are refused. Each test first makes a uri
 * through the provider's own helper, then sets up the provider under that uri's authority.
 */
package selretro.qubism.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentProvider;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import selretro.qubism.Editor;

/**
 * Native graphics mode makes Bitmap.compress produce real PNG bytes, so the stored image files are
 * not empty.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContentProvidersTest {

    /**
     * The query reads these by position: 0 is the display name, 1 the size, 2 the mime type.
     */
    private static final String[] COLUMNS = {
            MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, "mime_type" };

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Copies the stream to the end in 4096-byte chunks and closes it; with a non-empty buffer read
     * only returns 0 or less at the end.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int length;
        while ((length = in.read(buffer)) > 0) {
            out.write(buffer, 0, length);
        }
        in.close();
        return out.toByteArray();
    }

    /**
     * A solid 64 by 48 blue bitmap.
     */
    private static Bitmap testBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        return bitmap;
    }

    /**
     * Serves the named file for the uri it was handed, and refuses the same uri with another id.
     */
    private void checkServes(ContentProvider provider, Uri uri, String filename, String mimeType)
            throws IOException {
        // The bytes read straight from the named file are what the provider must serve.
        byte[] stored = readAll(new FileInputStream(context.getFileStreamPath(filename)));
        assertTrue(stored.length > 0);

        ParcelFileDescriptor fd = provider.openFile(uri, "r");
        assertEquals(stored.length, fd.getStatSize());
        assertArrayEquals(stored, readAll(new FileInputStream(fd.getFileDescriptor())));

        Cursor cursor = provider.query(uri, COLUMNS, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals(filename, cursor.getString(0));
        assertEquals(stored.length, cursor.getLong(1));
        assertEquals(mimeType, cursor.getString(2));
        cursor.close();

        assertEquals(mimeType, provider.getType(uri));

        // Keeps the first path segment and swaps the id for a random one: openFile refuses it, but
        // query still answers with a row naming the id, size 0 and text/plain.
        List<String> segments = uri.getPathSegments();
        String otherId = UUID.randomUUID().toString();
        Uri other = uri.buildUpon().path(segments.get(0)).appendPath(otherId).build();
        try {
            provider.openFile(other, "r");
            fail("another id must not be served");
        } catch (FileNotFoundException expected) {
        }
        cursor = provider.query(other, COLUMNS, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals(otherId, cursor.getString(0));
        assertEquals(0L, cursor.getLong(1));
        assertEquals("text/plain", cursor.getString(2));
        cursor.close();

        // Keeps the id under another first segment; the provider gives no type and serves nothing.
        Uri elsewhere = uri.buildUpon().path("elsewhere").appendPath(segments.get(1)).build();
        assertNull(provider.getType(elsewhere));
        try {
            provider.openFile(elsewhere, "r");
            fail("a path outside the provider must not be served");
        } catch (FileNotFoundException expected) {
        }
    }

    @Test
    public void jsonProviderServesItsModel() throws Exception {
        UUID id = UUID.randomUUID();
        // The uri's last path segment is the id passed to writeModelJson.
        Uri uri = ModelJsonContentProvider.writeModelJson(context, id, new Editor());
        assertEquals("selretro.qubism.ModelJsonContentProvider", uri.getAuthority());
        assertEquals(id.toString(), uri.getLastPathSegment());
        checkServes(Robolectric.setupContentProvider(ModelJsonContentProvider.class, uri.getAuthority()),
                uri, "model.json", ModelJsonContentProvider.mimeType);
    }

    @Test
    public void daeProviderServesItsModel() throws Exception {
        UUID id = UUID.randomUUID();
        // The text is printed between openWriter and finishAndGetUri, and only finishAndGetUri
        // returns the uri to serve.
        PrintWriter writer = ModelDAEContentProvider.openWriter(context);
        writer.print("<COLLADA/>");
        Uri uri = ModelDAEContentProvider.finishAndGetUri(context, id, writer);
        assertEquals("selretro.qubism.ModelDAEContentProvider", uri.getAuthority());
        checkServes(Robolectric.setupContentProvider(ModelDAEContentProvider.class, uri.getAuthority()),
                uri, "model.dae", ModelDAEContentProvider.mimeType);
    }

    @Test
    public void previewProviderServesTheStoredImage() throws Exception {
        UUID id = UUID.randomUUID();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 0 has no effect on the image.
        testBitmap().compress(Bitmap.CompressFormat.PNG, 0, png);
        // The preview goes into the model database under the id; checkServes reads model.png from
        // the files directory, so exportPreviewUri must leave the image there.
        QubismUtils.getModelDatabase(context).insertModel(id, 0, png.toByteArray(), null);

        Uri uri = ModelPreviewContentProvider.exportPreviewUri(context, id);
        assertEquals("selretro.qubism.ModelPreviewContentProvider", uri.getAuthority());
        checkServes(Robolectric.setupContentProvider(ModelPreviewContentProvider.class, uri.getAuthority()),
                uri, "model.png", ModelPreviewContentProvider.mimeType);
    }

    @Test
    public void screenProviderServesTheLastScreenshot() throws Exception {
        // Two screenshots in a row; the second one's uri is the one checked against screen.png.
        Uri first = ScreenPNGContentProvider.saveScreenshot(context, testBitmap());
        Uri uri = ScreenPNGContentProvider.saveScreenshot(context, testBitmap());
        assertEquals("selretro.qubism.ScreenPNGContentProvider", uri.getAuthority());
        ScreenPNGContentProvider provider =
                Robolectric.setupContentProvider(ScreenPNGContentProvider.class, uri.getAuthority());
        checkServes(provider, uri, "screen.png", ScreenPNGContentProvider.MIME_TYPE);
        // Each screenshot has its own id, so the earlier uri no longer opens.
        try {
            provider.openFile(first, "r");
            fail("an earlier screenshot must not be served");
        } catch (FileNotFoundException expected) {
        }
    }
}
