/*
 * ItemFactory over a Command array: the count is the array length, and a null entry yields no
 * item. Positions come from the index, so the null leaves an empty cell in Panel.populate's grid.
 */
package selretro.qubism.interaction;

class ItemGrid implements ItemFactory {
	Command[] commands;

	ItemGrid(Command[] commands) {
		this.commands= commands;
	}

	@Override
	public int count() {
		return commands.length;
	}

	@Override
	public MenuItem create(int index, Corner corner, int x, int y, int cellWidth, int cellHeight, int areaWidth, int areaHeight) {
		return commands[index]==null ? null : new MenuItem(commands[index], corner, x, y, cellWidth, cellHeight, areaWidth, areaHeight);
	}
}
