package selretro.qubism.interaction;

import selretro.qubism.tool.ToolMode;

/**
 * Button labels
 */
public enum Command {
	/**
	 * None has no tool mode and an empty hint.
	 */
	None,
	// top of each tool group
	ViewMenu("View Tools"),
	EditMenu("Edit Tools"),
	ColourMenu("Colors"),
	ColourShadeMenu("Saturation and Constrast"),
	ColourOpacityMenu("Transparency"),
	ShapeMenu("Shapes"),
	MultiMenu("Selection Tools"),
	// edit menu
	Undo("Undo"),
	Redo("Redo"),
	// view menu
	Orbit(ToolMode.Orbit, "Look around"),
	Focus(ToolMode.Focus, "Set Focus"),
	Zoom(ToolMode.Zoom, "Zoom view (drag up/down)"),
	Pan(ToolMode.Pan, "Pan view"),
	Rotate(ToolMode.Rotate, "Rotate view"),
	/**
	 * Find has a tool mode but no hint, so getHint always returns an empty string for it.
	 */
	Find(ToolMode.Find),
	/**
	 * Shares the Orbit tool mode with Orbit.
	 */
	Camera(ToolMode.Orbit, "Camera/Export mode"),
	Ruler(ToolMode.Ruler, "Ruler"),
	GridSize(ToolMode.GridSize, "Grid size (drag up/down)"),
	// main edit menu
	Add(ToolMode.Add, "Add Qube"),
	Remove(ToolMode.Remove, "Remove Qube"),
	Split(ToolMode.Split, "Split Qube"),
	Move(ToolMode.Move, "Move Qube"),
	Resize(ToolMode.Resize, "Resize Qube"),
	Paint(ToolMode.Paint, "Paint Qube"),
	// shape tools
	Slope(ToolMode.Slope, "Slope shapes"),
	Shaper(ToolMode.Shape, "Curved shapes"),
	RotateQube(ToolMode.RotateQube, "Rotate Qube"),
	// multi edit menu
	MultiSelect(ToolMode.MultiSelect, "Select Qubes"),
	// colour sub-menu
	Colour,
	// shade control
	Hue,
	Shade,
	// opacity control
	Opacity,
	Picker("Color Picker"),
	// shape sub-menu
	ShapeRotate,
	AShape,
	ShapeNext,
	// ruler sub-menu
	RulerScale("Set the scale"),
	RulerResize("Resize Qube"),
	RulerMove("Move Qube"),
	// multi edit sub-menu
	MultiCancel("Cancel Selection"),
	MultiRemove("Remove Qubes"),
	MultiMove(ToolMode.MultiMove, "Move Qubes"),
	MultiMirror(ToolMode.MultiMirror, "Flip Qubes"),
	MultiCopyMove(ToolMode.MultiCopyMove, "Copy Qubes"),
	MultiCopyMirror(ToolMode.MultiCopyMirror, "Mirror Qubes"),
	MultiColour(ToolMode.MultiColour, "Copy color to Selected"),
	MultiRotate(ToolMode.MultiRotate, "Rotate Qubes"),
	// draw properties menu
	ShutterMenu("Export"),
	ShadeMenu("Shading options"),
	LineMenu("Outline options"),
	Refresh("Refresh transparency"),
	VertexShading("Vertex shading"),
	FaceShading("Face shading"),
	DepthShading("Depth shading"),
	FlatShading("Flat shading"),
	ThinLines("Thin lines"),
	ThickLines("Thick lines"),
	NoLines("No lines"),
	ThinLinesTrimmed("Thin lines no joints"),
	ThickLinesTrimmed("Thick lines no joints"),
	// export sub-menu
	SendPNG("Export PNG image"),
	SendJSON("Export JSON model"),
	SendDAE("Export Collada model");

	// hints are only returned while this is set
	public static boolean showHints= false;
	/**
	 * Null for entries built without a tool mode, so getToolMode callers must allow for null.
	 */
	private final ToolMode toolMode;
	private final String hint;

	Command() {
		toolMode= null;
		hint= "";
	}

	Command(String hint) {
		toolMode= null;
		this.hint= hint;
	}

	Command(ToolMode toolMode) {
		this.toolMode= toolMode;
		hint= "";
	}

	Command(ToolMode toolMode, String hint) {
		this.toolMode= toolMode;
		this.hint= hint;
	}

	public ToolMode getToolMode() {
		return toolMode;
	}

	/**
	 * Never null. Empty when hints are off or the entry has no hint.
	 */
	public String getHint() {
		return showHints ? hint : "";
	}
}
