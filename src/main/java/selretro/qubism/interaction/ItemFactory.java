/*
 * Supplies an item count and builds the item for each index; Panel.populate skips null results.
 */
package selretro.qubism.interaction;

/**
 * Item factory helper.
 */
interface ItemFactory {
	int count();

	MenuItem create(int index, Corner side, int x, int y, int cellWidth, int cellHeight, int areaWidth, int areaHeight);
}
