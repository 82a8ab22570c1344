package selretro.qubism.action;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.UUID;

import selretro.qubism.Workspace;
import selretro.qubism.camera.CameraState;
import selretro.qubism.mesh.Puzzle;

public class ActionFactory {

    /**
     * id becomes the action's own ID and qubeID the qube it targets. Multi has no
     * single-action form and always throws.
     */
    public Action create(ActionType actionType, Workspace dataModel, UUID id, UUID qubeID, Puzzle savedQube, CameraState savedState, boolean applied) {
        switch (actionType) {
            case Add:
                return new AddAction(dataModel, id, qubeID, savedQube, savedState, applied);
            case Move:
                return new MoveAction(dataModel, id, qubeID, savedQube, savedState, applied);
            case Paint:
                return new PaintAction(dataModel, id, qubeID, savedQube, savedState, applied);
            case Remove:
                return new RemoveAction(dataModel, id, qubeID, savedQube, savedState, applied);
            case Shape:
                return new ShapeAction(dataModel, id, qubeID, savedQube, savedState, applied);
            case Rotate:
                return new RotateAction(dataModel, id, qubeID, savedQube, savedState, applied);
            case Multi:
            default:
                throw new UnsupportedOperationException("Unsupported Action Type");
        }
    }

    /**
     * Rebuilds the stack from records. Consecutive records with the same parent ID become one
     * ActionMulti, and records without a parent are pushed alone. Every action gets the same
     * applied flag. For example, parents P, P, none, Q give Multi[a, b], c, Multi[d].
     */
    public void load(ActionRecord actionRecord, Stack<Action> savedStack, Workspace dataModel, boolean applied) {
        // create a collection to hold contiguously added actions with same parent id.
        List<Action> multiList = new ArrayList<Action>();

        // Null at the start and after each scalar action, so a new group begins without flushing
        // an empty list.
        UUID lastParentID = null;

        // for each action
        while (actionRecord.moveToNext()) {
            // create the action
            Action action = create(actionRecord.getType(),
                                   dataModel,
                                   actionRecord.getActionID(),
                                   actionRecord.getTargetID(),
                                   actionRecord.getSaved(),
                                   actionRecord.getCameraState(),
                                   applied);

            UUID currentParentID = actionRecord.getParentID();

            // if lastParentID is null
            if (lastParentID == null) {
                // set lastParentID to currentParentID
                lastParentID = currentParentID;
            }
            // else if actionChild does not belong to lastParentID (i.e. they're different)
            else if (currentParentID == null || !lastParentID.equals(currentParentID)) {
                // reduce contiguous add list to multi-action and add to collection
                ActionMulti multiAction = new ActionMulti(multiList.toArray(new Action[0]));
                // Reached only when the previous record had a parent, so the list flushed here
                // always holds at least one action.
                savedStack.add(multiAction);

                // reset multi list
                multiList.clear();
            }

            // if actionChild does have a parent
            if (currentParentID != null) {
                // add to contiguous add list
                multiList.add(action);
            }
            // actionChild does not have a parent: value is scalar
            else {
                savedStack.add(action);
            }

            // update lastParentID
            lastParentID = currentParentID;
        }

        // Flushes the last group when the final record had a parent.
        if (lastParentID != null) {
            ActionMulti multiAction = new ActionMulti(multiList.toArray(new Action[0]));
            savedStack.add(multiAction);

            // reset multi list
            multiList.clear();
        }
    }

    public void save(ActionSink actionSink, Stack<Action> workspaceStack) {
        for (Action action : workspaceStack) {
            // Each entry is recorded with no parent. An ActionMulti then gives its children its
            // own ID as parent, which is what load groups on. Stack iterates from bottom to top,
            // so load rebuilds the same order.
            action.record(actionSink, null);
        }
    }
}
