/*
 * Forwards any click on its view to the activity's submit method; the clicked view itself is
 * ignored.
 */
package selretro.qubism.android;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final DataInputActivity activity;

    ConfirmClickListener (DataInputActivity associated) {
        activity = associated;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
