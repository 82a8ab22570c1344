/*
 * Slider cell that shows its command plainly and then highlighted with a fill of the current hue
 * at opacity index 0.
 */
package selretro.qubism.interaction;

import selretro.qubism.render.StickerColor;

class ShadeItem extends MenuItem {
	private AppState model;

	ShadeItem(Command commandId, AppState state, Corner side, int x, int y, int width, int height, int areaWidth, int areaHeight) {
		super(commandId, side, x, y, width, height, areaWidth, areaHeight);
		this.model= state;
	}

	@Override
	void draw(Renderer pane, Selection selected) {
		// grey shades are shown with the first colour
		int hue= model.getHue();
		hue= hue>=StickerColor.grayBase ? 0 : hue;
		// draw ignores selected: the coloured layer is always drawn Highlighted.
		pane.drawCommand(command, ItemState.Normal, x, y, cellWidth, cellHeight);
		pane.drawCommand(command, ItemState.Highlighted, x, y, cellWidth, cellHeight, StickerColor.fromRgbIndex(StickerColor.indexToRgb(hue), 0));
	}
}
