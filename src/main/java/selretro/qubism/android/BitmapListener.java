/*
 * Called with a model id and its thumbnail bitmap once BitmapLoadTask finishes a pending load.
 */
package selretro.qubism.android;

import android.graphics.Bitmap;

import java.util.UUID;

interface BitmapListener  {
	public void onBitmapLoaded(UUID id, Bitmap bitmap);
}
