/*
 * Drives a whole editor through EditorHarness: each test picks tools with choose or tapButton and
 * finds screen points on qube faces with face, top or where. It feeds taps and drags as touches,
 * then reads the model back through qube and ids. Each test gets a fresh harness holding only the
 * seed qube. The helpers addBeside and selectRow build their models with the same tools, so later
 * tests also depend on Add, Colour and MultiSelect working.
 */
package selretro.qubism.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.view.MotionEvent;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selretro.geom.Vector3;
import selretro.qubism.Point2i;
import selretro.qubism.Units;
import selretro.qubism.camera.CameraView;
import selretro.qubism.interaction.Command;
import selretro.qubism.mesh.CubeCase;
import selretro.qubism.mesh.IntTriple;
import selretro.qubism.mesh.Puzzle;
import selretro.qubism.mesh.ShapeType;

/**
 * The editor's edit tools, multi-select tools and undo/redo, each picked from the tool bar and
 * used by touching qubes where the scene shows them. A new model holds one white qube from
 * (0, 0, 0), 256 on a side; the camera sees its far (+x, +y, +z) faces.
 */
@RunWith(RobolectricTestRunner.class)
public class EditToolJobsTest {
	/**
	 * The seed qube's size on every axis.
	 */
	private static final IntTriple SIDE = new IntTriple(256, 256, 256);
	private EditorHarness h;
	private UUID seed;

	@Before
	public void open() {
		// A fresh harness for each test, so no model, selection or tool carries over between
		// tests.
		h = new EditorHarness(null, 0);
		seed = h.ids().get(0);
	}

	/** Adds a qube on the +x face of the given one with the Add tool; returns its id. */
	private UUID addBeside(UUID id) {
		// Add is chosen again on every call, so the helper works whichever tool was picked before.
		// The new id is found by removing the earlier ids from the list.
		h.choose(Command.EditMenu, Command.Add);
		List<UUID> before = h.ids();
		h.tap(h.face(id, 0, true));
		List<UUID> added = h.ids();
		added.removeAll(before);
		return added.get(0);
	}

	/**
	 * The face on axis 1, picked the same way as the +x face in addBeside, so the tests can touch
	 * a qube's upper side.
	 */
	private Point top(UUID id) {
		return h.face(id, 1, true);
	}

	@Test
	public void addPutsAQubeInTheChosenColourBesideTheTouchedFace() {
		h.choose(Command.EditMenu, Command.Add);
		h.choose(Command.ColourMenu, Command.Colour);
		int colour = h.settings.getColour();
		// Picking Colour moves the chosen colour away from the seed's white, so the new qube's
		// colour can be told apart.
		assertNotEquals(h.qube(seed).getColour(), colour);

		Puzzle added = h.qube(addBeside(seed));
		// The seed spans 0 to 256 on x, so a qube beside its +x face starts at 256 and takes the
		// seed's size.
		assertEquals(new IntTriple(256, 0, 0), added.getStart());
		assertEquals(SIDE, added.getSize());
		assertEquals(colour, added.getColour());
	}

	@Test
	public void removeTakesTheTouchedQube() {
		UUID added = addBeside(seed);
		h.choose(Command.EditMenu, Command.Remove);
		h.tap(top(added));
		assertEquals(Arrays.asList(seed), h.ids());
	}

	@Test
	public void paintGivesTheTouchedQubeTheChosenColour() {
		h.choose(Command.EditMenu, Command.Paint);
		h.choose(Command.ColourMenu, Command.Colour);
		h.tap(top(seed));
		assertEquals(h.settings.getColour(), h.qube(seed).getColour());
		assertNotEquals(0xffffff, h.qube(seed).getColour());
	}

	@Test
	public void moveDragsTheQubeAlongAnAxis() {
		h.choose(Command.EditMenu, Command.Move);
		Point p = top(seed);
		h.drag(p, new Point(p.x + 100, p.y));
		// A 100-pixel drag moves the qube one whole side along x, from 0 to 256, without resizing
		// it.
		assertEquals(new IntTriple(256, 0, 0), h.qube(seed).getStart());
		assertEquals(SIDE, h.qube(seed).getSize());
	}

