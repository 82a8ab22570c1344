package selretro.qubism.interaction;

/**
 * Window corner a menu is anchored to. Offsets are measured inward from that corner.
 */
enum Corner {
	TopLeft,
	TopRight,
	BottomLeft,
	BottomRight;

	// x position, measured from the right edge for right-hand corners
	int offsetX(int areaWidth, int offset, int size) {
		// Example: width 800, offset 10, size 64 gives x = 726 for right-hand corners.
		return this==TopLeft || this==BottomLeft ? offset : areaWidth-offset-size;
	}

	// y position, measured from the bottom edge for bottom corners
	int offsetY(int areaHeight, int offset, int size) {
		return this==TopLeft || this==TopRight ? offset : areaHeight-offset-size;
	}
}
