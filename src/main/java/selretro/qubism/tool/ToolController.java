/*
 * Routes single-pointer gestures to a per-mode MouseHandler and two-finger gestures to a
 * DragRotator, with at most one of them active at a time. A pointer gesture is startTool, then
 * dragTool calls, then endGesture or cancelGesture. A two-finger gesture is startTwoTouch, then
 * continueTwoTouch calls, ending the same way. The dragging flag and activeTool carry this state
 * between calls. Starting while anything is active, dragging a tool during a two-finger gesture,
 * or continuing a two-finger gesture that was never started throws UnsupportedOperationException.
 * For clickable modes, startTool first tests a ray through the pointer and uses the Orbit tool
 * when no Qube is hit.
 */
package selretro.qubism.tool;

import java.util.HashMap;
import java.util.Map;

import selretro.geom.Vector3;
import selretro.qubism.Editor;
import selretro.qubism.Point2i;
import selretro.qubism.camera.CameraView;
import selretro.qubism.interaction.DefaultSettings;

public class ToolController implements Feedback
{
    //// Fields ////
    
    private final float threshold;
    /**
     * Maps each ToolMode to one MouseHandler built here and reused by every gesture in that mode;
     * None has no entry.
     */
    private Map tools;
    /**
     * Non-null only between startTool and endGesture or cancelGesture, and never set while
     * dragging is true.
     */
    private MouseHandler activeTool;
    private boolean dragging;
    private DragRotator dragRotator;
    private SelectionCollector selection;
    private Editor view;  
    private Camera context;
    
    //// Constructor ////
    
    public ToolController(Editor view, DefaultSettings settings, Camera context)
    {   
        this.threshold = 0.2f;
        this.view = view;    
        this.context = context;
        this.tools = new HashMap();
        this.tools.put(ToolMode.Orbit, new PanTool(view, context));
        this.tools.put(ToolMode.Zoom, new ZoomTool(view, context));
        this.tools.put(ToolMode.Focus, new FocusTool(view, context));
        this.tools.put(ToolMode.Pan, new RotateViewTool(view, context));
        this.tools.put(ToolMode.Rotate, new LayerTurnTool(view, context));
        this.tools.put(ToolMode.Find, new FindTool(view, context));
        this.tools.put(ToolMode.GridSize, new GridSizeTool(view, context));
        this.tools.put(ToolMode.Add, new AddTool(view, context, settings));
        this.tools.put(ToolMode.Remove, new HoverSelectTool(view, context));
        this.tools.put(ToolMode.Move, new SingleMoveTool(view, context));
        this.tools.put(ToolMode.Resize, new EditTool(view, context));
        this.tools.put(ToolMode.Paint, new TapSelectTool(view, context, settings));
        this.tools.put(ToolMode.Slope, new PieceSelectTool(view, context));
        this.tools.put(ToolMode.Shape, new AxisPickTool(view, context, settings));
        this.tools.put(ToolMode.Split, new SliceRotateTool(view, context));
        this.tools.put(ToolMode.RotateQube, new CubeRotateTool(view, context));
        this.tools.put(ToolMode.Ruler, new FaceDragTool(view, context));
        
        this.tools.put(ToolMode.MultiSelect, new MultiSelectTool2(view, context));
        // The four group move modes each get their own GroupMoveTool, differing only in the two
        // flags, so they keep separate state.
        this.tools.put(ToolMode.MultiMove, new GroupMoveTool(view, context, false, false));
        this.tools.put(ToolMode.MultiMirror, new GroupMoveTool(view, context, false, true));
        this.tools.put(ToolMode.MultiCopyMove, new GroupMoveTool(view, context, true, false));
        this.tools.put(ToolMode.MultiCopyMirror, new GroupMoveTool(view, context, true, true));
        this.tools.put(ToolMode.MultiColour, new MultiSelectTool(view, context));
        this.tools.put(ToolMode.MultiRotate, new RotationTool(view, context)); 
        
        this.dragRotator = new DragRotator(view, context);
        // Reused for every clickable start; begin resets it before each ray test.
        this.selection = new SelectionCollector();
    
    }
    
