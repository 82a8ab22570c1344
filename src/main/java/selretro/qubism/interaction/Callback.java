package selretro.qubism.interaction;

/**
 * No-argument hook, registered through AppState.setListener or Viewer.setListener.
 */
public interface Callback {
	void notifyListener();
}
