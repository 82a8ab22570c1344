package selretro.qubism;

//  Observer is for listening to change events of an observed object.
public interface Observer 
{
	/**
	 * SelectionState calls this after each state change, but only when a listener is set.
	 */
	void onChanged();
}
