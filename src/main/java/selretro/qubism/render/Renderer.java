/*
 * Turns the puzzle model, selection and display options into line, button and per-puzzle meshes,
 * with subclasses supplying mesh canvases through createCanvas. Model, selection and display
 * callbacks set dirty flags, queue per-puzzle Renderer2 objects and ask the RedrawListener for a
 * redraw. draw then rebuilds what the flags mark, through drawFast when perspective is on and
 * drawFull otherwise. flush moves queued objects into the active set and prepares the buffers.
 * attach must run before drawing, since both paths read scene and display.
 */
package selretro.qubism.render;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import selretro.geom.Vector3;
import selretro.qubism.Editor;
import selretro.qubism.FaceOperation;
import selretro.qubism.Observer;
import selretro.qubism.Point2i;
import selretro.qubism.ScaleFormatter;
import selretro.qubism.Timer;
import selretro.qubism.Units;
import selretro.qubism.tool.Camera;
import selretro.qubism.interaction.Action;
import selretro.qubism.interaction.Callback;
import selretro.qubism.interaction.Command;
import selretro.qubism.mesh.GridMath;
import selretro.qubism.mesh.Puzzle;
import selretro.qubism.mesh.PuzzleRegistry;
import selretro.qubism.mesh.Rotation;
import selretro.qubism.camera.CameraView;
import selretro.qubism.camera.OrbitCamera;

public abstract class Renderer implements PuzzleRegistry,Camera,Callback,selretro.qubism.ChangeListener,Observer {
    protected MeshBuilder lines;
    protected FaceBufferPool buttons;
    protected ColladaMeshBuilder exporter;
    protected QubeMasterRenderBuffer highlighter;
    
    protected Editor scene;
    protected selretro.qubism.interaction.Viewer display;
    protected boolean perspective;
    protected boolean depthShading;
    protected boolean vertexShading;
    protected boolean trimmedLines;

    /**
     * applySettings fills these from settings: aspect is width over height, and fieldOfView is the
     * vertical angle in degrees that unproject and measureLength turn into tan(fov/2).
     */
    protected Projection settings;
    protected float aspect;
    protected float fieldOfView;

    protected StateUpdater stateUpdater;
    protected DepthSorter depthSorter;

    /**
     * Scratch array that drawAxes refills for each of its six axis endpoints before wrapping it in
     * a Vector3.
     */
    private float[] offset;
    private StickerColor lineColor;
    
    /**
     * drawFull indexes this by the selection count, so counts 1 to 4 draw the measuring line red,
     * blue, green and black.
     */
    private StickerColor[] edgeColors;
   
    private StickerColor addColor;
    private StickerColor subtractColor;
    Action selectionAction;

    protected RedrawListener redrawListener;
    protected ColorProvider colorProvider;
    protected StatusListener statusListener;
    protected StickerRenderer buttonBar;
    
    /**
     * drawFast reads needsRedraw, needsQubeRedraw and needsButtonRedraw, while drawFull reads
     * needsRedraw, needsFullRedraw and needsButtonRedraw. Each clears only the flags it uses, so
     * needsFullRedraw stays raised during perspective drawing and needsQubeRedraw stays raised
     * otherwise, until the mode switches.
     */
    protected boolean needsRedraw;
    protected boolean needsFullRedraw;
    protected boolean needsButtonRedraw;
    protected boolean needsQubeRedraw;
    protected boolean hasOverlap;
    protected boolean hasPendingHighlight;

    /**
     * Face ids seen by the last onChanged, kept so their objects are invalidated once more after
     * they leave the selection; selectedIds is null when the selection state reports none.
     */
    protected Set previousSelection;
    protected Set selectedIds;
    
    FaceOperation mode;
    
    /**
     * Per-puzzle Renderer2 objects by UUID: pendingObjects holds ones created since the last
     * flush, activeObjects those flush has promoted, and toRemove active ids whose disposal waits
     * for flush.
     */
    protected HashMap activeObjects;
    protected HashMap pendingObjects;
    protected HashSet toRemove;
    
    /**
     * initialized turns true after the first draw and lets flush run; flipped is set by each flush
     * that gets past that check.
     */
    protected boolean initialized;
    protected boolean flipped;
    
