package selretro.qubism.interaction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Menu panel holding a set of menu items.
 */
class Panel implements Tool {
	/**
	 * Drawn and hit-tested in insertion order. The first item containing a point wins.
	 */
	protected List items= new ArrayList();
	protected boolean visible= false;

	/**
	 * Leaves items empty for subclasses that add their own, as ColourPanel does.
	 */
	public Panel() {
	}

	public Panel(Corner side, int x, int y, int cellWidth, int cellHeight, int perColumn, int areaWidth, int areaHeight, Command[] items) {
		// perColumn is the number of items stacked in each column before the next one starts.
		populate(side, x, y, cellWidth, cellHeight, perColumn, areaWidth, areaHeight, new ItemGrid(items));
	}

	@Override
	public Selection itemAt(int x, int y) {
		// A hidden panel never reports a hit.
		if (visible) {
			for (Iterator it= items.iterator(); it.hasNext();) {
				MenuItem item= (MenuItem)it.next();
				if (item.contains(x, y)) {
					return item.selection();
				}
			}
		}
		return null;
	}

	@Override
	public void draw(Renderer pane, Selection selected) {
		if (visible) {
			for (Iterator it= items.iterator(); it.hasNext();) {
				((MenuItem)it.next()).draw(pane, selected);
			}
		}
	}

	@Override
	public void hide() {
		visible= false;
	}

	/**
	 * Re-lays out every item for the new area size.
	 */
	@Override
	public void resize(int areaWidth, int areaHeight) {
		for (Iterator it= items.iterator(); it.hasNext();) {
			((MenuItem)it.next()).moveTo(areaWidth, areaHeight);
		}
	}

	@Override
	public boolean isVisible() {
		return visible;
	}

	@Override
	public void show() {
		visible= true;
	}

	/**
	 * Instantiate menu items for a panel, filling each column before moving to the next.
	 */
	protected void populate(Corner side, int x, int y, int cellWidth, int cellHeight, int perColumn, int areaWidth, int areaHeight, ItemFactory factory) {
		for (int i= 0; i<factory.count(); i++) {
			// Example: with 3 per column, index 4 lands one cell right and one cell down.
			MenuItem item= factory.create(i, side, x+(i/perColumn)*cellWidth, y+(i%perColumn)*cellHeight, cellWidth, cellHeight, areaWidth, areaHeight);
			if (item!=null) {
				this.items.add(item);
			}
		}
	}
}
