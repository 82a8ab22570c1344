package selretro.qubism.interaction;

/**
 * Menu system as seen by its host.
 */
public interface Viewer {
	void resize(int width, int height);
	void drawButtons(Renderer renderer);
	void setListener(Callback callback);
	void setOverlap(boolean overlap);
	boolean isPerspective();
	Command getShading();
	Command getLineMode();
	/**
	 * May be empty, since Command.getHint returns an empty string while hints are off.
	 */
	String getStatus();
	boolean isDirty();
}
