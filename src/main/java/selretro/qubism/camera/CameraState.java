package selretro.qubism.camera;

import selretro.geom.Vector3;
import selretro.qubism.mesh.OrientState;

/**
 * Snapshot of every camera parameter. focus and orientation must not be null.
 */
public class CameraState {
    public float rotation, tilt, zoom;
    public Vector3 focus;
    public OrientState orientation;
    public float fieldOfView;

    public CameraState(float rotation, float tilt, float zoom, Vector3 focus, OrientState orientation, float fieldOfView) {
        if (focus == null)
            throw new UnsupportedOperationException("focus cannot be null");
        if (orientation == null)
            throw new UnsupportedOperationException("orient cannot be null");

        this.rotation = rotation;
        this.tilt = tilt;
        this.zoom = zoom;
        this.focus = focus;
        this.orientation = orientation;
        this.fieldOfView = fieldOfView;

    }

    /**
     * Scalar fields and focus match within eps, but orientation must be exactly equal. A
     * difference of exactly eps counts as unequal.
     */
    public boolean approxEquals(Object other, float eps) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CameraState)) {
            return false;
        } else {
            CameraState l = (CameraState) other;
            if (Math.abs(l.rotation - rotation) < eps &&
                Math.abs(l.tilt - tilt) < eps &&
                Math.abs(l.zoom - zoom) < eps &&
                focus.approxEquals(l.focus, eps) &&
                orientation.equals(l.orientation) &&
                Math.abs(l.fieldOfView - fieldOfView) < eps)
                return true;

            return false;
        }
    }
}
