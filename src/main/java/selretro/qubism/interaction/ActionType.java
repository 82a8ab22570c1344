/*
 * The kinds of Action; each Action factory sets exactly one of these.
 */
package selretro.qubism.interaction;

public enum ActionType {
	Qube,
	NewQube,
	Split,
	AddSelect,
	RemoveSelect,
	QubeColour
}
