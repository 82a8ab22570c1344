/*
 * Pointer callbacks every tool implements: press, drag, release and cancel.
 */
package selretro.qubism.tool;

public interface MouseHandler {
	public void onPress(int x, int y);
	public void onRelease();
	public void onCancel();
	public void onDrag(int mx, int my);
}
