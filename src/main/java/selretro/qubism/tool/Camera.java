package selretro.qubism.tool;

import selretro.geom.Vector3;
import selretro.qubism.Point2i;
import selretro.qubism.camera.CameraView;

/**
 * View services the tools rely on: turning a pixel into a world direction, the view size and the
 * screen density.
 */
public interface Camera {
	public int getWidth();
	public int getHeight();
	public float getDpi();
	public Vector3 unproject(Point2i p);
	public float measureLength(CameraView cv, float distance);
}
