/*
 * Lets QubeCursor's query use QubeSql's inherited keys and clause helpers.
 */
package selretro.qubism.android;

class QubeQuery extends QubeSql {

}
