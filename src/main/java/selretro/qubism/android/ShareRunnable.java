/*
 * Saves a screenshot through ScreenPNGContentProvider and opens a chooser to send it with
 * ACTION_SEND. The content URI goes in EXTRA_STREAM, with the provider's MIME type.
 */
package selretro.qubism.android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;

class ShareRunnable implements Runnable  {
	private final Bitmap bitmap;
	final ShareBitmapCallback callback;
	
	ShareRunnable(ShareBitmapCallback callback, Bitmap bitmap) {
		this.callback = callback;
		this.bitmap = bitmap;
	}
	
	@Override
	public void run() {
		
		try {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			Uri uri = ScreenPNGContentProvider.saveScreenshot(callback.activity, bitmap);
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			shareIntent.setType(ScreenPNGContentProvider.MIME_TYPE);
			callback.activity.startActivity(Intent.createChooser(shareIntent, "Send Screenshot"));
		} catch (IOException e) {
			
			// If saving fails, the stack trace is printed and no chooser opens.
			e.printStackTrace();
		}
	}
}
