package selretro.qubism.android;

class SingleValueSql {

	/**
	 * Key-value table keyed by name, with one row per name.
	 */
	static final String createSql = TableSql.createTableSql("SingleValue", new String[]{
		"name", 
		"value", 
	},
	", primary key ( name) ");
	
	/**
	 * A null name becomes the literal 'null'. The quote doubling turns it's into 'it''s'.
	 */
	static String whereClause(String name) {
		// quotes are doubled so the name cannot end the SQL literal early
		return "name = '"+String.valueOf(name).replace("'", "''")+"'";
	}
}
