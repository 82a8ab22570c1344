package selretro.qubism;

import java.util.Comparator;
import java.util.Map;

/**
 * Sorts ascending by total time. Entries must hold Timer values.
 */
class TimerComparator implements Comparator  {

    // Compares timing data by total time when sorting the timer data for output
    public int compareTotal(Map.Entry arg0, Map.Entry arg1) {
		long timeCompare = ((Timer)arg0.getValue()).totalNanos - ((Timer)arg1.getValue()).totalNanos;
		// Returns only the sign of the difference, since casting a long difference to int could
		// flip it.
		return (timeCompare < 0 ? -1 : (timeCompare > 0 ?  1 : 0));
	}

    // Calls compareTotal
	@Override
	public int compare(Object arg0, Object arg1) {
		return compareTotal((Map.Entry)arg0, (Map.Entry)arg1);
	}
}