    public Renderer(RedrawListener redrawListener_,ColorProvider colorProvider_,Projection projectionSettings,StatusListener statusListener_) {
        stateUpdater = new StateUpdater(this);
        depthSorter = new DepthSorter(this);

        offset = new float[3];
        lineColor = new StickerColor(1.0f,0.0f,0.0f);
        
        edgeColors = new StickerColor[] {
            new StickerColor(0.0f,0.0f,0.0f),
            new StickerColor(1.0f,0.0f,0.0f),
            new StickerColor(0.0f,0.0f,1.0f),
            new StickerColor(0.0f,1.0f,0.0f),
            new StickerColor(0.0f,0.0f,0.0f)
        };
        
        addColor = new StickerColor(1.0f,1.0f,0.0f);
        subtractColor = new StickerColor(1.0f,0.0f,1.0f);
        selectionAction = Action.qubeOnlyAction();

        redrawListener = redrawListener_;
        colorProvider = colorProvider_;
        statusListener = statusListener_;

        // Runs before anything reads settings, because unproject, getWidth, getHeight and
        // getDpi all depend on it.
        applySettings(projectionSettings);

        buttonBar = new StickerRenderer();
        
        needsRedraw = true;
        needsFullRedraw = true;
        needsButtonRedraw = true;
        needsQubeRedraw = true;
        hasOverlap = false;
	hasPendingHighlight = false;
        previousSelection = new HashSet();
        selectedIds = null;
        
        mode = FaceOperation.None;
        
        activeObjects = new HashMap();
	pendingObjects = new HashMap();
        toRemove = new HashSet();
        
        initialized = false;
        flipped = false;
	}

    /**
     * Invalidates the active object of each id and marks a full redraw; pending objects are
     * skipped, and an empty set leaves needsFullRedraw as it was.
     */
    private void refreshAll(Set ids) {
        UUID id;
        Iterator i;

        i = ids.iterator();
        while(i.hasNext()) {
            id = (UUID)i.next();

            if(activeObjects.containsKey(id)) {
		((Renderer2)activeObjects.get(id)).invalidate();
            }
            needsFullRedraw = true;
        }
    }

    /**
     * Reuses an existing object when there is one, so a puzzle keeps a single Renderer2. Taking
     * the id out of toRemove cancels a removal queued since the last flush, so a puzzle removed
     * and put back between two frames keeps its active object.
     */
    void refreshObject(UUID id) {
        if(toRemove.contains(id)) {
            toRemove.remove(id);
        }

        if(activeObjects.containsKey(id)) {
            ((Renderer2)activeObjects.get(id)).invalidate();
        } else if(pendingObjects.containsKey(id)) {
            ((Renderer2)pendingObjects.get(id)).invalidate();
        } else {
            Renderer2 object;
            
            object = new Renderer2(scene,createCanvas());
	    pendingObjects.put(id,object);
        }
    }

    protected abstract MeshBuilder createCanvas();
    
    /**
     * Writes six endpoints, two per axis: i / 2 picks the axis and i % 2 the sign. At zoom 1 the
     * half-length is 2 · 20 = 40, so the x pair is (40,0,0) and (-40,0,0), each rotated by the
     * axis rotation when there is one and then shifted by offset_.
     */
    private void drawAxes(Vector3 offset_) {
        float boundsLength = scene.getOrbitCamera().getZoom() * 20.0f;
        Vector3 edge = null;
        Vector3 p;
	Rotation rot = scene.getSelectionState().getAxisRotation();

        for(int i = 0;i < 6;++i) {
            for(int j = 0;j < 3;++j) {
                offset[j] = i / 2 == j ? ((i % 2) == 1 ? -2.0f : 2.0f) * boundsLength : 0.0f;
            }

            p = new Vector3(offset);

	    if(rot != null) {
		p = rot.rotateForward(p);
	    }
        
            edge = p.add(offset_);

            lines.addPrimaryVertex(edge,lineColor);
        }
    }
    
    /**
     * A pending object was never shown, so it is disposed at once; an active one only joins
     * toRemove, and flush disposes it, leaving activeObjects unchanged until then.
     */
    private void removeObject(UUID id) {
	if(pendingObjects.containsKey(id)) {
	    Renderer2 object;
	    
	    object = (Renderer2)pendingObjects.remove(id);
	    object.dispose();
	}
	
        if(activeObjects.containsKey(id)) {
            toRemove.add(id);
        }
    }

