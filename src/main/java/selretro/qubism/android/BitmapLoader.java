/*
 * Keeps the sorted list of saved models and serves their thumbnails from an LRU cache, queuing
 * misses for BitmapLoadTask, which runs one load at a time. Edits to the list (swap, copy, delete)
 * clear the pending queue, change the database through ModelDatabase, then reload the sorted
 * entries.
 */
package selretro.qubism.android;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.UUID;

import selretro.qubism.Editor;
import selretro.qubism.Timer;

class BitmapLoader {
	/**
	 * Ids waiting for a thumbnail, in request order; an id may appear more than once.
	 */
	LinkedList pending = new LinkedList();
	LruCache cache;
	/**
	 * Non-null while a load is running; BitmapLoadTask sets it to the next task or to null.
	 */
	BitmapLoadTask loadTask = null;
	BitmapListener listener;
	UUID loadingId = null;
	int loadSize = 0;
	ModelDatabase helper;
	/**
	 * IndexedUuid entries sorted by index, then by UUID; list positions index into it.
	 */
	ArrayList entries;
	Bitmap placeholder;
	
	BitmapLoader(ModelDatabase helper, int loadSize, Bitmap placeholder, int cacheCapacity) {
		this.helper = helper;
		this.loadSize = loadSize;
		this.placeholder = placeholder;
		cache = new LruCache(cacheCapacity);
		reload();
	}
	
	private void clearPending() {
		pending.clear();
	}
	
	public Bitmap getBitmap(UUID id) {
		Bitmap retval = (Bitmap) cache.get(id);
		
		// not cached yet: queue the load and show the placeholder meanwhile
		if(retval == null) {
			// The id is queued even if already pending, and a task is started only when none is
			// running, so loads never overlap.
			pending.add(id);
			if(loadTask == null) {
				loadingId = id;
				loadTask = new BitmapLoadTask(this);
				Timer.start("retrieve start");
				loadTask.execute(new LoadRequest[] {new LoadRequest(this, id, loadSize)});
			}
			retval = placeholder;
		}
		
		return retval;
	}
	
	public UUID getId(int position) {
		return ((IndexedUuid) entries.get(position)).getUuid();
	}
	
	/**
	 * Reloads and sorts all models, then evicts the cached thumbnail of the model taken from
	 * QubismUtils so its image is read again.
	 */
	public void reload() {
		entries = helper.getAllModels(null);
		Collections.sort(entries, new IndexedUuidComparator());
		
		UUID pendingId = QubismUtils.takePendingModelId();
		
		if(pendingId != null) {
			cache.remove(pendingId);
		}
	}
	
	/**
	 * Moves the model at position0 to the index held by the model at position1 in the database,
	 * then rebuilds the list.
	 */
	public void swap(int position0, int position1) {
		clearPending();
		helper.moveModel(((IndexedUuid) entries.get(position0)).getUuid(), ((IndexedUuid) entries.get(position1)).getIndex(), null);
		reload();
	}
	
	/**
	 * Copies the model at position under the new id inside one transaction: the source is read
	 * into an Editor, the model row is copied with the source index plus one, and the editor saves
	 * its content under the new id. The reader's cursors close before the writes start, and
	 * nothing is kept unless every step succeeds.
	 */
	public void copy(int position, UUID id) {
		
		clearPending();

		UUID sourceId = ((IndexedUuid) entries.get(position)).getUuid();

		Timer.start("Copying");
		
		SQLiteDatabase db = helper.getWritableDatabase();
		db.beginTransaction();
		try {
			SqliteModelReader reader = new SqliteModelReader(db, sourceId);
			Editor editor = new Editor(reader);
			reader.closeCursors();
			
			helper.copyModel(sourceId, id, ((IndexedUuid) entries.get(position)).getIndex()+1, db);
			
			SqliteModelWriter writer = new SqliteModelWriter(db, id);
			editor.save(writer);
			writer.closeWriters();
			
			db.setTransactionSuccessful();
		}
		finally {
			db.endTransaction();
		}
		
		Timer.stop("Copying");
		reload();
	}
	
	void setListener(BitmapListener listener) {
		this.listener = listener;
	}
	
	public int size() {
		return entries.size();
	}
	
	public int getIndex(int position) {
		return ((IndexedUuid) entries.get(position)).getIndex();
	}
	
	/**
	 * Returns one more than the largest index, or 1 when the list is empty; indices 1, 4 and 2
	 * give 5.
	 */
	public int nextIndex() {
		int retval = 0;
		for(IndexedUuid entry : (ArrayList<IndexedUuid>) entries) {
			if(entry.getIndex() > retval) {
				retval = entry.getIndex();
			}
		}
		return retval+1;
	}

	public void delete(int position) {
		clearPending();
		UUID id = ((IndexedUuid) entries.get(position)).getUuid();
		helper.deleteModel(id, null);
		cache.remove(id);
		// The database closes the gap, so later entries come back with their new indices.
		reload();
	}
}
