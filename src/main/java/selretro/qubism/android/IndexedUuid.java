/*
 * Pairs a model's UUID with its ordering index in the model list.
 */
package selretro.qubism.android;

import java.util.UUID;

class IndexedUuid {

	private UUID uuid;
	private int index;
	
	public IndexedUuid(UUID uuid, int index) {
		this.uuid = uuid;
		this.index = index;
	}
	
	public UUID getUuid() {
		return uuid;
	}
	
	public int getIndex() {
		return index;
	}
}
