package selretro.qubism;

//  FaceOperation describes the operation of a face control.
public enum FaceOperation 
{
	/**
	 * Stored by SelectionState.setMode together with its from and to vectors.
	 */
	None, Add, Remove
}
