package selretro.qubism.mesh;

import java.util.UUID;

// Adapts a PuzzleListener into a PuzzlePredicate that accepts every entry
class QubeConsumerAdapter implements PuzzlePredicate {
    final PuzzleModel model;
    private PuzzleListener consumer;

    QubeConsumerAdapter(PuzzleModel model, PuzzleListener listener) {
        this.model = model;
        consumer = listener;
    }

    @Override
    public boolean accepts(UUID id, Puzzle puzzle) {
        consumer.onPuzzleUpdated(id, puzzle);
        // Returning true keeps anyMatch iterating, so the listener sees every entry.
        return true;
    }
}
