/*
 * Shifts the viewport focus within the view plane as the pointer drags, along the right and up
 * vectors captured at press. The offset is the pointer's displacement from the press point divided
 * by the Camera's width or height and multiplied by the zoom. A drag across the full width moves
 * the focus by minus zoom times the right vector.
 */
package selretro.qubism.tool;

import selretro.geom.Vector3;
import selretro.qubism.Workspace;
import selretro.qubism.camera.CameraControl;

class RotateViewTool implements MouseHandler {
	private int startX, startY;
	private float scale;
	private Vector3 savedFocus, upAxis, rightAxis;
	private Workspace host;
	private Camera mapper;

	RotateViewTool(Workspace virtualWorkspace, Camera gs) {
		host = virtualWorkspace;
		mapper = gs;
	}

	@Override
	public void onRelease() {
		host.getSelection().reset();
	}

	@Override
	public void onPress(int screenX, int screenY) {
		startX = screenX;
		startY = screenY;
		// Captured at press, so each drag offsets from the start rather than building up. onCancel
		// restores savedFocus.
		savedFocus = host.getViewport().getFocus();
		scale = host.getViewport().getZoom();
		upAxis = host.getViewport().getUpVector();
		rightAxis = host.getViewport().getRightVector();
	}

	@Override
	public void onCancel() {
		host.getSelection().reset();
		host.getViewport().setFocus(savedFocus);
	}

	@Override
	public void onDrag(int screenX, int screenY) {
		CameraControl c = host.getViewport();
		float dx, dy;
		
		dx = (screenX - startX) * scale / mapper.getWidth();
		dy = (screenY - startY) * scale / mapper.getHeight();
		// A drag to the right moves the focus against rightAxis, and a drag down moves it along
		// upAxis.
		c.setFocus(savedFocus.add(rightAxis.scale(-dx).add(upAxis.scale(dy))));		
	}	
}
