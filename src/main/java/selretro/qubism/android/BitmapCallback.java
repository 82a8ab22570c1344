/*
 * Receives a captured screenshot bitmap; ShareBitmapCallback implements it to share the image.
 */
package selretro.qubism.android;

import android.graphics.Bitmap;

interface BitmapCallback {
	public void onScreenshot(Bitmap bitmap);
}
