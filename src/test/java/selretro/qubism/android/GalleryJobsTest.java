/*
 * Drives the gallery under Robolectric like a user: launching it, tapping cells, long-press
 * dragging onto cells or drop areas, and returning from the editor. Each test first stores models
 * as the editor would, with save writing a one-colour preview and the editor rows in one
 * transaction. Thumbnail AsyncTasks are held on a paused executor, and settle alternates the main
 * looper with that executor until both are empty. cells turns the grid back into colours or
 * markers so the order can be asserted. Because the app keeps its database helper in a static,
 * setUp and tearDown clear it around every test.
 */
package selretro.qubism.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import selretro.device.GLThread;
import selretro.qubism.Editor;
import selretro.qubism.action.AddAction;
import selretro.qubism.mesh.BasicQube;
import selretro.qubism.mesh.IntTriple;
import selretro.qubism.model.QubismModel;

/**
 * The gallery's jobs as a user drives them: the grid, its taps, its drags onto a cell or a drop
 * area, and the editor's back into it. Thumbnails load through the app's AsyncTask, whose
 * background part runs here when settle is called.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryJobsTest {

	/**
	 * Static because settle is static; setUp replaces it before each test.
	 */
	private static PausedExecutorService background;
	private static final int RED = Color.RED;
	private static final int BLUE = Color.BLUE;

	/** A fresh database file each test (the app keeps its helper for the process) and held background work. */
	@Before
	public void setUp() {
		ReflectionHelpers.setStaticField(QubismUtils.class, "modelDatabase", null);
		background = new PausedExecutorService();
		// Every AsyncTask now runs its background part on the paused executor, which runs only
		// when settle drains it.
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	@After
	public void tearDown() {
		// The open helper is closed before the static is cleared, so the next test opens its own
		// helper.
		db().close();
		ReflectionHelpers.setStaticField(QubismUtils.class, "modelDatabase", null);
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static ModelDatabase db() {
		return QubismUtils.getModelDatabase(app());
	}

	/** Runs the main looper and the background loads until neither has work left. */
	static void settle() {
		do {
			// The main looper runs first, then the held loads. Finished loads post results back to
			// the main looper, so the loop repeats until runAll reports that no task ran.
			shadowOf(Looper.getMainLooper()).runToEndOfTasks();
		} while (background.runAll() > 0);
	}

	/** Saves a model as the editor does on leaving: its Model row with a one-colour preview, then the editor. */
	static UUID save(Editor editor, int colour) {
		UUID id = UUID.randomUUID();
		// A 64 by 64 bitmap of one colour, so its centre pixel and the preview's (32,32) pixel
		// both equal that colour. The quality argument is ignored for lossless PNG.
		Bitmap preview = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		preview.eraseColor(colour);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		preview.compress(Bitmap.CompressFormat.PNG, 0, png);
		SQLiteDatabase sql = db().getWritableDatabase();
		SqliteModelWriter writer = new SqliteModelWriter(sql, id);
		// One transaction commits the Model row and the editor's rows together. endTransaction in
		// finally rolls back if anything throws before success is set.
		sql.beginTransaction();
		try {
			// The index is the current row count, so saves append: the first save gets 0, the
			// second 1.
			db().insertModel(id, db().getAllModels(sql).size(), png.toByteArray(), sql);
			editor.save(writer);
			writer.closeWriters();
			sql.setTransactionSuccessful();
		} finally {
			sql.endTransaction();
		}
		return id;
	}

	/** The seed qube and a second one beside it. */
	static Editor twoQubes() {
		Editor editor = new Editor();
		BasicQube qube = new BasicQube();
		// A new Editor holds one seed qube, and this adds a 768 by 256 by 256 qube at x 512,
		// giving two qubes.
		qube.setStart(new IntTriple(512, 0, 0));
		qube.setSize(new IntTriple(768, 256, 256));
		editor.applyAction(new AddAction(editor, qube));
		return editor;
	}

	static Editor load(UUID id) {
		SqliteModelReader reader = new SqliteModelReader(db().getReadableDatabase(), id);
		Editor editor = new Editor(reader);
		// Cursors are closed only after the Editor has read everything from them.
		reader.closeCursors();
		return editor;
	}

	/** The id of the model stored at the position in index order. */
	static UUID storedAt(int position) {
		List<IndexedUuid> models = db().getAllModels(null);
		// Sorted by the app's comparator, so tests do not depend on the row order getAllModels
		// returns.
		Collections.sort(models, new IndexedUuidComparator());
		return models.get(position).getUuid();
	}

	static long rows(String table, UUID id) {
		// The Model table is keyed by id and the other tables by model_id.
		return DatabaseUtils.queryNumEntries(db().getReadableDatabase(), table,
				(table.equals("Model") ? "id" : "model_id") + " = ?", new String[] {id.toString()});
	}

	static ActivityController<GalleryActivity> launch() {
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		// Launching from the package manager's intent also checks that the gallery is the app's
		// launcher activity.
		assertEquals(GalleryActivity.class.getName(), launch.getComponent().getClassName());
		ActivityController<GalleryActivity> gallery = Robolectric.buildActivity(GalleryActivity.class, launch).setup();
		settle();
		return gallery;
	}

	/** What each cell of the grid shows: "add", "unknown" or the centre colour of its thumbnail. */
	static List<Object> cells(Activity gallery) {
		Bitmap add = BitmapFactory.decodeResource(app().getResources(), R.drawable.add);
		Bitmap unknown = BitmapFactory.decodeResource(app().getResources(), R.drawable.unknown);
		GridView grid = gallery.findViewById(R.id.gridView1);
		List<Object> shown = new ArrayList<>();
		for (int i = 0; i < grid.getChildCount(); i++) {
			// Assumes every grid child is an ImageView holding a BitmapDrawable. Any other child
			// makes the cast throw.
			Bitmap bitmap = ((BitmapDrawable) ((ImageView) grid.getChildAt(i)).getDrawable()).getBitmap();
			// Cells are matched against the decoded add and unknown drawables with sameAs. Any
			// other cell is reported as its centre pixel, an Integer comparable with Color
			// constants.
			shown.add(bitmap.sameAs(add) ? "add" : bitmap.sameAs(unknown) ? "unknown"
					: (Object) bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
		}
		return shown;
	}

	static View cell(Activity gallery, int position) {
		GridView grid = gallery.findViewById(R.id.gridView1);
		// getChildAt counts from the first visible position, so the list position is converted
		// first.
		return grid.getChildAt(position - grid.getFirstVisiblePosition());
	}

	private static void touch(Activity activity, long downTime, int action, View at) {
		int[] location = new int[2];
		at.getLocationOnScreen(location);
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
				location[0] + at.getWidth() / 2, location[1] + at.getHeight() / 2, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Presses the cell at position until the long press, moves onto the target and lets go. */
	private static void drag(Activity gallery, int position, View target) {
		long down = SystemClock.uptimeMillis();
		touch(gallery, down, MotionEvent.ACTION_DOWN, cell(gallery, position));
		// The grid sees a tap first, then a long press.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));
		touch(gallery, down, MotionEvent.ACTION_MOVE, target);
		touch(gallery, down, MotionEvent.ACTION_UP, target);
		settle();
	}

	/** Taps the cell at position and returns the intent it starts. */
	static Intent tap(Activity gallery, int position) {
		long down = SystemClock.uptimeMillis();
		touch(gallery, down, MotionEvent.ACTION_DOWN, cell(gallery, position));
		touch(gallery, down, MotionEvent.ACTION_UP, cell(gallery, position));
		settle();
		// Returns null if the tap started nothing.
		return shadowOf(gallery).getNextStartedActivity();
	}

	static ModelSurfaceView surface(Activity activity) {
		View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// The content's first child is either the surface itself or a group whose first child is
		// the surface.
		return (ModelSurfaceView) (content instanceof ModelSurfaceView ? content : ((ViewGroup) content).getChildAt(0));
	}

	static Editor shownModel(Activity activity) {
		return ReflectionHelpers.getField(surface(activity), "model");
	}

	@Test
	public void gridShowsTheModelsInIndexOrderThenTheAddCell() {
		assertEquals(Arrays.asList("add"), cells(launch().get()));

		save(new Editor(), RED);
		save(twoQubes(), BLUE);
		// Cells follow save order, which is index order, with the add cell last.
		assertEquals(Arrays.asList(RED, BLUE, "add"), cells(launch().get()));
	}

	@Test
	public void aSelectedModelReopensInTheEditor() {
		save(new Editor(), RED);
		UUID selected = save(twoQubes(), BLUE);
		// With a stored selection, launching the gallery goes straight on to start the editor.
		db().setSelection(selected, 1, null);

		Intent opened = shadowOf(launch().get()).getNextStartedActivity();
		assertEquals(EditorActivity.class.getName(), opened.getComponent().getClassName());
		EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, opened).setup().get();
		assertEquals(load(selected), shownModel(editor));
	}

	@Test
	public void theAddCellOpensANewModelThatLeavingStores() {
		save(new Editor(), RED);
		// With one model saved, position 1 is the add cell.
		Intent opened = tap(launch().get(), 1);
		assertEquals(EditorActivity.class.getName(), opened.getComponent().getClassName());

		ActivityController<EditorActivity> editor = Robolectric.buildActivity(EditorActivity.class, opened).setup();
		assertEquals(1, shownModel(editor.get()).getPuzzleModel().getCount());
		// The new model is only stored when the editor pauses, so the checks come after pause and
		// stop.
		editor.pause().stop();

		UUID stored = storedAt(1);
		assertEquals(1, rows("Model", stored));
		assertEquals(1, rows("Qube", stored));
		assertEquals(1, rows("Camera", stored));
		assertEquals(shownModel(editor.get()), load(stored));
	}

	@Test
	public void aThumbnailOpensItsModelAndTheEditorShowsItsQubes() {
		save(new Editor(), RED);
		UUID id = save(twoQubes(), BLUE);
		Intent opened = tap(launch().get(), 1);
		assertEquals(id.toString(), opened.getStringExtra("Model"));

		EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, opened).setup().get();
		ModelSurfaceView view = surface(editor);
		// The surface is started at the size the editor's layout gave it.
		assertTrue(new GLThread(view).start(view.getWidth(), view.getHeight()));
		Editor model = load(id);
		assertEquals(model, shownModel(editor));
		List<UUID> qubes = new ArrayList<>();
		model.getPuzzleModel().forEachQube((qubeId, qube) -> qubes.add(qubeId));
		// The scene's drawn objects are keyed by qube id and must cover exactly the two stored
		// qubes.
		Map<UUID, ?> drawn = ReflectionHelpers.getField(ReflectionHelpers.getField(view, "scene"), "activeObjects");
		assertEquals(2, drawn.size());
		assertTrue(drawn.keySet().containsAll(qubes));
	}

	@Test
	public void draggingAThumbnailOntoAnotherCellReordersForGood() {
		UUID red = save(new Editor(), RED);
		save(twoQubes(), BLUE);
		GalleryActivity gallery = launch().get();
		drag(gallery, 0, cell(gallery, 1));
		assertEquals(Arrays.asList(BLUE, RED, "add"), cells(gallery));
		// Dropping cell 0 on cell 1 swaps the models, so red's stored index becomes 1.
		assertEquals(1, db().getModelIndex(red, null));

		// A restart reads the order back from the database.
		ReflectionHelpers.setStaticField(QubismUtils.class, "modelDatabase", null);
		assertEquals(Arrays.asList(BLUE, RED, "add"), cells(launch().get()));
	}

	@Test
	public void draggingOntoDeleteAsksWithThePreview() {
		UUID red = save(new Editor(), RED);
		save(twoQubes(), BLUE);
		UUID green = save(new Editor(), Color.GREEN);
		GalleryActivity gallery = launch().get();
		View delete = gallery.findViewById(R.id.imageViewDropDelete);

		drag(gallery, 0, delete);
		DeleteConfirmDialog dialog = (DeleteConfirmDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		Bitmap preview = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.imageViewPreview)).getDrawable()).getBitmap();
		assertEquals(RED, preview.getPixel(32, 32));
		// Revert keeps the model: the grid and its row are unchanged.
		dialog.findViewById(R.id.revertButton).performClick();
		settle();
		assertEquals(Arrays.asList(RED, BLUE, Color.GREEN, "add"), cells(gallery));
		assertEquals(1, rows("Model", red));

		drag(gallery, 0, delete);
		dialog = (DeleteConfirmDialog) ShadowDialog.getLatestDialog();
		// Delete removes the model's rows from all three tables.
		dialog.findViewById(R.id.deleteButton).performClick();
		settle();
		assertEquals(Arrays.asList(BLUE, Color.GREEN, "add"), cells(gallery));
		assertEquals(0, rows("Model", red));
		assertEquals(0, rows("Qube", red));
		assertEquals(0, rows("Camera", red));

		// The cell that moved up opens with the index the database now gives it.
		Intent opened = tap(gallery, 1);
		assertEquals(green.toString(), opened.getStringExtra("Model"));
		assertEquals(1, opened.getIntExtra("Index", -1));
		assertEquals(1, db().getModelIndex(green, null));
	}

	@Test
	public void draggingOntoDuplicateAddsACopy() {
		save(new Editor(), RED);
		UUID blue = save(twoQubes(), BLUE);
		GalleryActivity gallery = launch().get();

		drag(gallery, 1, gallery.findViewById(R.id.imageViewDropDup));
		assertEquals(Arrays.asList(RED, BLUE, BLUE, "add"), cells(gallery));
		// The original stays at index 1 and the copy goes to 2 with equal content.
		assertEquals(blue, storedAt(1));
		assertEquals(load(blue), load(storedAt(2)));
	}

	@Test
	public void draggingOntoSendSharesThePreviewAndTheJson() throws Exception {
		save(new Editor(), RED);
		UUID blue = save(twoQubes(), BLUE);
		GalleryActivity gallery = launch().get();

		drag(gallery, 1, gallery.findViewById(R.id.imageViewDropSend));
		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
		ArrayList<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		// Two streams: the preview PNG first, then the model as JSON.
		assertEquals(2, streams.size());

		Bitmap preview = BitmapFactory.decodeStream(served(streams.get(0)));
		assertEquals(64, preview.getWidth());
		assertEquals(BLUE, preview.getPixel(32, 32));
		try (Scanner json = new Scanner(served(streams.get(1)), "UTF-8")) {
			// "\\A" as the delimiter makes next return the whole stream as one token.
			Editor shared = new Editor(new QubismModel(json.useDelimiter("\\A").next()));
			assertEquals(load(blue).getPuzzleModel(), shared.getPuzzleModel());
		}
	}

	/** The file a provider serves for the uri, read as a receiving app would. */
	static InputStream served(Uri uri) throws IOException {
		// Reads through the raw file descriptor, as a receiving app would, not through the
		// resolver's openInputStream.
		return new FileInputStream(app().getContentResolver().openFileDescriptor(uri, "r").getFileDescriptor());
	}

	@Test
	public void backStoresAThumbnailClearsTheSelectionAndTheGalleryShowsIt() {
		save(new Editor(), RED);
		ActivityController<GalleryActivity> gallery = launch();
		Intent opened = tap(gallery.get(), 1);
		// The gallery pauses and stops as it would when the editor covers it.
		gallery.pause().stop();

		ActivityController<EditorActivity> editor = Robolectric.buildActivity(EditorActivity.class, opened).setup();
		ModelSurfaceView view = surface(editor.get());
		GLThread glThread = new GLThread(view);
		glThread.start(view.getWidth(), view.getHeight());
		editor.get().onBackPressed();
		assertTrue(glThread.draw());
		assertTrue(editor.get().isFinishing());
		// The selection and the thumbnail are checked right after pause.
		editor.pause();

		assertNull(db().getSelectedModelId(null));
		assertNotNull(db().getModelImage(storedAt(1), null));

		// The restarted gallery reloads, and settle runs its thumbnail loads before the grid is
		// read.
		gallery.restart().resume();
		settle();
		editor.stop().destroy();
		// The screenshot is the GL stand-in's white clear colour.
		assertEquals(Arrays.asList(RED, Color.WHITE, "add"), cells(gallery.get()));
	}
}
