package selretro.qubism.tool;

import selretro.geom.Vector3;
import selretro.qubism.Point2i;
import selretro.qubism.Workspace;
import selretro.qubism.action.AddAction;
import selretro.qubism.camera.CameraView;
import selretro.qubism.interaction.Action;
import selretro.qubism.interaction.AppState;
import selretro.qubism.mesh.BasicQube;
import selretro.qubism.mesh.BestMatchFinder;
import selretro.qubism.mesh.IntTriple;
import selretro.qubism.mesh.Puzzle;
import selretro.qubism.mesh.SubdivisionLevels;

/**
 * Previews a new Qube against the face of the Qube under the pointer and adds it on release; the
 * preview is rebuilt on every drag.
 */
class AddTool implements MouseHandler
{

    //// Fields ////

    private Workspace view;
    private Camera context;
    private AppState settings;
    private BestMatchFinder cursorState;
    private SubdivisionLevels snapper;
    private BasicQube stroke;

    //// Constructor ////

    AddTool(Workspace view, Camera context, AppState settings)
    {
        this.view = view;
        this.context = context;
        this.settings = settings;
        this.snapper = new SubdivisionLevels();
        this.stroke = new BasicQube();
    }

    //// Public Methods ////

    // Stop drawing a Qube to place.
    @Override
    public void onRelease()
    {
        // Adds only when the latest drag hit a Qube; stroke then holds the shape built by that
        // drag.
        if (cursorState.bestId != null)
        {
            AddAction addAction = new AddAction(view, stroke);
            view.applyAction(addAction);
        }
        view.getSelection().reset();
    }

    // Start drawing a new Qube at the specified subcell.
    @Override
    public void onPress(int x, int y)
    {
        onDrag(x, y);
    }

    // Cancel drawing the current stroke.
    @Override
    public void onCancel()
    {
        view.getSelection().reset();
    }

    // See if we will place a Qube at the cursor location.
    @Override
    public void onDrag(int x, int y)
    {
        // Find the Qube under the cursor to add onto.
        Vector3 screenEnd = context.unproject(new Point2i(x, y));
        CameraView camera = view.getViewport();
        Vector3 screenStart = camera.getEyePosition();
        Vector3 ray = camera.rotate(screenEnd);
        cursorState = new BestMatchFinder(screenStart, ray);
        this.view.getModel().anyMatch(cursorState);

        // A miss leaves bestId null, so a release after it adds nothing.
        if (cursorState.bestId != null)
        {
            // Copy the hit Qube as a template for our new stroke.
            this.snapper.fitTo(cursorState.bestState, view.getViewport());
            Puzzle icube
                = view.getModel().getPuzzle(cursorState.bestId);
            this.stroke.copyState(icube);
            // Find stroke boundaries across nonselected axes.
            int[] strokeStart = new int[3];
            int[] strokeSize = new int[3];
            IntTriple cubiesStart = this.stroke.getStart();
            // getSize is added to getStart throughout, so it acts as an extent, not a far corner.
            IntTriple cubiesSize = this.stroke.getSize();
            Vector3 toCursor = this.stroke.unrotatePoint(cursorState.bestHit.point);
            for (int i = 0; i < 3; ++i)
            {
                strokeSize[i] = this.snapper.getLevel(i);
                // Along the hit face's axis the stroke sits just outside the hit Qube.
                if (i == cursorState.bestHit.face.axis)
                {
                    int backCorner = cubiesStart.component(i);
                    // With start 8, extent 4 and level 2, a flipped face gives 12 (past the far
                    // side); otherwise 6, ending flush at 8.
                    int becauseFronting = cursorState.bestHit.face.flipped
                        ? cubiesSize.component(i) : - this.snapper.getLevel(i);
                    strokeStart[i] = backCorner + becauseFronting;
                } 
                else
                {
                    // Match snap to within threshold at globally aligned grid.
                    strokeStart[i] = this.snapper.cellValue(toCursor.component(i), i);
                    // Don't grow cube when mouse breaks off at an angle.
                    if (strokeStart[i] == cubiesStart.component(i) + cubiesSize.component(i))
                    {
                        // A cursor snapped onto the far edge would start the stroke outside the
                        // Qube, so step back one level.
                        strokeStart[i] -= this.snapper.getLevel(i);
                    }
                    // Clamp to the hit Qube's extent.
                    if (strokeStart[i] < cubiesStart.component(i))
                    {
                        // With Qube start 8, snapped start 6 and level 4, this gives start 8 and
                        // size 2.
                        strokeSize[i] -= cubiesStart.component(i) - strokeStart[i];
                        strokeStart[i] = cubiesStart.component(i);
                    }
                    if (strokeStart[i] + strokeSize[i] > cubiesStart.component(i) + cubiesSize.component(i))
                    {
                        strokeSize[i] = cubiesStart.component(i) + cubiesSize.component(i) - strokeStart[i];
                    }
                }
                // Clamp to the supported coordinate range.
                if (strokeStart[i] < -536870911)
                {
                    strokeStart[i] = -536870911;
                }
                if (strokeStart[i] > 536870911)
                {
                    strokeStart[i] = 536870911;
                }
                if (strokeSize[i] < 1)
                {
                    strokeSize[i] = 1;
                }
                if (strokeSize[i] > 536870911)
                {
                    strokeSize[i] = 536870911;
                }
            }
            this.stroke.setStart(new IntTriple(strokeStart));
            this.stroke.setSize(new IntTriple(strokeSize));
            this.stroke.setColour(this.settings.getColour());
            this.stroke.setShape(255);
            this.stroke.setMove(null);
            this.view.getSelection().resetToFace(cursorState.bestId,
                                         Action.newQubeAction(this.stroke, this.snapper), 
                                         null);
        }
        else
        {
            this.view.getSelection().reset();
        }
    }
}
