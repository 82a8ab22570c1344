/*
 * Checks that picking a panel item by touch leads to the matching tool. A GestureTracker routes
 * pointer events: toolbar taps go to a MouseController that stores the choice in DefaultSettings,
 * while a touch on the model goes to a Feedback that records the mode it is given and forwards
 * every call to a real ToolController. The stub camera looks away from the model, so a touch hits
 * no qube and still reaches startTool. For each item the test opens the panel, picks the item,
 * checks the settings, touches the model, checks the recorded mode and that a two-finger start is
 * refused, then releases.
 */
package selretro.qubism.interaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

import selretro.geom.Vector3;
import selretro.qubism.Editor;
import selretro.qubism.GestureTracker;
import selretro.qubism.Point2i;
import selretro.qubism.camera.CameraView;
import selretro.qubism.mesh.Puzzle;
import selretro.qubism.mesh.PuzzlePredicate;
import selretro.qubism.render.Projection;
import selretro.qubism.tool.Camera;
import selretro.qubism.tool.Feedback;
import selretro.qubism.tool.ToolController;
import selretro.qubism.tool.ToolMode;

/**
 * Each tool item in the view, edit and selection panels, picked by touch, sets the mode that a
 * later touch on the model hands to ToolController, which then runs a tool for it. Screen 1000 x
 * 600 at 400 dpi: 120-pixel cells with a spacing of 7.
 */
public class PanelToolTest {
    static final int H = 600, CELL = 120;

    /**
     * Fixed at 1000 by 600 at 400 dpi to match the cell layout the taps assume; measureLength
     * returns the distance unchanged.
     */
    static final Camera CAMERA = new Camera() {
        public int getWidth() { return 1000; }
        public int getHeight() { return H; }
        public float getDpi() { return 400; }
        // Looks away from the model, so clickable modes find no qube under the pointer.
        public Vector3 unproject(Point2i p) { return new Vector3(0, 0, 1); }
        public float measureLength(CameraView cv, float distance) { return distance; }
    };

    private DefaultSettings settings;
    private Editor editor;
    private ToolController tools;
    private GestureTracker tracker;
    /**
     * Holds the mode of the latest startTool call; it is not cleared between items, so each check
     * compares against the item just picked.
     */
    private ToolMode started;

    @Before
    public void setUp() {
        settings = new DefaultSettings();
        editor = new Editor();
        ToolbarManager toolbar = new ToolbarManager(settings, editor, new Projection(1000, H, 45, 400), false);
        MouseController mouse = new MouseController(toolbar, settings, editor, null, null, CAMERA);
        tools = new ToolController(editor, settings, CAMERA);
        Feedback recorder = new Feedback() {
            public void startTool(ToolMode mode, int x, int y) { started = mode; tools.startTool(mode, x, y); }
            public void dragTool(int x, int y) { tools.dragTool(x, y); }
            public void endGesture() { tools.endGesture(); }
            public void cancelGesture() { tools.cancelGesture(); }
            public void startTwoTouch(int x1, int y1, int x2, int y2) { tools.startTwoTouch(x1, y1, x2, y2); }
            public void continueTwoTouch(int x1, int y1, int x2, int y2) { tools.continueTwoTouch(x1, y1, x2, y2); }
        };
        tracker = new GestureTracker(mouse, recorder, settings);
    }

    private void tap(int x, int y) {
        tracker.onPointerDown(0, new Point2i(x, y));
        tracker.onPointerUp(0);
    }

    /** Null items are skipped. Items fill columns of perColumn cells upwards from one cell above the bottom-left offset x0. */
    private void pickAll(int x0, int perColumn, Command... items) {
        for (int i = 0; i < items.length; i++) {
            Command item = items[i];
            if (item == null) {
                continue;
            }
            // The first tap hits the panel's button at x0 to open it; the second hits the item's
            // cell. With perColumn 3, i = 4 is column 1, row 1: x = x0 + 180 and y = 600 - 120 -
            // 120 - 60 = 300.
            tap(x0 + CELL / 2, H - CELL / 2);
            tap(x0 + (i / perColumn) * CELL + CELL / 2, H - CELL - (i % perColumn) * CELL - CELL / 2);
            // Edit items are stored as the secondary mode and view items as the main mode, and the
            // view-tool flag must agree with which one changed.
            assertEquals(item.name(), item, item.getToolMode().isEdit() ? settings.getSecondaryMode() : settings.getMode());
            assertEquals(item.name(), !item.getToolMode().isEdit(), settings.isViewToolSelected());

            // A touch on the model starts the item's tool; a pinch cannot start over it.
            tracker.onPointerDown(0, new Point2i(500, 300));
            assertEquals(item.name(), item.getToolMode(), started);
            // While a one-finger tool runs, ToolController rejects a two-finger start with
            // UnsupportedOperationException.
            assertThrows(item.name(), UnsupportedOperationException.class, new ThrowingRunnable() {
                public void run() { tools.startTwoTouch(0, 0, 1, 1); }
            });
            // Releasing ends the gesture, so the next item starts with no tool running.
            tracker.onPointerUp(0);
        }
    }

    @Test
    public void viewPanelItemsReachTheirTools() {
        pickAll(0, 4, Command.Orbit, Command.Focus, Command.Zoom, Command.Camera, Command.Pan,
                Command.Rotate, Command.GridSize);
    }

    @Test
    public void editPanelItemsReachTheirTools() {
        // x0 = CELL + 7 is the left edge of the second button: one 120-pixel cell plus the 7-pixel
        // spacing.
        pickAll(CELL + 7, 3, Command.Add, Command.Remove, Command.Paint, Command.Move, Command.Resize,
                Command.Split, Command.Slope, Command.Shaper, Command.RotateQube, Command.Ruler,
                Command.MultiSelect);
    }

    @Test
    public void selectionPanelItemsReachTheirTools() {
        final Set<UUID> ids = new HashSet<UUID>();
        // add returns true for a new id, so the predicate stays false and anyMatch visits every
        // qube; all ids are collected and the result is ignored.
        editor.getPuzzleModel().anyMatch(new PuzzlePredicate() {
            public boolean accepts(UUID id, Puzzle puzzle) { return !ids.add(id); }
        });
        // A non-empty selection puts the selection panel in the edit panel's slot, which is why
        // the same x0 reaches it.
        editor.getSelectionState().setSelectedIds(ids);
        // The second item, MultiRemove, removes the selection and has no tool.
        pickAll(CELL + 7, 3, Command.MultiSelect, null, Command.MultiColour, Command.MultiMove,
                Command.MultiMirror, Command.MultiRotate, Command.MultiCopyMove, Command.MultiCopyMirror);
    }
}