    /**
     * In portrait the configured angle is kept across the width: with fov 90, width 500 and height
     * 1000, aspect is 0.5 and fieldOfView becomes 2·atan(1 / 0.5) ≈ 126.9°. A zero width or height
     * leaves aspect at 1 and the angle unchanged.
     */
    private void applySettings(Projection newSettings) {
        settings = newSettings;
        fieldOfView = newSettings.fieldOfView;

        if(newSettings.width > 0 && newSettings.height > 0) {
            aspect = (float)newSettings.width / (float)newSettings.height;

            if(newSettings.width < newSettings.height) {
                fieldOfView = (float)((Math.atan(Math.tan((fieldOfView / 360.0f) * Math.PI) / aspect) * 360.0f) / Math.PI);
            }
        } else {
            aspect = 1.0f;
        }
    }
    
    /**
     * Maps a pixel to a unit ray in camera space looking down -z: x and y are scaled into -1..1, y
     * is flipped because pixel rows grow downward, then both are stretched by tan(fov/2) and x
     * also by aspect. The centre pixel gives (0,0,-1).
     */
    @Override
    public Vector3 unproject(Point2i p) {
        float fov = (float)Math.tan((fieldOfView / 360.0f) * Math.PI);
        Vector3 v;

        v = new Vector3(
            ((2.0f * p.x / (float)settings.width) - 1.0f) * fov * aspect,
            fov * -((2.0f * p.y / (float)settings.height) - 1.0f),
            -1.0f);
        v = v.normalize();

        return v;
    }

    public void export(PrintWriter xmlOut) {
        exporter.writeCollada(xmlOut,display.getLineMode() != Command.NoLines,scene.getScale(),scene.getUnits());
    }

    @Override
    public void putPuzzle(UUID id,Puzzle p) {
        refreshObject(id);
        needsFullRedraw = true;
        redrawListener.requestRedraw();
    }
    
    /**
     * Registers this object with the model, viewport, selection, scene and display. It copies the
     * display flags so notifyListener can detect changes, then builds renderers for every
     * puzzle already in the model.
     */
    protected void attach(Editor scene_,selretro.qubism.interaction.Viewer display_) {
        scene = scene_;
        display = display_;

        scene.getPuzzleModel().setObserver(this);

        scene.getOrbitCamera().setListener(this::onViewportChanged);
        scene.getSelectionState().setListener(this);
        scene.setChangeListener(this);

        display.setListener(this);

        perspective = display_.isPerspective();
        depthShading = display_.getShading() == Command.DepthShading;
        vertexShading = display_.getShading() == Command.VertexShading;
        trimmedLines = display_.getLineMode() == Command.ThinLinesTrimmed || display_.getLineMode() == Command.ThickLinesTrimmed;

        if(scene.getSelectionState().getSelectedIds() != null) {
            selectedIds = new HashSet(scene.getSelectionState().getSelectedIds());
        }
        
        // Besides creating objects for the current puzzles, this queues removal of any active
        // object whose puzzle the model no longer holds.
        pruneRemoved();
    }
    
    public void resize(Projection newSettings) {
        applySettings(newSettings);
        display.resize(newSettings.width,newSettings.height);
    }

    /**
     * Faces now selected and those from the previous call are both refreshed, so faces that left
     * the selection redraw too. The ids are copied, so later selection changes do not alter
     * previousSelection; selectedIds is refreshed both before and after it is replaced, for the
     * same reason.
     */
    @Override
    public void onChanged() {
        HashSet ids;

        needsRedraw = true;
        needsButtonRedraw = true;
        ids = new HashSet(scene.getSelectionState().getFaceIds());
        refreshAll(ids);
        refreshAll(previousSelection);
        previousSelection = ids;

        if(selectedIds != null) {
            refreshAll(selectedIds);
        }

        if(scene.getSelectionState().getSelectedIds() != null) {
            selectedIds = new HashSet(scene.getSelectionState().getSelectedIds());
            refreshAll(selectedIds);
        } else {
            selectedIds = null;
        }

        if(needsRedraw || needsFullRedraw) {
            redrawListener.requestRedraw();
        }
    }

    public void onViewportChanged() {
        needsRedraw = true;
        redrawListener.requestRedraw();
    }

