/*
 * A state machine that turns raw pointer events into gestures. A single press goes to the Pointer
 * surface if onPress accepts it, otherwise to a tool on the Feedback renderer. A second finger
 * switches to a two-touch gesture, and a quick extra tap while the first finger is held starts the
 * focus tool. A further finger invalidates everything until all fingers lift. activeIds records
 * which pointers are down; down and move events for unknown ids go to startTouch, known ids go to
 * continueTouch, and up events reach releasePointer only for known ids.
 */
package selretro.qubism;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import selretro.qubism.interaction.AppState;
import selretro.qubism.interaction.Pointer;
import selretro.qubism.tool.Feedback;
import selretro.qubism.tool.ToolMode;

public class GestureTracker
{
	/**
	 * Gets the first chance at each new single press; a true from onPress keeps the gesture on the
	 * surface (Userfacing) instead of a tool.
	 */
	private final Pointer surface;
	private final Feedback renderer;
    private final AppState settings;

    /**
     * Measured from the first finger's press, not from the second tap.
     */
    private final int tapTimeout = 1000;  // ms
    
    private InteractionMode mode;
    /**
     * Set only when a single touch starts an editing tool, and read when a further touch arrives
     * in SecondTouch phase.
     */
    private Date downTime;

    /**
     * Each handler updates this set after its switch, so inside the switch it still holds the
     * state before the event; the size-1 checks in releasePointer rely on this.
     */
    private final Set activeIds;
    private int firstId;
    /**
     * Both points are mutated in place: firstPoint follows the primary finger and secondPoint the
     * extra one.
     */
    private final Point2i firstPoint;
    private int secondId;
    private final Point2i secondPoint;
    /**
     * Tracks progress toward focus: FirstTouch after a tool press, SecondTouch after a second
     * finger joins, ThirdTouch once focus starts; Invalid disables the sequence.
     */
    private TouchPhase phase;
    
    public GestureTracker(Pointer surface, Feedback renderer, AppState settings) 
    {
        this.surface = surface;
        this.renderer = renderer;
        this.settings = settings;

        mode = InteractionMode.Idle;
        phase = TouchPhase.Invalid;
        activeIds = new HashSet();
        firstPoint = new Point2i();
        secondPoint = new Point2i();
    }
    
    
    /**
     * Ends or hands over the gesture for a lifted pointer based on the mode, then forgets its id.
     */
    private void releasePointer(int pointerId)
    {
        switch (mode) 
        {
        case Idle:
            break;
        case Userfacing:
        case Editing:
            assert pointerId == firstId;
            phase = TouchPhase.Invalid;
            if (mode == InteractionMode.Userfacing)
            {
                surface.onRelease();
            } 
            else if (mode == InteractionMode.Editing)
            {
                renderer.endGesture();
            }
            mode = InteractionMode.Idle;
            break;
        case Double:
            renderer.endGesture();
            // Switch to single mode and drop the extra finger.
            if (pointerId == firstId)
            {
                // The first finger lifted; the second becomes the orbit finger.
                firstId = secondId;
                firstPoint.x = secondPoint.x;
                firstPoint.y = secondPoint.y;
                phase = TouchPhase.Invalid;
            }
            else
            {
                assert pointerId == secondId;
            }
            // Either finger lifting returns to a single-finger orbit at firstPoint. Lifting the
            // second finger leaves phase as it was, so SecondTouch survives and a later touch can
            // trigger focus, while lifting the first finger promotes the second and resets phase.
            renderer.startTool(ToolMode.Orbit, firstPoint.x, firstPoint.y);
            mode = InteractionMode.Editing;
            break;
        case Focusing:
            // The lifted id is still in activeIds, so size 1 means the last finger is leaving.
            // Lifting a non-first finger while others remain changes nothing, and focus carries on
            // with the first finger.
            if (activeIds.size() == 1) 
            {
                // The only finger still active is the first one.
                assert pointerId == firstId;
                renderer.endGesture();
                mode = InteractionMode.Idle;
                phase = TouchPhase.Invalid;
            }
            else if (pointerId == firstId)
            {
                // The orbit finger lifted.  Start over.
                renderer.cancelGesture();
                phase = TouchPhase.Invalid;
                mode = InteractionMode.Invalid;
            }
            break;
        case Invalid:
            // Everything must be lifted before we start over.
            if (activeIds.size() == 1) 
            {
            	// Phase is already Invalid on every path into this mode, so the next press starts
            	// a fresh sequence.
            	mode = InteractionMode.Idle;
            }
            break;
        }
        activeIds.remove(pointerId);
    }
    
