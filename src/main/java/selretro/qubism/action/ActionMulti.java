/*
 * Groups several actions into one unit that applies, undoes and records as a whole. Children apply
 * in array order and undo in reverse, so later children are undone before earlier ones. When
 * recorded, each child is written with this group's id as its parent, which is how a saved stream
 * marks children as belonging together; a group refuses to be recorded under a parent of its own,
 * so nesting stops at one level.
 */
package selretro.qubism.action;

import java.util.UUID;

public class ActionMulti implements Action {

    private UUID id;

    private Action[] actions;

    public ActionMulti(Action[] actionList) {
        // A fresh random id on every construction, so a group rebuilt from saved records by
        // ActionFactory.load gets a new id, not the one it was saved under.
        this.id = UUID.randomUUID();

        this.actions = new Action[actionList.length];

        for (int i = 0; i < actionList.length; i++) {
            if (actionList[i] == null) {
                throw new UnsupportedOperationException("actions must not be null");
            }
            this.actions[i] = actionList[i];
        }
    }

    @Override
    public void apply() {
        for (int i = 0; i < actions.length; i++) {
            actions[i].apply();
        }
    }

    @Override
    public void record(ActionSink actionSink, UUID parentID) {
        if (parentID != null) {
            throw new UnsupportedOperationException("ActionMulti cannot be a child of another ActionMulti");
        }

        for (int i = 0; i < actions.length; i++) {
            actions[i].record(actionSink, id);
        }
    }

    @Override
    public boolean similarTo(Object obj, float epsilon) {
        boolean retValue = false;

        if (this == obj) {
            retValue = true;
        }
        else if (obj instanceof ActionMulti) {
            ActionMulti other = (ActionMulti) obj;

            if (this.actions.length == other.actions.length) {
                for (int i = 0; i < this.actions.length; i++) {
                    if (!this.actions[i].similarTo(other.actions[i], epsilon)) {
                        return retValue;
                    }
                }
                retValue = true;
            }
        }

        return retValue;
    }

    @Override
    public void undo() {
        for (int i = this.actions.length - 1; i >= 0; i--) {
            actions[i].undo();
        }
    }
}
