package selretro.qubism.model;

import selretro.qubism.camera.CameraState;
import selretro.qubism.camera.StateSetter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Write camera settings.
 */
class CameraWriter implements StateSetter {
	/** Owning builder. */
	final ModelBuilder owner;
	
	/**
	 * Create a writer for camera settings.
	 * @param builder Receiving builder.
	 */
	CameraWriter(ModelBuilder builder) {
		this.owner = builder;
	}

	/** {@inheritDoc} */
	@Override
	public void applyState(CameraState state) {
		try {
			// Each call replaces the earlier camera; only the last state is saved.
			this.owner.camera = this.toJson(state);
		} catch(JSONException ex) {
			// The builder rethrows this from its own toJson.
			this.owner.error = ex;
		}
	}
	
	/**
	 * Encode the camera state as JSON.
	 * @param state Camera data to format.
	 * @return Camera data in JSON format.
	 * @throws JSONException Data could not be stored.
	 */
	public JSONObject toJson(CameraState state) throws JSONException {
		JSONObject result = new JSONObject();
		// Key pairing must match CameraReader: latitude and longitude to their keys, zoom to
		// altitude.
		result.put("latitude", state.latitude);
		result.put("longitude", state.longitude);
		result.put("altitude", state.zoom);
		// Components 0 to 2 go to focus_x, focus_y and focus_z.
		for (int i = 0; i < 3; i++) result.put(CameraFocusKeys.focusKeys[i], state.focus.component(i));
		result.put("orientation", state.orientation.encode());
		return result;
	}
}
