/*
 * One clickable menu cell. It stores its command and its offsets from a window corner, turns them
 * into absolute x and y through Corner, draws itself, hit-tests and reports a Selection.
 * Subclasses override draw, isSelected and selection; moveTo reruns the layout after the window
 * size changes.
 */
package selretro.qubism.interaction;

class MenuItem {
	protected Command command;
	protected int x;
	protected int y;
	protected int areaWidth;
	protected int areaHeight;
	protected int cellWidth;
	protected int cellHeight;
	/**
	 * xOffset and yOffset are distances from the edges of the chosen corner. x and y are derived
	 * from them and recomputed by layout.
	 */
	protected int xOffset;
	protected int yOffset;
	protected Corner corner;

	MenuItem(Command command, Corner side, int x, int y, int width, int height, int areaWidth, int areaHeight) {
		this.command= command;
		corner= side;
		xOffset= x;
		yOffset= y;
		cellWidth= width;
		cellHeight= height;
		this.areaWidth= areaWidth;
		this.areaHeight= areaHeight;
		// draw and contains use x and y, so layout must run before the item is used.
		layout();
	}

	private void layout() {
		// coordinates are offset from left edge so need adjusting if menu
		// is on right side of window
		x= corner.offsetX(areaWidth, xOffset, cellWidth);
		// same for y if menu is at the bottom of the window
		y= corner.offsetY(areaHeight, yOffset, cellHeight);
	}

	int getX() {
		return x;
	}

	void moveTo(int areaWidth, int areaHeight) {
		this.areaWidth= areaWidth;
		this.areaHeight= areaHeight;
		layout();
	}

	void draw(Renderer pane, Selection selected) {
		pane.drawCommand(command, isSelected(selected) ? ItemState.Highlighted : ItemState.Normal, x, y, cellWidth, cellHeight);
	}

	boolean isSelected(Selection selected) {
		// Only the mode is compared, so any Selection carrying this command highlights the item,
		// whatever its value.
		return selected!=null && selected.mode==command;
	}

	int getY() {
		return y;
	}

	boolean contains(int x, int y) {
		// The box is half-open: with x 10 and cellWidth 20, pointer x 10 through 29 hits and 30
		// misses.
		return x>=this.x && x<this.x+cellWidth && y>=this.y && y<this.y+cellHeight;
	}

	int getCellWidth() {
		return cellWidth;
	}

	int getCellHeight() {
		return cellHeight;
	}

	Selection selection() {
		return new Selection(command);
	}
}
