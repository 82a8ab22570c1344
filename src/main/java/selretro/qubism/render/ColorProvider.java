package selretro.qubism.render;

import selretro.qubism.interaction.Command;
import selretro.qubism.interaction.ItemState;
import selretro.qubism.mesh.ShapeType;

/**
 * Maps shapes and modes in a given item state to int colors.
 */
public interface ColorProvider {
    public int colorOfItem(ShapeType shape,ItemState state);
    public int colorOfMode(Command command,ItemState state);
}
