package selretro.qubism.tool;

import selretro.geom.Vector3;
import selretro.qubism.Point2i;
import selretro.qubism.Workspace;
import selretro.qubism.camera.CameraControl;
import selretro.qubism.mesh.BestMatchFinder;

/**
 * Two-touch view gesture: pinch zooms, moving the centre pans, and a twist past 60 degrees turns
 * the view about the world axis nearest the look direction.
 */
class DragRotator
{
    //// Fields ////

    private Workspace view;
    private Camera context;
    private float startScale;
    private float startLength;
    private float startAngle;
    private Vector3 startCenter;
    private Vector3 startFocus;
    private Vector3 startUp;
    private Vector3 startRight;
    private int turnCount;
    private int axisIndex;
    private boolean positiveAxis;

    //// Constructor ////

    // Create a drag rotation and feedback handler.
    DragRotator(Workspace view, Camera context)
    {
        this.view = view;
        this.context = context;
    }

    //// Private Methods ////

    // Get the difference between two angles wrapped to the range [-pi, pi].
    private float wrapAngle(float oldAngle, float newAngle)
    {
        // The loops fold any multiple of 2pi; old 0.1 and new 6.2 give about -0.18, not 6.1.
        double difference = newAngle - oldAngle;
        while (difference > Math.PI)
        {
            difference -= 2.0 * Math.PI;
        }
        while (difference < - Math.PI)
        {
            difference += 2.0 * Math.PI;
        }
        return (float) difference;
    }

    // Get the screen distance between two touches.
    private float lengthBetween(int x1, int y1, int x2, int y2)
    {
        int deltaX = x2 - x1;
        int deltaY = y2 - y1;
        return (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
    }

    // Get the angle between two touches in the range [0, 2pi].
    private float angleBetween(int x1, int y1, int x2, int y2)
    {
        double x = x1 - x2;
        double y = y1 - y2;
        // Coincident touches make this 0/0, so the angle is NaN; continueDrag only compares angles
        // when both lengths are at least 1.
        double a = Math.acos(y / Math.sqrt(x * x + y * y));
        return (float) (x >= 0 ? Math.PI - a : Math.PI + a);
    }

    //// Public Methods ////

    // End a currently active view turn.
    void endDrag()
    {
        view.getSelection().reset();
    }

    // Begin tracking a two sensor touch.
    public void startDrag(int x1, int y1, int x2, int y2)
    {
        startScale = view.getViewport().getZoom();
        startLength = lengthBetween(x1, y1, x2, y2);
        startAngle = angleBetween(x1, y1, x2, y2);
        startCenter = new Vector3(((float) x2 + (float) x1) / 2.0f,
                                   ((float) y2 + (float) y1) / 2.0f, 0.0f);
        startFocus = view.getViewport().getFocus();
        startUp = view.getViewport().getUpVector();
        Vector3 lookVector = view.getViewport().getForward();
        // Picks the look component of largest magnitude and remembers its sign; ties keep the
        // lower axis, and a zero vector leaves axis 0 positive.
        axisIndex = 0;
        positiveAxis = true;
        float maxValue = 0.0f;
        for (int i = 0; i < 3; ++i)
        {
            if (Math.abs(maxValue) < Math.abs(lookVector.component(i)))
            {
                maxValue = lookVector.component(i);
                axisIndex = i;
                positiveAxis = maxValue > 0.0f;
            }
        }
        startRight = view.getViewport().getRightVector();
        turnCount = 0;
        // Update the Qube cursor on this activity.
        view.getSelection().setOrigin(view.getViewport().getFocus());
    }

    // Revert a currently active view turn.
    void cancelDrag()
    {
        view.getSelection().reset();
    }

    // Update a currently active view turn.
    public void continueDrag(int x1, int y1, int x2, int y2)
    {
        // Figure out the new view from the two sensor locations.
        float newLength = lengthBetween(x1, y1, x2, y2);
        float newScale = this.startScale;
        float newAngle = this.startAngle;
        boolean addsAxisTurn = false;
        boolean subsAxisTurn = false;
        CameraControl control = view.getViewport();
        float newCenterX = ((float) x2 + (float) x1) / 2.0f;
        float newCenterY = ((float) y2 + (float) y1) / 2.0f;
        // Handle two-finger operations.
        if (newLength >= 1.0f && this.startLength >= 1.0f)
        {
            // Zoom is inverse to finger spread: start length 100, new 200 and scale 2 give 1.
            newScale = this.startScale * (this.startLength / newLength);
            newAngle = angleBetween(x1, y1, x2, y2);
            float changeAngle = wrapAngle(this.startAngle, newAngle);
            // A twist counts only past pi/3 either way; smaller twists leave the angle unused.
            addsAxisTurn = changeAngle > Math.PI / 3;
            subsAxisTurn = changeAngle < - Math.PI / 3;
        }

        // See if the twist turns the view about an axis.
        if (!addsAxisTurn && !subsAxisTurn)
        {
            // See if we are changing just the view.
            if (this.turnCount == 0)
            {
                float oldScale = control.getZoom();
                control.setZoom(newScale);
                // Pan with the movement of the touch center.
                float panX = (newCenterX - this.startCenter.x) * this.startScale / this.context.getWidth();
                float panY = (newCenterY - this.startCenter.y) * this.startScale / this.context.getHeight();
                Vector3 diff = this.startRight.scale(-panX);
                control.setFocus(this.startFocus.add(diff.add(this.startUp.scale(panY))));
                // Recentre the view on a Qube when we zoom in.
                if (newScale < this.startScale && newScale < oldScale)
                {
                    Vector3 screenPoint = this.context.unproject(new Point2i(this.context.getWidth() / 2, this.context.getHeight() / 2));
                    BestMatchFinder finder = new BestMatchFinder(control.getEyePosition(), control.rotate(screenPoint));
                    this.view.getModel().anyMatch(finder);
                    // Recentres only on a hit closer than a quarter of the new zoom.
                    if (finder.bestId != null && finder.bestHit.distance < 0.25f * newScale)
                    {
                        control.lookAt(finder.bestHit.point, control.getEyePosition());
                        // Rebase the gesture on the recentred view; otherwise the next move would
                        // be measured from the old focus and jump.
                        startScale = control.getZoom();
                        startLength = lengthBetween(x1, y1, x2, y2);
                        startAngle = angleBetween(x1, y1, x2, y2);
                        startCenter = new Vector3(
                                                   ((float) x2 + (float) x1) / 2.0f,
                                                   ((float) y2 + (float) y1) / 2.0f, 0.0f);
                        this.startFocus = control.getFocus();
                        this.startUp = control.getUpVector();
                        this.startRight = control.getRightVector();
                    }
                }
            }
        }
        else
        {
            boolean direction = positiveAxis ^ addsAxisTurn;
            control.rotateOrientation(axisIndex, direction);
            // Zoom and pan made during the twist are dropped back to the gesture's start.
            control.setZoom(startScale);
            control.setFocus(startFocus);
            // Rebasing the angle means each further turn needs another pi/3 of twist.
            this.startAngle = newAngle;
            this.turnCount += addsAxisTurn ? 1 : -1;
        }
        // Update the Qube cursor on this activity.
        this.view.getSelection().setOrigin(control.getFocus());
    }
}
