/*
 * Hosts the 3D model editor on a GLSurfaceView that is also its own renderer, and routes touches,
 * redraws, screenshots and model export through it. The scene, toolbar, tool settings and touch
 * controllers are built together on the first surface creation, with tool settings restored from a
 * saved Bundle. Touch events pass through a GestureTracker under stateLock; handlers that want a
 * repaint call requestRedraw, and the event ends with drawFrame, which prepares the scene and then
 * asks the GL thread for a frame. onDrawFrame renders under drawLock and hands a pending
 * screenshot to its callback. On an uncaught Error or RuntimeException the view drops its
 * references, notifies the error callback and rethrows.
 */
package selretro.qubism.android;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import selretro.qubism.DragListener;
import selretro.qubism.Editor;
import selretro.qubism.GestureTracker;
import selretro.qubism.Point2i;
import selretro.qubism.Selection;
import selretro.qubism.Timer;
import selretro.qubism.interaction.Command;
import selretro.qubism.interaction.DefaultSettings;
import selretro.qubism.interaction.ItemState;
import selretro.qubism.interaction.MouseController;
import selretro.qubism.interaction.ToolbarManager;
import selretro.qubism.mesh.IntTriple;
import selretro.qubism.mesh.ShapeType;
import selretro.qubism.render.Lifecycle;
import selretro.qubism.render.Projection;
import selretro.qubism.render.RedrawListener;
import selretro.qubism.render.StatusListener;
import selretro.qubism.render.StickerColor;
import selretro.qubism.tool.ToolController;

import org.json.JSONException;

class ModelSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer, RedrawListener, Lifecycle {
	
	/**
	 * Toolbar state built from toolState, the model and the projection; created in
	 * onSurfaceCreated and detached from its listener on error.
	 */
	private ToolbarManager toolbar;
	/**
	 * Current tool, colour, shape and display settings; saveToolState writes them to a Bundle and
	 * restoreToolState reads them back.
	 */
	private DefaultSettings toolState;
	
	/**
	 * Touch logic that links toolbar, settings, model and scene; GestureTracker forwards pointer
	 * events to it.
	 */
	private MouseController touchState;
	
	/**
	 * Button textures keyed by command or shape and state; they are emptied and reloaded on every
	 * onSurfaceCreated because textures belong to the GL context.
	 */
	private TextureCache buttonImages;
    
    /**
     * Source of resources and the context for starting share intents; set to null by
     * handleThrowable.
     */
    private Activity activity;
    
    private Editor model;
    
    /**
     * Passed to every Projection built here, together with the surface size.
     */
    private float screenDpi;
    /**
     * Passed to ToolbarManager when the scene is first built.
     */
    private boolean previewOnly;
    /**
     * Read once, when the first surface builds toolState; later surface creations reuse the
     * existing objects and ignore it.
     */
    private Bundle savedState;
    
    private ErrorCallback errorHandler;		// Only used to recover from errors
    /**
     * Handed to SceneRenderer at construction.
     */
    private StatusListener statusListener;
    /**
     * Handed to MouseController at construction.
     */
    private DragListener dragListener;
    
    /**
     * Null until the first onSurfaceCreated and again after handleThrowable; requestDraw skips
     * drawing while it is null.
     */
    private SceneRenderer scene = null;
    /**
     * Pending screenshot receiver, written under drawLock and consumed by the next onDrawFrame.
     */
    private BitmapCallback frameCallback = null;
    
    private ToolController cameraController;
    /**
     * Entry point for touch input; it stays null until onSurfaceCreated has built every object it
     * depends on, so onTouchEvent ignores input until then.
     */
    private GestureTracker touchHandler;
    
    /**
     * Lock order is stateLock first, then drawLock; drawFrame takes drawLock while the caller
     * already holds stateLock. stateLock guards view state against touch, save and surface
     * callbacks. drawLock keeps scene.flush() and the frame callback from changing while the GL
     * thread is inside scene.render().
     */
    private Lock stateLock;
    private Lock drawLock;
    /**
     * Set by requestRedraw and cleared by drawFrame; only onTouchEvent checks it before drawing.
     */
    private boolean redrawPending;