	@Test
	public void moveSeenFromAboveDoesNotLiftTheQubeTowardTheEye() {
		// Looking mostly down the y axis, a drag up the screen moves the qube along the ground.
		h.editor.getOrbitCamera().setLatitude(0.8f);
		// Drawing again after the latitude change makes the face points used for the drag match
		// the new view.
		h.gl.draw();
		h.choose(Command.EditMenu, Command.Move);
		Point p = top(seed);
		h.drag(p, new Point(p.x, p.y - 100));
		// The y start stays 0 while the start as a whole changes, so the drag moved the qube along
		// the ground.
		assertEquals(0, h.qube(seed).getStart().second);
		assertNotEquals(new IntTriple(0, 0, 0), h.qube(seed).getStart());
	}

	@Test
	public void resizeDragsTheTouchedFace() {
		h.choose(Command.EditMenu, Command.Resize);
		Point p = top(seed);
		h.drag(p, new Point(p.x, p.y - 100));
		assertEquals(new IntTriple(0, 0, 0), h.qube(seed).getStart());
		// Dragging the top face up doubles the y size to 512 while the start stays put.
		assertEquals(new IntTriple(256, 512, 256), h.qube(seed).getSize());
	}

	@Test
	public void splitCutsTheQubeInTwoWhereTouched() {
		// Zoomed in (a drag up half the screen), the grid is fine enough to cut inside the qube.
		h.choose(Command.ViewMenu, Command.Zoom);
		// A drag up half the screen with Zoom brings the camera in before the cut.
		h.drag(new Point(h.width / 2, h.height * 3 / 4), new Point(h.width / 2, h.height / 4));
		h.choose(Command.EditMenu, Command.Split);
		h.tap(top(seed));
		List<UUID> ids = h.ids();
		ids.remove(seed);
		// The cut is the new qube's z start; the seed keeps 0 to cut and the new qube takes the
		// rest. For example, a cut at 100 leaves sizes 100 and 156.
		int cut = h.qube(ids.get(0)).getStart().third;
		assertTrue(cut > 0 && cut < 256);
		assertEquals(new IntTriple(0, 0, 0), h.qube(seed).getStart());
		assertEquals(new IntTriple(256, 256, cut), h.qube(seed).getSize());
		assertEquals(new IntTriple(0, 0, cut), h.qube(ids.get(0)).getStart());
		assertEquals(new IntTriple(256, 256, 256 - cut), h.qube(ids.get(0)).getSize());
	}

	@Test
	public void slopeCutsTheTouchedCorner() {
		h.choose(Command.EditMenu, Command.Slope);
		h.tap(h.where(seed, hit -> hit.face.axis == 1 && hit.cell.equals(new IntTriple(1, 1, 1))));
		// Only the bit for corner (1,1,1) is flipped out of the full-cube case 255.
		assertEquals(CubeCase.flipBit(255, CubeCase.packCorner(1, 1, 1)), h.qube(seed).getShape());
	}

	@Test
	public void shaperGivesTheShapeFromTheShapePanelTurnedByItsRotation() {
		// On a short screen the shape panel has two pages.
		h = new EditorHarness(null, 0, 800, 480);
		seed = h.ids().get(0);
		h.choose(Command.EditMenu, Command.Shaper);
		h.choose(Command.ShapeMenu, Command.ShapeNext);
		h.tapItem(ShapeType.Elbow);
		h.tap(top(seed));
		assertEquals(ShapeType.Elbow.getCode(), h.qube(seed).getShape());
		// The Elbow's first turn is kept so it can be compared after ShapeRotate; the shape stays
		// the same and only the turn changes, in two undoable actions.
		Object turned = h.qube(seed).getMove();

		h.choose(Command.ShapeMenu, Command.ShapeRotate);
		h.tapItem(ShapeType.Elbow);
		h.tap(top(seed));
		assertEquals(ShapeType.Elbow.getCode(), h.qube(seed).getShape());
		assertNotEquals(turned, h.qube(seed).getMove());
		assertEquals(2, h.editor.getUndoCount());
	}

	@Test
	public void rotateQubeTurnsItAQuarterAboutAnEdge() {
		h.choose(Command.EditMenu, Command.RotateQube);
		Point p = top(seed);
		h.drag(p, new Point(p.x + 100, p.y));
		// A quarter turn about an edge moves the qube one side along -z and keeps it axis-aligned,
		// with no orientation set.
		assertEquals(new IntTriple(0, 0, -256), h.qube(seed).getStart());
		assertEquals(SIDE, h.qube(seed).getSize());
		assertNull(h.qube(seed).getOrientation());
	}