    //// Public Methods ////
    
    // Finish the current gesture.
    @Override
    public void endGesture()
    {
        // A two-finger drag is handled first; with nothing active the call does nothing.
        if (this.dragging)
        {
            this.dragRotator.endDrag();
            this.dragging = false;
        }
        else if (this.activeTool != null)
        {
            this.activeTool.onRelease();
            this.activeTool = null;
        }
    }
    
    // Continue the drag of the active tool.
    @Override
    public void dragTool(int x, int y)
    {
        if (this.dragging)
        {
            throw new UnsupportedOperationException();
        }
        // Drags with no active tool, such as after a press in a mode without a tool, are ignored.
        if (this.activeTool != null)
        {
            this.activeTool.onDrag(x, y);
        }
    }
    
    // Start a two sensor view turn.
    @Override
    public void startTwoTouch(int x1, int y1, int x2, int y2)
    {
        // Do not start the gesture if we are editing.
        if (this.activeTool != null)
        {
            throw new UnsupportedOperationException();
        }
        // Only one drag at a time.
        if (this.dragging)
        {
            throw new UnsupportedOperationException();
        }
        // dragging is set before the rotator starts, and endGesture or cancelGesture clears it.
        this.dragging = true;
        this.dragRotator.startDrag(x1, y1, x2, y2);
    }
    
    
    // Start the tool for a mode; clickable modes fall back to orbit when no Qube is under the pointer.
    @Override
    public void startTool(ToolMode mode, int x, int y)
    {
        // Do not start another tool while one is active.
        if (this.activeTool != null)
        {
            throw new UnsupportedOperationException();
        }
        // Only one drag at a time.
        if (this.dragging)
        {
            throw new UnsupportedOperationException();
        }
        // A mode with no tool, such as None, leaves activeTool null, so the press and any later
        // drags do nothing.
        if (tools.containsKey(mode)) {
            if (mode.isClickable())
            {
                Vector3 screenEnd = this.context.unproject(new Point2i(x, y));
                CameraView camera = this.view.getOrbitCamera();
                Vector3 screenStart = camera.getEyePosition();
                Vector3 ray = camera.rotate(screenEnd);
                // The ray runs from the orbit camera's eye through the unprojected pointer
                // position.
                selection.begin(screenStart, ray);
                this.view.getPuzzleModel().anyMatch(selection);
                // isDone is true only if some Qube reported a hit; otherwise the Orbit tool
                // handles the whole gesture.
                if (!selection.isDone()) {
                    this.activeTool = (MouseHandler) this.tools.get(ToolMode.Orbit);
                } else {
                    this.activeTool = (MouseHandler) this.tools.get(mode);
                }
            } 
            else
            {
                this.activeTool = (MouseHandler) this.tools.get(mode);
            }
            // The chosen tool receives the same press coordinates, even when Orbit stands in for
            // the requested mode.
            this.activeTool.onPress(x, y);
        }
    }
   
    
    @Override
    public void cancelGesture()
    {
        // Mirrors endGesture, but cancels instead of finishing.
        if (this.dragging)
        {
            this.dragRotator.cancelDrag();
            this.dragging = false;
        }
        else if (this.activeTool != null)
        {
            // activeTool is cleared after onCancel, so the next startTool can pick a new tool.
            this.activeTool.onCancel();
            this.activeTool = null;
        }
    }
    
    @Override
    public void continueTwoTouch(int x1, int y1, int x2, int y2)
    {
        // Do not continue the gesture if we are editing.
        if (this.activeTool != null)
        {
            throw new UnsupportedOperationException();
        }
        // Only continue active drag.
        if (!this.dragging)
        {
            // Only a gesture started by startTwoTouch can be continued.
            throw new UnsupportedOperationException();
        }
        // The rotator measures against the state captured in startDrag, which it may capture again
        // while zooming in.
        this.dragRotator.continueDrag(x1, y1, x2, y2);
    }
}
