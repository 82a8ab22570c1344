package selretro.qubism.camera;

import selretro.geom.Vector3;
import selretro.qubism.mesh.OrientationTracker;

/**
 * Orbit camera: the eye sits zoom units from focus, placed by latitude, longitude and orientation.
 * Every setter that moves the eye clears cachedEye and then notifies the listener.
 */
public class OrbitCamera implements CameraControl {

    private ChangeListener listener;
    private float latitude, longitude, zoom;
    private Vector3 focus;
    private OrientationTracker orientation;
    private float fieldOfView;
    /**
     * Null means stale. It is rebuilt on the next getEyePosition.
     */
    private Vector3 cachedEye;

    public OrbitCamera(CameraState state) {
        setState(state);
    }

    @Override
    public float getLatitude() {
        return latitude;
    }

    @Override
    public void setLatitude(float value) {
        // Clamped to [-1, 1]. rotate scales by PI/2, so 1 means a quarter turn and -1 means a
        // quarter turn the other way.
        latitude = value < -1 ? -1 : value > 1 ? 1 : value;
        cachedEye = null;
        if (listener != null) {
            listener.onChanged();
        }
    }

    @Override
    public void rotateOrientation(int axis, boolean direction) {
        orientation.turnAxis(axis, direction);
        cachedEye = null;
        if (listener != null)
            listener.onChanged();
    }

    @Override
    public void setFocus(Vector3 newFocus) {
        // each component is kept within +/- 2^30
        float[] v = new float[3];
        for (int i = 0; i < 3; i++) {
            v[i] = newFocus.component(i);
            if (v[i] < -1 << 30)
                v[i] = -1 << 30;

            if (v[i] > 1 << 30)
                v[i] = 1 << 30;
        }
        focus = new Vector3(v);
        cachedEye = null;
        if (listener != null)
            listener.onChanged();
    }

    @Override
    public void lookAt(Vector3 newFocus, Vector3 eye) {
        cachedEye = null;
        setFocus(newFocus);
        // The eye offset is taken from the clamped focus and moved into the orientation's local
        // frame, so latitude and longitude are measured there.
        eye = eye.subtract(focus);
        eye = orientation.toLocal(eye);
        float d = eye.length();
        // An eye closer than 1, the minimum zoom, moves only the focus. Zoom, latitude and longitude
        // stay as they were.
        if (d < 1)
            return;

        setZoom(d);

        Vector3 u = eye.normalize();

        // asin gives a value in [-PI/2, PI/2], so dividing by PI/2 lands in latitude's range. For
        // example, u.y = 0.5 gives 1/3.
        setLatitude((float) (Math.asin(u.y) / (Math.PI / 2)));

        // longitude is the heading of the eye direction in the x/z plane, as a fraction of a full turn
        double ux = u.x;
        double uz = u.z;
        double t = Math.sqrt(ux * ux + uz * uz);
        double heading = 0;
        // Straight above or below, the heading is undefined, so it stays 0.
        if (t > 1e-3) {
            double sinHeading = ux / t;
            double cosHeading = uz / t;

            // Rounding can push the cosine just past 1 or -1, and acos would then return NaN.
            if (cosHeading > 1)
                cosHeading = 1;
            if (cosHeading < -1)
                cosHeading = -1;

            heading = Math.acos(cosHeading) / (Math.PI * 2);

            // acos covers only half a turn, [0, 0.5], so a negative sine is mirrored. For example,
            // ux = -1 and uz = 0 give 0.25, which becomes 0.75.
            if (sinHeading < 0)
                heading = 1 - heading;
        }

        setLongitude((float) heading);
    }

    @Override
    public void setState(CameraState viewState) {
        setLatitude(viewState.latitude);
        setLongitude(viewState.longitude);
        setZoom(viewState.zoom);
        setFocus(viewState.focus);
        // The setters above have already notified the listener while the old orientation was still
        // in place. The final notification below is the first one that sees the complete new
        // state.
        orientation = new OrientationTracker(viewState.orientation);
        fieldOfView = viewState.fieldOfView;
        cachedEye = null;
        if (listener != null)
            listener.onChanged();
    }

