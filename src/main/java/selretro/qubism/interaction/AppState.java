package selretro.qubism.interaction;

import selretro.qubism.mesh.ShapeType;

/**
 * Current app state used by the menus.
 */
public interface AppState {
	void setSize(int size);
	void setShape(ShapeType shape);
	void setCommand(Command menuTool);
	void addCallback(Callback callback);
	void setEnabled(boolean state);
	boolean isEnabled();
	Command getCommand();
	void setDepth(int itemHint);
	void setSelected(Command command);
	void setVisible(boolean flag);
	Command getHover();
	void setOffset(int offset);
	void setHover(Command command);
	int getCount();
	void setCount(int intOffset);
	void setPending(Command byName);
	void setAlpha(int delta);
	boolean isDirty();
	/**
	 * Colour index. ShadeItem shows values at or above StickerColor.grayBase as the first colour.
	 */
	int shadeLevel();
	void setShadeLevel(int value);
	/**
	 * blendLevel feeds StickerColor.blendPair, and rgbLevel is the second argument to
	 * fromRgbIndex.
	 */
	int blendLevel();
	int rgbLevel();
	ShapeType getShape();
	int getWidth();
	int getHeight();
	Command getTool();
	Command getMode();
}
