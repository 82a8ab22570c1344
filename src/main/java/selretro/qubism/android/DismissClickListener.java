/*
 * Click handler that keeps the dialog it was built with and calls only dismiss on it, whatever
 * view was clicked.
 */
package selretro.qubism.android;

import android.view.View;

/**
 * Closes the delete dialog without asking for the delete, so the model is kept.
 */
class DismissClickListener implements View.OnClickListener {

    final DeleteConfirmDialog dialog;

    DismissClickListener(DeleteConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
