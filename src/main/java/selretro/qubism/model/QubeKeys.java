package selretro.qubism.model;

/**
 * Common keys for Qubes.
 */
class QubeKeys {
	/** Parameter names for the start position. */
	static final String[] posKeys = {
		"pos_x",
		"pos_y",
		"pos_z"
	};
	/** Parameter names for the size. */
	static final String[] sizeKeys = {
		"size_x",
		"size_y",
		"size_z"	
	};
	/** Parameter names for the pivot point. */
	static final String[] rotKeys = {
		"rot_x",
		"rot_y",
		"rot_z"		
	};
}
