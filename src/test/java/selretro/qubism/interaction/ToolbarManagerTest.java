/*
 * Checks which toolbar buttons ToolbarManager shows and which button sits in a slot, as settings,
 * selection and history counts change. The fake workspace exposes a real SelectionState and plain
 * undo and redo counters, which the tests change directly and then query. Because no notification
 * is sent, each assertion shows that the toolbar reads the current state whenever it is asked.
 * Slots are located by their left edges: 0, CELL + 7 and about twice that, with each tap landing
 * half a cell inside.
 */
package selretro.qubism.interaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;

import selretro.qubism.Selection;
import selretro.qubism.SelectionState;
import selretro.qubism.Workspace;
import selretro.qubism.action.Action;
import selretro.qubism.camera.CameraControl;
import selretro.qubism.mesh.BasicQube;
import selretro.qubism.mesh.IntTriple;
import selretro.qubism.mesh.PuzzleStore;
import selretro.qubism.render.Projection;

public class ToolbarManagerTest {

    /** Only the selection and the undo and redo counts matter to the toolbar. */
    static class FakeWorkspace implements Workspace {
        /**
         * A real SelectionState, so selected ids and touch pairs are counted as in the app.
         */
        final SelectionState selection = new SelectionState();
        /**
         * Both start at 0, so Undo and Redo start hidden until a test raises them.
         */
        int undoCount, redoCount;

        public void applyAction(Action action) {}
        public float getScale() { return 0; }
        public int getUndoCount() { return undoCount; }
        public int getRedoCount() { return redoCount; }
        public Selection getSelection() { return selection; }
        public PuzzleStore getModel() { return null; }
        public CameraControl getViewport() { return null; }
    }

    // 1000 x 600 at 400 dpi gives 120-pixel cells with a spacing of 7.
    static final int W = 1000, H = 600, CELL = 120;

    private DefaultSettings settings;
    private FakeWorkspace workspace;
    private ToolbarManager toolbar;

    @Before
    public void setUp() {
        settings = new DefaultSettings();
        workspace = new FakeWorkspace();
        toolbar = new ToolbarManager(settings, workspace, new Projection(W, H, 45, 400), false);
    }

    private void assertShown(boolean shown, Command... buttons) {
        for (Command button : buttons) {
            assertEquals(button.name(), shown, toolbar.isAvailable(button));
        }
    }

    /** Centre of the bottom-left button whose left edge is at x. */
    private Command buttonAt(int x) {
        // The tap lands half a cell right of x and half a cell up from the bottom: x = 127 picks
        // at (187, 540).
        return toolbar.pickAt(x + CELL / 2, H - CELL / 2, true).mode;
    }

    @Test
    public void editModeShowsEditButtonsForTheChosenTool() {
        // Defaults: Orbit view tool, Add edit tool, nothing selected, empty history.
        assertShown(true, Command.ViewMenu, Command.EditMenu, Command.ColourMenu);
        assertShown(false, Command.MultiMenu, Command.MultiCancel, Command.ShapeMenu, Command.ShadeMenu,
                Command.LineMenu, Command.ShutterMenu, Command.Refresh, Command.Undo, Command.Redo,
                Command.RulerScale);
        assertEquals(Command.EditMenu, buttonAt(CELL + 7));
        // CELL * 2 = 240 puts the tap at x = 300, inside the third slot, which spans 254 to 374.
        assertEquals(Command.ColourMenu, buttonAt(CELL * 2));

        settings.setSecondaryMode(Command.Paint);
        assertShown(true, Command.ColourMenu);
        settings.setSecondaryMode(Command.Shaper);
        assertShown(false, Command.ColourMenu);
        assertShown(true, Command.ShapeMenu);
        // ShapeMenu shows in the third slot that ColourMenu held, since Shaper hides the colour
        // button.
        assertEquals(Command.ShapeMenu, buttonAt(CELL * 2));

        workspace.undoCount = 1;
        workspace.redoCount = 2;
        assertShown(true, Command.Undo, Command.Redo);

        // A ruler pair that differs on one axis only (phase 3) shows the ruler button.
        BasicQube a = new BasicQube();
        BasicQube b = new BasicQube();
        b.setStart(new IntTriple(0, 2, 0));
        // The two qubes differ only in the y of their start, and a touch pair set this way makes
        // the selection count 3.
        workspace.selection.setTouchPair(UUID.randomUUID(), new IntTriple(), a, UUID.randomUUID(), new IntTriple(), b);
        assertEquals(3, workspace.selection.getCount());
        assertShown(true, Command.RulerScale);
    }

    @Test
    public void cameraModeShowsOnlyViewAndExportButtons() {
        workspace.undoCount = 1;
        workspace.redoCount = 1;
        settings.setMode(Command.Camera);
        assertTrue(toolbar.isPerspective());
        assertShown(true, Command.ViewMenu, Command.ShadeMenu, Command.LineMenu, Command.ShutterMenu);
        assertShown(false, Command.EditMenu, Command.MultiMenu, Command.ColourMenu, Command.ShapeMenu,
                Command.Undo, Command.Redo, Command.RulerScale, Command.MultiCancel, Command.Refresh);
        // Refresh follows the overlap flag, in camera mode only.
        toolbar.setOverlap(true);
        assertShown(true, Command.Refresh);
        // With EditMenu hidden, ShadeMenu takes the second slot; x = CELL puts the tap at 180,
        // inside 127 to 247.
        assertEquals(Command.ShadeMenu, buttonAt(CELL));

        settings.setMode(Command.Orbit);
        assertFalse(toolbar.isPerspective());
        // The overlap flag is still set, yet Refresh hides once the mode leaves Camera.
        assertShown(false, Command.Refresh, Command.ShutterMenu);
    }

    @Test
    public void multiSelectionSwapsEditButtonsForSelectionButtons() {
        workspace.selection.setSelectedIds(Collections.singleton(UUID.randomUUID()));
        assertShown(true, Command.MultiMenu, Command.MultiCancel);
        assertShown(false, Command.EditMenu);
        // MultiMenu takes the EditMenu slot.
        assertEquals(Command.MultiMenu, buttonAt(CELL + 7));

        // A null id set clears the selection, so EditMenu returns to its slot.
        workspace.selection.setSelectedIds(null);
        assertShown(false, Command.MultiMenu, Command.MultiCancel);
        assertEquals(Command.EditMenu, buttonAt(CELL + 7));
    }
}
