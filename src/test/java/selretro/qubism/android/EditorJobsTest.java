/*
 * Runs the editor's colour, ruler, export, recreation and error-recovery jobs end to end under
 * Robolectric with native graphics, each test on a fresh EditorHarness. screen projects world
 * points the same way the scene does, so the ruler can be dragged between known model coordinates.
 * swatch picks colour cells from what the tool bar draws. ask and answer run the DataInputActivity
 * round trip and hand its result back to the editor before drawing a frame. The export tests read
 * share intents back through the content resolver and parse what the providers serve.
 */
package selretro.qubism.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import selretro.device.GLThread;
import selretro.geom.Vector3;
import selretro.qubism.Editor;
import selretro.qubism.SelectionState;
import selretro.qubism.Units;
import selretro.qubism.action.AddAction;
import selretro.qubism.camera.OrbitCamera;
import selretro.qubism.interaction.Command;
import selretro.qubism.interaction.DefaultSettings;
import selretro.qubism.mesh.BasicQube;
import selretro.qubism.mesh.IntTriple;
import selretro.qubism.mesh.ShapeType;
import selretro.qubism.model.QubismModel;
import selretro.qubism.render.StickerColor;

/** Issue 9, jobs 14 to 19: colours, ruler values, exports, recreation and error recovery in the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorJobsTest {
	/**
	 * Elements of the exported document are matched in this namespace. getElementsByTagNameNS
	 * finds nothing outside it.
	 */
	private static final String COLLADA = "http://www.collada.org/2005/11/COLLADASchema";

	/** Where a world point shows on the screen, through the scene's camera and projection. */
	private static Point screen(EditorHarness h, Vector3 world) {
		OrbitCamera camera = h.editor.getOrbitCamera();
		Vector3 ray = world.subtract(camera.getEyePosition());
		float depth = ray.dot(camera.getForward());
		// fieldOfView is in degrees. Dividing by 360 and multiplying by pi gives half of it in
		// radians, and its tangent is the half-height of the view plane at depth 1.
		float fov = (float) Math.tan(ReflectionHelpers.<Float>getField(h.scene, "fieldOfView") / 360.0 * Math.PI);
		// Dividing by depth and fov maps the point to the range -1 to 1, and the horizontal part
		// is scaled by height/width for the aspect. A point straight ahead has no right or up
		// component, so on 480 by 800 it lands at (240, 400). The y axis is flipped because screen
		// y grows downward.
		return new Point(Math.round((ray.dot(camera.getRightVector()) / depth / fov * h.height / h.width + 1) * h.width / 2),
				Math.round((1 - ray.dot(camera.getUpVector()) / depth / fov) * h.height / 2));
	}

	/** Taps the swatch drawn back from the last with the key, and gives its colour. */
	private static StickerColor swatch(EditorHarness h, Command key, int back) {
		List<Object[]> cells = h.drawn();
		// Keeps only coloured cells of the key. back 0 is then the last one, back 2 the third from
		// last, and a back past the start throws.
		cells.removeIf(cell -> cell[0] != key || cell[2] == null);
		Object[] cell = cells.get(cells.size() - 1 - back);
		h.tap(new Point(((Rect) cell[1]).centerX(), ((Rect) cell[1]).centerY()));
		return (StickerColor) cell[2];
	}

	private static void assertColour(StickerColor expected, int argb) {
		// The tolerance is 0, so the swatch's colour must equal, channel by channel, the colour
		// read back from the stored ARGB int.
		StickerColor actual = StickerColor.fromArgb(argb);
		assertEquals(expected.red, actual.red, 0f);
		assertEquals(expected.green, actual.green, 0f);
		assertEquals(expected.blue, actual.blue, 0f);
		assertEquals(expected.alpha, actual.alpha, 0f);
	}

	/** Taps RulerScale and opens the dialog it asks for. */
	private static DataInputActivity ask(EditorHarness h) {
		h.tapButton(Command.RulerScale);
		// The shadow records the startActivityForResult intent. Building the dialog from it gives
		// the dialog the editor's extras, including "operation".
		Intent asked = shadowOf(h.activity).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(DataInputActivity.class, asked).setup().get();
	}

	/** Types the values in turn, taps Done and hands the dialog's result back to the editor; gives the summaries shown. */
	private static List<String> answer(EditorHarness h, DataInputActivity dialog, String... typed) {
		List<String> summaries = new ArrayList<>();
		for (String value : typed) {
			((EditText) dialog.findViewById(R.id.editValue)).setText(value);
			summaries.add(((TextView) dialog.findViewById(R.id.textSummary)).getText().toString());
		}
		dialog.findViewById(R.id.buttonDone).performClick();
		// receiveResult matches the dialog's intent with the editor's pending request and delivers
		// the code and data. The frame and idle that follow let the editor apply the result before
		// any assertion runs.
		shadowOf(h.activity).receiveResult(dialog.getIntent(), shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
		h.gl.draw();
		shadowOf(Looper.getMainLooper()).idle();
		return summaries;
	}

	@Test
	public void colourPanelColoursAddAndPaintAndThePickerTakesAQubesColour() {
		EditorHarness h = new EditorHarness(null, 0);
		UUID seed = h.ids().get(0);
		// The top face is found before anything is added, while the seed is the only qube on
		// screen.
		Point top = h.face(seed, 1, true);

		// A hue, then a shade and an opacity of it; the opacity swatch shows the colour made.
		h.tapButton(Command.ColourMenu);
		swatch(h, Command.Colour, 0);
		h.tapButton(Command.ColourMenu);
		h.tapItem(Command.ColourShadeMenu);
		swatch(h, Command.Colour, 2);
		h.tapItem(Command.ColourOpacityMenu);
		// The opacity swatch is expected to show the hue and shade with reduced alpha, which is
		// the colour new qubes get.
		StickerColor colour = swatch(h, Command.Opacity, 3);
		assertTrue(colour.alpha < 1);
		h.tapButton(Command.ColourMenu);
		// With the panel closed again, tapping the seed's top face adds a qube on it in the chosen
		// colour.
		h.tap(top);
		assertEquals(2, h.ids().size());
		// The order of ids is not fixed, so the added qube is whichever id is not the seed.
		UUID added = h.ids().get(h.ids().get(0).equals(seed) ? 1 : 0);
		assertColour(colour, h.qube(added).getColour());

		// Paint with another hue at that shade and opacity.
		h.choose(Command.EditMenu, Command.Paint);
		h.tapButton(Command.ColourMenu);
		StickerColor hue = swatch(h, Command.Colour, 5);
		h.tap(h.face(seed, 0, true));
		assertColour(hue, h.qube(seed).getColour());

		// The picker takes the added qube's colour back.
		h.choose(Command.ColourMenu, Command.Picker);
		// The setting differs before the tap, so equality after the tap shows the picker copied
		// the qube's colour.
		assertNotEquals(h.qube(added).getColour(), h.settings.getColour());
		h.tap(h.face(added, 1, true));
		assertEquals(h.qube(added).getColour(), h.settings.getColour());
	}

	@Test
	public void rulerValuesSetTheScaleResizeAndMove() {
		EditorHarness h = new EditorHarness(null, 0);
		UUID a = h.ids().get(0);
		BasicQube qube = new BasicQube();
		// The second qube starts at x 512, leaving a 256-unit gap after the seed's edge at x 256.
		qube.setStart(new IntTriple(512, 0, 0));
		qube.setSize(new IntTriple(256, 256, 256));
		h.editor.applyAction(new AddAction(h.editor, qube));
		UUID b = h.ids().get(h.ids().get(0).equals(a) ? 1 : 0);
		h.choose(Command.EditMenu, Command.Ruler);

		// An edge of a along z, 256 long, is 2.5 cm; an empty, non-numeric or zero length is refused.
		Point from = screen(h, new Vector3(192, 256, 64));
		// Both ends lie on the seed's top face at x 192. The scale asserted below treats the
		// measured length as 256, the qube's z size.
		h.drag(from, screen(h, new Vector3(192, 256, 192)));
		DataInputActivity dialog = ask(h);
		assertEquals("scale", dialog.getIntent().getStringExtra("operation"));
		// All three entries are refused with the same summary, the result stays cancelled and the
		// scale stays 0.
		assertEquals(Collections.nCopies(3, dialog.getString(R.string.input_invalid_size)), answer(h, dialog, "", "x", "0"));
		assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
		assertEquals(0f, h.editor.getScale(), 0f);
		dialog = ask(h);
		((Spinner) dialog.findViewById(R.id.dropUnits)).setSelection(Units.Centimeters.ordinal());
		answer(h, dialog, "2.5");
		// 2.5 cm over 256 units gives 2.5/256 cm per unit. Because 256 is a power of two, the
		// float comparison is exact.
		assertEquals(2.5f / 256, h.editor.getScale(), 0f);
		assertEquals(Units.Centimeters, h.editor.getUnits());
		assertEquals("2.5 cm", h.status());

		// The same edge typed as 5 cm doubles a along z.
		dialog = ask(h);
		assertEquals("resize", dialog.getIntent().getStringExtra("operation"));
		// Now that a scale exists, the same edge asks for a resize. 5 cm at 2.5/256 per unit is
		// 512 units, so a's z size goes from 256 to 512.
		answer(h, dialog, "5");
		assertEquals(new IntTriple(256, 256, 512), h.qube(a).getSize());

		// From a's edge to b's, 2.5 cm apart, typed 1.25 cm moves b to half the gap.
		h.drag(from, screen(h, new Vector3(576, 256, 64)));
		dialog = ask(h);
		assertEquals("move", dialog.getIntent().getStringExtra("operation"));
		answer(h, dialog, "1.25");
		assertEquals(new IntTriple(384, 0, 0), h.qube(b).getStart());
	}

	/** The stream a share intent from the editor sends, as its provider serves it. */
	private static byte[] sent(EditorHarness h, String type) throws Exception {
		// The share arrives as a chooser wrapping an ACTION_SEND. Its type is checked both on the
		// intent and on what the provider reports for the uri.
		Intent chooser = shadowOf(h.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(type, send.getType());
		Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals(type, h.activity.getContentResolver().getType(uri));
		// Left open: closing a ParcelFileDescriptor needs java.io opened to the host's reflection.
		return h.activity.getContentResolver().openInputStream(uri).readAllBytes();
	}

	@Test
	public void exportsShareWhatTheirProvidersServe() throws Exception {
		EditorHarness h = new EditorHarness(null, 0);
		h.choose(Command.ViewMenu, Command.Camera);

		h.choose(Command.ShutterMenu, Command.SendPNG);
		byte[] png = sent(h, "image/png");
		// The PNG must decode to a bitmap the size of the harness screen.
		Bitmap screen = BitmapFactory.decodeByteArray(png, 0, png.length);
		assertEquals(h.width, screen.getWidth());
		assertEquals(h.height, screen.getHeight());

		h.choose(Command.ShutterMenu, Command.SendJSON);
		// The JSON must parse back into an Editor equal to the one being edited.
		assertEquals(h.editor, new Editor(new QubismModel(new String(sent(h, "application/json"), "UTF-8"))));

		// The seed qube's twelve triangles, corners 0 and 256.
		h.choose(Command.ShutterMenu, Command.SendDAE);
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Without namespace awareness, getLocalName returns null and the NS lookups below find
		// nothing.
		factory.setNamespaceAware(true);
		Document dae = factory.newDocumentBuilder().parse(new ByteArrayInputStream(sent(h, "model/vnd.collada+xml")));
		assertEquals("COLLADA", dae.getDocumentElement().getLocalName());
		Set<String> coordinates = new HashSet<>();
		int triangles = 0;
		NodeList lists = dae.getElementsByTagNameNS(COLLADA, "triangles");
		for (int i = 0; i < lists.getLength(); i++) {
			// Triangle counts are summed over every triangles element. One cube has 6 faces of 2
			// triangles each, so 12.
			triangles += Integer.parseInt(((Element) lists.item(i)).getAttribute("count"));
		}
		NodeList arrays = dae.getElementsByTagNameNS(COLLADA, "float_array");
		for (int i = 0; i < arrays.getLength(); i++) {
			if (((Element) arrays.item(i)).getAttribute("id").contains("position")) {
				// Only position arrays are read, split on runs of spaces. The set keeps distinct
				// coordinate strings, so a cube from 0 to 256 leaves just two values.
				coordinates.addAll(Arrays.asList(arrays.item(i).getTextContent().trim().split(" +")));
			}
		}
		assertEquals(12, triangles);
		assertEquals(new HashSet<>(Arrays.asList("0.0", "256.0")), coordinates);
	}

	@Test
	public void recreatedEditorKeepsToolsColourShapeAndRuler() {
		EditorHarness h = new EditorHarness(null, 0);
		h.choose(Command.ViewMenu, Command.Zoom);
		h.choose(Command.EditMenu, Command.Shaper);
		h.tapButton(Command.ShapeMenu);
		h.tapItem(ShapeType.Cone);
		h.choose(Command.EditMenu, Command.Paint);
		h.choose(Command.ColourMenu, Command.Colour);
		h.choose(Command.EditMenu, Command.Ruler);
		// The drag leaves a ruler selection whose state, including count 3, must survive
		// recreation.
		h.drag(screen(h, new Vector3(192, 256, 64)), screen(h, new Vector3(192, 256, 192)));
		int colour = h.settings.getColour();
		SelectionState ruler = h.editor.getSelectionState();
		assertEquals(3, ruler.getCount());

		// Turned: the activity is made anew and its view's surface comes up again.
		h.controller.recreate();
		ModelSurfaceView view = ReflectionHelpers.getField(h.controller.get(), "canvasView");
		new GLThread(view).start(h.width, h.height);
		DefaultSettings settings = ReflectionHelpers.getField(view, "toolState");
		assertEquals(Command.Zoom, settings.getMode());
		assertEquals(Command.Ruler, settings.getSecondaryMode());
		assertEquals(colour, settings.getColour());
		assertEquals(ShapeType.Cone, settings.getShapeType());
		SelectionState restored = ReflectionHelpers.<Editor>getField(view, "model").getSelectionState();
		assertEquals(3, restored.getCount());
		assertEquals(ruler.getFirstId(), restored.getFirstId());
		assertEquals(ruler.getSecondId(), restored.getSecondId());
		assertEquals(ruler.getFirstPoint(), restored.getFirstPoint());
		assertEquals(ruler.getSecondPoint(), restored.getSecondPoint());
	}

	@Test
	public void anErrorInTheViewKeepsACopyOfTheModelUnderANewId() {
		EditorHarness h = new EditorHarness(null, 0);

		// The GL thread fails in a frame: the device's GL throws.
		GL10 failing = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				(proxy, method, args) -> {
					throw new IllegalStateException("GL context lost");
				});
		try {
			// The frame runs on the test thread, so the exception must come out here. fail()
			// catches the case where it is swallowed.
			h.view.onDrawFrame(failing);
			fail();
		} catch (IllegalStateException expected) {
		}
		// The editor's own document is only stored on pause; the one row is the copy.
		ModelDatabase database = QubismUtils.getModelDatabase(h.activity);
		List<?> models = database.getAllModels(null);
		assertEquals(1, models.size());
		// The single row has an id other than the open document's, and it reads back as an equal
		// Editor.
		UUID copy = ((IndexedUuid) models.get(0)).getUuid();
		assertNotEquals(ReflectionHelpers.getField(h.activity, "documentId"), copy);
		SqliteModelReader reader = new SqliteModelReader(database.getReadableDatabase(), copy);
		assertEquals(h.editor, new Editor(reader));
		reader.closeCursors();
	}
}
