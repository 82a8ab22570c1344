package selretro.qubism.tool;

import java.util.UUID;

import selretro.qubism.mesh.Puzzle;
import selretro.qubism.mesh.PuzzlePredicate;

class TouchedCollector implements PuzzlePredicate {

	final MultiSelectTool2 owner;
	
	TouchedCollector(MultiSelectTool2 machine) {
		owner = machine;
	}
	
	@Override
	public boolean accepts(UUID id, Puzzle puzzle) {
		if (owner.touched.contains(id))
			return true;
		// check if the cube to be tested is entirely outside the drag selection rectangle
		for (int i = 0; i < 3; i++) {
			// Overlap on an axis is strict, so pieces that only touch the box are skipped. Every
			// path returns true; the only effect is adding to touched.
			if (puzzle.getMaxBounds()[i] <= owner.minCorner[i] || puzzle.getMinBounds()[i] >= owner.maxCorner[i])
				return true;
		}
		owner.touched.add(id);
		return true;
	}

}
