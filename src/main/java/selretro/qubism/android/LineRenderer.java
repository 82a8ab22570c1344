/*
 * Draws the three buffers inherited from QubeMasterRenderBuffer: vertex lines at width 1, line
 * segments at width 3, then translucent faces. Each is skipped when empty, and client arrays are
 * switched on only for this call.
 */
package selretro.qubism.android;

import javax.microedition.khronos.opengles.GL10;

import selretro.qubism.render.QubeMasterRenderBuffer;

class LineRenderer extends QubeMasterRenderBuffer {

	public void draw(GL10 gl) {
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		
		if(vertexBuffer.getCount() > 0) {
		
			gl.glLineWidth(1.0f);
			gl.glColorPointer(4, GL10.GL_FLOAT, 0, vertexBuffer.colorBuffer());
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer.positionBuffer());
			gl.glDrawArrays(GL10.GL_LINES, 0, vertexBuffer.getCount());
		}
		
		if(lineBuffer.getCount() > 0) {
			gl.glLineWidth(3.0f);
			gl.glColorPointer(4, GL10.GL_FLOAT, 0, lineBuffer.colorBuffer());
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, lineBuffer.positionBuffer());
			gl.glDrawArrays(GL10.GL_LINES, 0, lineBuffer.getCount());
			// Width returns to 1 so later line drawing does not stay thick.
			gl.glLineWidth(1.0f);
		}
		
		if(faceBuffer.getCount() > 0) {
			// The offset moves faces back in depth so lines lying on them still show; blending
			// uses the colours' alpha.
			gl.glEnable(GL10.GL_POLYGON_OFFSET_FILL);
			gl.glPolygonOffset(1,1);
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, faceBuffer.positionBuffer());
			gl.glColorPointer(4, GL10.GL_FLOAT, 0, faceBuffer.colorBuffer());
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, faceBuffer.getCount());
			
			gl.glDisable(GL10.GL_BLEND);
			gl.glDisable(GL10.GL_POLYGON_OFFSET_FILL);
		}
		
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}
}
