/*
 * Defines the Model table, one row per id with index, image, scale and unit, and a single-id where
 * clause and argument.
 */
package selretro.qubism.android;

import java.util.UUID;

class ModelSql {

	static final String createSql = TableSql.createTableSql("Model", new String[]{
		"id", 
		"index_num", 
		"image",
		"scale",
		"unit",
	},
	", primary key ( id) ");
	
	static String whereClause() {
		return "id = ?";
	}
	
	static String[] whereArgs(UUID id) {
		return new String[] {id.toString()};
	}

}
