/*
 * Handles the save button: records Save as the dialog's result and dismisses it.
 */
package selretro.qubism.android;

import android.view.View;

class SaveClickListener implements android.view.View.OnClickListener  {
	final SaveDialog dialog;
	SaveClickListener(SaveDialog dialog) {
		this.dialog = dialog;
	}
	public void onClick(View view) {
		dialog.result = SaveChoice.Save;
		dialog.dismiss();
	}
};
