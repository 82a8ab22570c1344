/*
 * Lets ActionCursor use ActionSql's inherited argument helpers.
 */
package selretro.qubism.android;

class DoneActionSelection extends ActionSql {
}
