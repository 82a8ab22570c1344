package selretro.qubism.model;

/**
 * Common keys for camera focus position.
 */
class CameraFocusKeys {
	/** Parameter names for the focus keys. */
	static final String[] focusKeys = {
		"focus_x",
		"focus_y",
		"focus_z"
	};
}
