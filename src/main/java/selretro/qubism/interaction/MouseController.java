/*
 * Turns pointer press, drag, release and cancel into actions on the toolbar handles, the settings
 * and the document. onPress asks the ToolbarManager for the item under the point and marks a
 * gesture pending. onDrag picks again as the pointer moves, so the item under the last position
 * wins. onRelease dispatches on that item's Command. In pick mode, a press or drag where no item
 * is hit samples the model's colour instead. The pending flag, checked by assertions, expects a
 * handled press, then any drags, then exactly one release or cancel.
 */
package selretro.qubism.interaction;

import selretro.geom.Vector3;
import selretro.qubism.DragListener;
import selretro.qubism.Editor;
import selretro.qubism.Point2i;
import selretro.qubism.camera.CameraView;
import selretro.qubism.mesh.BestMatchFinder;
import selretro.qubism.render.Lifecycle;
import selretro.qubism.render.StickerColor;
import selretro.qubism.tool.Camera;

/**
 * This class is somewhat deceptively named. It actually implements a finite state machine
 * which interprets mouse events and invokes the behaviors.
 * 
 */
public class MouseController implements Pointer
{   
    /**
     * Set only when onPress returns true, and cleared by onRelease or onCancel.
     */
    private boolean pending;
    /**
     * The item last picked by onPress or onDrag; null when no item is under the pointer, which
     * onRelease handles by ending pick mode and deselecting.
     */
    private Selection selection;
    private ToolbarManager  handles;
    private AppState settings;
    private Editor document;
    private Lifecycle exporter;
    private DragListener ruler;
    private Camera sceneView;

    
    /**
     * exporter and ruler may be null because onRelease checks them before use; the other
     * collaborators are used without checks.
     */
    public MouseController( ToolbarManager  handles_, AppState set, Editor ed, Lifecycle dae, DragListener r, Camera view)
    {
        this.handles = handles_;
        this.settings = set;
        this.document = ed;
        this.exporter = dae;
        this.ruler = r;
        this.sceneView = view;
    }

    
    /**
     * Picks the colour of the model part under the given screen point.
     * 
     * @param x
     * @param y
     */
    private void pickAt( int x, int y)
    {
        // The unprojected point is turned by the orbit camera's rotation to give the ray direction
        // from the eye position.
        Vector3 near = this.sceneView.unproject(new Point2i( x,y));
        CameraView view = document.getOrbitCamera();
        Vector3 eye = view.getEyePosition();
        Vector3 dir = view.rotate(near);
        
        // The finder visits the puzzle model and keeps the best hit in bestId and bestState; a
        // null bestId means nothing was hit and the settings are left unchanged.
        BestMatchFinder visitor = new BestMatchFinder( eye,dir);
        document.getPuzzleModel().anyMatch(visitor);
        if( visitor.bestId != null)
        {
            int colour[] = StickerColor.quantize(visitor.bestState.getColour());
            // Only a three-part result (hue, shade, opacity) is applied. Otherwise the settings
            // stay as they were.
            if( (colour != null) && (colour.length == 3))
            {
                settings.setHue(colour[0]);
                // For a gray hue, grayBase and above, the previous shade level is kept.
                if( colour[0] < StickerColor.grayBase)
                    settings.setShadeLevel(colour[1]);
                settings.setOpacity(colour[2]);
                // The colour is repacked from the settings rather than from the array, so for a
                // gray hit it uses the kept shade level and all four settings agree.
                settings.setColour( StickerColor.packIndex(
                    settings.getHue(),
                    settings.getShadeLevel(),
                    settings.getOpacity()));
            }
        }
    }
    
    
    @Override
    public void onRelease()
    {
        // The tool-mode tests come first, so any Command that has a tool mode is handled by one of
        // them. The named branches below are reached only for Commands with no tool mode.
        assert(pending);

        // Every action except the ruler scale clears the current selection afterwards.
        boolean consumed = true;

        if( selection == null)
        {
            settings.setPickMode(false);
            handles.deselectAll();
            consumed = false;
        }
        else if( (selection.mode.getToolMode() != null) && (!selection.mode.getToolMode().isEdit()))
        {
            // A view tool becomes the mode; secondaryMode is untouched, so the last edit tool is
            // kept.
            handles.deselectAll();
            settings.setMode(selection.mode);
            settings.setViewToolSelected(true);
            consumed = false;
        }
        else if( (selection.mode.getToolMode() != null) && (selection.mode.getToolMode().isEdit()))
        {
            // An edit tool goes to secondaryMode and leaves mode as it was, so mode still holds
            // the last view tool.
            handles.deselectAll();
            settings.setSecondaryMode(selection.mode);
            settings.setViewToolSelected(false);
            consumed = false;
        }
        else if( selection.mode == Command.ViewMenu)
        {
            // The menu branches only switch between view and edit tool; unlike the tool branches,
            // they do not deselect the handles.
            settings.setViewToolSelected(true);
            consumed = false;
        }
        else if( selection.mode == Command.EditMenu)
        {
            settings.setViewToolSelected(false);
            consumed = false;
        }
        else if( selection.mode == Command.MultiMenu)
        {
            settings.setViewToolSelected(false);
            consumed = false;
        }
        else if( selection.mode == Command.ColourMenu)
        {
            settings.setViewToolSelected(false);
            consumed = false;
        }
        else if( selection.mode == Command.ShapeMenu)
        {
            settings.setViewToolSelected(false);
            consumed = false;
        }
        else if( selection.mode == Command.Picker)
        {
            // Turns pick mode on. A later press where no item is hit then samples the model
            // instead of deselecting.
            handles.deselectAll();
            settings.setViewToolSelected(false);
            settings.setPickMode(true);
            consumed = false;
        }
        else if( selection.mode == Command.Hue)
        {
            handles.deselectAll();
            settings.setViewToolSelected(false);
            // selection.value is taken as the hue, and colour is repacked to match it with the
            // current shade level and opacity.
            settings.setHue(selection.value);
            settings.setColour( StickerColor.packIndex(
                settings.getHue(),
                settings.getShadeLevel(),
                settings.getOpacity()));
            consumed = false;
        }
        else if( selection.mode == Command.Shade)
        {
            // This clears the selection through setSelection(null) rather than deselectAll.
            handles.setSelection(null);
            handles.showOnlyColourMenu();
            settings.setViewToolSelected(false);
            // Matches ShadeHandle, which draws the swatches of gray hues as hue 0.
            if( settings.getHue() >= StickerColor.grayBase)
                settings.setHue(0);
            // selection.value is the shadeIndex of the ShadeHandle that was picked, as
            // ShadeHandle.selection builds it.
            settings.setShadeLevel(selection.value);
            settings.setColour( StickerColor.packIndex(
                settings.getHue(),
                settings.getShadeLevel(),
                settings.getOpacity()));
            consumed = false;
        }
        else if( selection.mode == Command.Opacity)
        {
            handles.setSelection(null);
            handles.keepOnlyColourMenu();
            settings.setViewToolSelected(false);
            settings.setOpacity(selection.value);
            settings.setColour( StickerColor.packIndex(
                settings.getHue(),
                settings.getShadeLevel(),
                settings.getOpacity()));
            consumed = false;
        }
        else if( selection.mode == Command.ShapeRotate)
        {
            handles.setSelection(null);
            // Cycles through the four values 0 to 3; for example, 3 becomes (3+1)%4 = 0.
            settings.setRotation((settings.getRotation()+1)%4);
            consumed = false;
        }
        else if( selection.mode == Command.AShape)
        {
            handles.deselectAll();
            settings.setViewToolSelected(false);
            // selection.shape is the ShapeType of the AShapeHandle that was picked.
            settings.setShapeType(selection.shape);
            consumed = false;
        }
        else if( selection.mode == Command.ShapeNext)
        {
            handles.setSelection(null);
                // Only incremented here; with two shape groups, an index of 3 shows group 3 % 2 =
                // 1.
                settings.setShapeIndex(settings.getShapeIndex()+1);
                consumed = false;
        }
        else if( selection.mode == Command.MultiCancel)
        {
            // Drops the multi-selection ids and returns to MultiSelect; MultiRemove does the same
            // after removing the selection from the document.
            document.getSelectionState().setSelectedIds(null);
            handles.deselectAll();
            settings.setSecondaryMode(Command.MultiSelect);
            settings.setViewToolSelected(false);
            consumed = false;
        }
        else if( selection.mode == Command.MultiRemove)
        {
            document.removeSelected();
            handles.deselectAll();
            settings.setSecondaryMode(Command.MultiSelect);
            settings.setViewToolSelected(false);
            consumed = false;
        }
        else if( selection.mode == Command.Undo)
        {
            handles.setSelection(null);
            // If the edit tool is one of the modes listed by isMultiMode, it falls back to
            // MultiSelect before the document undoes; Redo does the same.
            if( isMultiMode())
                settings.setSecondaryMode(Command.MultiSelect);
            document.undo();
            consumed = false;
        }
        else if( selection.mode == Command.Redo)
        {
            handles.setSelection(null);
            if( isMultiMode())
                settings.setSecondaryMode(Command.MultiSelect);
            document.redo();
            consumed = false;
        }
        else if( selection.mode == Command.SendPNG)
        {
            handles.setSelection(null);
            handles.deselectAll();
            // If no Lifecycle was given, nothing is exported, but the handles are still cleared;
            // this holds for each of the three send branches.
            if( exporter != null)
                exporter.sendPng();
            consumed = false;
        }
        else if( selection.mode == Command.SendJSON)
        {
            handles.setSelection(null);
            handles.deselectAll();
            if( exporter != null)
                exporter.sendJson();
            consumed = false;
        }
        else if( selection.mode == Command.SendDAE)
        {
            handles.setSelection(null);
            handles.deselectAll();
            if( exporter != null)
                exporter.sendDae();
            consumed = false;
        }
        else if( (selection.mode == Command.VertexShading) ||
            (selection.mode == Command.FaceShading) ||
            (selection.mode == Command.DepthShading) ||
            (selection.mode == Command.FlatShading))
        {
            handles.deselectAll();
            handles.setSelection(null);
            // The picked Command itself is stored as the setting; the line-style branch works the
            // same way.
            settings.setShadingMode(selection.mode);
            consumed = false;
        }
        else if( (selection.mode == Command.NoLines) ||
            (selection.mode == Command.ThinLines) ||
            (selection.mode == Command.ThickLines) ||
            (selection.mode == Command.ThinLinesTrimmed) ||
            (selection.mode == Command.ThickLinesTrimmed))
        {
            handles.deselectAll();
            handles.setSelection(null);
            settings.setLineStyle(selection.mode);
            consumed = false;
        }
        else if( selection.mode == Command.Refresh)
        {
            // Refresh only marks the toolbar dirty and deselects; no setting changes.
            handles.setDirty(true);
            handles.deselectAll();
            consumed = false;
        }
        else if( selection.mode == Command.RulerScale)
        {
            handles.setSelection(null);
            handles.deselectAll();
            // Without a DragListener, this branch only clears the handles, yet consumed stays
            // true.
            if( ruler != null)
            {
                // With a non-zero scale and two different ids picked, the drag is ended on the
                // second id at its start coordinate on the selection axis. Otherwise a drag is
                // begun from the first id with the current delta, reversed when the delta sign is
                // positive.
                if( (document.getScale() != 0.0f) &&
                    (!document.getSelectionState().getFirstId().equals(document.getSelectionState().getSecondId())))
                {
                    int side = document.getSelectionState().getAxis();
                    int end = document.getSelectionState().getDeltaSign();
                    // For a delta sign of 0 the direction comes from the second point's cell at the
                    // side. Otherwise a positive sign means reversed.
                    boolean rev = end == 0 ?
                        document.getSelectionState().getSecondPoint().component(side) == 1 :
                        end > 0;
                    ruler.endDrag(
                        document.getSelectionState().getSecondId(),
                        document.getPuzzleModel().getPuzzle(document.getSelectionState().getSecondId()).getStart().component(side),
                        end,
                        document.getSelectionState().getAxis(),
                        rev);
                }
                else
                    ruler.beginDrag(
                        document.getSelectionState().getFirstId(),
                        document.getSelectionState().getDelta(),
                        document.getSelectionState().getDeltaSign(),
                        document.getSelectionState().getAxis(),
                        document.getSelectionState().getDeltaSign()>0);
            }
        }
        else
        {
            consumed = false;
        }

        // The hint set during press and drag is cleared on every release.
        handles.setStatus("");
        if( !consumed)
            document.getSelectionState().clearSelection();

        // Cleared last, so the next press passes its assertion.
        pending = false;
    }

    
    @Override
    public boolean onPress(int x, int y)
    {
        // Returns false only when no item is hit and pick mode is off; only then does pending stay
        // false.
        assert(! pending);
        selection = handles.pickAt( x,y,true);
        boolean consumed = true;
        if( selection == null) 
        {
            // In pick mode, a press off the items samples the colour at once and starts a gesture,
            // so a drag keeps sampling.
            if( settings.isPickMode())
            {
                pickAt( x,y);
                pending = true;
            }
            else
            {
                handles.deselectAll();
                handles.setStatus("");
                consumed = false;
            }
        }
        else
        {
            handles.setStatus( selection.mode.getHint());
            // Pressing any item ends pick mode, so later drags of this gesture pick items instead
            // of colours.
            settings.setPickMode(false);
            pending = true;
        }
        return consumed;
    }
    
    
    @Override
    public void onCancel()
    {
        // Ends the gesture without dispatching; the picked item is not acted on, and the settings
        // stay as they are.
        assert(pending);
        handles.deselectAll();
        handles.setStatus("");
        pending = false;
    }
    
    
    @Override
    public void onDrag(int x, int y)
    {
        assert(pending);
        // In pick mode every drag position samples again. Otherwise the item under the pointer is
        // picked again, and onRelease acts on the last one found, or on none if the drag ends off
        // the items.
        if( settings.isPickMode())
            pickAt(x,y);
        else
        {
            selection = handles.pickAt( x,y,false);
            if( selection != null)
                handles.setStatus( selection.mode.getHint());
            else
                handles.setStatus("");
        }
    }

    
    public boolean isMultiMode()
    {
        // True for the eight modes listed and false for all others, including MultiSelect, the
        // mode the callers reset to.
        switch( settings.getSecondaryMode())
        {
            case MultiCancel:
            case MultiRemove:
            case MultiMove:
            case MultiMirror:
            case MultiCopyMove:
            case MultiCopyMirror:
            case MultiColour:
            case MultiRotate:
                return true;

            default:
                return false;
        }
    }

}
