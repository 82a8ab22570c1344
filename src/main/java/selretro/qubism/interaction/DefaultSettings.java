/*
 * Holds the editor's interaction state in plain fields and returns it through the AppState
 * getters. Every setter except setListener stores its value and then, if a listener is registered,
 * calls notifyListener once. Getters never notify. Only one listener is held, and a later
 * setListener replaces it. Values are stored as given, with no range checks.
 */
package selretro.qubism.interaction;

import selretro.qubism.mesh.ShapeType;
import selretro.qubism.render.StickerColor;

// Just the behavior settings: mode, shape type, colour and display options
public class DefaultSettings implements AppState {

  /**
   * Null until setListener is called; until then the setters store values silently.
   */
  private Callback listener;

  private boolean viewToolSelected;  // A view tool, not an edit tool, is the current tool.
  /**
   * The view tool; MouseController sets it when a tool Command whose tool mode is not an edit mode
   * is released.
   */
  private Command mode;
  /**
   * The edit tool; MouseController also resets it to MultiSelect after MultiCancel, MultiRemove,
   * or an undo or redo made while in a multi mode.
   */
  private Command secondaryMode;
  private boolean pickMode;   // If true, presses pick the colour from the model.
  private int colour;   // Active paint colour
  /**
   * Hue index; MouseController and ShadeHandle treat values at or above StickerColor.grayBase as
   * grays.
   */
  private int hue;
  private int shadeLevel;
  private int opacity;
  private ShapeType shapeType;
  /**
   * MouseController only advances it modulo 4, so on that path it stays in 0 to 3.
   */
  private int rotation;  // rotate the shape
  /**
   * It is only ever incremented and is never wrapped here; ShapeMenu.activeGroup wraps it by the
   * number of groups.
   */
  private int shapeIndex;  // which shape handles are shown
  private Command shadingMode;
  private Command lineStyle;

  public DefaultSettings() {
    viewToolSelected = true;
    mode = Command.Orbit;
    secondaryMode = Command.Add;
    pickMode = false;
    // Set directly, not through StickerColor.packIndex. It need not agree with hue, shadeLevel
    // and opacity until one of the onRelease paths repacks it.
    colour = 0xffffff;
    hue = StickerColor.paletteSize;
    shadeLevel = 12;
    opacity = 0;
    shapeType = ShapeType.Cube;
    rotation = 0;
    shapeIndex = 0;
    shadingMode = Command.VertexShading;
    lineStyle = Command.NoLines;
  }

  @Override
  public void setColour(int colour) {
    this.colour = colour;
    // Notification comes after the store, so a listener that reads the settings sees the new
    // value. It fires even when the value is unchanged.
    if (listener != null) {
      listener.notifyListener();
    }
  }

  @Override
  public void setShapeType(ShapeType type) {
    this.shapeType = type;
    if (listener != null) {
      listener.notifyListener();
    }
  }

  @Override
  public void setMode(Command mode) {
    this.mode = mode;
    if (listener != null) {
      listener.notifyListener();
    }
  }

  @Override
  public void setListener(Callback c) {
    this.listener = c;
  }

  @Override
  public void setViewToolSelected(boolean selected) {
    this.viewToolSelected = selected;
    if (listener != null) {
      listener.notifyListener();
    }
  }

  @Override
  public boolean isViewToolSelected() {
    return viewToolSelected;
  }

  @Override
  public Command getMode() {
    return mode;
  }

  @Override
  public void setHue(int hue) {
    this.hue = hue;
    if (listener != null) {
      listener.notifyListener();
    }
  }

  @Override
  public void setSecondaryMode(Command mode) {
    this.secondaryMode = mode;
    if (listener != null) {
      listener.notifyListener();
    }
  }

  @Override
  public void setPickMode(boolean pick) {
    this.pickMode = pick;
    if (listener != null) {
      listener.notifyListener();
    }
  }

  @Override
  public Command getSecondaryMode() {
    return secondaryMode;
  }

  @Override
  public void setShadeLevel(int shadeLevel) {
    this.shadeLevel = shadeLevel;
    if (listener != null) {
      listener.notifyListener();
    }
  }

  @Override
  public void setShadingMode(Command shadingMode) {
    this.shadingMode = shadingMode;
    if (listener != null) {
      listener.notifyListener();
    }
  }

  @Override
  public int getColour() {
    return colour;
  }

  @Override
  public void setLineStyle(Command lineStyle) {
    this.lineStyle = lineStyle;
    if (listener != null) {
      listener.notifyListener();
    }
  }

  @Override
  public void setOpacity(int opacity) {
    this.opacity = opacity;
    if (listener != null) {
      listener.notifyListener();
    }
  }

  @Override
  public boolean isPickMode() {
    return pickMode;
  }

  @Override
  public void setRotation(int rotation) {
    this.rotation = rotation;
    if (listener != null) {
      listener.notifyListener();
    }
  }

  @Override
  public int getHue() {
    return hue;
  }

  @Override
  public void setShapeIndex(int shapeIndex) {
    this.shapeIndex = shapeIndex;
    if (listener != null) {
      listener.notifyListener();
    }
  }

  @Override
  public int getShadeLevel() {
    return shadeLevel;
  }

  @Override
  public int getOpacity() {
    return opacity;
  }

  @Override
  public ShapeType getShapeType() {
    return shapeType;
  }

  @Override
  public int getRotation() {
    return rotation;
  }

  @Override
  public int getShapeIndex() {
    return shapeIndex;
  }

  @Override
  public Command getShadingMode() {
    return shadingMode;
  }

  @Override
  public Command getLineStyle() {
    return lineStyle;
  }

}
