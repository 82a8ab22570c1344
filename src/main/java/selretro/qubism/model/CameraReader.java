package selretro.qubism.model;

import selretro.geom.Vector3;
import selretro.qubism.camera.CameraState;
import selretro.qubism.camera.StateProvider;
import selretro.qubism.mesh.OrientState;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Read camera settings.
 */
class CameraReader implements StateProvider {
	/** Owning model. */
	final QubismModel model;
		
	/**
	 * Create a reader for the contents of {@code QubismModel.json}.
	 * @param owner Model providing data.
	 */
	CameraReader(QubismModel owner) {
		this.model = owner;
	}
	
	/** {@inheritDoc} */
	@Override
	public CameraState getState() {
		// These defaults are returned when a read fails or an error already exists: zero angles
		// and zoom, origin focus, a new OrientState and 6.
		CameraState result = new CameraState(0f, 0f, 0f, new Vector3(), new OrientState(), 6f);
		// Once model.error is set, no further reads happen and the defaults come back unchanged.
		if (this.model.error == null) try {
			JSONObject camera = this.model.json.getJSONObject("camera");
			// CameraWriter uses the same pairing: latitude and longitude to their fields,
			// altitude to zoom.
			result.latitude = (float)camera.getDouble("latitude");
			result.longitude = (float)camera.getDouble("longitude");
			result.zoom = (float)camera.getDouble("altitude");
			float[] v = new float[3];
			for (int i = 0; i < v.length; i++) v[i] = (float)camera.getDouble(CameraFocusKeys.focusKeys[i]);
			result.focus = new Vector3(v);
			result.orientation = OrientState.decode(camera.getInt("orientation"));
		} catch(JSONException ex) {
			// Fields set before the failing key keep their values, and the error is recorded, not
			// thrown.
			this.model.error = ex;
		}
		return result;
	}
}
