/*
 * Supplies the part shared by every concrete action: the id, the applied flag and the camera
 * state, plus apply and undo, which subclasses cannot override. Both apply and undo register the
 * action as a registry listener and restore the saved camera, so each subclass does its real work
 * in onRegistryChange, branching on or swapping against applied. Calls must alternate: apply on an
 * applied action, or undo on an unapplied one, throws.
 */
package selretro.qubism.action;

import java.util.UUID;

import selretro.qubism.Workspace;
import selretro.qubism.camera.CameraState;
import selretro.qubism.mesh.RegistryListener;

abstract class BaseAction implements Action, RegistryListener {

    protected final Workspace dataModel;

    protected boolean applied;

    protected CameraState cameraState;

    protected final UUID id;

    /**
     * Used for a new action: it starts unapplied with a random id and takes the viewport's current
     * camera state, which must be non-null.
     */
    protected BaseAction(Workspace dataModel) {
        if (dataModel == null) {
            throw new UnsupportedOperationException("dataModel must not be null");
        }

        this.applied = false;
        this.id = UUID.randomUUID();
        this.dataModel = dataModel;
        this.cameraState = dataModel.getViewport().getState();

        if (this.cameraState == null) {
            throw new UnsupportedOperationException("dataModel CameraState must not be null");
        }
    }

    /**
     * Used when rebuilding from saved records; id is taken as given without a null check, while
     * the camera state is required.
     */
    protected BaseAction(Workspace dataModel, UUID id, CameraState cameraState, boolean applied) {
        if (dataModel == null) {
            throw new UnsupportedOperationException("dataModel must not be null");
        }
        if (cameraState == null) {
            throw new UnsupportedOperationException("cameraState must not be null");
        }

        this.applied = applied;
        this.id = id;
        this.dataModel = dataModel;
        this.cameraState = cameraState;
    }


    @Override
    public final void apply() {
        if (applied || dataModel == null) {
            throw new UnsupportedOperationException();
        }

        // applied is flipped only after addListener returns, so anything reading it during the listener sees
        // the state before this call.
        dataModel.getModel().addListener(this);
        dataModel.getViewport().setState(cameraState);

        applied = true;
    }

    @Override
    public boolean similarTo(Object obj, float epsilon) {
        boolean retValue = false;

        if (this == obj) {
            retValue = true;
        } else if (obj instanceof BaseAction) {
            BaseAction other = (BaseAction)obj;
            retValue = (other.id == null) == (this.id == null);

            if (retValue && this.id != null) {
                retValue = this.id.equals(other.id);
            }

            if (retValue) {
                retValue = other.applied == this.applied;
            }

            if (retValue) {
                // Camera states only need to match within epsilon; ids and the applied flag must
                // match exactly.
                retValue = this.cameraState.approxEquals(other.cameraState, epsilon);
            }
        }

        return retValue;
    }

    @Override
    public final void undo() {
        if (!applied || dataModel == null) {
            throw new UnsupportedOperationException();
        }

        // Same addListener call as apply. The two are told apart by applied, which is still true here.
        dataModel.getModel().addListener(this);
        dataModel.getViewport().setState(cameraState);

        applied = false;
    }
}
