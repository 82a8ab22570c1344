/*
 * Gesture entry points: one-pointer tools start with a ToolMode, then drag, end or cancel;
 * two-touch gestures start and continue with two positions.
 */
package selretro.qubism.tool;

/**
 * Gesture calls taking integer screen positions.
 */
public interface Feedback {
	public void endGesture();
	public void dragTool(int x, int y);
	public void startTwoTouch(int x1, int y1, int x2, int y2);
	public void startTool(ToolMode mode, int x, int y);
	public void cancelGesture();
	public void continueTwoTouch(int x1, int y1, int x2, int y2);
}
