/*
 * States of the GestureTracker touch-handling state machine.
 */
package selretro.qubism;

enum InteractionMode
{
	Idle,
	Userfacing,
	Editing,
	Double,
	Focusing,
	Invalid
}
