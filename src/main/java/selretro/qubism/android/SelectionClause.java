/*
 * Empty subclass that exposes SingleValueSql's static helpers, such as whereClause, under this
 * name.
 */
package selretro.qubism.android;

class SelectionClause extends SingleValueSql {
}
