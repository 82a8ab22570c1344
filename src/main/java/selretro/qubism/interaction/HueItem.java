/*
 * A swatch for one hue or grey index. It draws an outline, then a fill built from StickerColor
 * using the model's opacity. Only indexes below grayBase are also blended by the model's shade
 * level. The colour is read from the model on every draw, so swatches follow shade and opacity
 * changes without being rebuilt.
 */
package selretro.qubism.interaction;

import selretro.qubism.render.StickerColor;

/**
 * Colour to set for active qube shape.
 * Does not blend with greys.
 */
class HueItem extends MenuItem {
	private final int index;
	private AppState model;

	HueItem(int itemId, AppState state, Corner side, int x, int y, int width, int height, int areaWidth, int areaHeight) {
		super(Command.Hue, side, x, y, width, height, areaWidth, areaHeight);
		this.index= itemId;
		this.model= state;
	}

	@Override
	void draw(Renderer pane, Selection selected) {
		int[] rgbValues= StickerColor.indexToRgb(index);
		// only non-grey colours are blended
		int[] localRgb= index<StickerColor.grayBase ? StickerColor.blendPair(rgbValues, model.getShadeLevel()) : rgbValues;
		pane.drawCommand(Command.Colour, ItemState.Outline, x, y, cellWidth, cellHeight);
		pane.drawCommand(Command.Colour, isSelected(selected) ? ItemState.Highlighted : ItemState.Normal, x, y, cellWidth, cellHeight, StickerColor.fromRgbIndex(localRgb, model.getOpacity()));
	}

	@Override
	boolean isSelected(Selection selected) {
		// The index is compared as well as the mode, so only the chosen swatch is highlighted even
		// though every HueItem shares Command.Hue.
		return selected!=null && selected.mode==Command.Hue && selected.value==index;
	}

	@Override
	Selection selection() {
		return new Selection(Command.Hue, index);
	}
}
