/*
 * Runs the app end to end without a device: the launcher class is resolved from the package's
 * launch intent, its activity is built and rendered into a PNG, and a click on the grid's last
 * cell yields an intent that Robolectric records instead of starting. That intent builds the
 * EditorActivity, whose view tree is searched depth first for the ModelSurfaceView; a GLThread
 * then creates its surface and draws a frame. Each step feeds the next, so a failure early on,
 * such as no launch intent or no view found, surfaces as a null reference later. The editor and
 * tool bar are reached through private fields by reflection.
 */
package selretro.qubism.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import selretro.device.GLThread;
import selretro.qubism.Editor;
import selretro.qubism.interaction.Command;
import selretro.qubism.interaction.ItemState;
import selretro.qubism.interaction.Renderer;
import selretro.qubism.interaction.ToolbarManager;
import selretro.qubism.mesh.ShapeType;
import selretro.qubism.render.StickerColor;

/**
 * Starts the app in its host, Robolectric: launches the launcher activity, saves what the gallery
 * shows to target/gallery.png, taps the add cell, opens the editor it starts, plays the GL thread
 * for the editor's view and prints the editor's qubes and tool bar buttons. Not a test; run it with
 * mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		// Resolving the launcher from the package's launch intent means the run follows whichever
		// activity the manifest marks as launcher, without naming it here.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the activity through create, start and resume to visible, so its views are
		// laid out and have sizes to draw.
		Activity gallery = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("Launched " + launcher.getSimpleName());
		System.out.println("Gallery screenshot: " + screenshot(gallery, new File("target/gallery.png")));

		GridView grid = (GridView) gallery.findViewById(R.id.gridView1);
		// The add cell is taken to be the adapter's last item: with n items it sits at position n
		// - 1.
		int add = grid.getAdapter().getCount() - 1;
		// getChildAt counts only the visible children, so the adapter position is shifted by the
		// first visible one; position 9 with position 4 first visible is child 5, and a cell
		// scrolled off screen gives a null child.
		grid.performItemClick(grid.getChildAt(add - grid.getFirstVisiblePosition()), add, grid.getAdapter().getItemId(add));
		// Robolectric does not run the new activity; the shadow only records the intent, which is
		// built by hand below.
		Intent opened = shadowOf(gallery).getNextStartedActivity();
		System.out.println("Tapped the add cell, which opens " + opened.getComponent().getShortClassName());

		EditorActivity editorActivity = Robolectric.buildActivity(EditorActivity.class, opened).setup().get();
		ModelSurfaceView view = find(editorActivity.getWindow().getDecorView());
		GLThread glThread = new GLThread(view);
		boolean drawn = glThread.start(view.getWidth(), view.getHeight());
		System.out.println("Editor view " + view.getWidth() + "x" + view.getHeight() + ", surface created, frame drawn: " + drawn);

		// The fields are read by their names "model" and "toolbar", so renaming them in
		// ModelSurfaceView breaks this run when it executes rather than when it compiles.
		Editor editor = ReflectionHelpers.getField(view, "model");
		System.out.println("Qubes: " + editor.getPuzzleModel().getCount());
		editor.getPuzzleModel().anyMatch((id, qube) -> {
			System.out.println("  " + id + " at " + qube.getStart() + " size " + qube.getSize()
					+ " colour #" + Integer.toHexString(qube.getColour()));
			return true;
		});
		System.out.println("Tool bar buttons:");
		ToolbarManager toolbar = ReflectionHelpers.getField(view, "toolbar");
		// A Renderer that prints instead of drawing, so drawButtons lists each button it would
		// show with its state and cell rectangle.
		toolbar.drawButtons(new Renderer() {
			@Override
			public void drawShape(ShapeType shape, ItemState status, int x, int y, int cellWidth, int cellHeight, int depth) {
				System.out.println("  " + shape + " " + status + " at " + x + "," + y + " " + cellWidth + "x" + cellHeight);
			}

			@Override
			public void drawCommand(Command command, ItemState status, int x, int y, int cellWidth, int cellHeight) {
				System.out.println("  " + command + " " + status + " at " + x + "," + y + " " + cellWidth + "x" + cellHeight);
			}

			// The coloured form forwards to the plain one and drops the colour, so both kinds of
			// command print alike.
			@Override
			public void drawCommand(Command command, ItemState status, int x, int y, int cellWidth, int cellHeight, StickerColor colour) {
				drawCommand(command, status, x, y, cellWidth, cellHeight);
			}
		});
	}

	/**
	 * Draws the whole decor view into a bitmap of its own size and writes it as PNG; the quality
	 * of 100 has no effect, as PNG is lossless, and a view not yet laid out has zero size, which
	 * createBitmap rejects.
	 */
	private static File screenshot(Activity activity, File file) throws IOException {
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/**
	 * Searches depth first in child order and returns the first ModelSurfaceView it meets, or null
	 * when the tree has none.
	 */
	private static ModelSurfaceView find(View view) {
		if (view instanceof ModelSurfaceView) {
			return (ModelSurfaceView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ModelSurfaceView found = find(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
