/*
 * Contract shared by menu panels: hit-test to a Selection, show, hide, draw against the current
 * selection, and resize to a new area.
 */
package selretro.qubism.interaction;

/**
 * Panel of menu items.
 */
interface Tool {
	Selection itemAt(int x, int y);
	void show();
	void draw(Renderer pane, Selection value);
	void hide();
	void resize(int areaWidth, int areaHeight);
	boolean isVisible();
}
