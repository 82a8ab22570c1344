/*
 * Draws a model mesh with optional edge lines and optional lighting, in a fixed order of
 * fixed-function OpenGL ES steps. Lines draw first from the primary and secondary buffers, then
 * triangles with blending, and every state turned on for a step is turned off after it.
 */
package selretro.qubism.android;

import javax.microedition.khronos.opengles.GL10;

import selretro.qubism.render.ColladaMeshBuilder;

class ModelRenderer extends ColladaMeshBuilder {

	public ModelRenderer() {
		super(true);
		
	}
	
	public void draw(GL10 gl, boolean useLighting, int lineWidth) {
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		// A lineWidth of zero or less skips both line buffers entirely.
		if(lineWidth > 0) {
			gl.glLineWidth(lineWidth);

			if(primaryBuffer.getCount() > 0) {
				gl.glColorPointer(4, GL10.GL_FLOAT, 0, primaryBuffer.colorBuffer());
				gl.glVertexPointer(3, GL10.GL_FLOAT, 0, primaryBuffer.positionBuffer());
				gl.glDrawArrays(GL10.GL_LINES, 0, primaryBuffer.getCount());
			}
			
			if(secondaryBuffer.getCount() > 0) {
				gl.glColorPointer(4, GL10.GL_FLOAT, 0, secondaryBuffer.colorBuffer());
				gl.glVertexPointer(3, GL10.GL_FLOAT, 0, secondaryBuffer.positionBuffer());
				gl.glDrawArrays(GL10.GL_LINES, 0, secondaryBuffer.getCount());
			}
		}
		
		if(triangleBuffer.getCount() > 0) {
			// The fill is offset in depth only when lines are drawn over it; without lines it is
			// switched off.
			if(lineWidth > 0) {
				gl.glEnable(GL10.GL_POLYGON_OFFSET_FILL);
				gl.glPolygonOffset(1.f, 1.0f);
			}
			else {
				gl.glDisable(GL10.GL_POLYGON_OFFSET_FILL);
			}
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			
			// Lighting takes the vertex colours as material through GL_COLOR_MATERIAL and needs
			// the normal array enabled before the pointer is set.
			if(useLighting) {
				gl.glEnable(GL10.GL_LIGHTING);
				gl.glEnable(GL10.GL_COLOR_MATERIAL);
				gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
			}
			
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, triangleBuffer.positionBuffer());
			gl.glColorPointer(4, GL10.GL_FLOAT, 0, triangleBuffer.colorBuffer());
			
			if(useLighting) {
				// Normals come from triangleNormals and must line up one-to-one with the triangle
				// vertices.
				gl.glNormalPointer(GL10.GL_FLOAT, 0, triangleNormals.getBuffer());
			}
			
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, triangleBuffer.getCount());
			
			if(useLighting) {
				gl.glDisable(GL10.GL_COLOR_MATERIAL);
				gl.glDisable(GL10.GL_LIGHTING);
				gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
			}
			
			gl.glDisable(GL10.GL_POLYGON_OFFSET_FILL);
			gl.glDisable(GL10.GL_BLEND);
		}
		
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}
	
}
