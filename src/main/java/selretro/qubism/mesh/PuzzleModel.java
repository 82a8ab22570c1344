/*
 * Owns a QubeRegistry and exposes it through PuzzleStore. addListener hands the whole registry to
 * the listener's onRegistryChange once, with the locked flag set, so a nested addListener call
 * from inside the listener throws. forEachQube and anyMatch walk the registry's entries.
 */
package selretro.qubism.mesh;

import java.util.UUID;

public class PuzzleModel implements PuzzleStore {
    /**
     * Starts locked and is cleared by the constructor.
     */
    private boolean locked = true;
    private QubeRegistry qubes = new QubeRegistry();

    public PuzzleModel() { locked = false; }

    @Override
    public int getCount() { return qubes.size(); }

    @Override
    public Puzzle getPuzzle(UUID id) {
        return qubes.getPuzzle(id);
    }

    public void setObserver(PuzzleRegistry observer) {
        // The observer receives putPuzzle, replacePuzzle and removePuzzle calls for later changes;
        // entries already stored are not replayed.
        qubes.setObserver(observer);
    }

    @Override
    public void addListener(RegistryListener listener) {
        if (locked) throw new UnsupportedOperationException();
        locked = true;
        listener.onRegistryChange(qubes);
        locked = false;
    }

    public void forEachQube(PuzzleListener consumer) {
        // The adapter always returns true, so every entry is visited.
        anyMatch(new QubeConsumerAdapter(this, consumer));
    }

    @Override
    public boolean anyMatch(PuzzlePredicate visitor) {
        return qubes.anyMatch(visitor);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PuzzleModel)) {
            return false;
        }
        PuzzleModel otherModel = (PuzzleModel) other;
        // Two models are equal when their registries hold equal puzzles under the same ids.
        return qubes.equals(otherModel.qubes);
    }
}
