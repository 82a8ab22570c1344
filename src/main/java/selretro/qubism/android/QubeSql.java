/*
 * Defines the Qube table, keyed on qube, model and action ids, holding position, size, rotation,
 * colour and shape columns; it also builds the where clause that selects rows by model and action.
 */
package selretro.qubism.android;

import java.util.UUID;

class QubeSql {

	static final String[] posKeys = new String[] {
		"pos_x",
		"pos_y",
		"pos_z",
	};
	
	static final String[] sizeKeys = new String[] {
		"size_x",
		"size_y",
		"size_z",
	};
	
	static final String[] rotKeys = new String[] {
		"rot_x",
		"rot_y",
		"rot_z",
	};
	
	static final String createSql = TableSql.createTableSql("Qube", new String[]{
		"id", 
		"model_id", 
		"action_id", 
		posKeys[0],
		posKeys[1],
		posKeys[2],
		sizeKeys[0],
		sizeKeys[1],
		sizeKeys[2],
		"colour",
		"shape",
		"orient",
		"rot_axis",
		"rot_angle",
		rotKeys[0],
		rotKeys[1],
		rotKeys[2],
	},
	", primary key ( id, model_id, action_id) ");
	
	/**
	 * A null action id selects rows with "action_id is null", since "= ?" would never match NULL;
	 * whereArgs gives one argument in that case and two otherwise.
	 */
	static String whereClause(UUID modelId, UUID actionId) {
	
		return (actionId == null ? "model_id = ? and action_id is null" : "model_id = ? and action_id = ?");
	}
	
	static String[] whereArgs(UUID modelId, UUID actionId) {
		return (actionId == null ? new String[] { modelId.toString() } : new String[] { modelId.toString(), actionId.toString() });
	}
}
