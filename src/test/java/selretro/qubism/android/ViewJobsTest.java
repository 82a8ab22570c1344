/*
 * Drives an editor through EditorHarness with synthetic taps, drags and multi-touch events, then
 * checks the orbit camera against closed-form expectations for each view tool. Frames are compared
 * as text: a dynamic proxy around a real GL10 records every call name and argument, buffers
 * included, and forwards the call, so two frames are equal only when they issue the same calls
 * with the same data. The scene's DAE export, read into a string, shows whether camera mode has
 * built the model for export. Every touch is followed by a GL draw and an idle main looper, so the
 * next event meets a settled view.
 */
package selretro.qubism.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selretro.device.DeviceGL;
import selretro.geom.Vector3;
import selretro.qubism.action.AddAction;
import selretro.qubism.action.PaintAction;
import selretro.qubism.camera.CameraState;
import selretro.qubism.camera.OrbitCamera;
import selretro.qubism.interaction.Command;
import selretro.qubism.mesh.BasicQube;
import selretro.qubism.mesh.IntTriple;
import selretro.qubism.mesh.OrientState;
import selretro.qubism.mesh.ShapeType;

/** Issue 9, jobs 12 and 13: the view tools move the camera, the display modes change camera mode's frame. */
@RunWith(RobolectricTestRunner.class)
public class ViewJobsTest {
	/**
	 * Shift binds tighter than OR, so pointer index 1 lands in the index bits above
	 * ACTION_POINTER_INDEX_SHIFT: ACTION_POINTER_DOWN 5 with 1 << 8 gives 0x105, a second finger
	 * going down; SECOND_UP is built the same way.
	 */
	private static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	private static final int SECOND_UP = MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;

