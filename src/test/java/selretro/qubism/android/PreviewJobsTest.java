/*
 * Drives PreviewActivity the way another app would, through an ACTION_VIEW intent resolved by the
 * package manager, using GalleryJobsTest's fixture and static helpers for the app, database and
 * gallery. Each test writes a two-qube model as JSON and opens it by file or content uri. It then
 * checks that the preview shows the same puzzle. backAndAnswer starts a GL thread on the preview's
 * surface, presses back, clicks a save-dialog button and draws one more frame before the activity
 * is destroyed. The tool bar is read through a recording Renderer, which gives the commands in
 * draw order.
 */
package selretro.qubism.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static selretro.qubism.android.GalleryJobsTest.app;
import static selretro.qubism.android.GalleryJobsTest.cells;
import static selretro.qubism.android.GalleryJobsTest.db;
import static selretro.qubism.android.GalleryJobsTest.launch;
import static selretro.qubism.android.GalleryJobsTest.shownModel;
import static selretro.qubism.android.GalleryJobsTest.surface;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import selretro.device.GLThread;
import selretro.qubism.Editor;
import selretro.qubism.interaction.Command;
import selretro.qubism.interaction.ItemState;
import selretro.qubism.interaction.Renderer;
import selretro.qubism.interaction.ToolbarManager;
import selretro.qubism.mesh.ShapeType;
import selretro.qubism.model.QubismModel;
import selretro.qubism.render.StickerColor;

