/*
 * Builds a shape-picking panel whose handles are split into groups, of which only one is drawn and
 * hit-tested at a time. The layout depends on the panel height. A short panel gets two three-row
 * groups, from sqShapes and bevelShapes, that share one rotate item and one next item. Otherwise a
 * single six-row group holds every shape plus the rotate item. The active group is looked up from
 * the settings' shape index on each call, so a ShapeNext release switches groups without any call
 * into this menu.
 */
package selretro.qubism.interaction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import selretro.qubism.mesh.ShapeType;

// The big grid for picking shapes
class ShapeMenu extends Panel
{
    /**
     * Shared with every AShapeHandle and read for the shape index on each draw and hit test.
     */
    AppState settings;
    /**
     * Raw list of raw lists of MenuItem, one per page; every handle is also added once to items.
     */
    List handleGroups;

    public ShapeMenu(
        Corner corner_,
        int ofx,int ofy,
        int dx,int dy,
        int pw,int ph,
        AppState settings_)
    {
        settings = settings_;
        handleGroups = new ArrayList();
        buildHandles( corner_,ofx,ofy,dx,dy,pw,ph);
    }

    @Override
    public Selection itemAt( int x,int y)
    {
        // Only the active group is searched, so handles on hidden pages, which sit at the same
        // cells, cannot be hit.
        if( !visible)
            return null;
        Iterator it = activeGroup().iterator();
        while( it.hasNext())
        {
            MenuItem item = (MenuItem) it.next();
            if( item.contains( x,y))
                return item.selection();
        }
        return null;
    }

