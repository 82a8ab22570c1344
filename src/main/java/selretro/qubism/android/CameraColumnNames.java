/*
 * Lets ActionCursor's joined query use CameraSql's inherited column keys.
 */
package selretro.qubism.android;

class CameraColumnNames extends CameraSql {
}