/**
 * A JSON model opened from another app: the VIEW intent the manifest routes to the preview, its
 * back and the save dialog's two answers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewJobsTest {

	/**
	 * The preview tests reuse this instance's setUp and tearDown, so the shared static helpers see
	 * a prepared app and database.
	 */
	private final GalleryJobsTest gallery = new GalleryJobsTest();
	/**
	 * The model every test sends. Its puzzle is compared with what the preview shows and what the
	 * gallery stores.
	 */
	private final Editor sent = GalleryJobsTest.twoQubes();

	@Before
	public void setUp() {
		gallery.setUp();
	}

	@After
	public void tearDown() {
		gallery.tearDown();
	}

	/** Opens the uri as another app would, through the activity the manifest gives for it. */
	private static ActivityController<PreviewActivity> view(Uri uri) {
		// The JSON MIME type must match the manifest's intent filter, or resolveActivity finds no
		// handler.
		Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/json");
		ResolveInfo handler = app().getPackageManager().resolveActivity(intent, 0);
		// Proves the manifest routes the intent here; a failed resolution would leave handler null
		// and fail before the activity is built.
		assertEquals(PreviewActivity.class.getName(), handler.activityInfo.name);
		// setup() runs the activity through create, start and resume, so the model is already
		// loaded when the test asserts on it.
		return Robolectric.buildActivity(PreviewActivity.class, intent).setup();
	}

	/** Draws the preview's first frame, presses back and answers the save dialog with the button. */
	private static void backAndAnswer(ActivityController<PreviewActivity> preview, int button) {
		ModelSurfaceView view = surface(preview.get());
		// Starts GL at the surface's own size so the frame drawn later matches the view.
		GLThread glThread = new GLThread(view);
		glThread.start(view.getWidth(), view.getHeight());
		preview.get().onBackPressed();
		// Pressing back must show the SaveDialog instead of finishing at once.
		SaveDialog dialog = (SaveDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(button).performClick();
		// Lets the click's queued work run before the final frame, so the answer is applied first.
		GalleryJobsTest.settle();
		// This frame is drawn after the answer, and the Save test's thumbnail check reads its
		// clear colour.
		glThread.draw();
		assertTrue(preview.get().isFinishing());
		// Runs the remaining lifecycle so nothing from this activity outlives the test.
		preview.pause().stop().destroy();
	}

	/** The commands the preview's tool bar shows. */
	private static List<Command> toolbar(PreviewActivity preview) {
		List<Command> shown = new ArrayList<>();
		// Reads the surface's private tool bar field by reflection, so the list reflects the
		// buttons actually drawn.
		ToolbarManager toolbar = ReflectionHelpers.getField(surface(preview), "toolbar");
		// Shape buttons are ignored and both drawCommand forms record the command, giving the
		// commands in draw order.
		toolbar.drawButtons(new Renderer() {
			@Override
			public void drawShape(ShapeType shape, ItemState status, int x, int y, int cellWidth, int cellHeight, int depth) {
			}

			@Override
			public void drawCommand(Command command, ItemState status, int x, int y, int cellWidth, int cellHeight) {
				shown.add(command);
			}

			@Override
			public void drawCommand(Command command, ItemState status, int x, int y, int cellWidth, int cellHeight, StickerColor colour) {
				shown.add(command);
			}
		});
		return shown;
	}

	@Test
	public void aJsonFileShowsReadOnlyAndSaveAddsItToTheGallery() throws Exception {
		// The write lands in the app's model.json, which the next line opens as a file uri.
		ModelJsonContentProvider.writeModelJson(app(), UUID.randomUUID(), sent);
		ActivityController<PreviewActivity> preview = view(Uri.fromFile(app().getFileStreamPath("model.json")));
		assertEquals(sent.getPuzzleModel(), shownModel(preview.get()).getPuzzleModel());

		backAndAnswer(preview, R.id.saveButton);
		// Read-only: the tool bar has the view buttons but not the edit button.
		assertTrue(toolbar(preview.get()).contains(Command.Orbit));
		// Read-only shows up in the tool bar: Orbit is present but Add is not.
		assertFalse(toolbar(preview.get()).contains(Command.Add));
		// The Save answer adds exactly one row, and the model loaded from slot 0 must equal the
		// one sent.
		assertEquals(1, db().getAllModels(null).size());
		assertEquals(sent.getPuzzleModel(), GalleryJobsTest.load(GalleryJobsTest.storedAt(0)).getPuzzleModel());
		// The thumbnail is the frame drawn for it: the GL stand-in's white clear colour.
		assertEquals(Arrays.asList(Color.WHITE, "add"), cells(launch().get()));
	}

	@Test
	public void aSentContentUriShowsAndDeleteStoresNothing() throws Exception {
		// An attachment that another app's provider serves.
		ModelJsonContentProvider.writeModelJson(app(), UUID.randomUUID(), sent);
		// A content uri that no provider in this app serves, so the bytes must come through the
		// resolver.
		Uri uri = Uri.parse("content://mail.example/attachments/7");
		// Registers the JSON file's stream for the uri, so opening it through the ContentResolver
		// yields the sent model.
		shadowOf(app().getContentResolver()).registerInputStream(uri, new FileInputStream(app().getFileStreamPath("model.json")));
		ActivityController<PreviewActivity> preview = view(uri);
		assertEquals(sent.getPuzzleModel(), shownModel(preview.get()).getPuzzleModel());

		// The Delete answer still finishes the preview but leaves the gallery empty.
		backAndAnswer(preview, R.id.deleteButton);
		assertEquals(0, db().getAllModels(null).size());
	}

	@Test
	public void aMalformedFileShowsItsError() throws Exception {
		// Valid JSON whose type the model parser rejects.
		String other = "{\"type\": \"Other\"}";
		// Mode 0 is MODE_PRIVATE, the app's own files directory that getFileStreamPath reads from.
		try (FileOutputStream out = app().openFileOutput("other.json", 0)) {
			out.write(other.getBytes("UTF-8"));
		}
		// Opening must not crash; the outcome is checked through the toast below.
		view(Uri.fromFile(app().getFileStreamPath("other.json")));
		// Parses the same text directly to get the exact exception message the preview should
		// show. fail() covers the text ever parsing cleanly.
		try {
			new QubismModel(other);
			fail();
		} catch (JSONException e) {
			assertEquals(e.getMessage(), ShadowToast.getTextOfLatestToast());
		}
	}
}
