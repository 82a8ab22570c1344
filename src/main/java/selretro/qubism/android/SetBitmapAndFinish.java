/*
 * Runnable that stores a preview bitmap on the activity and then finishes it.
 */
package selretro.qubism.android;

import android.graphics.Bitmap;

class SetBitmapAndFinish implements Runnable {
	
	private final Bitmap bitmap;
	final PreviewActivity activity;
	SetBitmapAndFinish(PreviewActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}
	
	@Override
	public void run() {
		activity.previewBitmap = bitmap;
		activity.finish();
	}
}
