/*
 * A menu cell bound to one ShapeType. It draws that shape using the rotation held in the settings.
 * It shows as highlighted when the active selection is an AShape selection for the same shape.
 * When picked, it yields an AShape selection that carries the shape.
 */
package selretro.qubism.interaction;

import selretro.qubism.mesh.ShapeType;

class AShapeHandle extends MenuItem
{
    private final ShapeType shape;
    private AppState settings;
    
    AShapeHandle( ShapeType shape_,
        Corner corner_,
        int ofx,int ofy,
        int dx,int dy,
        int pw,int ph,
        AppState setting)
    {
        super( Command.AShape,corner_,ofx,ofy,dx,dy,pw,ph);
        shape = shape_;
        settings = setting;
    }

    @Override
    void draw( Renderer renderer,Selection s)
    {
        ItemState state = isSelected(s) ? ItemState.Highlighted : ItemState.Normal;
        // The rotation is read on every draw, so a ShapeRotate release shows on the next draw
        // without rebuilding any handle.
        renderer.drawShape( shape,state,x,y,cellWidth,cellHeight,settings.getRotation());
    }

    @Override
    boolean isSelected( Selection s)
        {return (s != null) && (s.mode == Command.AShape) && (s.shape == shape);}

    @Override
    Selection selection()
        {return new Selection( command,shape);}

}
