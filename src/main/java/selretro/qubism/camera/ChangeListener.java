/*
 * Callback interface with a single no-argument notification that something has changed.
 */
package selretro.qubism.camera;

public interface ChangeListener {
    void onChanged();
}
