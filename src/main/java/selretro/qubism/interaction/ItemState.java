/*
 * Drawing state passed to Renderer: plain, highlighted when selected, or the outline drawn under
 * colour swatches.
 */
package selretro.qubism.interaction;

public enum ItemState {
	Normal,
	Highlighted,
	Outline
}
