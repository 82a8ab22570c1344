package selretro.qubism.render;

import selretro.qubism.interaction.Command;
import selretro.qubism.interaction.ItemState;
import selretro.qubism.mesh.ShapeType;

/**
 * Maps shapes and modes in a given item state to GL texture names.
 */
public interface ColorProvider {
    public int textureOfItem(ShapeType shape,ItemState state);
    public int textureOfMode(Command command,ItemState state);
}
