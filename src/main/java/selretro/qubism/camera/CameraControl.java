/*
 * Adds to the read-only camera view the calls that change it: orbit angles, zoom, focus, field of
 * view, orientation turns and whole-state replacement.
 */
package selretro.qubism.camera;

import selretro.geom.Vector3;

public interface CameraControl extends CameraView {
    void setLatitude(float value);

    void rotateOrientation(int axis, boolean direction);

    void setFocus(Vector3 focus);

    void lookAt(Vector3 focus, Vector3 eye);

    void setState(CameraState viewState);

    void setLongitude(float longitude);

    void setZoom(float zoom);

    void setFieldOfView(float fieldOfView);
}
