/*
 * Lets ActionCursor's joined query use QubeSql's inherited column keys.
 */
package selretro.qubism.android;

class QubeJoinColumns extends QubeSql {
}