    /**
     * The EGL config chooser must be set before setRenderer, and the render mode only after it,
     * which is the order GLSurfaceView requires.
     */
    public ModelSurfaceView(Activity context, Editor editor,
    		float dpi, boolean preview, Bundle savedInstanceState, ErrorCallback errorCallback, StatusListener status, DragListener drag) {
        super(context);
        
        activity = context;
        
    	model = editor;
    	screenDpi = dpi;
    	previewOnly = preview;
    	savedState = savedInstanceState;
    	
    	errorHandler = errorCallback;
    	statusListener = status;
    	dragListener = drag;
    	
        // Global setting for all Command hints, enabled only when the default locale's language
        // code starts with "en".
        Command.showHints = Locale.getDefault().getLanguage().startsWith("en"); 
    	
        // Matches the EGL config to the display: an RGB_565 display gets a 565 chooser and every
        // other format, including a missing window manager or display, gets the 888 chooser.
        if (context != null && context.getWindowManager() != null && context.getWindowManager().getDefaultDisplay() != null && context.getWindowManager().getDefaultDisplay().getPixelFormat() == PixelFormat.RGB_565) {
            setEGLConfigChooser(new Rgb565ConfigChooser());
            // Older platforms also need the surface holder format set to the same pixel layout.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
                this.getHolder().setFormat(PixelFormat.RGB_565);
            }
        } else {
            setEGLConfigChooser(new Rgb888ConfigChooser());
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
                this.getHolder().setFormat(PixelFormat.RGB_888);
            }
        }

        setRenderer(this);
        // Frames are drawn only when requestRender is called, which drawFrame and setFrameCallback
        // do.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        
        // Both locks are reentrant, so a thread that already holds one can take it again through
        // nested calls.
        stateLock = new ReentrantLock();
        drawLock = new ReentrantLock();
        redrawPending = false;
    }
    
	/**
	 * Keeps the low byte of the action; for example 0x0105 (pointer index 1, pointer down) becomes
	 * 5, which is ACTION_POINTER_DOWN.
	 */
	private int getActionCode(int action) {
		return action & MotionEvent.ACTION_MASK;
	}
	
	/**
	 * Runs the shared cleanup and then rethrows, so the error still reaches the caller after the
	 * error callback has been told.
	 */
	private void handleError(Error e) {		
		System.out.println("Handling error");
		
		handleThrowable(e);
		
		throw e;
	}
	
	/**
	 * Same as handleError for runtime exceptions: cleanup, callback, then rethrow.
	 */
	private void handleException(RuntimeException e) {		
		System.out.println("Handling exception");
		
		handleThrowable(e);
		
		throw e;
	}
	
	
	/**
	 * Detaches listeners and drops every reference to the model, scene and controllers, so that
	 * later touches see a null touchHandler and later draw requests see a null scene.
	 */
	private void handleThrowable(Throwable e) {
		e.printStackTrace();
		
		if (errorHandler != null) {			
			// The flags record which locks this call actually acquired, so only those are released
			// afterwards.
			boolean hasStateLock = false;
			boolean hasDrawLock = false;
			try {
				// tryLock rather than lock, so a thread that already holds the other lock, such as
				// the GL thread inside onDrawFrame, does not block here.
				hasStateLock = (stateLock != null ) ? stateLock.tryLock() : false;
				hasDrawLock = (drawLock != null) ? drawLock.tryLock() : false;
				
				activity = null;
				
				if (model != null) {
					model.setChangeListener(null);
				}
				model = null;
				
				scene = null;
				buttonImages = null;
				
				if (toolState != null) {
					toolState.setListener(null);
				}
				toolState = null;
				if (toolbar != null) {
					toolbar.setListener(null);
				}
				toolbar = null;
				touchState = null;
				cameraController = null;
				touchHandler = null;
				savedState = null;
			} catch (Exception d) {			
				
			}
			
			// The callback runs while this thread may still hold the locks it acquired, and runs
			// even if the cleanup above threw.
			errorHandler.onError(e);
			
			if (hasStateLock) stateLock.unlock();
			if (hasDrawLock) drawLock.unlock();
		}
	}
	
	/**
	 * Uploads every toolbar button image with the given GL handle, so it is called only from
	 * onSurfaceCreated where the context is current. Most commands get a Normal and a Highlighted
	 * texture; Colour and Opacity also get Outline, some multi-select and ruler commands reuse the
	 * single-tool images, and shape buttons are keyed by ShapeType instead of Command.
	 */
	private void loadButtonImages(TextureCache cache, GL10 gl, Resources res) {
		cache.cacheTexture(gl, Command.Orbit, ItemState.Normal, res, R.raw.buttonview);
		cache.cacheTexture(gl, Command.Zoom, ItemState.Normal, res, R.raw.buttonzoom);
		cache.cacheTexture(gl, Command.Focus, ItemState.Normal, res, R.raw.buttontarget);
		cache.cacheTexture(gl, Command.Pan, ItemState.Normal, res, R.raw.buttonpan);
		cache.cacheTexture(gl, Command.Rotate, ItemState.Normal, res, R.raw.buttonrotate);
		cache.cacheTexture(gl, Command.Find, ItemState.Normal, res, R.raw.buttonfind);
		cache.cacheTexture(gl, Command.Camera, ItemState.Normal, res, R.raw.buttoncamera);
		cache.cacheTexture(gl, Command.Ruler, ItemState.Normal, res, R.raw.buttonruler);
		cache.cacheTexture(gl, Command.GridSize, ItemState.Normal, res, R.raw.buttongridsize);
		cache.cacheTexture(gl, Command.Orbit, ItemState.Highlighted, res, R.raw.buttonviewhighlight);
		cache.cacheTexture(gl, Command.Zoom, ItemState.Highlighted, res, R.raw.buttonzoomhighlight);
		cache.cacheTexture(gl, Command.Focus, ItemState.Highlighted, res, R.raw.buttontargethighlight);
		cache.cacheTexture(gl, Command.Pan, ItemState.Highlighted, res, R.raw.buttonpanhighlight);
		cache.cacheTexture(gl, Command.Rotate, ItemState.Highlighted, res, R.raw.buttonrotatehighlight);
		cache.cacheTexture(gl, Command.Find, ItemState.Highlighted, res, R.raw.buttonfindhighlight);
		cache.cacheTexture(gl, Command.Camera, ItemState.Highlighted, res, R.raw.buttoncamerahighlight);
		cache.cacheTexture(gl, Command.Ruler, ItemState.Highlighted, res, R.raw.buttonrulerhighlight);
		cache.cacheTexture(gl, Command.GridSize, ItemState.Highlighted, res, R.raw.buttongridsizehighlight);
		cache.cacheTexture(gl, Command.VertexShading, ItemState.Normal, res, R.raw.buttonshadevertex);
		cache.cacheTexture(gl, Command.FaceShading, ItemState.Normal, res, R.raw.buttonshadeface);
		cache.cacheTexture(gl, Command.DepthShading, ItemState.Normal, res, R.raw.buttonshadedepth);
		cache.cacheTexture(gl, Command.FlatShading, ItemState.Normal, res, R.raw.buttonshadeflat);
		cache.cacheTexture(gl, Command.VertexShading, ItemState.Highlighted, res, R.raw.buttonshadevertexhighlight);
		cache.cacheTexture(gl, Command.FaceShading, ItemState.Highlighted, res, R.raw.buttonshadefacehighlight);
		cache.cacheTexture(gl, Command.DepthShading, ItemState.Highlighted, res, R.raw.buttonshadedepthhighlight);
		cache.cacheTexture(gl, Command.FlatShading, ItemState.Highlighted, res, R.raw.buttonshadeflathighlight);
		cache.cacheTexture(gl, Command.NoLines, ItemState.Normal, res, R.raw.buttonlinenone);
		cache.cacheTexture(gl, Command.ThinLines, ItemState.Normal, res, R.raw.buttonlinethin);
		cache.cacheTexture(gl, Command.ThickLines, ItemState.Normal, res, R.raw.buttonlinethick);
		cache.cacheTexture(gl, Command.ThinLinesTrimmed, ItemState.Normal, res, R.raw.buttonlinethintrim);
		cache.cacheTexture(gl, Command.ThickLinesTrimmed, ItemState.Normal, res, R.raw.buttonlinethicktrim);
		cache.cacheTexture(gl, Command.Refresh, ItemState.Normal, res, R.raw.buttonrefresh);
		cache.cacheTexture(gl, Command.NoLines, ItemState.Highlighted, res, R.raw.buttonlinenonehighlight);
		cache.cacheTexture(gl, Command.ThinLines, ItemState.Highlighted, res, R.raw.buttonlinethinhighlight);
		cache.cacheTexture(gl, Command.ThickLines, ItemState.Highlighted, res, R.raw.buttonlinethickhighlight);
		cache.cacheTexture(gl, Command.ThinLinesTrimmed, ItemState.Highlighted, res, R.raw.buttonlinethintrimhighlight);
		cache.cacheTexture(gl, Command.ThickLinesTrimmed, ItemState.Highlighted, res, R.raw.buttonlinethicktrimhighlight);
		cache.cacheTexture(gl, Command.Refresh, ItemState.Highlighted, res, R.raw.buttonrefreshhighlight);
		cache.cacheTexture(gl, Command.Add, ItemState.Normal, res, R.raw.buttonadd);
		cache.cacheTexture(gl, Command.Remove, ItemState.Normal, res, R.raw.buttonremove);
		cache.cacheTexture(gl, Command.Split, ItemState.Normal, res, R.raw.buttonsplit);
		cache.cacheTexture(gl, Command.Resize, ItemState.Normal, res, R.raw.buttonstretch);
		cache.cacheTexture(gl, Command.Move, ItemState.Normal, res, R.raw.buttonmove);
		cache.cacheTexture(gl, Command.Paint, ItemState.Normal, res, R.raw.buttonbrush);
		cache.cacheTexture(gl, Command.Slope, ItemState.Normal, res, R.raw.buttonslope);
		cache.cacheTexture(gl, Command.Shaper, ItemState.Normal, res, R.raw.buttonshape);
		cache.cacheTexture(gl, Command.RotateQube, ItemState.Normal, res, R.raw.buttonrotateqube);
		
		cache.cacheTexture(gl, Command.Add, ItemState.Highlighted, res, R.raw.buttonaddhighlight);
		cache.cacheTexture(gl, Command.Remove, ItemState.Highlighted, res, R.raw.buttonremovehighlight);
		cache.cacheTexture(gl, Command.Split, ItemState.Highlighted, res, R.raw.buttonsplithighlight);
		cache.cacheTexture(gl, Command.Resize, ItemState.Highlighted, res, R.raw.buttonstretchhighlight);
		cache.cacheTexture(gl, Command.Move, ItemState.Highlighted, res, R.raw.buttonmovehighlight);
		cache.cacheTexture(gl, Command.Paint, ItemState.Highlighted, res, R.raw.buttonbrushhighlight);
		cache.cacheTexture(gl, Command.Slope, ItemState.Highlighted, res, R.raw.buttonslopehighlight);
		cache.cacheTexture(gl, Command.Shaper, ItemState.Highlighted, res, R.raw.buttonshapehighlight);
		cache.cacheTexture(gl, Command.RotateQube, ItemState.Highlighted, res, R.raw.buttonrotatequbehighlight);
		
		cache.cacheTexture(gl, Command.Colour, ItemState.Normal, res, R.raw.buttoncolourswatch);
		cache.cacheTexture(gl, Command.Colour, ItemState.Highlighted, res, R.raw.buttoncolourswatchhighlight);
		cache.cacheTexture(gl, Command.Colour, ItemState.Outline, res, R.raw.buttoncolourswatchoutline);
		cache.cacheTexture(gl, Command.Opacity, ItemState.Normal, res, R.raw.buttonopacity);
		cache.cacheTexture(gl, Command.Opacity, ItemState.Highlighted, res, R.raw.buttonopacityhighlight);
		cache.cacheTexture(gl, Command.Opacity, ItemState.Outline, res, R.raw.buttonopacityoutline);
		cache.cacheTexture(gl, Command.ColourShadeMenu, ItemState.Normal, res, R.raw.buttonshademenu);
		cache.cacheTexture(gl, Command.ColourShadeMenu, ItemState.Highlighted, res, R.raw.buttonshademenuhighlight);
		cache.cacheTexture(gl, Command.ColourOpacityMenu, ItemState.Normal, res, R.raw.buttonopacitymenu);
		cache.cacheTexture(gl, Command.ColourOpacityMenu, ItemState.Highlighted, res, R.raw.buttonopacitymenuhighlight);
		
		cache.cacheTexture(gl, Command.ShutterMenu, ItemState.Normal, res, R.raw.buttontick);
		cache.cacheTexture(gl, Command.ShutterMenu, ItemState.Highlighted, res, R.raw.buttontickhighlight);
		
		cache.cacheTexture(gl, Command.SendPNG, ItemState.Normal, res, R.raw.buttonpng);
		cache.cacheTexture(gl, Command.SendPNG, ItemState.Highlighted, res, R.raw.buttonpnghighlight);
		cache.cacheTexture(gl, Command.SendJSON, ItemState.Normal, res, R.raw.buttonjson);
		cache.cacheTexture(gl, Command.SendJSON, ItemState.Highlighted, res, R.raw.buttonjsonhighlight);
		cache.cacheTexture(gl, Command.SendDAE, ItemState.Normal, res, R.raw.buttondae);
		cache.cacheTexture(gl, Command.SendDAE, ItemState.Highlighted, res, R.raw.buttondaehighlight);
		
		cache.cacheTexture(gl, Command.Picker, ItemState.Normal, res, R.raw.buttonpicker);
		cache.cacheTexture(gl, Command.Picker, ItemState.Highlighted, res, R.raw.buttonpickerhighlight);
		
		cache.cacheTexture(gl, Command.RulerScale, ItemState.Normal, res, R.raw.buttonscale);
		cache.cacheTexture(gl, Command.RulerScale, ItemState.Highlighted, res, R.raw.buttonscalehighlight);
		cache.cacheTexture(gl, Command.RulerResize, ItemState.Normal, res, R.raw.buttonstretch);
		cache.cacheTexture(gl, Command.RulerResize, ItemState.Highlighted, res, R.raw.buttonstretchhighlight);
		cache.cacheTexture(gl, Command.RulerMove, ItemState.Normal, res, R.raw.buttonmove);
		cache.cacheTexture(gl, Command.RulerMove, ItemState.Highlighted, res, R.raw.buttonmovehighlight);
		cache.cacheTexture(gl, Command.MultiSelect, ItemState.Normal, res, R.raw.buttonmultiselect);
		
		cache.cacheTexture(gl, Command.MultiCancel, ItemState.Normal, res, R.raw.buttonmulticancel);
		cache.cacheTexture(gl, Command.MultiRemove, ItemState.Normal, res, R.raw.buttonremove);
		cache.cacheTexture(gl, Command.MultiMove, ItemState.Normal, res, R.raw.buttonmultimove);
		cache.cacheTexture(gl, Command.MultiMirror, ItemState.Normal, res, R.raw.buttonmultimirror);
		cache.cacheTexture(gl, Command.MultiCopyMove, ItemState.Normal, res, R.raw.buttonmulticopymove);
		cache.cacheTexture(gl, Command.MultiCopyMirror, ItemState.Normal, res, R.raw.buttonmulticopymirror);
		cache.cacheTexture(gl, Command.MultiColour, ItemState.Normal, res, R.raw.buttonbrush);
		cache.cacheTexture(gl, Command.MultiRotate, ItemState.Normal, res, R.raw.buttonrotateqube);
		
		cache.cacheTexture(gl, Command.MultiSelect, ItemState.Highlighted, res, R.raw.buttonmultiselecthighlight);
		cache.cacheTexture(gl, Command.MultiCancel, ItemState.Highlighted, res, R.raw.buttonmulticancelhighlight);
		cache.cacheTexture(gl, Command.MultiRemove, ItemState.Highlighted, res, R.raw.buttonremovehighlight);
		cache.cacheTexture(gl, Command.MultiMove, ItemState.Highlighted, res, R.raw.buttonmultimovehighlight);
		cache.cacheTexture(gl, Command.MultiMirror, ItemState.Highlighted, res, R.raw.buttonmultimirrorhighlight);
		cache.cacheTexture(gl, Command.MultiCopyMove, ItemState.Highlighted, res, R.raw.buttonmulticopymovehighlight);
		cache.cacheTexture(gl, Command.MultiCopyMirror, ItemState.Highlighted, res, R.raw.buttonmulticopymirrorhighlight);
		cache.cacheTexture(gl, Command.MultiColour, ItemState.Highlighted, res, R.raw.buttonbrushhighlight);
		cache.cacheTexture(gl, Command.MultiRotate, ItemState.Highlighted, res, R.raw.buttonrotatequbehighlight);
		
		cache.cacheTexture(gl, Command.ShapeRotate, ItemState.Normal, res, R.raw.buttonshaperotate);
		cache.cacheTexture(gl, Command.ShapeNext, ItemState.Normal, res, R.raw.buttonshapenext);
		cache.cacheTexture(gl, ShapeType.Cube, ItemState.Normal, res, R.raw.buttoncube);
		cache.cacheTexture(gl, ShapeType.CubeToCircle, ItemState.Normal, res, R.raw.buttonquartcubetocircle);
		cache.cacheTexture(gl, ShapeType.HalfSphere, ItemState.Normal, res, R.raw.buttonhalfsphere);
		cache.cacheTexture(gl, ShapeType.EighthSphere, ItemState.Normal, res, R.raw.buttoneighthsphere);
		cache.cacheTexture(gl, ShapeType.InvEighthSphere, ItemState.Normal, res, R.raw.buttoninveighthsphere);
		cache.cacheTexture(gl, ShapeType.Cone, ItemState.Normal, res, R.raw.buttoncone);
		cache.cacheTexture(gl, ShapeType.QuartCone, ItemState.Normal, res, R.raw.buttonquartcone);
		cache.cacheTexture(gl, ShapeType.InvQuartCone, ItemState.Normal, res, R.raw.buttoninvquartcone);
		cache.cacheTexture(gl, ShapeType.Cylinder, ItemState.Normal, res, R.raw.buttoncylinder);
		cache.cacheTexture(gl, ShapeType.QuartCylinder, ItemState.Normal, res, R.raw.buttonquartcylinder);
		cache.cacheTexture(gl, ShapeType.InvQuartCylinder, ItemState.Normal, res, R.raw.buttoninvquartcylinder);
		cache.cacheTexture(gl, ShapeType.Axle, ItemState.Normal, res, R.raw.buttonaxle);
		cache.cacheTexture(gl, ShapeType.Elbow, ItemState.Normal, res, R.raw.buttonelbow);
		cache.cacheTexture(gl, ShapeType.Elbow1_2, ItemState.Normal, res, R.raw.buttonelbow1_2);
		cache.cacheTexture(gl, ShapeType.Elbow1_3, ItemState.Normal, res, R.raw.buttonelbow1_3);
		cache.cacheTexture(gl, ShapeType.Elbow1_4, ItemState.Normal, res, R.raw.buttonelbow1_4);
		cache.cacheTexture(gl, ShapeType.Arc1_2, ItemState.Normal, res, R.raw.buttonarc1_2);
		cache.cacheTexture(gl, ShapeType.Arc1_3, ItemState.Normal, res, R.raw.buttonarc1_3);
		cache.cacheTexture(gl, ShapeType.Arc1_4, ItemState.Normal, res, R.raw.buttonarc1_4);
		cache.cacheTexture(gl, ShapeType.CurvedArc1_2, ItemState.Normal, res, R.raw.buttoncurvedarc1_2);
		cache.cacheTexture(gl, ShapeType.CurvedArc1_3, ItemState.Normal, res, R.raw.buttoncurvedarc1_3);
		cache.cacheTexture(gl, ShapeType.CurvedArc1_4, ItemState.Normal, res, R.raw.buttoncurvedarc1_4);
		
		cache.cacheTexture(gl, Command.ShapeRotate, ItemState.Highlighted, res, R.raw.buttonshaperotatehighlight);
		cache.cacheTexture(gl, Command.ShapeNext, ItemState.Highlighted, res, R.raw.buttonshapenexthighlight);
		cache.cacheTexture(gl, ShapeType.Cube, ItemState.Highlighted, res, R.raw.buttoncubehighlight);
		cache.cacheTexture(gl, ShapeType.CubeToCircle, ItemState.Highlighted, res, R.raw.buttonquartcubetocirclehighlight);
		cache.cacheTexture(gl, ShapeType.HalfSphere, ItemState.Highlighted, res, R.raw.buttonhalfspherehighlight);
		cache.cacheTexture(gl, ShapeType.EighthSphere, ItemState.Highlighted, res, R.raw.buttoneighthspherehighlight);
		cache.cacheTexture(gl, ShapeType.InvEighthSphere, ItemState.Highlighted, res, R.raw.buttoninveighthspherehighlight);
		cache.cacheTexture(gl, ShapeType.Cone, ItemState.Highlighted, res, R.raw.buttonconehighlight);
		cache.cacheTexture(gl, ShapeType.QuartCone, ItemState.Highlighted, res, R.raw.buttonquartconehighlight);
		cache.cacheTexture(gl, ShapeType.InvQuartCone, ItemState.Highlighted, res, R.raw.buttoninvquartconehighlight);
		cache.cacheTexture(gl, ShapeType.Cylinder, ItemState.Highlighted, res, R.raw.buttoncylinderhighlight);
		cache.cacheTexture(gl, ShapeType.QuartCylinder, ItemState.Highlighted, res, R.raw.buttonquartcylinderhighlight);
		cache.cacheTexture(gl, ShapeType.InvQuartCylinder, ItemState.Highlighted, res, R.raw.buttoninvquartcylinderhighlight);
		cache.cacheTexture(gl, ShapeType.Axle, ItemState.Highlighted, res, R.raw.buttonaxlehighlight);
		cache.cacheTexture(gl, ShapeType.Elbow, ItemState.Highlighted, res, R.raw.buttonelbowhighlight);
		cache.cacheTexture(gl, ShapeType.Elbow1_2, ItemState.Highlighted, res, R.raw.buttonelbow1_2highlight);
		cache.cacheTexture(gl, ShapeType.Elbow1_3, ItemState.Highlighted, res, R.raw.buttonelbow1_3highlight);
		cache.cacheTexture(gl, ShapeType.Elbow1_4, ItemState.Highlighted, res, R.raw.buttonelbow1_4highlight);
		cache.cacheTexture(gl, ShapeType.Arc1_2, ItemState.Highlighted, res, R.raw.buttonarc1_2highlight);
		cache.cacheTexture(gl, ShapeType.Arc1_3, ItemState.Highlighted, res, R.raw.buttonarc1_3highlight);
		cache.cacheTexture(gl, ShapeType.Arc1_4, ItemState.Highlighted, res, R.raw.buttonarc1_4highlight);
		
		cache.cacheTexture(gl, ShapeType.CurvedArc1_2, ItemState.Highlighted, res, R.raw.buttoncurvedarc1_2highlight);
		cache.cacheTexture(gl, ShapeType.CurvedArc1_3, ItemState.Highlighted, res, R.raw.buttoncurvedarc1_3highlight);
		cache.cacheTexture(gl, ShapeType.CurvedArc1_4, ItemState.Highlighted, res, R.raw.buttoncurvedarc1_4highlight);
		
		cache.cacheTexture(gl, Command.Undo, ItemState.Normal, res, R.raw.buttonundo);
		cache.cacheTexture(gl, Command.Redo, ItemState.Normal, res, R.raw.buttonredo);
		cache.cacheTexture(gl, Command.Undo, ItemState.Highlighted, res, R.raw.buttonundohighlight);
		cache.cacheTexture(gl, Command.Redo, ItemState.Highlighted, res, R.raw.buttonredohighlight);
		
	}

	/**
	 * Moves the pointer index bits down; 0x0105 >> 8 gives 1.
	 */
	private int getPointerIndex(int action) {
		return action >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	}
	
    /**
     * Writes tool settings and selection into the Bundle under keys that restoreToolState reads
     * back. Enum values are stored by name and skipped when null, so a later restore keeps the
     * default for those.
     */
    private void saveToolState(Bundle outState) {
		if (toolState.getMode() != null)
			outState.putString("ViewTool", toolState.getMode().name());
		if (toolState.getSecondaryMode() != null)
			outState.putString("EditTool", toolState.getSecondaryMode().name());
		
		outState.putBoolean("ViewToolSelected", toolState.isViewToolSelected());
		outState.putInt("SelectedHue", toolState.getHue());
		outState.putInt("SelectedShade", toolState.getShadeLevel());
		outState.putInt("SelectedOpacity", toolState.getOpacity());
		outState.putInt("SelectedColour", toolState.getColour());
		if (toolState.getShapeType() != null)
			outState.putString("SelectedShape", toolState.getShapeType().name());
		outState.putInt("ShapeRotation", toolState.getRotation());
		
		if (toolState.getShadingMode() != null)
			outState.putString("SelectedShadeMode", toolState.getShadingMode().name());
		if (toolState.getLineStyle() != null)
			outState.putString("SelectedLineMode", toolState.getLineStyle().name());
		
		// The ruler pair is saved only when something is selected and both ends have ids; each end
		// is stored as a UUID string plus three integer corner coordinates.
		if (model.getSelectionState().getCount() > 0 && model.getSelectionState().getFirstId() != null && model.getSelectionState().getSecondId() != null) {
			Selection currentSelection = model.getSelectionState();
			
			outState.putString("RulerStartID", currentSelection.getFirstId().toString());
			outState.putString("RulerEndID", currentSelection.getSecondId().toString());
			
			IntTriple start = currentSelection.getFirstPoint();
			IntTriple end = currentSelection.getSecondPoint();
			outState.putInt("RulerStartCornerX", start.first);
			outState.putInt("RulerStartCornerY", start.second);
			outState.putInt("RulerStartCornerZ", start.third);
			outState.putInt("RulerEndCornerX", end.first);
			outState.putInt("RulerEndCornerY", end.second);
			outState.putInt("RulerEndCornerZ", end.third);
		}
		
		// Multi-selected ids are stored as a string list, which may be empty.
		if (model.getSelectionState().getSelectedIds() != null) {
			ArrayList<String> multis = new ArrayList<String>();
			for (UUID id : model.getSelectionState().getSelectedIds()) {
				multis.add(id.toString());
			}
			
			outState.putStringArrayList("MultiSelections", multis);
		}
    }
    
    /**
     * Applies saved settings onto a fresh toolState; a null Bundle leaves every default in place.
     * It must run before ToolbarManager is built so the toolbar starts from the restored values.
     */
    private void restoreToolState(Bundle inState) {
		if (inState != null) {
			String name = inState.getString("ViewTool");
			// A missing key gives null, which equals no enum name, so the setter is skipped and
			// the default stays.
			for (Command mode : Command.values()) {
				if (mode.name().equals(name)) {
					toolState.setMode(mode);
					break;
				}
			}
			
			name = inState.getString("EditTool");
			for (Command mode : Command.values()) {
				if (mode.name().equals(name)) {
					toolState.setSecondaryMode(mode);
					break;
				}
			}
							
			// Numeric settings fall back to the defaults given here when their keys are absent.
			toolState.setViewToolSelected(inState.getBoolean("ViewToolSelected", true));
			toolState.setHue(inState.getInt("SelectedHue", StickerColor.paletteSize));
			toolState.setShadeLevel(inState.getInt("SelectedShade", 12));
			toolState.setOpacity(inState.getInt("SelectedOpacity", 0));
			toolState.setColour(inState.getInt("SelectedColour", 16777215));
			name = inState.getString("SelectedShape");
			for (ShapeType shape : ShapeType.values()) {
				if (shape.name().equals(name)) {
					toolState.setShapeType(shape);
					break;
				}
			}
			toolState.setRotation(inState.getInt("ShapeRotation", 0));
			
			name = inState.getString("SelectedShadeMode");
			for (Command mode : Command.values()) {
				if (mode.name().equals(name)) {
					toolState.setShadingMode(mode);
					break;
				}
			}
			
			name = inState.getString("SelectedLineMode");
			for (Command mode : Command.values()) {
				if (mode.name().equals(name)) {
					toolState.setLineStyle(mode);
					break;
				}
			}
			
			String startId = inState.getString("RulerStartID");
			String endId = inState.getString("RulerEndID");
			// The pair is restored only when both ids were saved; missing corner values read as 0.
			if (startId != null && endId != null) {
				IntTriple start = new IntTriple(inState.getInt("RulerStartCornerX"), inState.getInt("RulerStartCornerY"), inState.getInt("RulerStartCornerZ"));
				IntTriple end = new IntTriple(inState.getInt("RulerEndCornerX"), inState.getInt("RulerEndCornerY"), inState.getInt("RulerEndCornerZ"));
				// A malformed id makes UUID.fromString throw IllegalArgumentException, which
				// leaves this method uncaught.
				UUID first = UUID.fromString(startId);
				UUID second = UUID.fromString(endId);
				
				model.getSelectionState().setTouchPair(first, start, model.getPuzzleModel().getPuzzle(first), second, end, model.getPuzzleModel().getPuzzle(second));			
			}
			
			// The saved ids replace the selection as a set, so duplicates collapse.
			ArrayList<String> storedMultis = inState.getStringArrayList("MultiSelections");
			if (storedMultis != null) {
				Set<UUID> multis = new HashSet<UUID>();
				for (String id : storedMultis) {
					multis.add(UUID.fromString(id));
				}
				
				model.getSelectionState().setSelectedIds(multis);
			}
		}
    }
    
    /**
     * Caller must hold stateLock and scene must be non-null. draw() runs outside drawLock.
     * flush() runs inside it so the GL thread never renders a half-prepared scene. redrawPending
     * is cleared only after a render has been requested.
     */
    private void drawFrame() {
    	// The scene is prepared before drawLock is taken, so the GL thread can keep rendering the
    	// previous frame during this work.
    	Timer.start("doDraw");
    	try {
			scene.draw();
			
	    	Timer.stop("doDraw");
			
			// The uncontended case takes the lock with no timing; only a wait for the GL thread is
			// timed.
			if (!drawLock.tryLock()) {
				Timer.start("doDraw Locking");
				drawLock.lock();
				Timer.stop("doDraw Locking");
			}
			
			try {
				Timer.start("doPrep");
				
				scene.flush();
				
				Timer.stop("doPrep");
				
				// Under RENDERMODE_WHEN_DIRTY this request is what makes the GL thread call
				// onDrawFrame with the scene just flushed.
				requestRender();
				
				redrawPending = false;
			} finally {
				drawLock.unlock();
				
				Timer.stop("doPrep");
			}
    	} finally {
    		Timer.stop("doDraw Locking");
    		Timer.stop("doDraw");
    	}
    }
    
    /**
     * Forces a draw regardless of redrawPending; it does nothing before the first surface exists
     * or after error cleanup.
     */
    public void requestDraw() {
    	stateLock.lock();
    	
    	try {
	    	if (scene != null) {
	    		drawFrame();
	    	}
    	} finally {
    		stateLock.unlock();
    	}
    }
    
    /**
     * Does nothing when the Bundle is null or when the surface has never been created, because
     * toolState does not exist yet.
     */
    public void saveState(Bundle outState) {
    	stateLock.lock();

    	try {
    		if (outState != null && toolState != null) {
				saveToolState(outState);
    		}
        } catch (Error e) {
			handleError(e);
			return;
		} catch (RuntimeException e) {
			handleException(e);
			return;
		} finally {
	    	stateLock.unlock();
    	}
    }
    
    /**
     * Holding drawLock keeps the callback from changing while onDrawFrame is testing or clearing
     * it; the requested frame then renders with screenshot capture and delivers the bitmap.
     */
    public void setFrameCallback(BitmapCallback callback) {
    	drawLock.lock();
    	
    	try {
	    	this.frameCallback = callback;
	    	requestRender();
        } catch (Error e) {
			handleError(e);
			return;
		} catch (RuntimeException e) {
			handleException(e);
			return;
		} finally {
			drawLock.unlock();
		}
    }
    
	/**
	 * Only marks that a redraw is needed; the draw happens at the end of the current onTouchEvent.
	 */
	@Override
	public void requestRedraw() {
		redrawPending = true;
	}

	/**
	 * The PNG is produced asynchronously: the next rendered frame captures a screenshot and hands
	 * it to the share callback.
	 */
	@Override
	public void sendPng() {
		setFrameCallback(new ShareBitmapCallback(activity));
	}

	/**
	 * Writes the model as JSON under a fresh random UUID and offers the resulting stream to a
	 * share chooser; on a JSON or I/O failure the trace is printed and nothing is shared.
	 */
	@Override
	public void sendJson() {
		try {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_STREAM, ModelJsonContentProvider.writeModelJson(activity, UUID.randomUUID(), model));
			shareIntent.setType(ModelJsonContentProvider.mimeType);
			activity.startActivity(Intent.createChooser(shareIntent, "Send Model"));
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Exports the scene through a writer from the DAE provider and shares the finished stream's
	 * URI; an open or write failure is printed and nothing is shared.
	 */
	@Override
	public void sendDae() {
		try {
			PrintWriter w = ModelDAEContentProvider.openWriter(activity);
			try {
				scene.export(w);
				
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				// finishAndGetUri completes the output written by scene.export before the URI is
				// attached to the intent.
				shareIntent.putExtra(Intent.EXTRA_STREAM, ModelDAEContentProvider.finishAndGetUri(activity, UUID.randomUUID(), w));
				shareIntent.setType(ModelDAEContentProvider.mimeType);
				activity.startActivity(Intent.createChooser(shareIntent, "Send Model"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

    /**
     * Runs on the GL thread after onSurfaceCreated has built the scene, and renders while holding
     * drawLock so drawFrame cannot flush midway through.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
		Timer.start("onDrawFrame");
		
		try {
			if (!drawLock.tryLock()) {
				Timer.start("onDrawFrame Locking");
				drawLock.lock();
				Timer.stop("onDrawFrame Locking");
			}
			
			try {				
				// The second argument tells the scene to capture the frame when a screenshot is
				// waiting.
				scene.render(gl, this.frameCallback != null);
			} finally {
				try {
					// Hand a pending screenshot to its callback once, even if rendering failed
					if (this.frameCallback != null) {
						BitmapCallback callback = this.frameCallback;
						// The field is cleared before the callback runs, so a callback that
						// registers a new one on this thread keeps it for the next frame.
						this.frameCallback = null; 
						callback.onScreenshot(scene.getScreenshot());
					}
				} finally {
					drawLock.unlock();
				}
			}
        } catch (Error e) {
			handleError(e);
			return;
		} catch (RuntimeException e) {
			handleException(e);
			return;
		} finally {
			Timer.stop("onDrawFrame Locking");
			Timer.stop("onDrawFrame");
		}	
    }
 
    /**
     * Runs on the GL thread when the surface size changes, and gives the scene a projection for
     * the new width and height before drawing again.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    	stateLock.lock();
    	
    	try {
	    	scene.resize(new Projection(width, height, 45, screenDpi));
	    	
	    	drawFrame();
    	} catch (Error e) {
			handleError(e);
			return;
		} catch (RuntimeException e) {
			handleException(e);
			return;
		} finally {
	    	stateLock.unlock();
    	}
    }
 
    /**
     * GLSurfaceView calls this for each new EGL context, so textures are reloaded every time while
     * the scene and controllers are built only once and kept.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    	Timer.start("onSurfaceCreated");
    	
    	stateLock.lock();
    	
    	try {
	    	// Old texture entries belong to a lost context, so they are cleared and every button
	    	// image is uploaded again.
	    	if (buttonImages == null) {
	    		buttonImages = new TextureCache();    	
	    	} else {
	    		buttonImages.clear();
	    	}
	    	
	    	Resources res = activity.getApplicationContext().getResources();
	    	
	    	Timer.start("loadButtonImage");
	    	
	    	loadButtonImages(buttonImages, gl, res);
			
	    	Timer.stop("loadButtonImage");
	    	
	    	// The first call builds the objects in dependency order: settings, then the toolbar,
	    	// then the scene that draws the toolbar, then the touch and camera controllers, then
	    	// touchHandler, which needs both.
	    	if (scene == null) {
		    	// The view may not be laid out yet, so this size can be 0; the onSurfaceChanged
		    	// call that follows supplies the real size.
		    	Projection projection = new Projection(getWidth(), getHeight(), 45, screenDpi);
		    	
		    	toolState = new DefaultSettings();
		    	// Restores saved settings before any consumer of toolState is created.
		    	restoreToolState(savedState);
		    	toolbar = new ToolbarManager(toolState, model, projection, previewOnly);
		    	
		    	scene = new SceneRenderer(this, model, toolbar, buttonImages, projection, statusListener);
		    	
		    	touchState = new MouseController(toolbar, toolState, model, this, dragListener, scene);
		    	
		    	cameraController = new ToolController(model, toolState, scene);
		    	
		    	touchHandler = new GestureTracker(touchState, cameraController, toolState);
	    	} else {
	    		// Later contexts keep the existing scene and only refresh its projection from the
	    		// current view size.
	    		scene.resize(new Projection(getWidth(), getHeight(), 45, screenDpi));
	    	}
	    	
	    	drawFrame();
	    } finally {
	    	stateLock.unlock();
	    	
	    	Timer.stop("onSurfaceCreated");
	    }
    }

    /**
     * Runs on the UI thread under stateLock, so pointer handling never overlaps drawing or state
     * saving. It returns false until setup is done or for unhandled actions, which makes Android
     * stop sending the rest of that gesture.
     */
    @Override
	public boolean onTouchEvent(MotionEvent event) {		
		Timer.start("onTouchEvent");
		
		stateLock.lock();
		
		boolean redrawModel = false;
		
		try {
			if (touchHandler == null)
				return redrawModel;
				
			final int action = event.getAction();
			
			// Pointer-down events add the pointer at the index encoded in the action, so each new
			// finger in a multi-touch gesture is tracked by its id.
			switch (getActionCode(action)) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					Timer.start("onTouchDown");
					touchHandler.onPointerDown(event.getPointerId(getPointerIndex(action)),
							new Point2i((int) event.getX(getPointerIndex(action)), (int) event.getY(getPointerIndex(action))));
					Timer.stop("onTouchDown");
					break;
				case MotionEvent.ACTION_MOVE:
					Timer.start("onTouchMove");
					// A move event carries every active pointer, so each one is forwarded by id
					// with its current position.
					for (int i = 0; i < event.getPointerCount(); i++) {
						touchHandler.onPointerMove(event.getPointerId(i),
								new Point2i((int) event.getX(i), (int) event.getY(i)));
					}
					Timer.stop("onTouchMove");
					break;
				// For ACTION_UP the index bits are 0, so the first pointer is released.
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
					Timer.start("onTouchUp");
					touchHandler.onPointerUp(event.getPointerId(getPointerIndex(action)));
					Timer.stop("onTouchUp");
					break;
				// A cancelled gesture releases every pointer that is still down.
				case MotionEvent.ACTION_CANCEL:
					Timer.start("onTouchUp");
					for (int i = 0; i < event.getPointerCount(); i++) {
						touchHandler.onPointerUp(event.getPointerId(i));
					}
					Timer.stop("onTouchUp");
					break;
				default:
					System.out.println("Unhandled action=" + event.getAction());
						
					return redrawModel;
			}
			
			Timer.stop("onTouchEvent");
			
			// Draws only when a handler called requestRedraw during this event; otherwise the last
			// frame stays on screen.
			if (redrawPending) {
				drawFrame();
			}
		} catch (Error e) {
			handleError(e);
			return true;
		} catch (RuntimeException e) {
			handleException(e);
		} finally {
	    	stateLock.unlock();
			
			Timer.stop("onTouchEvent");
			
			Timer.stop("onTouchMove");
			Timer.stop("onTouchUp");
			Timer.stop("onTouchDown");
		}

		// Handled events return true so the view keeps receiving the remaining events of the
		// gesture.
		return true;
	}
}
