/*
 * Marks the dialog's delete as requested before dismissing it, so code reading the flag after
 * dismissal sees the choice.
 */
package selretro.qubism.android;

import android.view.View;

class DeleteClickListener2 implements View.OnClickListener {

    final DeleteConfirmDialog dialog;

    DeleteClickListener2(DeleteConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.deleteRequested = true;
        dialog.dismiss();
    }
}
