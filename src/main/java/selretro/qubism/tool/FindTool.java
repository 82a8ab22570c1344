package selretro.qubism.tool;

import selretro.geom.Vector3;
import selretro.qubism.Workspace;
import selretro.qubism.camera.CameraState;

/**
 * Press frames the bounds of all Qubes; cancel restores the camera saved at press.
 */
class FindTool implements MouseHandler
{
    //// Fields ////

    private Workspace view;
    private CameraState savedState;

    //// Constructor ////

    // Create a find tool.
    FindTool(Workspace view, Camera context)
    {
        // Camera context is not used.
        this.view = view;
    }

    //// Public Methods ////

    // End the current find.
    @Override
    public void onRelease()
    {
        view.getSelection().reset();
    }

    // Frame all Qubes in the view.
    @Override
    public void onPress(int x, int y)
    {
        Vector3 currFocus = this.view.getViewport().getEyePosition();

        // Saved before lookAt so onCancel can put the view back.
        savedState = view.getViewport().getState();

        BoundsCollector boundsCollector = new BoundsCollector();
        view.getModel().anyMatch(boundsCollector);
        float[] focusPoint = new float[3];
        float[] orbitFocus = new float[3];
        for (int i = 0; i < 3; ++i)
        {
            focusPoint[i] = boundsCollector.bounds[i][0] / 2.0f +
                boundsCollector.bounds[i][1] / 2.0f;
            // Per axis the eye goes one full extent from the centre, on the side the eye is
            // already on: bounds 0 to 10 with eye at 20 give 15, with eye at 0 give -5.
            orbitFocus[i] = boundsCollector.bounds[i][1] -
                boundsCollector.bounds[i][0];
            if (currFocus.component(i) > focusPoint[i]) {
                orbitFocus[i] = focusPoint[i] + orbitFocus[i];
            } else {
                orbitFocus[i] = focusPoint[i] - orbitFocus[i];
            }
        }
        view.getViewport().lookAt(new Vector3(focusPoint), new Vector3(orbitFocus));
    }

    // Cancel the find and restore the previous view.
    @Override
    public void onCancel()
    {
        view.getSelection().reset();
        view.getViewport().setState(savedState);
    }

    // Do not update on drag.
    @Override
    public void onDrag(int x, int y)
    {
        // do nothing
    }
}
