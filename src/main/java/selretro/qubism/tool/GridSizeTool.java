package selretro.qubism.tool;

import selretro.qubism.Workspace;
import selretro.qubism.camera.CameraControl;

/**
 * Vertical drag scales the camera field of view.
 */
class GridSizeTool implements MouseHandler
{
    //// Fields ////

    private Workspace view;
    private Camera context;
    private int lastY;

    //// Constructor ////

    // Create a grid size tool.
    public GridSizeTool(Workspace view, Camera context)
    {
        this.view = view;
        this.context = context;
    }

    //// Public Methods ////

    // End a currently active adjustment.
    @Override
    public void onRelease()
    {

        view.getSelection().reset();
    }

    // Start an adjustment.
    @Override
    public void onPress(int x, int y)
    {
        this.lastY = y;
    }

    // Cancel a currently active adjustment.
    @Override
    public void onCancel()
    {
        view.getSelection().reset();
    }

    // Update an adjustment.
    @Override
    public void onDrag(int x, int y)
    {
        // Update current setting.
        float height = this.context.getHeight();
        // One view height changes the field of view by a factor of 4: height 200 and 100 px down
        // doubles it; dragging up narrows it.
        float zoomAmount = ((float) y - this.lastY) / height;
        CameraControl camera = view.getViewport();
        float oldAngle = camera.getFieldOfView();
        camera.setFieldOfView(oldAngle * (float) Math.pow(2.0, zoomAmount * 2.0f));
        // Update reset point.
        this.lastY = y;
    }
}
