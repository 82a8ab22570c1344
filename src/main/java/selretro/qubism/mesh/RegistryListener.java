package selretro.qubism.mesh;

/**
 * Notified with a PuzzleRegistryView whenever the registry it observes changes.
 */
public interface RegistryListener {
    void onRegistryChange(PuzzleRegistryView puzzleStore);
}
