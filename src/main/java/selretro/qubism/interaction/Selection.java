/*
 * An immutable Command paired with either an int value or a ShapeType. Constructors without a
 * value set value to 0xffffff, and shape is null unless given.
 */
package selretro.qubism.interaction;

import selretro.qubism.mesh.ShapeType;

/// Command,Value of current selection
final class Selection
{
    public final Command mode;
    public final int value;
    public final ShapeType shape;

    public Selection( Command mode_)
    {
        mode = mode_;
        value = 0xffffff;
        shape = null;
    }

    public Selection( Command mode_,int value_)
    {
        mode = mode_;
        value = value_;
        shape = null;
    }

    public Selection( Command mode_,ShapeType shape_)
    {
        mode = mode_;
        value = 0xffffff;
        shape = shape_;
    }

    /**
     * Shapes are compared by identity; rhs must not be null.
     */
    public boolean matches( Selection rhs)
        {return (rhs.mode == mode) && (rhs.value == value) && (rhs.shape == shape);}
}
