// Stand-in for the GL thread that a device runs behind a GLSurfaceView. In the Robolectric host the
// view's own GL thread never gets a surface, so it never calls the view's Renderer; this class
// plays that part on the calling thread with a DeviceGL: start brings the surface (onSurfaceCreated,
// then onSurfaceChanged with its size) and draw runs one frame (onDrawFrame) when the view has had
// a render request since the last frame, as the device's GL thread would. The renderer and the
// pending request are the view's own (GLSurfaceView.mRenderer and its GL thread's mRequestRender),
// read by reflection.
package selretro.device;

import android.opengl.GLSurfaceView;

import java.lang.reflect.Field;

import javax.microedition.khronos.opengles.GL10;

public final class GLThread {

	private final GL10 gl = DeviceGL.create();
	private final GLSurfaceView view;
	private final GLSurfaceView.Renderer renderer;

	public GLThread(GLSurfaceView view) {
		this.view = view;
		renderer = (GLSurfaceView.Renderer) read(GLSurfaceView.class, view, "mRenderer");
	}

	/**
	 * The surface comes with the given size, then the frame it asks for is drawn; says whether one
	 * was.
	 */
	public boolean start(int width, int height) {
		// onSurfaceCreated gets a null EGLConfig here, where GLSurfaceView's GL thread passes the
		// chosen config.
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, width, height);
		return draw();
	}

	/**
	 * Draws one frame if the view has asked for a render since the last one, and says whether it
	 * did.
	 */
	public boolean draw() {
		Object thread = read(GLSurfaceView.class, view, "mGLThread");
		boolean requested;
		synchronized (read(GLSurfaceView.class, null, "sGLThreadManager")) {
			requested = (Boolean) read(thread.getClass(), thread, "mRequestRender");
			write(thread.getClass(), thread, "mRequestRender", false);
		}
		// The frame is drawn on the calling thread and only when draw is called, unlike the
		// device's GL thread, which loops on its own thread.
		if (requested) {
			renderer.onDrawFrame(gl);
		}
		return requested;
	}

	private static Object read(Class<?> type, Object target, String name) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(target);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void write(Class<?> type, Object target, String name, Object value) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			field.set(target, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
