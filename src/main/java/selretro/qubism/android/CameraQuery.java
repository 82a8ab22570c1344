/*
 * Lets CameraCursor's query use CameraSql's inherited keys and clause helpers.
 */
package selretro.qubism.android;

class CameraQuery extends CameraSql {
}
