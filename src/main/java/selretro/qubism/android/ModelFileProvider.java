/*
 * writeModelId stores a model id as plain text in a private safety file. queryFile and
 * openModelFile read that id back through readFileText and compare it with the uri, so only the id
 * written last matches. Subclasses pass in the file names, mime type and UriMatcher on each call.
 * Both the shared file and the safety file live in the app's private files directory.
 */
package selretro.qubism.android;

import android.content.ContentProvider;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

// Base class for content providers that share a model file. Access is only
// granted when the uri names the model id stored in a separate safety file.
public abstract class ModelFileProvider extends ContentProvider {

    public static void writeModelId(Context context, UUID modelId, String filename) throws IOException
    {
            // MODE_PRIVATE overwrites any earlier id, so a uri built for a previous id stops
            // matching.
            FileOutputStream fostream = context.openFileOutput(filename, Context.MODE_PRIVATE);
            // A UUID string is 36 characters, well inside the 256-byte buffer readFileText reads
            // into.
            byte[] idbytes = modelId.toString().getBytes();
            fostream.write(idbytes);
            fostream.close();
    }

    protected Cursor queryFile(
            Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder, String filename, String safetyFileName, String mimeType) {
        // Null when the safety file is missing, in which case every column gets its unavailable
        // value.
        String modelId = readFileText(safetyFileName);
        // Always returns exactly one row that holds the requested columns.
        MatrixCursor cursor = new MatrixCursor(projection);
        Object[] values = new Object[projection.length];
        for (int i=0; i<projection.length; i++) {
            // The uri's last segment must equal the stored id exactly.
            boolean available = (modelId!=null && uri.getLastPathSegment().equals(modelId));
            String column = projection[i];
            if (column.compareToIgnoreCase(MediaStore.MediaColumns.DISPLAY_NAME)==0) {
                // When unavailable, the display name falls back to the uri's own last segment.
                values[i] = available? filename : uri.getLastPathSegment();
            }
            else if (column.compareToIgnoreCase(MediaStore.MediaColumns.SIZE)==0) {
                // File.length() returns 0 for a file that does not exist.
                values[i] = available? getContext().getFileStreamPath(filename).length() : 0L;
            }
            else if (column.compareToIgnoreCase(MediaStore.MediaColumns.DATA)==0) {
                // Stores the File object itself, not a path string.
                values[i] = available? getContext().getFileStreamPath(filename) : null;
            }
            else if (column.compareToIgnoreCase("mime_type")==0) {
                // Unavailable entries are reported as text/plain.
                values[i] = available? mimeType : "text/plain";
            }
        }
        // Columns not recognised above stay null in the row.
        cursor.addRow(values);
        return cursor;
    }

    protected ParcelFileDescriptor openModelFile(Uri uri, String mode, UriMatcher uriMatcher,
                                                 String filename, String safetyFileName) throws FileNotFoundException {
        // Only uris that the subclass's matcher maps to code 1 are served.
        if (uriMatcher.match(uri) != 1) {
            throw new FileNotFoundException("Unsupported uri: " + uri.toString());
        }
        List<String> segments = uri.getPathSegments();
        // Exactly two path segments are allowed; the second one is compared with the stored id.
        if (segments.size() != 2) {
            throw new FileNotFoundException("Unsupported uri: " + uri.toString());
        }
        String modelId = readFileText(safetyFileName);
        if (modelId==null || modelId.equals(segments.get(1)) == false) {
            throw new FileNotFoundException("Wrong id: " + uri.toString());
        }
        // Opened read-only regardless of the mode the caller requested.
        File file = getContext().getFileStreamPath(filename);
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    protected String readFileText(String filename)
    {
        // A single read of up to 256 bytes is kept, so longer text is cut off.
        byte[] bytes = new byte[256];
        FileInputStream fistream = null;
        try {
            fistream = getContext().openFileInput(filename);
        }
        catch (FileNotFoundException e) {
            fistream = null;
        }
        // A missing safety file yields null, which both callers treat as no access.
        if (fistream==null) {
            return null;
        }
        try {
            int length = fistream.read(bytes);
            // read returns -1 at end of file, so an empty file gives an empty string instead of an
            // exception.
            if (length<0) length = 0;
            byte[] truncbytes = new byte[length];
            System.arraycopy(bytes, 0, truncbytes, 0, length);
            return new String(truncbytes);
        }
        catch (IOException e) {
            // Read errors are logged and also yield null.
            e.printStackTrace();
            return null;
        }
        finally {
            try {
                // The stream is closed in finally on both the success and the error path.
                fistream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
