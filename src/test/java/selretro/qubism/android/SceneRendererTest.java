/*
 * Renders frames of a two-qube Editor through SceneRenderer and records every GL call through a
 * proxy. The tests then read which meshes and button textures a frame drew. Each frame runs draw,
 * flush and render in that order, and the call log is cleared just before render, so only the GL
 * work of one render is inspected. The 3D pass is everything before the first glOrthof and the
 * button pass everything after it. The tests also check unproject against measureLength and the
 * export and screenshot that camera mode produces.
 */
package selretro.qubism.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Bitmap;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import selretro.device.DeviceGL;
import selretro.geom.Vector3;
import selretro.qubism.Editor;
import selretro.qubism.Point2i;
import selretro.qubism.camera.OrbitCamera;
import selretro.qubism.interaction.Command;
import selretro.qubism.interaction.DefaultSettings;
import selretro.qubism.interaction.ItemState;
import selretro.qubism.interaction.Renderer;
import selretro.qubism.interaction.ToolbarManager;
import selretro.qubism.mesh.IntTriple;
import selretro.qubism.mesh.MutablePuzzle;
import selretro.qubism.mesh.ShapeType;
import selretro.qubism.render.Projection;
import selretro.qubism.render.StickerColor;

@RunWith(RobolectricTestRunner.class)
public class SceneRendererTest {