    @Override
    public void onEditorChanged() {
        needsRedraw = true;
        redrawListener.requestRedraw();
    }

    @Override
    public void removePuzzle(UUID id,Puzzle p) {
        removeObject(id);
        needsFullRedraw = true;
        redrawListener.requestRedraw();
    }
    
    @Override
    public void replacePuzzle(UUID id,Puzzle p) {
        refreshObject(id);
        needsFullRedraw = true;
        redrawListener.requestRedraw();
    }

    /**
     * Chooses the path by the cached perspective flag, then sets initialized so that flush may
     * start promoting and disposing objects.
     */
    public void draw() {
        if(perspective) {
            drawFast();
        } else {
            drawFull();
        }
        
        initialized = true;
    }

    /**
     * Before the first draw this does nothing, so created and removed objects wait. Removals run
     * before pending objects are promoted, then the line, button, exporter and per-object buffers
     * are prepared; opaque meshes are submitted only while a highlight is pending and a
     * highlighter exists.
     */
    public void flush() {
	if(!initialized) {
	    return;
	}
	
        for(Object o : toRemove) {
	    UUID id = (UUID)o;
            Renderer2 object;
	    
	    object = (Renderer2)activeObjects.remove(id);
	    object.dispose();
        }
	
	toRemove.clear();
        
	for(Object o : pendingObjects.keySet()) {
	    UUID id = (UUID)o;
	    
	    activeObjects.put(id,pendingObjects.get(id));
	}
	
	pendingObjects.clear();
	
	lines.prepareBuffers();
	buttons.swap();
	exporter.prepareBuffers();
	
	if(hasPendingHighlight && highlighter != null) {
	    highlighter.reset();
	}
	
	for(Object o : activeObjects.entrySet()) {
	    Map.Entry e = (Map.Entry)o;
	    MeshBuilder mesh;
	    
	    mesh = ((Renderer2)e.getValue()).getTarget();

	    if(!mesh.isTranslucent() && hasPendingHighlight && highlighter != null) {
		mesh.submit();
	    }
	    mesh.prepareBuffers();
	}
	
	if(hasPendingHighlight && highlighter != null) {
	    highlighter.flush();
	}

	hasPendingHighlight = false;
	flipped = true;
    }

    /**
     * The axes are rebuilt on needsRedraw or needsQubeRedraw, and only when the selection has an
     * origin; needsFullRedraw is neither read nor cleared here.
     */
    public void drawFast() {
        Vector3 p;
	
        if(needsRedraw || needsQubeRedraw) {
            Timer.start("redrawFast");
            lines.reset();
            p = scene.getSelectionState().getOrigin();
            if(p != null) {
                drawAxes(p);
            }
            Timer.stop("redrawFast");

            display.setOverlap(hasOverlap);
        }

        // prepare, the model walk and flushSorted must run in this order: opaque qubes go to the
        // exporter during the walk, translucent ones follow far to near, and trimmed line modes
        // normalize the filled buffers afterwards.
        if(needsQubeRedraw) {
            exporter.reset();
            depthSorter.prepare();
            scene.getPuzzleModel().anyMatch(depthSorter);
            depthSorter.flushSorted();
            
            if(trimmedLines) {
                exporter.normalizeBuffers();
            }
            
            hasOverlap = depthSorter.hasOverlaps();
            display.setOverlap(hasOverlap & false);
        }

        if(needsButtonRedraw) {
            Timer.start("redrawButtons");
            buttons.reset();
            buttonBar.setup(buttons,colorProvider);
            display.drawButtons(buttonBar);
            Timer.stop("redrawButtons");
        }

        if((needsButtonRedraw || needsRedraw || needsQubeRedraw) && statusListener != null) {
            statusListener.showStatus(display.getStatus());
        }

        needsQubeRedraw = false;
        needsRedraw = false;
        needsButtonRedraw = false;
    }

