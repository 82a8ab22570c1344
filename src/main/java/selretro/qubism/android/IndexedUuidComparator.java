/*
 * Orders IndexedUuid entries by index, breaking ties by UUID so two entries never compare equal
 * unless both match.
 */
package selretro.qubism.android;

import java.util.Comparator;

class IndexedUuidComparator implements Comparator{

	public int compareEntries(IndexedUuid a, IndexedUuid b) {
		if(a.getIndex() != b.getIndex()) {
			return a.getIndex() - b.getIndex();
		}
		else {
			return a.getUuid().compareTo(b.getUuid());
		}
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareEntries((IndexedUuid) o1, (IndexedUuid) o2);
	}
}