	/**
	 * The real GL object. Every call made on the proxy below is forwarded to it.
	 */
	private final GL10 device = DeviceGL.create();
	/** Every GL call of the last frame: the method name, then its arguments. */
	private final List<Object[]> calls = new ArrayList<>();
	/**
	 * A dynamic proxy over GL10 logs each call and then invokes the same method on device,
	 * returning its result so rendering behaves as without the log.
	 */
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
			(proxy, method, args) -> {
				// args is null for no-argument methods, so the entry then holds only the method
				// name.
				Object[] call = new Object[(args == null ? 0 : args.length) + 1];
				call[0] = method.getName();
				if (args != null) {
					System.arraycopy(args, 0, call, 1, args.length);
				}
				calls.add(call);
				return method.invoke(device, args);
			});

	/**
	 * The first two arguments are the width and height that the screenshot and unproject tests
	 * read back as 400 by 600.
	 */
	private final Projection projection = new Projection(400, 600, 45, 160);
	private Editor editor;
	private DefaultSettings settings;
	private ToolbarManager toolbar;
	private TextureCache textures;
	private SceneRenderer scene;

	@Before
	public void setUp() {
		editor = new Editor();
		// A second qube beside the seed, from (512, 0, 0) to (768, 256, 256).
		editor.getPuzzleModel().addListener(store -> {
			// Adds a second qube next to the seed the Editor starts with, so the model holds two.
			MutablePuzzle qube = store.createPuzzle(UUID.randomUUID());
			qube.setStart(new IntTriple(512, 0, 0));
			qube.setSize(new IntTriple(768, 256, 256));
		});
		settings = new DefaultSettings();
		toolbar = new ToolbarManager(settings, editor, projection, false);
		// Every key gets its own texture, so a bound texture names the button drawn.
		textures = new TextureCache();
		Resources res = RuntimeEnvironment.getApplication().getResources();
		// Covering every state means a button finds its own texture whatever state the tool bar
		// draws it in.
		for (ItemState state : ItemState.values()) {
			for (Command command : Command.values()) {
				textures.cacheTexture(gl, command, state, res, R.raw.buttonview);
			}
			for (ShapeType shape : ShapeType.values()) {
				textures.cacheTexture(gl, shape, state, res, R.raw.buttoncube);
			}
		}
		// Sharing toolbar and textures with the helpers below lets toolbarTextures predict exactly
		// what render binds.
		scene = new SceneRenderer(() -> { }, editor, toolbar, textures, projection, null);
	}

	private void frame(boolean capture) {
		scene.draw();
		// flush runs before render and before the log is cleared, so its calls never reach the
		// log.
		scene.flush();
		calls.clear();
		// capture is true only in the screenshot test, which then reads getScreenshot.
		scene.render(gl, capture);
	}

	/** The triangle batches drawn in the 3D pass, before the buttons' orthographic pass. */
	private int triangleBatches() {
		int batches = 0;
		for (Object[] call : calls) {
			if (call[0].equals("glOrthof")) {
				break;
			}
			// glDrawArrays takes mode, first and count, so call[1] is the mode and call[3] the
			// vertex count. Empty draws are not counted as batches.
			if (call[0].equals("glDrawArrays") && (Integer) call[1] == GL10.GL_TRIANGLES && (Integer) call[3] > 0) {
				batches++;
			}
		}
		return batches;
	}

	/** The textures bound in the orthographic pass, one per button quad. */
	private List<Integer> buttonTextures() {
		List<Integer> bound = new ArrayList<>();
		boolean ortho = false;
		for (Object[] call : calls) {
			// ortho stays true once the first glOrthof is seen, so every bind after it counts as a
			// button.
			ortho |= call[0].equals("glOrthof");
			if (ortho && call[0].equals("glBindTexture")) {
				// glBindTexture takes target then texture, so call[2] is the texture id.
				bound.add((Integer) call[2]);
			}
		}
		return bound;
	}

	/** The textures of the buttons the tool bar shows now, in its order. */
	private List<Integer> toolbarTextures() {
		List<Integer> expected = new ArrayList<>();
		// Replays the tool bar with a Renderer that maps each button to its cached texture, giving
		// the ids render should bind in the same order.
		toolbar.drawButtons(new Renderer() {
			@Override
			public void drawShape(ShapeType shape, ItemState status, int x, int y, int cellWidth, int cellHeight, int depth) {
				expected.add(textures.textureOfItem(shape, status));
			}

			@Override
			public void drawCommand(Command command, ItemState status, int x, int y, int cellWidth, int cellHeight) {
				expected.add(textures.textureOfMode(command, status));
			}

			@Override
			public void drawCommand(Command command, ItemState status, int x, int y, int cellWidth, int cellHeight, StickerColor colour) {
				expected.add(textures.textureOfMode(command, status));
			}
		});
		return expected;
	}

	private String dae() {
		StringWriter out = new StringWriter();
		// export writes the scene as DAE text, which the tests search for a triangles element.
		scene.export(new PrintWriter(out));
		return out.toString();
	}

	@Test
	public void eachQubeHasItsMeshAndTheModeItsButtons() {
		frame(false);
		assertEquals(2, editor.getPuzzleModel().getCount());
		// Edit mode draws one batch per qube: two qubes give two batches.
		assertEquals(2, triangleBatches());
		List<Integer> editButtons = buttonTextures();
		assertFalse(editButtons.isEmpty());
		// The bound button textures must equal the tool bar's own list, both in content and order.
		assertEquals(toolbarTextures(), editButtons);

		// Camera mode draws the whole model as one batch, under the camera mode's buttons.
		settings.setMode(Command.Camera);
		frame(false);
		// The same two qubes now give a single batch.
		assertEquals(1, triangleBatches());
		assertEquals(toolbarTextures(), buttonTextures());
		// Switching mode changes the button set, so the two passes differ.
		assertNotEquals(editButtons, buttonTextures());
	}

	@Test
	public void clearQubesAsFarFromTheEyeAreAllDrawn() {
		// A clear qube inside the clear seed, both centred on (128, 128, 128), and a clear second.
		editor.getPuzzleModel().addListener(store -> {
			// Every stored qube gets a clear colour, so the frame has only clear qubes.
			for (Object id : store.getIds()) {
				store.getPuzzle((UUID) id).setColour(0x20ff0000);
			}
			// The inner qube ties the seed in distance from the eye, so a depth sort that dropped
			// equal keys would lose one of them.
			MutablePuzzle inner = store.createPuzzle(UUID.randomUUID());
			inner.setStart(new IntTriple(64, 64, 64));
			inner.setSize(new IntTriple(128, 128, 128));
			inner.setColour(0x200000ff);
		});
		settings.setMode(Command.Camera);
		// Camera mode puts all qubes into the one batch whose vertex count is summed below.
		frame(false);
		int vertices = 0;
		for (Object[] call : calls) {
			if (call[0].equals("glOrthof")) {
				break;
			}
			if (call[0].equals("glDrawArrays") && (Integer) call[1] == GL10.GL_TRIANGLES) {
				// call[3] is the count argument. Summing it gives all vertices drawn before the
				// button pass.
				vertices += (Integer) call[3];
			}
		}
		// Three cubes of 12 triangles each.
		assertEquals(3 * 36, vertices);
	}

	@Test
	public void unprojectAndMeasureLengthAgree() {
		OrbitCamera camera = editor.getOrbitCamera();
		// Runs once in portrait and once in landscape, so a swapped width and height in unproject
		// would show up.
		for (Projection size : new Projection[] {projection, new Projection(600, 400, 45, 160)}) {
			// unproject and measureLength read the size given here, so it must come first.
			scene.resize(size);

			// The screen centre looks along the camera's view, from the eye toward the focus.
			Vector3 centre = scene.unproject(new Point2i(size.width / 2, size.height / 2));
			Vector3 toFocus = camera.getFocus().subtract(camera.getEyePosition()).normalize();
			// unproject gives a direction in camera space, and rotate turns it into world space to
			// compare with the eye-to-focus direction.
			assertEquals(0, camera.rotate(centre).subtract(toFocus).length(), 1e-4f);

			// 100 pixels up from the centre at distance d span 100 / measureLength(d) world units.
			float d = 50;
			Vector3 up = scene.unproject(new Point2i(size.width / 2, size.height / 2 - 100));
			// The camera looks down negative z, so scaling each ray by d / -z puts it on the plane
			// at depth d. The distance between the two points is the world span of the 100 pixels.
			float span = up.scale(d / -up.z).subtract(centre.scale(d / -centre.z)).length();
			// measureLength gives pixels per world unit at depth d, so span times it must come
			// back to 100, within 0.01.
			assertEquals(100, span * scene.measureLength(camera, d), 1e-2f);
		}
	}

	@Test
	public void cameraModeFillsTheExportAndCaptureTheScreenshot() {
		frame(false);
		// An edit-mode frame leaves the export without triangles.
		assertFalse(dae().contains("<triangles"));

		settings.setMode(Command.Camera);
		frame(true);
		// After a camera-mode frame, the export holds a triangles element with a count.
		assertTrue(dae().contains("<triangles count=\""));

		Bitmap screenshot = scene.getScreenshot();
		// The captured screenshot is the full viewport at the projection's size.
		assertEquals(projection.width, screenshot.getWidth());
		assertEquals(projection.height, screenshot.getHeight());
	}
}