    /**
     * Axes, the measuring line, the operation box and every puzzle object are rebuilt together on
     * needsRedraw or needsFullRedraw; buttons follow their own flag.
     */
    public void drawFull() {
        Vector3 edge;
        StickerColor color;
        Vector3 t;
        Vector3 forward;
        Vector3 side;
        float length;
        float headScale;
        int axis;

        if(needsRedraw || needsFullRedraw) {
            OrbitCamera view;

            view = scene.getOrbitCamera();

            Timer.start("redrawFast");
            lines.reset();

            edge = scene.getSelectionState().getOrigin();
            drawAxes(edge != null ? edge : view.getFocus());

            int selectionSize = scene.getSelectionState().getCount();

            if(selectionSize > 0) {
                Vector3 start;
                Vector3 end;

                start = scene.getSelectionState().getStartFace();
                end = scene.getSelectionState().getEndFace();

                // The distance is scale times the edge length: with scale 0.5 and ends 4 apart the
                // status shows the formatted 2, plus the unit symbol unless units are None. A zero
                // scale asks for the scale at selection count 3 and for an edge otherwise.
                if(statusListener != null) {
                    t = end.subtract(start);

                    float scale = scene.getScale();
                    if(scale != 0) {
                        String dist = ScaleFormatter.format(scale * t.length());

                        if(scene.getUnits() != Units.None) {
                            statusListener.showStatus(dist + " " + scene.getUnits().getSymbol());
                        } else {
                            statusListener.showStatus(dist);
                        }
                    } else if(selectionSize == 3) {
                        statusListener.showStatus("Set the scale");
                    } else {
                        statusListener.showStatus("Select an edge");
                    }
                }

                // Each end moves 10% of the way toward the eye: with the eye at the origin,
                // (0,0,-10) becomes (0,0,-9), so the line sits slightly nearer the camera than the
                // points it joins.
                start = view.getEyePosition().add(start.subtract(view.getEyePosition()).scale(0.9f));
                end = view.getEyePosition().add(end.subtract(view.getEyePosition()).scale(0.9f));

                color = edgeColors[selectionSize];

                lines.addSecondaryVertex(start,color);
                lines.addSecondaryVertex(end,color);

                // At count 3 an arrowhead is added at end. side is perpendicular to both the edge
                // and the view ray, so the arms open across the screen; the 0.01 checks skip the
                // head when the edge, the ray or their cross product is too short to normalize.
                if(selectionSize == 3) {
                    t = end.subtract(start);
                    forward = end.subtract(view.getEyePosition());
                    length = t.length();
                    headScale = length / 4.0f;

                    if(length > 0.01f && forward.length() > 0.01f) {
                        t = t.normalize();
                        forward = forward.normalize();
                        side = t.normalize().cross(forward);

                        if(side.length() > 0.01f) {
                            Vector3 p1;
                            Vector3 p2;

                            if(scene.getSelectionState().getFirstId().equals(scene.getSelectionState().getSecondId())) {
                                // When both ends are on one qube, the tip moves to 0.625 of
                                // the edge. For length 8, the tip is 5 from start and the arms
                                // are 2.
                                end = start.add(t.scale(0.625f * length));
                            }

                            p1 = end.add(t.scale(-headScale)).add(side.scale(headScale));
                            p2 = end.add(t.scale(-headScale)).add(side.scale(-headScale));

                            lines.addSecondaryVertex(end,color);
                            lines.addSecondaryVertex(p1,color);

                            lines.addSecondaryVertex(end,color);
                            lines.addSecondaryVertex(p2,color);
                        }
                    }
                }
            } else if(statusListener != null) {
                statusListener.showStatus(display.getStatus());
            }

            FaceOperation operation = scene.getSelectionState().getMode();

            // Draws a box one unit outside the range from getModeFrom to getModeTo, yellow for Add
            // and magenta otherwise. For each axis four vertex pairs run from min-1 to max+1 along
            // it, with i and j choosing min-1 or max+1 on the other indices; min (0,0,0) and max
            // (2,2,2) give edges spanning -1 to 3.
            if(operation != FaceOperation.None) {
                StickerColor operationColor;
                int edgeAxis;
                int edgeAxis2;
                int i;
                int j;
                float[] v;
                Vector3 p;
                Vector3 min;
                Vector3 max;

                operationColor = operation == FaceOperation.Add ? addColor : subtractColor;
                v = new float[3];
                min = scene.getSelectionState().getModeFrom();
                max = scene.getSelectionState().getModeTo();

                for(axis = 0;axis < 3;++axis) {
                    edgeAxis = GridMath.nextAxis(axis);
                    edgeAxis2 = GridMath.prevAxis(axis);

                    for(i = 0;i < 2;++i) {
                        for(j = 0;j < 2;++j) {
                            v[axis] = min.component(axis) - 1.0f;
                            v[edgeAxis] = i == 0 ? min.component(edgeAxis) - 1.0f : max.component(edgeAxis) + 1.0f;
                            v[edgeAxis2] = j == 0 ? min.component(edgeAxis2) - 1.0f : max.component(edgeAxis2) + 1.0f;

                            p = new Vector3(v);
                            lines.addSecondaryVertex(p,operationColor);

                            v[axis] = max.component(axis) + 1.0f;

                            p = new Vector3(v);
                            lines.addSecondaryVertex(p,operationColor);
                        }
                    }
                }
            }

            Timer.stop("redrawFast");
            Timer.start("redrawQubes");
            // StateUpdater reads needsRedraw and needsFullRedraw to force updates, so the flags
            // are cleared only after this walk; it also finds objects still pending, since flush
            // has not promoted them yet.
            scene.getPuzzleModel().anyMatch(stateUpdater);
            Timer.stop("redrawQubes");
        }

        if(needsButtonRedraw) {
            Timer.start("redrawButtons");
            buttons.reset();
            buttonBar.setup(buttons,colorProvider);
            display.drawButtons(buttonBar);

            // The button pass sets the status only when the redraw block above was skipped and
            // nothing is selected.
            if(!needsRedraw && !needsFullRedraw && scene.getSelectionState().getCount() <= 0 && statusListener != null) {
                statusListener.showStatus(display.getStatus());
            }

            Timer.stop("redrawButtons");
        }

        needsRedraw = false;
        needsFullRedraw = false;
        needsButtonRedraw = false;
        hasOverlap = false;
    }

