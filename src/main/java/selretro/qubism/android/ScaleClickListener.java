/*
 * Switches the activity into scale mode on click and then asks it to refresh its views.
 */
package selretro.qubism.android;

import android.view.View;

class ScaleClickListener implements View.OnClickListener {

    final DataInputActivity activity;

    ScaleClickListener (DataInputActivity associated) {
        activity = associated;
    }

    @Override
    public void onClick(View v) {
        // The operation is set before updateViews, so the refresh runs with the new mode.
        activity.operation = "scale";
        activity.updateViews(true);
    }
}
