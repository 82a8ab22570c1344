/*
 * Loads one model thumbnail on a background thread and then chains to the next queued request.
 * decode reads the image bytes from the owner's database, decodes them and centre-crops and scales
 * large images to a square. onLoaded runs on the UI thread, updates the owner's pending queue and
 * cache, notifies the listener, and starts a new task for the most recent pending id. The owner's
 * fields loadTask and loadingId track the single running load.
 */
package selretro.qubism.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Process;

import java.util.Iterator;
import java.util.UUID;

import selretro.qubism.Timer;

class BitmapLoadTask extends AsyncTask {
	final BitmapLoader owner;
	
	BitmapLoadTask(BitmapLoader owner) {
		this.owner = owner;
	}
	
	protected Bitmap decode(LoadRequest... params) {
		
		Bitmap retval = null;
		Timer.stop("retrieve start");
		Timer.start("retrieve");
		// Lowers this worker thread's priority so decoding competes less with the UI thread.
		Process.setThreadPriority(Process.myTid(), 9);
		byte[] image = owner.helper.getModelImage(params[0].getUuid(), null);
		if(image == null) {
			Timer.stop("retrieve");
			Timer.start("retrieve end");
		}
		else {
			try {
				int size = params[0].getSize();
				Bitmap source = BitmapFactory.decodeByteArray(image, 0, image.length);
				
				// Only images larger than size on both sides are cropped and scaled; smaller ones
				// come back at their own size. For a 300x200 source with size 100, margin is 50,
				// the crop is (50,0,250,200), and that 200x200 square is scaled to 100x100.
				if(source.getWidth() > size && source.getHeight() > size) {
					

					// RGB_565 keeps no alpha and uses two bytes per pixel.
					retval = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
					Canvas canvas = new Canvas(retval);
					
					Rect cropRect;
					if(source.getWidth() > source.getHeight()) {
						int margin = (source.getWidth() - source.getHeight()) / 2;
						cropRect = new Rect(margin, 0, source.getWidth()-margin, source.getHeight());
					} else {
						int margin = (source.getHeight() - source.getWidth()) / 2;
						cropRect = new Rect(0, margin, source.getWidth(), source.getHeight() - margin);
					}
					
					Paint paint = new Paint();
					paint.setFilterBitmap(true);
					
					// Filtering smooths the downscale from the crop rectangle into the
					// size-by-size target.
					canvas.drawBitmap(source, cropRect, new Rect(0, 0, size, size), paint);
				}
				else {
					retval = source;
				}
			}
			catch(OutOfMemoryError e) {
				// out of memory, just give up and return null
				retval = null;
			}
			Timer.stop("retrieve");
			Timer.start("retrieve end");
		}

		return retval;
	}
	
	/**
	 * Every queued copy of loadingId is removed, since getBitmap can queue the same id more than
	 * once. If the queue was cleared meanwhile, isPending stays false and the listener is not
	 * called, though a decoded bitmap is still cached.
	 */
	protected void onLoaded(Bitmap result) {
		Timer.stop("retrieve end");
		Iterator it = owner.pending.iterator();
		boolean isPending = false;
		while(it.hasNext()) {
			if(((UUID) it.next()).equals(owner.loadingId)) {
				it.remove();
				isPending = true;
			}
		}
		
		if(owner.loadingId != null && result != null) {
			owner.cache.put(owner.loadingId, result);
		}
		
		// A failed load shows the placeholder but is not cached, so a later getBitmap tries the
		// load again.
		if(result == null) result = owner.placeholder;
		
		if(owner.listener != null && isPending) {
			owner.listener.onBitmapLoaded(owner.loadingId, result);
		}
		
		if(owner.pending.size() > 0) {
			// The newest request is served next, so images asked for most recently load first.
			owner.loadingId = (UUID) owner.pending.getLast();
			
			owner.loadTask = new BitmapLoadTask(owner);
			Timer.start("retrieve start");
			owner.loadTask.execute(new LoadRequest[] {new LoadRequest(owner, owner.loadingId, owner.loadSize)});
		}
		else {
			// A null task lets the next getBitmap start a fresh load.
			owner.loadTask = null;
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return decode((LoadRequest[]) params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		onLoaded((Bitmap) result);
	}
}
