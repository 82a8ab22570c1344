/*
 * Turns a drag into camera longitude and latitude changes, scaled by the Camera's width and
 * height. onPress stores the pointer and sets the selection origin to the viewport focus, and
 * onDrag applies the motion since the previous event.
 */
package selretro.qubism.tool;

import selretro.qubism.Workspace;
import selretro.qubism.camera.CameraControl;

class PanTool implements MouseHandler {

	private int startX, startY;

	private Workspace host;
	private Camera mapper;
	
	PanTool(Workspace virtualWorkspace, Camera gs) {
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
		host.getSelection().setOrigin(host.getViewport().getFocus());
	}

	@Override
	public void onCancel() {
		host.getSelection().reset();
	}

	@Override
	public void onDrag(int screenX, int screenY) {
		// Deltas are incremental because the start is reset after each drag. Vertical motion
		// changes latitude at twice the rate.
		float deltaX = ((float)screenX - startX) / mapper.getWidth(),
		deltaY = ((float)screenY - startY) / mapper.getHeight();

		CameraControl c = host.getViewport();
		// Example: a 100-pixel move right on an 800-pixel-wide view lowers longitude by 0.125.
		c.setLongitude(c.getLongitude() - deltaX);
		c.setLatitude(c.getLatitude() + 2 * deltaY);

		startX = screenX;
		startY = screenY;		
	}
}