    public void setListener(ChangeListener listener) {
        this.listener = listener;
    }

    public boolean approxEquals(Object obj, float err) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof CameraView)) {
            return false;
        } else {
            CameraView other = (CameraView) obj;
            // This compares state snapshots, so any CameraView can match, not only an OrbitCamera.
            return getState().approxEquals(other.getState(), err);
        }
    }

    @Override
    public float getLongitude() {
        return longitude;
    }

    public Vector3 toCameraSpace(Vector3 world) {
        // The point is pushed zoom units along local z, rotated into the world, then offset by
        // focus.
        return rotate(world.add(new Vector3(0f, 0f, zoom))).add(focus);
    }

    @Override
    public void setLongitude(float value) {
        // Wrapping by 2 changes the angle by two full turns, because rotate scales longitude by 2*PI.
        // For example, 2.5 becomes 0.5.
        while (value < -1) {
            value += 2;
        }
        while (value > 1) {
            value -= 2;
        }
        longitude = value;
        cachedEye = null;
        if (listener != null) {
            listener.onChanged();
        }
    }

    @Override
    public float getZoom() {
        return zoom;
    }

    @Override
    public Vector3 rotate(Vector3 world) {
        // First a turn about x by latitude times 90 degrees, then a turn about y by longitude times 360
        // degrees, then orientation. Changing this order changes every derived vector.
        float latitudeCos = (float) Math.cos(latitude * Math.PI / 2);
        float latitudeSin = (float) Math.sin(latitude * Math.PI / 2);
        Vector3 latitudeTurned = new Vector3(
            world.x,
            world.y * latitudeCos + world.z * latitudeSin,
            world.z * latitudeCos - world.y * latitudeSin);

        float longitudeCos = (float) Math.cos(longitude * 2.0 * Math.PI);
        float longitudeSin = (float) Math.sin(longitude * 2.0 * Math.PI);

        Vector3 longitudeTurned = new Vector3(
            latitudeTurned.x * longitudeCos + latitudeTurned.z * longitudeSin,
            latitudeTurned.y,
            latitudeTurned.z * longitudeCos - latitudeTurned.x * longitudeSin);

        return orientation.toWorld(longitudeTurned);
    }

    @Override
    public void setZoom(float value) {
        // Clamped to [1, 2^29].
        zoom = value < 1 ? 1 : value > 1 << 29 ? 1 << 29 : value;
        cachedEye = null;
        if (listener != null)
            listener.onChanged();
    }

    @Override
    public Vector3 getFocus() {
        return focus;
    }

    @Override
    public void setFieldOfView(float value) {
        // Clamped to [4, 20]. cachedEye is kept because the eye position does not depend on the
        // field of view.
        fieldOfView = value < 4 ? 4 : value > 20 ? 20 : value;
        if (listener != null) {
            listener.onChanged();
        }
    }

    @Override
    public Vector3 getEyePosition() {
        if (cachedEye == null) {
            cachedEye = toCameraSpace(new Vector3(0f, 0f, 0f));
        }
        return cachedEye;
    }

    @Override
    public Vector3 getUpVector() {
        return rotate(new Vector3(0f, 1f, 0f));
    }

    @Override
    public Vector3 getForward() {
        return rotate(new Vector3(0f, 0f, -1f));
    }

    @Override
    public Vector3 getRightVector() {
        return rotate(new Vector3(1f, 0f, 0f));
    }

    @Override
    public CameraState getState() {
        return new CameraState(latitude, longitude, zoom, focus, orientation.getState(), fieldOfView);
    }

    @Override
    public float getFieldOfView() {
        return fieldOfView;
    }
}
