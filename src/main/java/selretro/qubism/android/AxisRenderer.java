/*
 * Draws an axis mesh in fixed-function OpenGL ES from three buffers filled by MeshBuilder: primary
 * lines, then secondary lines, then translucent triangles. Each buffer is skipped when empty, and
 * the vertex and colour arrays are enabled only for the call.
 */
package selretro.qubism.android;

import javax.microedition.khronos.opengles.GL10;

import selretro.qubism.render.MeshBuilder;
import selretro.qubism.render.QubeMasterRenderBuffer;

public class AxisRenderer extends MeshBuilder {

	public AxisRenderer(QubeMasterRenderBuffer buffer) {
		super(buffer, true, false);
		
	}
	
	public void draw(GL10 gl) {
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		gl.glLineWidth(1.0f);
		if(primaryBuffer.getCount() > 0) {
			gl.glColorPointer(4, GL10.GL_FLOAT, 0, primaryBuffer.colorBuffer());
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, primaryBuffer.positionBuffer());
			gl.glDrawArrays(GL10.GL_LINES, 0, primaryBuffer.getCount());
			// The secondary lines get width 3 only when primary lines were drawn first; with an
			// empty primary buffer they draw at width 1.
			gl.glLineWidth(3.0f);
		}
		
		if(secondaryBuffer.getCount() > 0) {
			gl.glColorPointer(4, GL10.GL_FLOAT, 0, secondaryBuffer.colorBuffer());
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, secondaryBuffer.positionBuffer());
			gl.glDrawArrays(GL10.GL_LINES, 0, secondaryBuffer.getCount());
		}
		
		// Width goes back to 1 so later line drawing elsewhere does not inherit the thick width.
		gl.glLineWidth(1.0f);
		
		if(triangleBuffer.getCount() > 0) {
			// The offset pushes filled triangles back in depth, so lines at the same positions
			// stay visible over the faces; blending uses each colour's alpha.
			gl.glEnable(GL10.GL_POLYGON_OFFSET_FILL);
			gl.glPolygonOffset(1.0f,1.0f);
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, triangleBuffer.positionBuffer());
			gl.glColorPointer(4, GL10.GL_FLOAT, 0, triangleBuffer.colorBuffer());
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, triangleBuffer.getCount());
			
			gl.glDisable(GL10.GL_BLEND);
			gl.glDisable(GL10.GL_POLYGON_OFFSET_FILL);
		}
		
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}

}
