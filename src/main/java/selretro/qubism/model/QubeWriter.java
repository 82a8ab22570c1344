package selretro.qubism.model;

import java.util.UUID;

import selretro.qubism.mesh.Puzzle;
import selretro.qubism.mesh.PuzzleListener;
import selretro.qubism.mesh.Rotation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Store Qubes.
 */
class QubeWriter implements PuzzleListener {
	/** Owning builder. */
	final ModelBuilder owner;
	
	/**
	 * Create a writer for Qubes.
	 * @param builder Receiving builder.
	 */
	QubeWriter(ModelBuilder builder) {
		this.owner = builder;
	}
	
	/** {@inheritDoc} */
	@Override
	public void onPuzzleUpdated(UUID key, Puzzle puzzle) {
		try {
			// Each update appends, so the same key updated twice gives two entries.
			this.owner.qubes.put(this.qubeToJson(key, puzzle));
		} catch(JSONException ex) {
			this.owner.error = ex;
		}
	}
	
	/**
	 * Encode a Qube as JSON.
	 * @param key ID for the Qube.
	 * @param qube Puzzle data.
	 * @return Qube data in JSON format.
	 * @throws JSONException Data could not be stored.
	 */
	public JSONObject qubeToJson(UUID key, Puzzle qube) throws JSONException {
		JSONObject result = new JSONObject();
		// Written as a string so the reader can parse it back with UUID.fromString.
		result.put("id", key.toString());
		for (int i = 0; i < 3; i++) {
			// getStart and getSize go under the pos and size keys, which the reader passes to
			// setStart and setSize.
			result.put(QubeKeys.posKeys[i], qube.getStart().component(i));
			result.put(QubeKeys.sizeKeys[i], qube.getSize().component(i));
		}
		// Written unchanged, never as a preset index, matching version 4; shape comes from
		// getShape.
		result.put("colour", qube.getColour());
		result.put("shape", qube.getShape());
		// A null move is written as -1.
		if (qube.getMove() == null) result.put("orient", -1);
		else result.put("orient", qube.getMove().encode());
		Rotation rotation = qube.getOrientation();
		// Rotation keys appear only when set; the reader tests rot_axis to decide whether to read
		// them.
		if (rotation != null) {
			result.put("rot_axis", rotation.getAxis());
			result.put("rot_angle", rotation.getAngle());
			for (int i = 0; i < 3; i++) result.put(QubeKeys.rotKeys[i], rotation.getPivot().component(i));
		}
		return result;
	}
}
