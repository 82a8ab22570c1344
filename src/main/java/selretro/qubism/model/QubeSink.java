package selretro.qubism.model;

import java.util.UUID;

import selretro.qubism.action.ActionSink;
import selretro.qubism.action.ActionType;
import selretro.qubism.camera.CameraState;
import selretro.qubism.mesh.Puzzle;

/**
 * Receiver for edit history entries, which are not saved.
 */
class QubeSink implements ActionSink {
	/** Owning builder. */
	final ModelBuilder owner;
	
	/**
	 * Create a receiver for edit history entries.
	 * @param builder Receiving builder.
	 * @param add Unused flag.
	 */
	QubeSink(ModelBuilder builder, boolean add) {
		// The add flag is not stored, and add keeps nothing, so toJson never writes any history.
		this.owner = builder;
	}
		
	/** {@inheritDoc} */
	@Override
	public void add(ActionType type, UUID qubeId, UUID parent, UUID target, Puzzle saved, CameraState camera) {
	}
}
