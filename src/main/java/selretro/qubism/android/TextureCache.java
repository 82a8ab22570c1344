/*
 * Builds GL textures from raw PNG resources during GL setup, recording each texture name in an
 * array per key, indexed by ItemState ordinal. The renderers then read names through textureOfItem
 * and textureOfMode, and clear empties both maps when a new context makes the names useless. Every
 * call that touches GL must run on the GL thread with a current context.
 */
package selretro.qubism.android;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import selretro.qubism.interaction.Command;
import selretro.qubism.interaction.ItemState;
import selretro.qubism.mesh.ShapeType;
import selretro.qubism.render.ColorProvider;

/**
 * Button images as GL textures, one per Command or ShapeType and ItemState. The "colour" it
 * provides is the GL texture name, which StickerRenderer stores and QuadBatchRenderer binds; a key
 * with no image gives 0, GL's "no texture".
 */
class TextureCache implements ColorProvider {
	/**
	 * Each array has one slot per ItemState; a state never cached keeps 0.
	 */
	private final Map<Command, int[]> modeTextures = new HashMap<Command, int[]>();
	private final Map<ShapeType, int[]> itemTextures = new HashMap<ShapeType, int[]>();

	/**
	 * Forgets every texture name. Used when the GL context is new, so the old names are gone with
	 * the old context.
	 */
	public void clear() {
		modeTextures.clear();
		itemTextures.clear();
	}

	public void cacheTexture(GL10 gl, Command mode, ItemState state, Resources res, int rawId) {
		int[] names = modeTextures.get(mode);
		if (names == null) {
			// New int arrays are zero-filled, so states not yet loaded read as no texture.
			names = new int[ItemState.values().length];
			modeTextures.put(mode, names);
		}
		// Caching the same key and state again replaces the name stored in that slot.
		names[state.ordinal()] = loadTexture(gl, res, rawId);
	}

	public void cacheTexture(GL10 gl, ShapeType shape, ItemState state, Resources res, int rawId) {
		int[] names = itemTextures.get(shape);
		if (names == null) {
			names = new int[ItemState.values().length];
			itemTextures.put(shape, names);
		}
		names[state.ordinal()] = loadTexture(gl, res, rawId);
	}

	@Override
	public int textureOfItem(ShapeType shape, ItemState state) {
		int[] names = itemTextures.get(shape);
		return names != null ? names[state.ordinal()] : 0;
	}

	@Override
	public int textureOfMode(Command command, ItemState state) {
		int[] names = modeTextures.get(command);
		return names != null ? names[state.ordinal()] : 0;
	}

	/**
	 * Decodes the raw PNG unscaled and uploads it as a new linear-filtered texture.
	 */
	private static int loadTexture(GL10 gl, Resources res, int rawId) {
		int[] name = new int[1];
		// The new texture is bound before its filters are set and its image uploaded, because both
		// calls act on the bound texture.
		gl.glGenTextures(1, name, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, name[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		InputStream in = res.openRawResource(rawId);
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeStream(in);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The bitmap's pixels go to mip level 0 of the bound texture. After the upload the bitmap
		// is no longer needed and is recycled.
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();
		return name[0];
	}
}
