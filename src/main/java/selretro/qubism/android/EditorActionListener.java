/*
 * Handles editor actions from a text view by returning false, which tells Android the action was
 * not consumed, so default handling goes ahead.
 */
package selretro.qubism.android;

import android.view.KeyEvent;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {

    final DataInputActivity activity;

    EditorActionListener (DataInputActivity associated) {
        activity = associated;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent e) {
        return false;
    }
}
