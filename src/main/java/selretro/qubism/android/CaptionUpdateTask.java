/*
 * Runnable that applies a caption to the editor's message view. A non-empty caption is set, made
 * visible and brought to the front; an empty one only clears the text.
 */
package selretro.qubism.android;

import android.view.View;

class CaptionUpdateTask implements Runnable {
    private final String text;
    final EditorActivity editor;

    CaptionUpdateTask(final EditorActivity editorActivity, final String caption) {
        editor = editorActivity;
        text = caption;
    }

    @Override
    public void run() {
        // This is a reference comparison, so the update is skipped only when getText() returns
        // this same String object.
        if (editor.messageView.getText() != text) {
            if (text.length() > 0) {
                editor.messageView.setText(text);
                editor.messageView.setVisibility(View.VISIBLE);
                editor.messageView.bringToFront();
            } else {
                // An empty caption clears the text but leaves the view's visibility as it was.
                editor.messageView.setText("");
            }
        }
    }
}
