/*
 * Lets CameraWriter's insert statement use CameraSql's inherited column keys.
 */
package selretro.qubism.android;

class CameraInsertColumns extends CameraSql {
}
