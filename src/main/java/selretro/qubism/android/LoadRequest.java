/*
 * Holds one thumbnail request for BitmapLoadTask: the model id and the square edge length in
 * pixels.
 */
package selretro.qubism.android;

import java.util.UUID;

class LoadRequest {
	private UUID uuid;
	private int size;
	final BitmapLoader owner;
	
	LoadRequest(BitmapLoader owner, UUID uuid, int size) {
		this.owner = owner;
		this.uuid = uuid;
		this.size = size;
	}
	
	final int getSize() {
		return size;
	}
	
	final UUID getUuid() {
		return uuid;
	}
}
