package selretro.qubism.model;

import java.util.UUID;

import selretro.qubism.mesh.BasicQube;
import selretro.qubism.mesh.IntTriple;
import selretro.qubism.mesh.OrientState;
import selretro.qubism.mesh.Puzzle;
import selretro.qubism.mesh.PuzzleEntry;
import selretro.qubism.mesh.Rotation;
import selretro.qubism.render.StickerColor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Iterate over a list of Qubes.
 */
class QubeIterator implements PuzzleEntry {
	/** Index in {@link #qubeArray} of current entry. */
	private int index;
	/** Owning model. */
	final QubismModel model;
	/** List of Qubes from the model. */
	JSONArray qubeArray;
	
	/**
	 * Create an iterator for the contents of {@code QubismModel.json}.
	 * @param owner Model providing data.
	 */
	QubeIterator(QubismModel owner) {
		this.model = owner;
		// -1 means the array has not been fetched yet; the first moveToNext call loads it and moves
		// to index 0.
		this.index = -1;
	}
	
	/** {@inheritDoc} */
	@Override
	public boolean moveToNext() {
		// Each call advances the cursor, so call it exactly once per entry before getId or
		// getPuzzle. With 2 qubes: true, true, false.
		boolean result = false;
		if (this.model.error == null) try {
			// A missing "qubes" key sets error, and every later call returns false.
			if (this.index < 0) this.qubeArray = this.model.json.getJSONArray("qubes");
			this.index++;
			result = (this.qubeArray.length() > this.index);
		} catch(JSONException ex) {
			this.model.error = ex;
		}
		return result;
	}
	
	/** {@inheritDoc} */
	@Override
	public UUID getId() {
		try {
			JSONObject entry = this.qubeArray.getJSONObject(this.index);
			// A missing or malformed id records the error and returns a random UUID.
			return UUID.fromString(entry.getString("id"));
		} catch(JSONException | IllegalArgumentException ex) {
			this.model.error = ex;
		}
		return UUID.randomUUID();
	}
	
	/** {@inheritDoc} */
	@Override
	public Puzzle getPuzzle() {
		BasicQube result = new BasicQube();
		try {
			JSONObject qube = this.qubeArray.getJSONObject(this.index);
			int[] pos = new int[3];
			int[] size = new int[pos.length];
			for (int i = 0; i < pos.length; i++) {
				pos[i] = qube.getInt(QubeKeys.posKeys[i]);
				size[i] = qube.getInt(QubeKeys.sizeKeys[i]);
			}
			result.setStart(new IntTriple(pos));
			result.setSize(new IntTriple(size));
			int colour = qube.getInt("colour");
			// Before version 3, a colour within the preset table is an index, e.g. version 2
			// colour 1 gives presetColors[1]; any other value is used as is.
			result.setColour((this.model.version < 3) && (colour >= 0) && (colour < StickerColor.presetColors.length) ?
					StickerColor.presetColors[colour] : colour);
			result.setShape(qube.getInt("shape"));
			result.setMove(OrientState.decode(qube.getInt("orient")));
			// Rotation is read only when rot_axis is present, and then rot_angle and all three
			// pivot keys are required.
			if (qube.has("rot_axis")) for (int i = 0; i < size.length; i++) {
				result.setOrientation(new Rotation(new IntTriple(qube.getInt(QubeKeys.rotKeys[0]),
						qube.getInt(QubeKeys.rotKeys[1]), qube.getInt(QubeKeys.rotKeys[2])), qube.getInt("rot_axis") , qube.getInt("rot_angle")));
				break;
			}
			return result;
		} catch(JSONException ex) {
			// The qube comes back with whatever fields were set before the failing key.
			this.model.error = ex;
		}
		return result;
	}
}
