// Stand-in for the support library's LruCache, which BitmapLoader and BitmapLoadTask use under its
// shrunk name android.support.v4.c.c. That library is not part of this tree, so this small class
// takes its place and hands every call on to android.util.LruCache.
package android.support.v4.c;

import android.util.LruCache;

public class c<K, V> {

	private final LruCache<K, V> cache;

	/**
	 * Holds at most maxEntries values; the least recently used one goes first.
	 */
	public c(int maxEntries) {
		cache = new LruCache<K, V>(maxEntries);
	}

	/**
	 * Get: the value for key, or null when it is not cached.
	 */
	public final V a(K key) {
		return cache.get(key);
	}

	/**
	 * Put: returns the value key held before, or null.
	 */
	public final V a(K key, V value) {
		return cache.put(key, value);
	}

	/**
	 * Remove: returns the value key held, or null.
	 */
	public final V b(K key) {
		return cache.remove(key);
	}
}
