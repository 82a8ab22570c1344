/*
 * Paired callbacks that receive a puzzle id, start, size, dimension and direction when a drag
 * begins and ends.
 */
package selretro.qubism;

import java.util.UUID;

/**
 * Callbacks bracketing a drag.
 */
public interface DragListener 
{
	public void beginDrag(UUID id, int start, int size, int dimension, boolean direction);
    public void endDrag(UUID id, int start, int size, int dimension, boolean direction);
    
}