	@Test
	public void rulerShowsTheLengthBetweenTwoCorners() {
		h.editor.setScaleAndUnits(0.25f, Units.Centimeters);
		h.choose(Command.EditMenu, Command.Ruler);
		// The corners of cells (0,1,1) and (1,1,1) on the top face are 256 apart on x, and 256 at
		// 0.25 cm a step is 64 cm.
		h.drag(h.where(seed, hit -> hit.face.axis == 1 && hit.cell.equals(new IntTriple(0, 1, 1))),
				h.where(seed, hit -> hit.face.axis == 1 && hit.cell.equals(new IntTriple(1, 1, 1))));
		assertEquals("64 cm", h.status());
	}

	@Test
	public void rulerDraggedOffTheModelMeasuresToThePointUnderTheFinger() {
		h.choose(Command.EditMenu, Command.Ruler);
		Point off = new Point(h.width / 2, h.height / 4);
		// The point must miss every qube for this check to mean anything.
		assertNull(h.pick(off).bestId);
		h.drag(h.where(seed, hit -> hit.face.axis == 1 && hit.cell.equals(new IntTriple(1, 1, 1))), off);
		CameraView camera = h.editor.getOrbitCamera();
		// The finger's direction comes from unprojecting the screen point and rotating it into the
		// world. A dot product of 1 within 1e-4 with the ruler end's direction from the eye means
		// both lie on the same ray.
		Vector3 finger = camera.rotate(h.scene.unproject(new Point2i(off.x, off.y))).normalize();
		Vector3 end = h.editor.getSelectionState().getEndFace().subtract(camera.getEyePosition()).normalize();
		assertEquals(1, end.dot(finger), 1e-4);
	}

	/**
	 * Adds a white qube a at +x of the seed and a red one b past it, picks Multi Select and drags
	 * a box from a to b; returns {a, b}, which the box selects.
	 */
	private UUID[] selectRow() {
		// Colour is chosen only after a is added, so a is white like the seed and b takes the
		// chosen non-white colour.
		UUID a = addBeside(seed);
		h.choose(Command.ColourMenu, Command.Colour);
		UUID b = addBeside(a);
		assertNotEquals(0xffffff, h.qube(b).getColour());
		h.choose(Command.EditMenu, Command.MultiSelect);
		h.drag(top(a), top(b));
		assertEquals(new HashSet<>(Arrays.asList(a, b)), h.editor.getSelectionState().getSelectedIds());
		return new UUID[] {a, b};
	}

	/** Drags the first selected qube 150 pixels right with the multi tool. */
	private void dragRight(Command tool, UUID id) {
		h.choose(Command.MultiMenu, tool);
		Point p = top(id);
		h.drag(p, new Point(p.x + 150, p.y));
	}

	private int x(UUID id) {
		return h.qube(id).getStart().first;
	}

	@Test
	public void multiRemoveTakesTheSelection() {
		selectRow();
		h.choose(Command.MultiMenu, Command.MultiRemove);
		// MultiRemove acts as soon as it is chosen, with no touch, and leaves only the seed.
		assertEquals(Arrays.asList(seed), h.ids());
	}

	@Test
	public void multiColourPaintsTheSelectionLikeTheTouchedQube() {
		UUID[] ab = selectRow();
		h.choose(Command.MultiMenu, Command.MultiColour);
		h.tap(top(seed));
		// Tapping the white seed paints both a and b white, so b loses its colour.
		assertEquals(0xffffff, h.qube(ab[0]).getColour());
		assertEquals(0xffffff, h.qube(ab[1]).getColour());
	}

	@Test
	public void multiColourDraggedOffTheModelAndBackPaintsTheSelection() {
		UUID[] ab = selectRow();
		h.choose(Command.MultiMenu, Command.MultiColour);
		Point off = new Point(h.width / 2, h.height / 4);
		assertNull(h.pick(off).bestId);
		// The finger goes down on the seed, moves off every qube and comes back before lifting,
		// and the paint still happens.
		h.touch(MotionEvent.ACTION_DOWN, top(seed));
		h.touch(MotionEvent.ACTION_MOVE, off);
		h.touch(MotionEvent.ACTION_MOVE, top(seed));
		h.touch(MotionEvent.ACTION_UP, top(seed));
		assertEquals(0xffffff, h.qube(ab[1]).getColour());
	}

