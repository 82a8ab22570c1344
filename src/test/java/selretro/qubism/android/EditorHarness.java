/*
 * Drives one EditorActivity the way a user would, for the tests that hold an instance of this
 * harness. The constructor gets the editor intent from the app's own start call and builds the
 * activity from it. It lays the ModelSurfaceView out at a fixed size, starts a GLThread on it, and
 * reads the view's editor, tool bar, settings and scene through reflection. These are the live
 * objects the view uses, so every later touch, tap or drag acts on them. Each touch event is
 * followed by one drawn frame and an idle main looper, so assertions made straight after a gesture
 * see its effects. Buttons are found from the tool bar's own data, and qubes are found by sampling
 * the scene's own picking.
 */
package selretro.qubism.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import selretro.device.GLThread;
import selretro.qubism.Editor;
import selretro.qubism.Point2i;
import selretro.qubism.camera.CameraView;
import selretro.qubism.interaction.Command;
import selretro.qubism.interaction.DefaultSettings;
import selretro.qubism.interaction.ItemState;
import selretro.qubism.interaction.Renderer;
import selretro.qubism.interaction.ToolbarManager;
import selretro.qubism.mesh.BestMatchFinder;
import selretro.qubism.mesh.BoundaryHit;
import selretro.qubism.mesh.Puzzle;
import selretro.qubism.mesh.ShapeType;
import selretro.qubism.render.StickerColor;

/**
 * Drives an EditorActivity as a user does: opened with the gallery's intent, its ModelSurfaceView
 * brought up by the GL stand-in at a fixed size, touched with MotionEvents, a frame drawn after
 * each. Buttons are found from the tool bar's own state, qubes with the scene's own picking.
 */
final class EditorHarness {
	final ActivityController<EditorActivity> controller;
	final EditorActivity activity;
	final ModelSurfaceView view;
	final GLThread gl;
	final Editor editor;
	final ToolbarManager toolbar;
	final DefaultSettings settings;
	final SceneRenderer scene;
	final int width, height;
	/**
	 * Time of the last ACTION_DOWN; following MOVE and UP events reuse it, so the view sees them
	 * as one gesture. It stays 0 if the first event sent is not a DOWN.
	 */
	private long downTime;

	/** Opens the editor as the gallery does for the model (null: a new one) in the given cell, on a 480x800 screen. */
	EditorHarness(UUID modelId, int index) {
		this(modelId, index, 480, 800);
	}

