package selretro.qubism.tool;

/**
 * Overlay calls taking integer screen positions and sizes.
 */
public interface Feedback {
	public void clearFeedback();
	public void showHover(int cx, int cy);
	public void showSelection(int cx, int cy, int w, int h);
	public void showDragAt(ToolMode mode, int mx, int my);
	public void hideFeedback();
	public void showPreview(int mx, int my, int dX, int dY);
}
