/*
 * Draws every face buffer in the pool's ready list as a textured, blended quad. Each quad gets its
 * own tint colour and texture binding.
 */
package selretro.qubism.android;

import java.util.LinkedList;

import javax.microedition.khronos.opengles.GL10;

import selretro.qubism.render.FaceBuffer;
import selretro.qubism.render.FaceBufferPool;
import selretro.qubism.render.StickerColor;

class QuadBatchRenderer extends FaceBufferPool {

	public QuadBatchRenderer() {
		super(true);
	}
	
	public void draw(GL10 gl) {
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		for(FaceBuffer buffer : (LinkedList<FaceBuffer>) ready) {
			StickerColor color = buffer.getCommittedColor();
			if(color != null) {
				// The committed colour tints the texture; without one the quad draws in plain
				// white.
				gl.glColor4f(color.red, color.green, color.blue, color.alpha);
			}
			else {
				gl.glColor4f(1, 1, 1, 1);
			}
			
			gl.glBindTexture(GL10.GL_TEXTURE_2D, buffer.getCommittedIndex());
			// Vertices are 2D, two floats per point, with matching 2D texture coordinates.
			gl.glVertexPointer(2, GL10.GL_FLOAT, 0, buffer.getVertices());
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, buffer.getTexCoords());
			// Six vertices make the two triangles of one quad.
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		}
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisable(GL10.GL_BLEND);
	}
}
