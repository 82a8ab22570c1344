/*
 * Callback fired after the editor applies, undoes or redoes a change.
 */
package selretro.qubism;

public interface ChangeListener 
{
	void onEditorChanged(); 
}
