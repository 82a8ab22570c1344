/*
 * Builds the create statement for the Action table, keyed on id, model id, done flag and index,
 * and makes query arguments with done as "1" or "0".
 */
package selretro.qubism.android;

import java.util.UUID;

class ActionSql {
	
	static final String createSql = TableSql.createTableSql("Action", new String[]{
		"id", 
		"model_id", 
		"multi_id",
		"index_num",
		"type",
		"done",
	},
	", primary key ( id, model_id, done, index_num) ");
	
	static String[] argsFor(UUID id, boolean done) {
		return new String[] {id.toString(), done?"1":"0"};
	}
}