	/** One multi-touch event: pointer i (id i) at points[i]; action may carry a pointer index. */
	private static void touch(EditorHarness h, int action, Point... points) {
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[points.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
		// Pointer i gets id i, so index and id agree and the index carried by SECOND_DOWN and
		// SECOND_UP is the second point.
		for (int i = 0; i < points.length; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = points[i].x;
			coords[i].y = points[i].y;
		}
		long now = SystemClock.uptimeMillis();
		// Meta state, button state, device, edge flags, source and flags are all 0, and x and y
		// precision are 1, so only the action and coordinates vary between events.
		MotionEvent event = MotionEvent.obtain(now, now, action, points.length, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		h.view.dispatchTouchEvent(event);
		event.recycle();
		// Drawing a frame and draining the main looper after each event lets any work the view
		// posted finish before the next touch arrives.
		h.gl.draw();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The GL calls of the model part of the frame shown now (up to the buttons), with the arrays it draws. */
	private static String frame(EditorHarness h) {
		StringBuilder calls = new StringBuilder();
		// The real device does the GL work; the proxy only records each call on its way through
		// and returns what the device returns.
		GL10 device = DeviceGL.create();
		h.view.onDrawFrame((GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				(proxy, method, args) -> {
					calls.append('\n').append(method.getName());
					for (Object arg : args == null ? new Object[0] : args) {
						if (arg instanceof FloatBuffer) {
							// A duplicate is read so the buffer passed to the real call keeps its
							// position; rewind reads from 0 up to the limit whatever the caller's
							// position was.
							FloatBuffer floats = ((FloatBuffer) arg).duplicate();
							float[] data = new float[floats.rewind().limit()];
							floats.get(data);
							arg = Arrays.toString(data);
						} else if (arg instanceof float[]) {
							arg = Arrays.toString((float[]) arg);
						}
						calls.append(' ').append(arg);
					}
					return method.invoke(device, args);
				}));
		// The trace is cut at the first glOrthof, where the buttons' flat projection begins; if a
		// frame has no glOrthof, indexOf gives -1 and substring throws.
		return calls.substring(0, calls.indexOf("glOrthof"));
	}

	private static String dae(EditorHarness h) {
		StringWriter out = new StringWriter();
		h.scene.export(new PrintWriter(out));
		return out.toString();
	}

	@Test
	public void viewToolsMoveTheCamera() {
		EditorHarness h = new EditorHarness(null, 0);
		OrbitCamera camera = h.editor.getOrbitCamera();
		Point from = new Point(h.width / 4, h.height / 4), to = new Point(h.width / 4 + 48, h.height / 4 + 100);

		// Orbit turns about the focus: a width across is a whole longitude turn, a height down two latitude units.
		h.choose(Command.ViewMenu, Command.Orbit);
		CameraState before = camera.getState();
		h.drag(from, to);
		// Dragging 48 pixels right and 100 down on a 1000 by 800 view lowers the longitude by
		// 0.048 and raises the latitude by 0.25.
		assertEquals(before.longitude - 48f / h.width, camera.getLongitude(), 1e-4f);
		assertEquals(before.latitude + 200f / h.height, camera.getLatitude(), 1e-4f);
		assertTrue(camera.getFocus().approxEquals(before.focus, 1e-3f));

		// Zoom: a height down is 16 times as far.
		h.choose(Command.ViewMenu, Command.Zoom);
		before = camera.getState();
		h.drag(from, to);
		// The factor is 2 raised to four times the drag over the height: 100 pixels down on an
		// 800-pixel view multiplies the zoom by 2^0.5, about 1.41.
		assertEquals(before.zoom * (float) Math.pow(2, 400.0 / h.height), camera.getZoom(), 1e-2f);

		// Pan moves the focus across the view, a width (height) at zoom distance per screen.
		h.choose(Command.ViewMenu, Command.Pan);
		before = camera.getState();
		// The expected shift uses the right and up vectors from before the drag; the right part is
		// negative, so a drag to the right moves the focus left.
		Vector3 shift = camera.getRightVector().scale(-48f * before.zoom / h.width).add(camera.getUpVector().scale(100f * before.zoom / h.height));
		h.drag(from, to);
		assertTrue(camera.getFocus().approxEquals(before.focus.add(shift), 1e-2f));
		assertEquals(before.zoom, camera.getZoom(), 0f);

		// Rotate: a quarter height down turns the view a quarter about the axis it looks most along.
		h.choose(Command.ViewMenu, Command.Rotate);
		Vector3 forward = camera.getForward();
		// Picks the axis with the largest absolute forward component; on a tie the strict
		// comparison keeps the lower index.
		int axis = 0;
		for (int i = 1; i < 3; i++) {
			axis = Math.abs(forward.component(i)) > Math.abs(forward.component(axis)) ? i : axis;
		}
		h.drag(from, new Point(from.x, from.y + h.height / 4));
		assertEquals(forward.component(axis), camera.getForward().component(axis), 1e-4f);
		// The forward component along the axis is unchanged, and the dot product equal to its
		// square means the part of forward across that axis turned a quarter, to be perpendicular
		// to its old direction.
		assertEquals(forward.component(axis) * forward.component(axis), forward.dot(camera.getForward()), 1e-4f);

		// GridSize widens the field of view the grid is fitted to, by 4 a height down.
		h.choose(Command.ViewMenu, Command.GridSize);
		before = camera.getState();
		h.drag(from, to);
		// Here the factor is 2 raised to twice the drag over the height, so a full height down
		// gives 4.
		assertEquals(before.fieldOfView * (float) Math.pow(2, 200.0 / h.height), camera.getFieldOfView(), 1e-4f);

		// Focus: a tap on a qube looks at the point tapped, from where the eye was.
		h.choose(Command.ViewMenu, Command.Focus);
		UUID qube = h.ids().get(0);
		Point face = h.face(qube, 1, true);
		// The point is picked before the tap, so it is where the focus should land; the eye is
		// kept to check that the camera turned in place.
		Vector3 point = h.pick(face).bestHit.point, eye = camera.getEyePosition();
		h.tap(face);
		assertTrue(camera.getFocus().approxEquals(point, 1e-2f));
		assertTrue(camera.getEyePosition().approxEquals(eye, 1e-1f));

		// Camera mode shows the export tool bar and builds the model for export.
		assertFalse(dae(h).contains("<triangles"));
		h.choose(Command.ViewMenu, Command.Camera);
		assertTrue(h.toolbar.isPerspective());
		assertTrue(h.toolbar.isAvailable(Command.ShutterMenu));
		assertTrue(dae(h).contains("<triangles"));
	}

	@Test
	public void pinchZoomsAndAQuickRetouchFocuses() {
		EditorHarness h = new EditorHarness(null, 0);
		OrbitCamera camera = h.editor.getOrbitCamera();

		// Two fingers spread from 80 to 160 pixels apart: half as far.
		float zoom = camera.getZoom();
		// The fingers start 80 pixels apart and end 160 apart; doubling the spread halves the
		// zoom.
		Point a = new Point(200, 200), b = new Point(280, 200), a2 = new Point(160, 200), b2 = new Point(320, 200);
		touch(h, MotionEvent.ACTION_DOWN, a);
		touch(h, SECOND_DOWN, a, b);
		touch(h, MotionEvent.ACTION_MOVE, a2, b2);
		touch(h, SECOND_UP, a2, b2);
		touch(h, MotionEvent.ACTION_UP, a2);
		assertEquals(zoom / 2, camera.getZoom(), 1e-2f);

		// A finger held on a qube while another taps twice focuses on the held point.
		Point face = h.face(h.ids().get(0), 1, true);
		Vector3 point = h.pick(face).bestHit.point;
		// The focus must start well away from the point, or the final assertion would pass without
		// any change.
		assertFalse(camera.getFocus().approxEquals(point, 1f));
		// The first finger stays on the face while the second goes down and up twice at b, making
		// the quick second touch.
		touch(h, MotionEvent.ACTION_DOWN, face);
		touch(h, SECOND_DOWN, face, b);
		touch(h, SECOND_UP, face, b);
		touch(h, SECOND_DOWN, face, b);
		touch(h, SECOND_UP, face, b);
		touch(h, MotionEvent.ACTION_UP, face);
		assertTrue(camera.getFocus().approxEquals(point, 1e-2f));
	}

	@Test
	public void displayModesChangeTheCameraFrameAndRefreshResortsTheClearQubes() {
		EditorHarness h = new EditorHarness(null, 0);
		// Two see-through qubes in a row along x, a cube and a cylinder, the far one drawn first;
		// orbited half round, the same order holds until Refresh sorts them again.
		h.editor.applyAction(new PaintAction(h.editor, h.ids().get(0), 0x20ff0000));
		BasicQube clear = new BasicQube();
		clear.setStart(new IntTriple(256, 0, 0));
		clear.setSize(new IntTriple(256, 256, 256));
		clear.setColour(0x200000ff);
		clear.setShape(ShapeType.Cylinder.getCode());
		clear.setMove(new OrientState());
		h.editor.applyAction(new AddAction(h.editor, clear));
		h.choose(Command.ViewMenu, Command.Camera);
		// A drag of half the width is half a longitude turn, so the eye ends up on the other side
		// of the two qubes.
		h.drag(new Point(h.width / 4, h.height / 4), new Point(h.width / 4 + h.width / 2, h.height / 4));
		String stale = frame(h);
		h.tapButton(Command.Refresh);
		String fresh = frame(h);
		// Refresh re-sorts the see-through qubes for the new eye position, so the frame must
		// differ from the stale one.
		assertNotEquals(stale, fresh);
		h.choose(Command.ViewMenu, Command.Orbit);
		// Leaving camera mode and coming back keeps the sorted order: the frame matches the one
		// drawn right after Refresh.
		h.choose(Command.ViewMenu, Command.Camera);
		assertEquals(fresh, frame(h));

		// Each shading and each line mode draws the model its own way.
		Set<String> shadings = new HashSet<>(), lines = new HashSet<>();
		for (Command shading : new Command[] {Command.VertexShading, Command.FaceShading, Command.DepthShading, Command.FlatShading}) {
			h.choose(Command.ShadeMenu, shading);
			assertEquals(shading, h.settings.getShadingMode());
			shadings.add(frame(h));
		}
		// Four distinct frame strings show that no two shading modes draw the model alike.
		assertEquals(4, shadings.size());
		for (Command line : new Command[] {Command.ThinLines, Command.ThickLines, Command.ThinLinesTrimmed, Command.ThickLinesTrimmed, Command.NoLines}) {
			h.choose(Command.LineMenu, line);
			assertEquals(line, h.settings.getLineStyle());
			lines.add(frame(h));
		}
		assertEquals(5, lines.size());
	}
}
