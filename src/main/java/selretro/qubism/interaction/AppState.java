/*
 * Get and set contract for the menu state: colour, hue, shade level, opacity, shape type, index
 * and rotation, main and secondary modes, pick and view-tool flags, shading and line styles, and
 * one Callback listener.
 */
package selretro.qubism.interaction;

import selretro.qubism.mesh.ShapeType;

/**
 * Current app state used by the menus.
 */
public interface AppState {
	void setColour(int colour);
	void setShapeType(ShapeType type);
	void setMode(Command mode);
	void setListener(Callback c);
	void setViewToolSelected(boolean selected);
	boolean isViewToolSelected();
	Command getMode();
	void setHue(int hue);
	void setSecondaryMode(Command mode);
	void setPickMode(boolean pick);
	Command getSecondaryMode();
	void setShadeLevel(int shadeLevel);
	void setShadingMode(Command shadingMode);
	int getColour();
	void setLineStyle(Command lineStyle);
	void setOpacity(int opacity);
	boolean isPickMode();
	void setRotation(int rotation);
	/**
	 * OpacityItem and ShadeItem pass getHue to StickerColor.indexToRgb. ShadeItem replaces values
	 * at or above grayBase with 0.
	 */
	int getHue();
	void setShapeIndex(int shapeIndex);
	/**
	 * getShadeLevel feeds StickerColor.blendPair, and getOpacity is the second argument to
	 * fromRgbIndex.
	 */
	int getShadeLevel();
	int getOpacity();
	ShapeType getShapeType();
	int getRotation();
	int getShapeIndex();
	Command getShadingMode();
	Command getLineStyle();
}
