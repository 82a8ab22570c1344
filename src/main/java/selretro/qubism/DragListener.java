package selretro.qubism;

import java.util.UUID;

/**
 * Callbacks bracketing a drag. endDrag reports whether the drag was accepted.
 */
public interface DragListener 
{
	public void beginDrag(UUID id, int n, int axis, int dir, boolean end);
    public void endDrag(UUID id, int n, int axis, int dir, boolean accepted);
    
}
