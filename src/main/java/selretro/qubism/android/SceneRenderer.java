/*
 * Draws the editor scene in a fixed order each frame: a perspective pass from the orbit camera,
 * then an orthographic pass for the button quads, then an optional pixel readback into a Bitmap.
 * The perspective pass draws either the exported model in camera mode, or every active qube's
 * AxisRenderer plus the line renderer in edit mode. The constructor assigns lines, buttons and
 * exporter before attach, and createCanvas supplies each qube's canvas, because render casts all
 * of them to concrete types. The screenshot is the only state this class adds, and it is replaced
 * on every captured frame.
 */
package selretro.qubism.android;

import android.graphics.Bitmap;
import android.opengl.GLU;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

import selretro.geom.Vector3;
import selretro.qubism.Editor;
import selretro.qubism.camera.OrbitCamera;
import selretro.qubism.interaction.Command;
import selretro.qubism.interaction.ToolbarManager;
import selretro.qubism.render.MeshBuilder;
import selretro.qubism.render.Projection;
import selretro.qubism.render.RedrawListener;
import selretro.qubism.render.Renderer;
import selretro.qubism.render.Renderer2;
import selretro.qubism.render.StatusListener;

/**
 * The editor's GL scene. Each qube is drawn by its own AxisRenderer, the axes and ruler by another,
 * camera mode by the ModelRenderer that is also the DAE export, and the buttons by a
 * QuadBatchRenderer over the TextureCache's textures. render is the GL thread's part; everything
 * else runs under the view's locks.
 */
class SceneRenderer extends Renderer {
	/**
	 * Written only by render when capture is set, and read through getScreenshot.
	 */
	private Bitmap screenshot;

	public SceneRenderer(RedrawListener redrawListener, Editor editor, ToolbarManager toolbar, TextureCache textures,
			Projection projection, StatusListener statusListener) {
		super(redrawListener, textures, projection, statusListener);

		// Set before attach, which builds a canvas for every qube already in the model.
		lines = new AxisRenderer(null);
		// render casts buttons to QuadBatchRenderer and exporter to ModelRenderer, so these
		// assignments must keep those types.
		buttons = new QuadBatchRenderer();
		exporter = new ModelRenderer();

		attach(editor, toolbar);
	}

	@Override
	protected MeshBuilder createCanvas() {
		// Every canvas must be an AxisRenderer, because render casts each active object's target
		// to one before drawing it.
		return new AxisRenderer(null);
	}

	/**
	 * Draws the prepared scene: the perspective is the one unproject inverts, seen from the orbit
	 * camera's eye toward its focus. Edit mode draws every qube's mesh and the lines, camera mode
	 * the model with the display's shading and line width. The buttons go on top in screen
	 * pixels, y down as touches come. With capture, the frame is read back for getScreenshot.
	 */
	public void render(GL10 gl, boolean capture) {
		OrbitCamera view = scene.getOrbitCamera();
		Vector3 eye = view.getEyePosition();
		Vector3 focus = view.getFocus();
		Vector3 up = view.getUpVector();

		gl.glViewport(0, 0, settings.width, settings.height);
		gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glEnable(GL10.GL_DEPTH_TEST);

		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// The near and far planes scale with zoom. Zoom 10 gives 0.1 to 1000, so the ratio is
		// always 10,000 and depth precision stays the same at any distance.
		GLU.gluPerspective(gl, fieldOfView, aspect, view.getZoom() / 100.0f, view.getZoom() * 100.0f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		GLU.gluLookAt(gl, eye.x, eye.y, eye.z, focus.x, focus.y, focus.z, up.x, up.y, up.z);

		if (perspective) {
			Command shading = display.getShading();
			Command lineMode = display.getLineMode();
			// NoLines gives width 0, the two thick modes give 3, and every other line mode gives
			// 1.
			int lineWidth = lineMode == Command.NoLines ? 0
					: lineMode == Command.ThickLines || lineMode == Command.ThickLinesTrimmed ? 3 : 1;

			// GL_LIGHT0 shines from the eye by default. The normals grow with the qube's scale, so GL
			// rescales them to unit length.
			gl.glEnable(GL10.GL_LIGHT0);
			gl.glEnable(GL10.GL_NORMALIZE);
			((ModelRenderer) exporter).draw(gl, shading == Command.VertexShading || shading == Command.FaceShading, lineWidth);
		} else {
			// Edit mode draws each active object's own mesh, and then the shared axes and ruler
			// over them.
			for (Object o : activeObjects.values()) {
				((AxisRenderer) ((Renderer2) o).getTarget()).draw(gl);
			}
			((AxisRenderer) lines).draw(gl);
		}

		// The depth test is turned off first so the buttons cover the scene whatever depth it left
		// in the buffer.
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(0, settings.width, settings.height, 0, -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		((QuadBatchRenderer) buttons).draw(gl);

		if (capture) {
			int width = settings.width;
			int height = settings.height;
			// The buffer holds four bytes per RGBA pixel, so a 1080 by 1920 frame takes 8,294,400
			// bytes.
			ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4);
			gl.glReadPixels(0, 0, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);

			// GL rows run bottom up with bytes R, G, B, A; bitmap rows run top down as ARGB.
			int[] colors = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					// Bitmap row y reads GL row height − 1 − y. For example, with width 3 and
					// height 4, pixel (0, 0) reads from byte (3·3 + 0)·4 = 36.
					int i = ((height - 1 - y) * width + x) * 4;
					colors[y * width + x] = (pixels.get(i + 3) & 0xff) << 24 | (pixels.get(i) & 0xff) << 16
							| (pixels.get(i + 1) & 0xff) << 8 | (pixels.get(i + 2) & 0xff);
				}
			}
			// A new Bitmap is made on each capture; the earlier one is only dropped, not recycled
			// here.
			screenshot = Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
		}
	}

	/**
	 * The frame last rendered with capture, null before the first.
	 */
	public Bitmap getScreenshot() {
		return screenshot;
	}
}
