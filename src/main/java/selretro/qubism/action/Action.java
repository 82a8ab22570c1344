package selretro.qubism.action;

import java.util.UUID;

public interface Action {

    void apply();

    void undo();

    /**
     * Records the state of the action to the given sink, with
     * an optional parent.
     *
     * @param actionSink the action recipient (cannot be null)
     * @param parentId the parent ID, or null
     */
    void record(ActionSink actionSink, UUID parentId);

    /**
     * Loose equality. Camera states are compared within epsilon and the other fields exactly.
     */
    boolean similarTo(Object other, float epsilon);
}
