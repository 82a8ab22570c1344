/*
 * Kinds of gallery touch gesture, with None meaning no active gesture.
 */
package selretro.qubism.android;

enum TouchMode
{
    None, Dragging, Deleting, Duplicating, Sending;
}
