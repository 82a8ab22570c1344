/*
 * Pointer input callbacks: press and drag with coordinates, plus release and cancel; onPress
 * returns a boolean.
 */
package selretro.qubism.interaction;

/**
 * Receives pointer input.
 */
public interface Pointer {
	void onRelease();
	boolean onPress(int x, int y);
	void onCancel();
	void onDrag(int x, int y);
}