	/** The same on a width x height screen. */
	EditorHarness(UUID modelId, int index, int width, int height) {
		// The app keeps its database helper in a static, which would carry an earlier test's
		// database over into this test's application.
		ReflectionHelpers.setStaticField(QubismUtils.class, "modelDatabase", null);
		this.width = width;
		this.height = height;
		// The plain activity only serves as the caller of startEditor, so the shadow records
		// exactly the intent the app itself builds.
		Activity gallery = Robolectric.buildActivity(Activity.class).setup().get();
		QubismUtils.startEditor(gallery, modelId, index);
		// The editor is built from the recorded intent, so it receives the same extras the gallery
		// would send.
		controller = Robolectric.buildActivity(EditorActivity.class, shadowOf(gallery).getNextStartedActivity()).setup();
		activity = controller.get();
		// If the decor view holds no ModelSurfaceView, find returns null and the measure call
		// below throws.
		view = find(activity.getWindow().getDecorView());
		// Exact measure specs and a layout at the origin make the view exactly width by height, so
		// touch coordinates equal view coordinates.
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, width, height);
		// The GLThread starts after layout, at the same size, so the projection matches the
		// laid-out view.
		gl = new GLThread(view);
		gl.start(width, height);
		// These reads depend on the view's private field names. Renaming any of them breaks every
		// test that uses this harness.
		editor = ReflectionHelpers.getField(view, "model");
		toolbar = ReflectionHelpers.getField(view, "toolbar");
		settings = ReflectionHelpers.getField(view, "toolState");
		scene = ReflectionHelpers.getField(view, "scene");
	}

	/** Sends one touch event (MotionEvent.ACTION_DOWN, _MOVE or _UP) to the view, then runs the frame it asks for. */
	void touch(int action, Point p) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = now;
		}
		// Event time is the current time and meta state is 0; the down time ties the event to its
		// gesture.
		MotionEvent event = MotionEvent.obtain(downTime, now, action, p.x, p.y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		// One frame is drawn so work done on the render side is finished, then main-looper tasks
		// posted by the view (such as caption updates) are run.
		gl.draw();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses and releases at p. */
	void tap(Point p) {
		touch(MotionEvent.ACTION_DOWN, p);
		touch(MotionEvent.ACTION_UP, p);
	}

	/** Presses at from, moves there in steps, releases at to. */
	void drag(Point from, Point to) {
		touch(MotionEvent.ACTION_DOWN, from);
		// Eight moves, each truncated by integer division. From (0,0) to (80,40) the moves land on
		// (10,5), (20,10) … (80,40), and the last move always lands exactly on to.
		for (int i = 1; i <= 8; i++) {
			touch(MotionEvent.ACTION_MOVE, new Point(from.x + (to.x - from.x) * i / 8, from.y + (to.y - from.y) * i / 8));
		}
		touch(MotionEvent.ACTION_UP, to);
	}

	/**
	 * The screen rect of a tool-bar button, from the tool bar's own button of that command (the
	 * tool bar draws menu buttons under other keys, so they are not found by what it draws).
	 */
	Rect button(Command command) {
		// The buttons map is keyed by Command. A command without a button yields a null item, and
		// the field reads below then fail.
		Object item = ((Map<?, ?>) ReflectionHelpers.getField(toolbar, "buttons")).get(command);
		int x = ReflectionHelpers.getField(item, "x"), y = ReflectionHelpers.getField(item, "y");
		// Built from the item's corner and cell size. With x 10, y 700 and a 64 by 64 cell, the
		// result is Rect(10, 700, 74, 764).
		return new Rect(x, y, x + (int) ReflectionHelpers.getField(item, "cellWidth"), y + (int) ReflectionHelpers.getField(item, "cellHeight"));
	}

	void tapButton(Command command) {
		Rect rect = button(command);
		tap(new Point(rect.centerX(), rect.centerY()));
	}

	/** Every cell the tool bar draws now, in its order: a Command or ShapeType key, its rect and colour. */
	List<Object[]> drawn() {
		List<Object[]> cells = new ArrayList<>();
		// The tool bar draws into a recording Renderer that paints nothing. Shape cells and
		// uncoloured command cells carry a null third element, because the six-argument
		// drawCommand forwards to the seven-argument one with a null colour.
		toolbar.drawButtons(new Renderer() {
			@Override
			public void drawShape(ShapeType shape, ItemState status, int x, int y, int w, int h, int depth) {
				cells.add(new Object[] {shape, new Rect(x, y, x + w, y + h), null});
			}

			@Override
			public void drawCommand(Command command, ItemState status, int x, int y, int w, int h) {
				drawCommand(command, status, x, y, w, h, null);
			}

			@Override
			public void drawCommand(Command command, ItemState status, int x, int y, int w, int h, StickerColor colour) {
				cells.add(new Object[] {command, new Rect(x, y, x + w, y + h), colour});
			}
		});
		return cells;
	}

	/** Taps the last drawn cell with the key (a Command or ShapeType), so a panel item over a button wins. */
	void tapItem(Object key) {
		Rect rect = null;
		for (Object[] cell : drawn()) {
			// Keys are compared by identity, and the last match is kept because later cells are
			// drawn over earlier ones. If nothing matches, rect stays null and the tap throws.
			rect = cell[0] == key ? (Rect) cell[1] : rect;
		}
		tap(new Point(rect.centerX(), rect.centerY()));
	}

	/** Opens the panel of a menu button and picks its item. */
	void choose(Command menu, Object item) {
		tapButton(menu);
		tapItem(item);
	}

	/** The centre of the qube's face on the axis, on its far (positive) side or near side, as {@link #where}. */
	Point face(UUID id, int axis, boolean far) {
		return where(id, hit -> hit.face.axis == axis && hit.face.flipped == far);
	}

	/**
	 * The centre of the screen points where the scene's picking (as the tools pick) hits the qube
	 * with a hit that passes the test; null if there are none.
	 */
	Point where(UUID id, Predicate<BoundaryHit> test) {
		// Sums are longs: a 480 by 800 screen gives 24000 samples, and their coordinate sums are
		// large.
		long x = 0, y = 0, n = 0;
		// Samples every fourth pixel starting at 2, so the points are (2,2), (6,2) … For hits at
		// (10,10) and (14,10) the result is (12,10). The average is the centroid of the hit
		// samples, so for a region that is not convex it may fall outside that region.
		for (int py = 2; py < height; py += 4) {
			for (int px = 2; px < width; px += 4) {
				BestMatchFinder hit = pick(new Point(px, py));
				// Calling equals on id handles a null bestId when a sample hits nothing. The test
				// predicate only sees hits that belong to this qube.
				if (id.equals(hit.bestId) && test.test(hit.bestHit)) {
					x += px;
					y += py;
					n++;
				}
			}
		}
		// Integer division truncates the averages.
		return n == 0 ? null : new Point((int) (x / n), (int) (y / n));
	}

	/** What the scene's picking hits at a screen point. */
	BestMatchFinder pick(Point p) {
		CameraView camera = editor.getOrbitCamera();
		// The finder starts at the camera eye and looks along the unprojected screen point rotated
		// into world space. anyMatch then offers it each qube, and it keeps the best id and hit.
		BestMatchFinder finder = new BestMatchFinder(camera.getEyePosition(), camera.rotate(scene.unproject(new Point2i(p.x, p.y))));
		editor.getPuzzleModel().anyMatch(finder);
		return finder;
	}

	/** The ids of the model's qubes. */
	List<UUID> ids() {
		List<UUID> ids = new ArrayList<>();
		// Ids come out in the model's visiting order. Callers therefore check which entry is the
		// seed instead of assuming a position.
		editor.getPuzzleModel().anyMatch((id, qube) -> ids.add(id));
		return ids;
	}

	Puzzle qube(UUID id) {
		return editor.getPuzzleModel().getPuzzle(id);
	}

	/** The caption the editor shows. */
	String status() {
		return activity.messageView.getText().toString();
	}

	/**
	 * Searches depth first in child order and returns the first ModelSurfaceView, or null. The
	 * loop condition rechecks ViewGroup each time, so a view that is not a group skips the loop.
	 */
	private static ModelSurfaceView find(View view) {
		if (view instanceof ModelSurfaceView) {
			return (ModelSurfaceView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ModelSurfaceView found = find(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
