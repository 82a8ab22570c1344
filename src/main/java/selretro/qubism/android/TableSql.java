/*
 * Joins column names with ", " and appends the key clause: fields a and b with key ", primary key
 * (a)" give "create table T(a, b, primary key (a) );".
 */
package selretro.qubism.android;

class TableSql {

	static String createTableSql(String tableName, String[] fields, String key) {
		
		String allFields = "";
		for(String fieldDef : fields) {
			if(allFields != "") fieldDef = allFields+", "+fieldDef;
			allFields = fieldDef;
		}
		
		return "create table "+tableName+"("+allFields+key+" );";
	}
}
