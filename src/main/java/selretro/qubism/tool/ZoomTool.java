package selretro.qubism.tool;

import selretro.qubism.Workspace;
import selretro.qubism.camera.CameraControl;

class ZoomTool implements MouseHandler {
	private Workspace controller;
	private Camera view;
	private int lastCoord;

	public ZoomTool(Workspace c, Camera v) {
		controller = c;
		view = v;
	}

	public void onRelease() {
		controller.getSelection().reset();
	}

	public void onPress(int x, int y) {
		lastCoord = y;
		controller.getSelection().setOrigin(controller.getViewport().getFocus());
	}

	public void onCancel() {
		controller.getSelection().reset();
	}

	public void onDrag(int x, int y) {
		float delta = (((float) y - lastCoord) / view.getHeight());
		CameraControl cc = controller.getViewport();
		float old = cc.getZoom();
		// One view height changes zoom by 2^4 = 16; e.g. a quarter of the height doubles it, and
		// upward drags shrink it.
		cc.setZoom(old * (float) Math.pow(2, 4 * delta));
		// Incremental, so each call only applies movement since the previous one.
		lastCoord = y;
	}

}
