/*
 * Read-only camera queries: orbit angles, zoom, field of view, focus, eye and basis vectors, a
 * world-vector rotation and a state snapshot.
 */
package selretro.qubism.camera;

import selretro.geom.Vector3;

public interface CameraView {
    float getLatitude();

    float getLongitude();

    float getZoom();

    Vector3 rotate(Vector3 world);

    Vector3 getFocus();

    Vector3 getEyePosition();

    Vector3 getUpVector();

    Vector3 getForward();

    Vector3 getRightVector();

    CameraState getState();

    float getFieldOfView();

}
