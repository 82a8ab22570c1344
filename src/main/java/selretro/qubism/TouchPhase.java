/*
 * Steps toward the focus gesture, tracked across successive touches.
 */
package selretro.qubism;

enum TouchPhase
{
	Invalid,
	FirstTouch,
	SecondTouch,
	ThirdTouch
}
