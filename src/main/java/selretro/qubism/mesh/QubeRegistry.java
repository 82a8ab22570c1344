/*
 * Stores puzzles by UUID and relays each creation, change and deletion to an optional
 * PuzzleRegistry observer. createPuzzle wraps a new BasicQube in an ObservedQube that reports to
 * this registry, so later setter calls on the returned puzzle reach the observer as replacePuzzle.
 * Lookups return the stored wrapper, and iteration follows HashMap order, which is not defined.
 */
package selretro.qubism.mesh;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Raw map from UUID to ObservedQube; every stored puzzle reports its changes back through
 * onPuzzleChanged.
 */
public class QubeRegistry extends HashMap implements PuzzleSink, PuzzleFilter, PuzzleRegistryView {
    /**
     * May be null, in which case relays are skipped.
     */
    private PuzzleRegistry observer;

    @Override
    public Set getIds() {
        return keySet();
    }

    @Override
    public MutablePuzzle createPuzzle(UUID id) {
        // Ids are single-use; creating an existing id throws instead of replacing it.
        if (containsKey(id)) throw new UnsupportedOperationException();
        BasicQube obj = new BasicQube();
        ObservedQube observed = new ObservedQube(this, id, obj);
        put(id, observed);
        // The observer receives the wrapper, which is the same object stored in the map.
        if (observer != null) observer.putPuzzle(id, observed);
        return observed;
    }

    @Override
    public void onPuzzleChanged(UUID id, Puzzle q) {
        // Change reports are forwarded to the observer's replacePuzzle; with no observer they are
        // dropped.
        if (observer != null) observer.replacePuzzle(id, q);
    }

    public void setObserver(PuzzleRegistry obs) {
        observer = obs;
    }

    @Override
    public boolean anyMatch(PuzzlePredicate visitor) {
        for (Object o : entrySet()) {
            Map.Entry e = (Map.Entry) o;
            // Stops at the first false and returns false; an empty registry returns true.
            if (!visitor.accepts((UUID) e.getKey(), (Puzzle) e.getValue())) return false;
        }
        return true;
    }

    @Override
    public MutablePuzzle getPuzzle(UUID id) {
        return (MutablePuzzle) get(id);
    }

    @Override
    public void deletePuzzle(UUID id) {
        Puzzle obj = (Puzzle) get(id);
        if (obj != null) {
            // The observer is told before the entry leaves the map; an unknown id does nothing.
            if (observer != null) observer.removePuzzle(id, obj);
            remove(id);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PuzzleRegistryView)) {
            return false;
        }

        PuzzleRegistryView otherQubes = (PuzzleRegistryView) other;
        // Equal sizes, together with every local id being found in other with an equal puzzle,
        // mean both hold the same ids. The comparison uses the other side's puzzle equals.
        if (otherQubes.getIds().size() != getIds().size()) {
            return false;
        }

        for (Object k : keySet()) {
            UUID id = (UUID) k;
            Puzzle q = otherQubes.getPuzzle(id);
            if (q == null || !q.equals(getPuzzle(id))) {
                return false;
            }
        }
        return true;
    }
}
