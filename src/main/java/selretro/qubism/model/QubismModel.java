package selretro.qubism.model;

import selretro.qubism.Settings;
import selretro.qubism.Units;
import selretro.qubism.action.ActionRecord;
import selretro.qubism.camera.StateProvider;
import selretro.qubism.mesh.PuzzleEntry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Decode a Qubism model file.
 */
public class QubismModel implements Settings {
	/** File format version. */
	final int version;
	/** Model JSON. */
	final JSONObject json;
	/** List of Qubes. */
	final QubeIterator qubes;
	/** Camera position. */
	final CameraReader camera;
	/** Undo history. */
	final NullEdit undoHistory;
	/** Redo history. */
	final NullEdit redoHistory;
	/** Throwable from processing. */
	Exception error;
	
	/**
	 * Parse a model file.
	 * @param source
	 * @throws JSONException
	 */
	public QubismModel(String source) throws JSONException {
		// The JSONObject constructor throws JSONException on malformed text, which goes straight
		// to the caller.
		this.json = new JSONObject(source);
		// Both keys are checked first, so JSON that is not a model fails with a single message.
		if (!(this.json.has("type") && this.json.has("version")))
			throw new JSONException("Not a Qubism file");
		
		final String type = this.json.getString("type");
		if (!"Qubism-Model".equals(type))
			throw new JSONException("Type " + type + " not supported");
		
		this.version = this.json.getInt("version");
		// Only versions 1 to 4 are accepted; a newer file is rejected rather than read in part.
		if ((this.version < 1) || (this.version > 4))
			throw new JSONException("Qubism requires updating");
		
		// These readers hold this model and read json only when asked; their failures go into
		// error instead of being thrown.
		this.qubes = new QubeIterator(this);
		this.camera = new CameraReader(this);
		this.undoHistory = new NullEdit(this);
		this.redoHistory = new NullEdit(this);
	}
	
	/** {@inheritDoc} */
	@Override
	public float getScale() {
		try {
			// Scale and unit exist only from version 4; an older file, or a missing or non-numeric
			// value, gives 0.
			if (this.version >= 4) return (float)this.json.getDouble("scale");
		} catch(JSONException ex) {}
		return 0f;
	}
	
	/** {@inheritDoc} */
	@Override
	public Units getUnits() {
		try {
			// An older file or a missing unit gives Units.None.
			if (this.version >= 4) return Units.fromName(this.json.getString("unit"));
		} catch(JSONException ex) {}
		return Units.None;
	}
	
	/** {@inheritDoc} */
	@Override
	public PuzzleEntry getModel() {
		return this.qubes;
	}
	
	/** {@inheritDoc} */
	@Override
	public StateProvider getViewport() {
		return this.camera;
	}
	
	/** {@inheritDoc} */
	@Override
	public ActionRecord getUndoHistory() {
		return this.undoHistory;
	}
	
	/** {@inheritDoc} */
	@Override
	public ActionRecord getRedoHistory() {
		return this.redoHistory;
	}
	
	/**
	 * Retrieve a decoding failure.
	 * @return Failure to parse file.
	 */
	public Exception getError() {
		return this.error;
	}
}