    protected void buildHandles(
        Corner corner,
        int ofx,int ofy,
        int dx,int dy,
        int pw,int ph)
    {
        // For example, with dy 40 and ofy 10, a panel shorter than 40*6+10 = 250 gets the
        // two-group layout.
        if( ph < dy*6 + ofy)
        {
            // Index 0 is left null, so its cell at ofx,ofy stays free for the rotate item placed
            // there.
            ShapeType sqShapes[] = new ShapeType[12];
            sqShapes[1] = ShapeType.Cube;
            sqShapes[2] = ShapeType.CubeToCircle;
            sqShapes[3] = ShapeType.HalfSphere;
            sqShapes[4] = ShapeType.EighthSphere;
            sqShapes[5] = ShapeType.InvEighthSphere;
            sqShapes[6] = ShapeType.Cone;
            sqShapes[7] = ShapeType.QuartCone;
            sqShapes[8] = ShapeType.InvQuartCone;
            sqShapes[9] = ShapeType.Cylinder;
            sqShapes[10] = ShapeType.QuartCylinder;
            sqShapes[11] = ShapeType.InvQuartCylinder;

            ShapeType bevelShapes[] = new ShapeType[12];
            bevelShapes[1] = ShapeType.Elbow;
            bevelShapes[2] = ShapeType.Axle;
            bevelShapes[3] = ShapeType.Elbow1_2;
            bevelShapes[4] = ShapeType.Elbow1_3;
            bevelShapes[5] = ShapeType.Elbow1_4;
            bevelShapes[6] = ShapeType.Arc1_2;
            bevelShapes[7] = ShapeType.Arc1_3;
            bevelShapes[8] = ShapeType.Arc1_4;
            bevelShapes[9] = ShapeType.CurvedArc1_2;
            bevelShapes[10] = ShapeType.CurvedArc1_3;
            bevelShapes[11] = ShapeType.CurvedArc1_4;
            
            ArrayList sq = new ArrayList();
            addShapeHandles( sqShapes,
                corner,ofx,ofy,dx,dy,3,pw,ph,sq);
            
            ArrayList bev = new ArrayList();
            addShapeHandles( bevelShapes,
                corner,ofx,ofy,dx,dy,3,pw,ph,bev);
            
            MenuItem rot = new MenuItem( Command.ShapeRotate,
                corner,ofx,ofy,dx,dy,pw,ph);
            // Placed at column 2, row 3 and two cells wide, so it spans columns 2 and 3 just below
            // the three-row grid.
            MenuItem next = new MenuItem( Command.ShapeNext,
                corner,ofx+dx*2,ofy + dy*3,dx*2,dy,pw,ph);
            
            items.addAll(sq);
            items.addAll(bev);

            // The same rot and next objects go into both groups but only once into items.
            sq.add(rot);
            bev.add(rot);
            items.add(rot);

            sq.add(next);
            bev.add(next);
            items.add(next);

            handleGroups.add(sq);
            handleGroups.add(bev);
        }
        else
        {
            // Indices 0 and 5 are null: 0 leaves column 0, row 0 for the rotate item, and 5 leaves
            // column 0, row 5 empty.
            ShapeType allShapes[] = new ShapeType[24];
            allShapes[1] = ShapeType.Cube;
            allShapes[2] = ShapeType.CubeToCircle;
            allShapes[3] = ShapeType.Elbow;
            allShapes[4] = ShapeType.Axle;
            allShapes[6] = ShapeType.HalfSphere;
            allShapes[7] = ShapeType.EighthSphere;
            allShapes[8] = ShapeType.InvEighthSphere;
            allShapes[9] = ShapeType.Elbow1_2;
            allShapes[10] = ShapeType.Elbow1_3;
            allShapes[11] = ShapeType.Elbow1_4;
            allShapes[12] = ShapeType.Cone;
            allShapes[13] = ShapeType.QuartCone;
            allShapes[14] = ShapeType.InvQuartCone;
            allShapes[15] = ShapeType.Arc1_2;
            allShapes[16] = ShapeType.Arc1_3;
            allShapes[17] = ShapeType.Arc1_4;
            allShapes[18] = ShapeType.Cylinder;
            allShapes[19] = ShapeType.QuartCylinder;
            allShapes[20] = ShapeType.InvQuartCylinder;
            allShapes[21] = ShapeType.CurvedArc1_2;
            allShapes[22] = ShapeType.CurvedArc1_3;
            allShapes[23] = ShapeType.CurvedArc1_4;

            ArrayList grp = new ArrayList();
            addShapeHandles(allShapes,
                corner,ofx,ofy,dx,dy,6,pw,ph,grp);
            
            MenuItem rot = new MenuItem( Command.ShapeRotate,
                corner,ofx,ofy,dx,dy,pw,ph);
            grp.add(rot);                   
            items.addAll(grp);
            handleGroups.add(grp);
        }               
    }

    @Override
    public void draw( Renderer renderer,Selection s)
    {
        if( !visible)
            return;
        // Only the active group is drawn, so a change of shape index shows on the next draw.
        Iterator it = activeGroup().iterator();
        while( it.hasNext())
        {
            MenuItem item = (MenuItem) it.next();
            item.draw( renderer,s);
        }
    }

    /**
     * Entry i goes to column i/spacing and row i%spacing; with spacing 3, index 7 lands in column
     * 2, row 1. Null entries leave their cell empty.
     */
    protected void addShapeHandles( ShapeType shapes[],
        Corner corner,
        int ofx,int ofy,
        int dx,int dy,
        int spacing,
        int pw,int ph,
        List menu)
    {
        for( int i=0;i<shapes.length;i++)
        {
            if(shapes[i] == null) continue;
            else
                menu.add( new AShapeHandle(shapes[i],corner,
                    ofx + (i /spacing)*dx,ofy + (i %spacing)*dy,
                    dx,dy,pw,ph,settings));
        }
    }
    
    public List activeGroup()
    {
        // Negative indices are raised by whole group counts and the rest taken modulo; with two
        // groups, -3 becomes -1, then 1. buildHandles always adds at least one group.
        int idx = settings.getShapeIndex();
        while( idx<0)
            idx += handleGroups.size();
        idx = idx % handleGroups.size();
        return (List) handleGroups.get(idx);
    }
}
