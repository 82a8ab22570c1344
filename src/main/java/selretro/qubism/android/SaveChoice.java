/*
 * Outcome of SaveDialog; Cancel is the result whenever neither button was pressed.
 */
package selretro.qubism.android;

enum SaveChoice {
	Cancel,
	Save,
	Delete;
};
