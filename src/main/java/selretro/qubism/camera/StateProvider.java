/*
 * Single-method interface for anything that can supply a CameraState.
 */
package selretro.qubism.camera;

public interface StateProvider {
    CameraState getState();
}
