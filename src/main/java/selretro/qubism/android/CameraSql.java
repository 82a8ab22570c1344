/*
 * Defines the Camera table, one row per model and action, and builds the where clause and
 * arguments that select it.
 */
package selretro.qubism.android;

import java.util.UUID;

class CameraSql {

	static final String[] focusKeys = new String[] {
		"focus_x",
		"focus_y",
		"focus_z",
	};
	
	static final String createSql = TableSql.createTableSql("Camera", new String[]{
		"model_id",
		"action_id",
		"latitude",
		"longitude",
		"altitude",
		focusKeys[0],
		focusKeys[1],
		focusKeys[2],
		"orientation",
		"gridsize",
	},
	", primary key ( model_id, action_id) ");
	
	/**
	 * A null action id needs "is null", because "action_id = ?" never matches a NULL column; that
	 * case takes one argument and the other takes two, matching whereArgs.
	 */
	static String whereClause(UUID modelId, UUID actionId) {
		
		return (actionId == null ? "model_id = ? and action_id is null" : "model_id = ? and action_id = ?");
	}
	
	static String[] whereArgs(UUID modelId, UUID actionId) {
		return (actionId == null ? new String[] { modelId.toString() } : new String[] { modelId.toString(), actionId.toString() });
	}

}
