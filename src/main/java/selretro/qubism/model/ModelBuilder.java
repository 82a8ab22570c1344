package selretro.qubism.model;

import selretro.qubism.ProjectData;
import selretro.qubism.Units;
import selretro.qubism.action.ActionSink;
import selretro.qubism.camera.StateSetter;
import selretro.qubism.mesh.PuzzleListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Build a Qubism model file.
 */
public class ModelBuilder implements ProjectData {
	/** JSON deferred for saving. */
	JSONObject camera;
	/** Saved Qubes. */
	JSONArray qubes;
	/** Throwable from processing. */
	JSONException error;
	/** Model scale. */
	float scale = 0f;
	/** Measurement system in use. */
	Units unit = Units.None;
	/** Receiver for the Qubes. */
	final QubeWriter qubeWriter;
	/** Receiver for the viewport position. */
	final CameraWriter cameraWriter;
	/** Receiver for the undo history. */
	final QubeSink undoSink;
	/** Receiver for the redo history. */
	final QubeSink redoSink;
	
	/**
	 * Create an empty document.
	 */
	public ModelBuilder() {
		// The writers hold this builder and record failures in error instead of throwing.
		this.qubeWriter = new QubeWriter(this);
		this.cameraWriter = new CameraWriter(this);
		// Starts empty, so a document with no qubes still writes an empty "qubes" array.
		this.qubes = new JSONArray();
		this.undoSink = new QubeSink(this, true);
		this.redoSink = new QubeSink(this, false);
	}
	
	/** {@inheritDoc} */
	@Override
	public PuzzleListener getModel() {
		return this.qubeWriter;
	}
	
	/** {@inheritDoc} */
	@Override
	public void setScale(float size) {
		this.scale = size;
	}
	
	/** {@inheritDoc} */
	@Override
	public void setUnits(Units value) {
		this.unit = value;
	}
	
	/** {@inheritDoc} */
	@Override
	public StateSetter getViewport() {
		return this.cameraWriter;
	}
	
	/** {@inheritDoc} */
	@Override
	public ActionSink getUndoStack() {
		return this.undoSink;
	}
	
	/** {@inheritDoc} */
	@Override
	public ActionSink getRedoStack() {
		return this.redoSink;
	}
	
	/**
	 * Create a complete Qubism model file.
	 * @return All the data from this builder.
	 * @throws JSONException Data could not be stored.
	 */
	public JSONObject toJson() throws JSONException {
		// The stored failure from any writer is rethrown here, so no partial document is built.
		if (this.error != null) throw this.error;
		JSONObject result = new JSONObject();
		result.put("type", "Qubism-Model");
		// Always version 4, the first version whose scale and unit QubismModel reads.
		result.put("version", 4);
		result.put("scale", this.scale);
		result.put("unit", this.unit.getName());
		// camera stays null until applyState runs; org.json drops a key put with null, so the file
		// then has no camera.
		result.put("camera", this.camera);
		result.put("qubes", this.qubes);
		return result;
	}
}
