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
	 * Runs on every registry change. It creates a puzzle under a fresh random id that starts at
	 * the origin and is 256 on each axis.
	 */
	public void onRegistryChange(PuzzleRegistryView store) 
	{
		MutablePuzzle start = store.createPuzzle(UUID.randomUUID());
		start.setStart(new IntTriple(0, 0, 0));
		start.setSize(new IntTriple(1 << 8, 1 << 8, 1 << 8));
	}
}
