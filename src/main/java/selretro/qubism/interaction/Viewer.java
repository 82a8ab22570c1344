package selretro.qubism.interaction;

/**
 * Menu system as seen by its host.
 */
public interface Viewer {
	void resize(int width, int height);
	void setRenderer(Renderer action);
	void setCallback(Callback callback);
	void setVisible(boolean active);
	boolean isActive();
	Command getSelected();
	Command getHovered();
	/**
	 * May be empty, since Command.getHint returns an empty string while hints are off.
	 */
	String getHint();
	boolean isEnabled();
}
