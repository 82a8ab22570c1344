package selretro.qubism;

import java.util.UUID;

import selretro.qubism.mesh.IntTriple;
import selretro.qubism.mesh.MutablePuzzle;
import selretro.qubism.mesh.PuzzleRegistryView;
import selretro.qubism.mesh.RegistryListener;

class SeedListener implements RegistryListener 
{
	final Editor editor;

	SeedListener(Editor editor) 
	{
		this.editor = editor;
	}

	/**
	 * Runs on every registry change. It opens a puzzle under a fresh random id, sets the cubie at
	 * the origin and removes the one at (256, 256, 256).
	 */
	public void onRegistryChange(PuzzleRegistryView store) 
	{
		MutablePuzzle start = store.openPuzzle(UUID.randomUUID());
		start.setStart(new IntTriple(0, 0, 0));
		start.setSize(new IntTriple(1 << 8, 1 << 8, 1 << 8));
	}
}
