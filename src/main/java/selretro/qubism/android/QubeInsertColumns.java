/*
 * Lets QubeWriter's insert use QubeSql's inherited column keys.
 */
package selretro.qubism.android;

class QubeInsertColumns extends  QubeSql {
}
