/*
 * Colour picker panel with three fixed controls in the fifth column (opacity slider, shade slider,
 * picker) and one swappable grid beside them. The grid shows hue and grey swatches by default,
 * shade swatches after a hit on the shade slider, and opacity swatches after a hit on the opacity
 * slider. itemAt both reports the hit and sets the mode flags that draw reads, so a press on a
 * slider changes what the next draw shows. show and hide both return the panel to the hue grid.
 * build adds every item to the inherited items list, so Panel.resize also relays out the hidden
 * ones.
 */
package selretro.qubism.interaction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import selretro.qubism.render.StickerColor;

/**
 * Creates and manages panel for color selection tool.
 */
class ColourPanel extends Panel {
	/**
	 * hueItems, colourItems and opacityItems are subsets of items, used to hit-test and draw only
	 * the grid that is on show.
	 */
	List hueItems;
	List colourItems;
	List opacityItems;
	MenuItem shadeSlider;
	MenuItem opacitySlider;
	MenuItem pickerItem;
	/**
	 * At most one of the two flags is true; when both are false the hue grid is active.
	 */
	boolean showingColours= false;
	boolean showingOpacities= false;
	private AppState model;

	public ColourPanel(AppState state, Corner orientation, int x, int y, int width, int height, int columns, int areaWidth, int areaHeight) {
		this.model= state;
		build(orientation, x, y, width, height, areaWidth, areaHeight);
	}

	@Override
	public Selection itemAt(int x, int y) {
		Selection hit= null;
		if (!visible) {
			hit= null;
		}else if (pickerItem.contains(x, y)) {
			hit= pickerItem.selection();
		}else if (shadeSlider.contains(x, y)) {
			showingColours= true;
			showingOpacities= false;
			hit= shadeSlider.selection();
		}else if (opacitySlider.contains(x, y)) {
			showingColours= false;
			showingOpacities= true;
			hit= opacitySlider.selection();
		}else {
			// search only the items currently on show
			if (showingColours) {
				for (Iterator it= colourItems.iterator(); it.hasNext();) {
					MenuItem item= (MenuItem)it.next();
					if (item.contains(x, y)) {
						return item.selection();
					}
				}
			}else if (showingOpacities) {
				for (Iterator it= opacityItems.iterator(); it.hasNext();) {
					MenuItem item= (MenuItem)it.next();
					if (item.contains(x, y)) {
						return item.selection();
					}
				}
			}else {
				for (Iterator it= hueItems.iterator(); it.hasNext();) {
					MenuItem item= (MenuItem)it.next();
					if (item.contains(x, y)) {
						return item.selection();
					}
				}
			}
		}
		return hit;
	}

	@Override
	public void show() {
		showingColours= false;
		showingOpacities= false;
		visible= true;
	}

	@Override
	public void draw(Renderer pane, Selection selected) {
		if (visible) {
			pickerItem.draw(pane, selected);
			shadeSlider.draw(pane, selected);
			opacitySlider.draw(pane, selected);
			if (showingColours) {
				for (Iterator it= colourItems.iterator(); it.hasNext();) {
					((MenuItem)it.next()).draw(pane, selected);
				}
			}else if (showingOpacities) {
				for (Iterator it= opacityItems.iterator(); it.hasNext();) {
					((MenuItem)it.next()).draw(pane, selected);
				}
			}else {
				for (Iterator it= hueItems.iterator(); it.hasNext();) {
					((MenuItem)it.next()).draw(pane, selected);
				}
			}
		}
	}

	@Override
	public void hide() {
		showingColours= false;
		showingOpacities= false;
		visible= false;
	}

	/**
	 * The controls go at xOffset+cellWidth*4, one column right of the four-column grid: opacity in
	 * row 1, shade in row 2, picker in row 3.
	 */
	protected void build(Corner orientation, int xOffset, int yOffset, int cellWidth, int cellHeight, int areaWidth, int areaHeight) {
		hueItems= new ArrayList();
		colourItems= new ArrayList();
		opacityItems= new ArrayList();
		shadeSlider= new ShadeItem(Command.ColourShadeMenu, model, orientation, xOffset+cellWidth*4, yOffset+cellHeight*2, cellWidth, cellHeight, areaWidth, areaHeight);
		items.add(shadeSlider);
		opacitySlider= new ShadeItem(Command.ColourOpacityMenu, model, orientation, xOffset+cellWidth*4, yOffset+cellHeight, cellWidth, cellHeight, areaWidth, areaHeight);
		items.add(opacitySlider);
		pickerItem= new MenuItem(Command.Picker, orientation, xOffset+cellWidth*4, yOffset+cellHeight*3, cellWidth, cellHeight, areaWidth, areaHeight);
		items.add(pickerItem);
		// number of rows in each hue column
		int rows= StickerColor.grayBase/3;
		// shrink the cell height if the rows do not fit the available height
		if (areaHeight-yOffset<cellHeight*rows) {
			cellHeight= (areaHeight-yOffset)/rows;
		}
		// restriction is that these are arranged in a rectangular grid
		for (int i= 0; i<StickerColor.tonePairs.length; i++) {
			int x= xOffset+(i%4)*cellWidth;
			int y= yOffset+(i/4)*cellHeight;
			ShadeHandle item= new ShadeHandle(i, model, orientation, x, y, cellWidth, cellHeight, areaWidth, areaHeight);
			items.add(item);
			colourItems.add(item);
		}
		// hue and grey items, filled column by column in reverse index order
		for (int i= 0; i<StickerColor.grayBase+StickerColor.grayLevels.length; i++) {
			int x= xOffset+(i/rows)*cellWidth;
			// every other column runs bottom to top so items snake up and down
			int yCell= i%rows;
			if ((i/rows)%2==1) {
				yCell= (rows-1)-yCell;
			}
			int y= yOffset+yCell*cellHeight;
			HueItem item= new HueItem(StickerColor.grayBase+StickerColor.grayLevels.length-i-1, model, orientation, x, y, cellWidth, cellHeight, areaWidth, areaHeight);
			items.add(item);
			hueItems.add(item);
		}
		// Each opacity row spans the full four-cell grid width, and the top row receives the
		// highest alphaSteps index.
		for (int i= 0; i<StickerColor.alphaSteps.length; i++) {
			OpacityItem item= new OpacityItem(StickerColor.alphaSteps.length-1-i, model, orientation, xOffset, yOffset+cellHeight*i, cellWidth*4, cellHeight, areaWidth, areaHeight);
			items.add(item);
			opacityItems.add(item);
		}
	}
}
