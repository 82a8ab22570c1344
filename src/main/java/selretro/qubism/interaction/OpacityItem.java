/*
 * A swatch for one opacity level. It fills with the model's current hue, blended by the model's
 * shade level, and uses this item's index as the opacity argument to fromRgbIndex. Selection
 * matches both Command.Opacity and the index.
 */
package selretro.qubism.interaction;

import selretro.qubism.render.StickerColor;

/**
 * Opacity level for the active qube shape.
 */
class OpacityItem extends MenuItem {
	private final int index;
	private AppState model;

	OpacityItem(int itemId, AppState state, Corner side, int x, int y, int width, int height, int areaWidth, int areaHeight) {
		super(Command.Opacity, side, x, y, width, height, areaWidth, areaHeight);
		this.index= itemId;
		this.model= state;
	}

	@Override
	void draw(Renderer pane, Selection selected) {
		int shade= model.getShadeLevel();
		int hue= model.getHue();
		pane.drawCommand(Command.Opacity, ItemState.Outline, x, y, cellWidth, cellHeight);
		// Unlike HueItem, blendPair is applied to every hue index, including grey ones.
		pane.drawCommand(Command.Opacity, isSelected(selected) ? ItemState.Highlighted : ItemState.Normal, x, y, cellWidth, cellHeight, StickerColor.fromRgbIndex(StickerColor.blendPair(StickerColor.indexToRgb(hue), shade), index));
	}

	@Override
	boolean isSelected(Selection selected) {
		return selected!=null && selected.mode==Command.Opacity && selected.value==index;
	}

	@Override
	Selection selection() {
		return new Selection(Command.Opacity, index);
	}
}
