/*
 * Handles the delete button: records Delete as the dialog's result and dismisses it.
 */
package selretro.qubism.android;

import android.view.View;

class DeleteClickListener implements android.view.View.OnClickListener {
	final SaveDialog dialog;
	DeleteClickListener(SaveDialog dialog) {
		this.dialog = dialog;
	}
	
	public void onClick(View view) {
		dialog.result = SaveChoice.Delete;
		dialog.dismiss();
	}
};
