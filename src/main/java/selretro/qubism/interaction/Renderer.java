/*
 * Drawing callbacks for menu items. They draw shape icons with a rotation, commands in an
 * ItemState, and commands filled with a StickerColor. HueItem, OpacityItem and ShadeItem draw the
 * plain form first and the coloured form over it.
 */
package selretro.qubism.interaction;

import selretro.qubism.mesh.ShapeType;
import selretro.qubism.render.StickerColor;

/**
 * Draws menu items.
 */
public interface Renderer {
	void drawShape(ShapeType shape, ItemState status, int x, int y, int cellWidth, int cellHeight, int rotation);

	void drawCommand(Command command, ItemState status, int x, int y, int cellWidth, int cellHeight);

	void drawCommand(Command itemCommand, ItemState itemState, int x, int y, int cellWidth, int cellHeight, StickerColor selectedArgb);
}
