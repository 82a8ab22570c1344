/*
 * Single-method interface for anything that can take a CameraState to apply.
 */
package selretro.qubism.camera;

public interface StateSetter {
    void applyState(CameraState state);
}
