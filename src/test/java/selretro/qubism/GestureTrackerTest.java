/*
 * Feeds finger down, move and up events into a GestureTracker and records, in order, what reaches
 * a stub toolbar and a stub tool feedback. A press always goes to the toolbar first; when the
 * toolbar refuses it, the tool picked by the DefaultSettings mode flags starts at the press point.
 * A second finger cancels that one-finger work and starts a two-touch pinch. A third finger
 * silences everything until all fingers lift. Each test checks the interleaved call list with
 * expect, which empties it.
 */
package selretro.qubism;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import selretro.qubism.interaction.Command;
import selretro.qubism.interaction.DefaultSettings;
import selretro.qubism.interaction.Pointer;
import selretro.qubism.tool.Feedback;
import selretro.qubism.tool.ToolMode;

public class GestureTrackerTest {

    /** Records toolbar and tool calls in one list, in the order they arrive. */
    private final List<String> calls = new ArrayList<String>();
    /**
     * Decides what the stub toolbar's onPress returns; when false the tracker hands the gesture to
     * the tool feedback.
     */
    private boolean toolbarTakesPress;

    /**
     * Both stubs write to the same list, so expect checks the order of toolbar calls against tool
     * calls too.
     */
    private final Pointer toolbar = new Pointer() {
        public boolean onPress(int x, int y) { calls.add("press " + x + "," + y); return toolbarTakesPress; }
        public void onDrag(int x, int y) { calls.add("drag " + x + "," + y); }
        public void onRelease() { calls.add("release"); }
        public void onCancel() { calls.add("cancel"); }
    };

    private final Feedback tools = new Feedback() {
        public void startTool(ToolMode mode, int x, int y) { calls.add("tool " + mode + " " + x + "," + y); }
        public void dragTool(int x, int y) { calls.add("hover " + x + "," + y); }
        public void endGesture() { calls.add("end"); }
        public void cancelGesture() { calls.add("abort"); }
        public void startTwoTouch(int x1, int y1, int x2, int y2) { calls.add("pinch " + x1 + "," + y1 + " " + x2 + "," + y2); }
        public void continueTwoTouch(int x1, int y1, int x2, int y2) { calls.add("pinch to " + x1 + "," + y1 + " " + x2 + "," + y2); }
    };

    private DefaultSettings settings;
    private GestureTracker tracker;

    @Before
    public void setUp() {
        settings = new DefaultSettings();
        tracker = new GestureTracker(toolbar, tools, settings);
    }

    /**
     * The pointer id tells fingers apart; it does not have to match their order of arrival.
     */
    private void down(int id, int x, int y) { tracker.onPointerDown(id, new Point2i(x, y)); }
    private void move(int id, int x, int y) { tracker.onPointerMove(id, new Point2i(x, y)); }
    private void up(int id) { tracker.onPointerUp(id); }

    /**
     * Clears after comparing, so each expect sees only the calls made since the previous one.
     */
    private void expect(String... expected) {
        assertEquals(Arrays.asList(expected), calls);
        calls.clear();
    }

    @Test
    public void oneFingerGoesToTheToolbarOrElseToTheChosenTool() {
        toolbarTakesPress = true;
        down(0, 5, 6);
        move(0, 7, 8);
        up(0);
        expect("press 5,6", "drag 7,8", "release");

        // Off the toolbar the view tool runs while view tools are chosen...
        toolbarTakesPress = false;
        down(0, 5, 6);
        move(0, 7, 8);
        up(0);
        // Even a refused press reaches the toolbar first; with fresh DefaultSettings the tool is
        // Orbit, it starts at the press point and later moves arrive as dragTool.
        expect("press 5,6", "tool Orbit 5,6", "hover 7,8", "end");

        // ...and the edit tool while edit tools are.
        settings.setSecondaryMode(Command.Paint);
        settings.setViewToolSelected(false);
        down(0, 1, 2);
        up(0);
        expect("press 1,2", "tool Paint 1,2", "end");
        settings.setMode(Command.Zoom);
        settings.setViewToolSelected(true);
        down(0, 1, 2);
        // No up follows, so the Zoom gesture is left open when the test ends.
        expect("press 1,2", "tool Zoom 1,2");
    }

    @Test
    public void secondFingerTurnsTheGestureIntoAPinch() {
        down(0, 10, 10);
        down(1, 30, 40);
        // The one-finger Orbit is aborted before the pinch starts, and the pinch gets both points
        // in the order the fingers went down.
        expect("press 10,10", "tool Orbit 10,10", "abort", "pinch 10,10 30,40");
        move(1, 50, 60);
        move(0, 0, 5);
        // Every move reports both fingers, and the finger that did not move keeps its last point.
        expect("pinch to 10,10 50,60", "pinch to 0,5 50,60");
        // When the first finger lifts, the one left carries on orbiting.
        up(0);
        // The Orbit restarts at the remaining finger's latest point (50,60), not at the point
        // where that finger first went down.
        expect("end", "tool Orbit 50,60");
        move(1, 51, 61);
        up(1);
        expect("hover 51,61", "end");

        // A second finger also cancels a toolbar press.
        toolbarTakesPress = true;
        down(0, 1, 1);
        down(1, 2, 2);
        expect("press 1,1", "cancel", "pinch 1,1 2,2");
    }

    @Test
    public void thirdFingerAbortsUntilEveryFingerLifts() {
        down(0, 10, 10);
        down(1, 20, 20);
        down(2, 30, 30);
        // The third finger aborts the pinch; from then on moves, lifts and even a new finger going
        // down while finger 0 is still held report nothing.
        expect("press 10,10", "tool Orbit 10,10", "abort", "pinch 10,10 20,20", "abort");
        move(0, 11, 11);
        move(1, 21, 21);
        up(2);
        up(1);
        down(3, 40, 40);
        move(3, 41, 41);
        up(3);
        up(0);
        expect();

        down(0, 5, 5);
        // Once every finger is up, the next press is handled as a fresh one-finger gesture.
        expect("press 5,5", "tool Orbit 5,5");
    }
}
