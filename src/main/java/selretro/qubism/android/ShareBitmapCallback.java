/*
 * Screenshot callback that hands the bitmap to a ShareRunnable on the activity's UI thread.
 */
package selretro.qubism.android;

import android.app.Activity;
import android.graphics.Bitmap;

class ShareBitmapCallback implements BitmapCallback {
	
	ShareBitmapCallback(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScreenshot(Bitmap bitmap) {

		activity.runOnUiThread(new ShareRunnable(this, bitmap));
	}
	
	Activity activity;
}
