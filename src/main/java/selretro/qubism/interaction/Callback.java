package selretro.qubism.interaction;

/**
 * No-argument hook, registered through AppState.addCallback or Viewer.setCallback.
 */
public interface Callback {
	void run();
}
