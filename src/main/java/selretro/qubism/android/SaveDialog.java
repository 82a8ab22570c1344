/*
 * A title-less dialog with delete and save buttons whose listeners set result before dismissing.
 * Callers read getResult after dismissal.
 */
package selretro.qubism.android;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageButton;

class SaveDialog extends Dialog {
	
	protected SaveDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_save);
		
		((ImageButton) findViewById(R.id.deleteButton)).setOnClickListener(new DeleteClickListener(this));
		((ImageButton) findViewById(R.id.saveButton)).setOnClickListener(new SaveClickListener(this));
	}

	/**
	 * Starts as Cancel, so closing the dialog without pressing a button reports Cancel.
	 */
	SaveChoice result = SaveChoice.Cancel;
	
	public SaveChoice getResult() {
		return result;
	}
}