    /**
     * Each new display setting is compared with its cached copy before the copies are overwritten.
     * A perspective, shading or trimming change, or a dirty display, marks the qubes, and a
     * perspective change also forces a full redraw.
     */
    @Override
    public void notifyListener() {
        boolean depthShading_;
        boolean vertexShading_;
        boolean trimmedLines_;

        needsButtonRedraw = true;
        needsRedraw = needsRedraw || display.isPerspective() ^ perspective;

        depthShading_ = display.getShading() == Command.DepthShading;
        vertexShading_ = display.getShading() == Command.VertexShading;
        trimmedLines_ = display.getLineMode() == Command.ThinLinesTrimmed || display.getLineMode() == Command.ThickLinesTrimmed;
        
        needsQubeRedraw = needsQubeRedraw ||
            display.isPerspective() != perspective ||
            depthShading_ != depthShading ||
            vertexShading_ != vertexShading ||
            trimmedLines_ != trimmedLines ||
	    display.isDirty();
        needsFullRedraw = needsFullRedraw || display.isPerspective() != perspective;

        // drawFull never writes the exporter, so leaving perspective clears the qubes drawFast put
        // there.
        if(perspective && !display.isPerspective()) {
            exporter.reset();
        }
        
        perspective = display.isPerspective();
        depthShading = depthShading_;
        vertexShading = vertexShading_;
        trimmedLines = trimmedLines_;

        redrawListener.requestRedraw();
    }

    @Override
    public int getWidth() {
        return settings.width;
    }

    @Override
    public int getHeight() {
        return settings.height;
    }

    @Override
    public float getDpi() {
        return settings.dpi;
    }

    /**
     * Pixels per world unit at the given distance from the eye. unproject spans 2·tan(fov/2) units
     * over the view height at distance 1, so at distance 10 with fov 90° and height 1000 this is 50.
     */
    @Override
    public float measureLength(CameraView cv,float distance) {
        return settings.height / (2.0f * distance * (float)Math.tan((fieldOfView / 360.0f) * Math.PI));
    }

    /**
     * The collector walk refreshes every puzzle in the model and records its id. Active ids it did
     * not record go to removeObject, which only adds them to toRemove and so never changes
     * activeObjects while its key set is being iterated.
     */
    protected void pruneRemoved() {
        ObjectCollector c;

        c = new ObjectCollector(this);
        scene.getPuzzleModel().anyMatch(c);

        for(Object o : activeObjects.keySet()) {
	    UUID id = (UUID)o;
	    
            if(!c.ids.contains(id)) {
                removeObject(id);
            }
        }
    }
}
