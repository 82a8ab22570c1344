package selretro.qubism.tool;

import java.util.UUID;

import selretro.geom.Vector3;
import selretro.qubism.Point2i;
import selretro.qubism.Workspace;
import selretro.qubism.camera.CameraControl;
import selretro.qubism.camera.CameraView;
import selretro.qubism.interaction.Action;
import selretro.qubism.mesh.BestMatchFinder;

/**
 * Highlights the Qube under the pointer while held and, on release, aims the view at the hit
 * point.
 */
class FocusTool implements MouseHandler
{


    //// Fields ////

    private Workspace view;  
    private UUID hoveredId;
    private BestMatchFinder hitState;
    private Camera context;

    //// Constructor ////

    // Create a center touched piece tool.
    FocusTool(Workspace view, Camera context)
    {
        this.view = view;
        this.context = context;
        this.hoveredId = null;
    }

    //// Public Methods ////

    // End a currently active hover.
    @Override
    public void onRelease()
    {
        // hoveredId and hitState come from the same onDrag, so bestHit is set whenever hoveredId
        // is.
        if (this.hoveredId != null)
        {
            // Center the view on the hovered piece.
            CameraControl control = this.view.getViewport();
            Vector3 eye = control.getEyePosition();
            // The eye position is kept; only the look target moves.
            control.lookAt(this.hitState.bestHit.point, eye);
        }
        this.view.getSelection().reset();
    }

    // Start hovering over a piece.
    @Override
    public void onPress(int x, int y)
    {
        onDrag(x, y);
    }

    // Cancel a currently active hover.
    @Override
    public void onCancel()
    {
        this.view.getSelection().reset();
    }

    // Update the hovered piece.
    @Override
    public void onDrag(int x, int y)
    {
        // Find the aimed piece.
        Vector3 screenEnd = this.context.unproject(new Point2i(x, y));
        CameraView camera = this.view.getViewport();
        Vector3 screenStart = camera.getEyePosition();
        Vector3 ray = camera.rotate(screenEnd);
        this.hitState = new BestMatchFinder(screenStart, ray);
        this.view.getModel().anyMatch(this.hitState);
        this.hoveredId = this.hitState.bestId;
        // Suggest the aimed piece.
        if (this.hoveredId != null)
        {
            // Highlight the piece without an action.
            this.view.getSelection().resetToFace(hitState.bestId, Action.emptyAction(), null);
            this.view.getSelection().setOrigin(this.hitState.bestHit.point);
        }
        else
        {
            this.view.getSelection().reset();
        }
    }
}