    private void startTouch(int pointerId, Point2i location)
    {
    	switch (mode) 
    	{
        case Idle:
            firstId = pointerId;
            firstPoint.x = location.x;
            firstPoint.y = location.y;
            // The tool starts only if the surface declines the press.
            if (surface.onPress(location.x, location.y)) 
            {
                mode = InteractionMode.Userfacing;
            } 
            else 
            {
                // If the view tool is not selected the secondary mode's tool is used, otherwise
                // the primary mode's tool.
                renderer.startTool(!settings.isViewToolSelected() ? settings.getSecondaryMode()
                        .getToolMode() : settings.getMode().getToolMode(),
                        location.x, location.y);
                mode = InteractionMode.Editing;
                phase = TouchPhase.FirstTouch;
                downTime = new Date();
            }
            break;
        case Userfacing:
        case Editing:
            // A second finger always cancels the single-finger action first.
            if (mode == InteractionMode.Userfacing)
            {
                surface.onCancel();
            } 
            else if (mode == InteractionMode.Editing)
            {
                renderer.cancelGesture();
            }
            secondId = pointerId;
            secondPoint.x = location.x;
            secondPoint.y = location.y;

            if (phase == TouchPhase.FirstTouch)
            {
                phase = TouchPhase.SecondTouch;
            } 
            else if (phase == TouchPhase.SecondTouch) 
            {
                renderer.cancelGesture();
                Date currTime = new Date();
                // Example: the first finger goes down at 0 ms and a second finger taps and lifts.
                // A third touch at 700 ms is under 1000, so focus starts at the first finger; at
                // 1200 ms the phase becomes Invalid and a two-touch starts instead.
                if (currTime.getTime() - downTime.getTime() < tapTimeout) 
                {
                    mode = InteractionMode.Focusing;
                    phase = TouchPhase.ThirdTouch;
                    renderer.startTool(ToolMode.Focus, firstPoint.x, firstPoint.y);
                    break;
                }
                phase = TouchPhase.Invalid;
            } 
            else if (phase != TouchPhase.Invalid) 
            {
                throw new UnsupportedOperationException();
            }
            renderer.startTwoTouch(firstPoint.x, firstPoint.y, secondPoint.x,
                    secondPoint.y);
            mode = InteractionMode.Double;
            break;
        // An extra finger during a two-touch or focus cancels the gesture, and the mode stays
        // Invalid until every finger lifts.
        case Double:
        case Focusing:
            renderer.cancelGesture();
            mode = InteractionMode.Invalid;
            phase = TouchPhase.Invalid;
            break;
        case Invalid:
            break;
    	}
        activeIds.add(pointerId);
    }
    
    /**
     * Moves in Invalid mode match no case and are ignored; Idle only asserts.
     */
    private void continueTouch(int pointerId, Point2i location)
    {
    	switch (mode) 
    	{
        case Idle:
            assert false;
            break;
        case Userfacing:
        case Editing:
            assert pointerId == firstId;
            firstPoint.x = location.x;
            firstPoint.y = location.y;
            if (mode == InteractionMode.Userfacing)
        	{
                surface.onDrag(location.x, location.y);
                break;
        	}
        	else if (mode == InteractionMode.Editing)
        	{
	            renderer.dragTool(location.x, location.y);
	        	break;
        	}
	        else
	        {
                assert false;
	            break;
	        }
        // Either finger moving resends both positions, so the renderer always sees the current
        // pair.
        case Double:
            if (pointerId == firstId)
            {
                firstPoint.x = location.x;
                firstPoint.y = location.y;
            } 
            else if (pointerId == secondId) 
            {
                secondPoint.x = location.x;
                secondPoint.y = location.y;
            } 
            else 
            {
                assert false;
            }
            renderer.continueTwoTouch(firstPoint.x, firstPoint.y,
                    secondPoint.x, secondPoint.y);
            break;
        // Only the first finger drives the focus tool, and moves of other fingers are dropped.
        case Focusing:
            if (pointerId == firstId) 
            {
                firstPoint.x = location.x;
                firstPoint.y = location.y;
                renderer.dragTool(location.x, location.y);
            }
            break;
    	}
    }
    
    /**
     * Ups for untracked ids are ignored, so each press is released at most once.
     */
    public void onPointerUp(int pointerId) 
    {
        if (activeIds.contains(pointerId)) 
        {
            releasePointer(pointerId);
        }
    }
    
    /**
     * A move from an untracked id is treated as a new press, so tracking can begin without a down
     * event.
     */
    public void onPointerMove(int pointerId, Point2i location) 
    {
        if (activeIds.contains(pointerId)) 
        {
            continueTouch(pointerId, location);
        } 
        else 
        {
            startTouch(pointerId, location);
        }
    }
    
    /**
     * A repeated down for a tracked id is handled as a move.
     */
    public void onPointerDown(int pointerId, Point2i location) 
    {
        if (activeIds.contains(pointerId)) 
        {
            continueTouch(pointerId, location);
        } 
        else 
        {
            startTouch(pointerId, location);
        }
    }
}
