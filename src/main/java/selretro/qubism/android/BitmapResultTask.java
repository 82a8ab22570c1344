/*
 * Runnable that hands a result bitmap back to an EditorActivity: it stores the bitmap in the
 * editor's preview field, then finishes that activity.
 */
package selretro.qubism.android;

import android.graphics.Bitmap;

class BitmapResultTask implements Runnable {
    private final Bitmap bitmap;
    final EditorActivity editor;

    BitmapResultTask(final EditorActivity editorActivity, final Bitmap resultBitmap) {
        editor = editorActivity;
        bitmap = resultBitmap;
    }

    @Override
    public void run() {
        editor.preview = bitmap;
        editor.finish();
    }
}
