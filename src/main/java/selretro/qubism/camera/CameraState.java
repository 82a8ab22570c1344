/*
 * Plain value holder for one full camera setup, with public mutable fields, used to copy, restore
 * and compare camera positions.
 */
package selretro.qubism.camera;

import selretro.geom.Vector3;
import selretro.qubism.mesh.OrientState;

public class CameraState {
    public float latitude, longitude, zoom;
    public Vector3 focus;
    public OrientState orientation;
    public float fieldOfView;

    public CameraState(float latitude, float longitude, float zoom, Vector3 focus, OrientState orientation, float fieldOfView) {
        // Focus and orientation are required here because approxEquals dereferences both; a null
        // raises UnsupportedOperationException, not NullPointerException.
        if (focus == null)
            throw new UnsupportedOperationException("focus cannot be null");
        if (orientation == null)
            throw new UnsupportedOperationException("orient cannot be null");

        this.latitude = latitude;
        this.longitude = longitude;
        this.zoom = zoom;
        this.focus = focus;
        this.orientation = orientation;
        this.fieldOfView = fieldOfView;

    }

    public boolean approxEquals(Object other, float eps) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CameraState)) {
            return false;
        } else {
            CameraState l = (CameraState) other;
            // Floats match only when they differ by strictly less than eps, so with eps 0.01 a gap
            // of exactly 0.01 fails; orientation gets no tolerance and must be equal.
            if (Math.abs(l.latitude - latitude) < eps &&
                Math.abs(l.longitude - longitude) < eps &&
                Math.abs(l.zoom - zoom) < eps &&
                focus.approxEquals(l.focus, eps) &&
                orientation.equals(l.orientation) &&
                Math.abs(l.fieldOfView - fieldOfView) < eps)
                return true;

            return false;
        }
    }
}