	@Test
	public void multiMoveMovesTheSelectionTogether() {
		UUID[] ab = selectRow();
		dragRight(Command.MultiMove, ab[0]);
		assertTrue(x(ab[0]) > 256);
		// The selection moves as one, so b stays one side past a.
		assertEquals(x(ab[0]) + 256, x(ab[1]));
		assertEquals(new IntTriple(0, 0, 0), h.qube(seed).getStart());
	}

	@Test
	public void multiMirrorFlipsTheSelection() {
		UUID[] ab = selectRow();
		dragRight(Command.MultiMirror, ab[0]);
		// The mirror swaps the order along x, putting a one side past b.
		assertEquals(x(ab[1]) + 256, x(ab[0]));
	}

	@Test
	public void multiCopyMirrorTappedWithoutADragAddsNothing() {
		UUID[] ab = selectRow();
		h.choose(Command.MultiMenu, Command.MultiCopyMirror);
		int undoCount = h.editor.getUndoCount();
		h.tap(top(ab[0]));
		assertEquals(3, h.ids().size());
		// A tap with no drag leaves three qubes and no new undo entry.
		assertEquals(undoCount, h.editor.getUndoCount());
	}

	@Test
	public void multiRotateTurnsTheSelection() {
		UUID[] ab = selectRow();
		h.choose(Command.MultiMenu, Command.MultiRotate);
		Point p = top(ab[0]);
		h.drag(p, new Point(p.x + 100, p.y));
		// Both qubes turn about the same edge: each lands at z -256 and they keep their 256
		// spacing on x.
		assertEquals(new IntTriple(256, 0, -256), h.qube(ab[0]).getStart());
		assertEquals(new IntTriple(512, 0, -256), h.qube(ab[1]).getStart());
	}

	/** The copies the multi tool added, the white one (a's) first. */
	private Puzzle[] copies() {
		List<UUID> ids = h.ids();
		assertEquals(5, ids.size());
		Puzzle[] copies = new Puzzle[2];
		for (UUID id : ids) {
			// The originals stay at 256 and 512 and the seed at 0, so only copies lie past 512;
			// white sorts to index 0 and red to index 1.
			if (h.qube(id).getStart().first > 512) {
				copies[h.qube(id).getColour() == 0xffffff ? 0 : 1] = h.qube(id);
			}
		}
		return copies;
	}

	@Test
	public void multiCopyMoveCopiesTheSelectionAside() {
		UUID[] ab = selectRow();
		dragRight(Command.MultiCopyMove, ab[0]);
		assertEquals(256, x(ab[0]));
		assertEquals(512, x(ab[1]));
		Puzzle[] copies = copies();
		// Copying by moving keeps the order: the red copy is one side past the white one.
		assertEquals(copies[0].getStart().first + 256, copies[1].getStart().first);
	}

	@Test
	public void multiCopyMirrorCopiesTheSelectionFlipped() {
		UUID[] ab = selectRow();
		dragRight(Command.MultiCopyMirror, ab[0]);
		assertEquals(256, x(ab[0]));
		assertEquals(512, x(ab[1]));
		Puzzle[] copies = copies();
		// Copying by mirroring swaps it: the white copy is one side past the red one.
		assertEquals(copies[1].getStart().first + 256, copies[0].getStart().first);
	}

	@Test
	public void multiCancelDropsTheSelection() {
		selectRow();
		h.tapButton(Command.MultiCancel);
		assertNull(h.editor.getSelectionState().getSelectedIds());
		// Cancelling also puts the edit menu back on the toolbar.
		assertTrue(h.toolbar.isAvailable(Command.EditMenu));
	}

	@Test
	public void undoAndRedoStepTheModel() {
		UUID added = addBeside(seed);
		h.tapButton(Command.Undo);
		assertEquals(Arrays.asList(seed), h.ids());
		h.tapButton(Command.Redo);
		// Compared as sets, so the order in which ids lists the qubes does not matter.
		assertEquals(new HashSet<>(Arrays.asList(seed, added)), new HashSet<>(h.ids()));
	}
}
