package selretro.qubism.model;

import java.util.UUID;

import selretro.qubism.action.ActionRecord;
import selretro.qubism.action.ActionType;
import selretro.qubism.camera.CameraState;
import selretro.qubism.mesh.Puzzle;

/**
 * Trivial edit entry.
 */
class NullEdit implements ActionRecord {
	/** Owning model. */
	final QubismModel model;
	
	/**
	 * Create a trivial edit entry.
	 * @param owner Model providing data.
	 */
	NullEdit(QubismModel owner) {
		this.model = owner;
	}
	
	/** {@inheritDoc} */
	@Override
	public boolean moveToNext() {
		return false;
	}
	
	/** {@inheritDoc} */
	@Override
	public ActionType getType() {
		return ActionType.Add;
	}
	
	/** {@inheritDoc} */
	@Override
	public UUID getActionID() {
		// Nothing is read from the file for these entries, so IDs, saved puzzle and camera state
		// are always null.
		return null;
	}
	
	/** {@inheritDoc} */
	@Override
	public UUID getParentID() {
		return null;
	}
	
	/** {@inheritDoc} */
	@Override
	public UUID getTargetID() {
		return null;
	}
	
	/** {@inheritDoc} */
	@Override
	public Puzzle getSaved() {
		return null;
	}
	
	/** {@inheritDoc} */
	@Override
	public CameraState getCameraState() {
		return null;
	}
}
