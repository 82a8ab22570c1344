/*
 * Builds and runs an on-screen toolbar of square buttons anchored to screen corners, where a
 * button can open a panel of command icons. The constructor sizes every button and panel from the
 * projection and stores them in two maps keyed by Command. It leaves out the editing entries when
 * blueprint is true. pickAt hit-tests buttons first and then panels, updating the shared selection
 * and which panel is visible, and drawButtons paints the buttons for camera or edit mode and then
 * the panels. Every pick and draw consults isAvailable, which reads the host's modes and the
 * workspace's selection and undo state. Changes that affect the picture are reported to the one
 * registered listener.
 */
package selretro.qubism.interaction;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import selretro.qubism.Workspace;
import selretro.qubism.render.Projection;
import selretro.qubism.render.StickerColor;
import selretro.qubism.mesh.ShapeType;

public class ToolbarManager implements Callback, Viewer {
    /**
     * Source of the current modes, colour, shape and rotation shown on the buttons; the
     * constructor also registers this toolbar as its listener.
     */
    private AppState host;
    /**
     * The most recent hit from pickAt, or null; both draw paths highlight the button whose command
     * equals its mode.
     */
    private Selection selection;
    /**
     * Command to MenuItem. Several entries share a screen slot, and isAvailable decides which of
     * them is picked and drawn.
     */
    private Map buttons;
    /**
     * Command to Panel, keyed by the button command that opens it, so a button with a panel entry
     * toggles that panel when picked.
     */
    private Map panels;
    /**
     * Vertical offset applied to buttons that are not highlighted, and the small horizontal shift
     * of the edit and undo slots.
     */
    private int m_spacing;
    /**
     * Single receiver of change notifications; every call on it is guarded, so it may stay null.
     */
    private Callback listener;
    private Workspace workspace;
    private String status = "";
    /**
     * overlap gates the Refresh button in camera mode; dirty is only stored and reported through
     * isDirty.
     */
    private boolean overlap, dirty;

    public ToolbarManager(AppState host, Workspace workspace, Projection proj, boolean blueprint) {
        this.host = host;
        this.workspace = workspace;
        overlap = false;
        dirty = false;

        buttons = new HashMap();
        panels = new HashMap();

        // Cell size is the smaller of a fifth of the short screen side and half the projection
        // dpi. For example, width 1000, height 600 and dpi 400 give min(120, 200) = 120.
        int cellSize = Math.min(Math.min(proj.width, proj.height) / 5, (int) (0.5f * proj.dpi));

        // With a cell of 120 this gives 120 / 16 = 7 pixels, so an unpressed button is drawn 7
        // pixels off its highlighted position.
        m_spacing = cellSize / 16;

        // Each button gets its corner, offset from that corner, cell size and the current screen
        // size. Offsets count in cells, so ViewMenu, ShadeMenu, LineMenu and Refresh sit in slots
        // 0 to 3 from the bottom-left corner.
        buttons.put(Command.ViewMenu, new MenuItem(Command.ViewMenu, Corner.BottomLeft, 0, 0, cellSize, cellSize, proj.width, proj.height));
        buttons.put(Command.ShadeMenu, new MenuItem(Command.ShadeMenu, Corner.BottomLeft, cellSize, 0, cellSize, cellSize, proj.width, proj.height));
        buttons.put(Command.LineMenu, new MenuItem(Command.LineMenu, Corner.BottomLeft, cellSize * 2, 0, cellSize, cellSize, proj.width, proj.height));
        buttons.put(Command.Refresh, new MenuItem(Command.Refresh, Corner.BottomLeft, cellSize * 3, 0, cellSize, cellSize, proj.width, proj.height));
        buttons.put(Command.ShutterMenu, new MenuItem(Command.ShutterMenu, Corner.BottomRight, 0, 0, cellSize, cellSize, proj.width, proj.height));

        if (!blueprint) {
            // EditMenu sits at cellSize + m_spacing, close to ShadeMenu's slot; the two never show
            // together because ShadeMenu is unavailable outside camera mode.
            buttons.put(Command.EditMenu, new MenuItem(Command.EditMenu, Corner.BottomLeft, cellSize + m_spacing, 0, cellSize, cellSize, proj.width, proj.height));
            // MultiMenu shares the EditMenu slot; only one of them is available at a time.
            buttons.put(Command.MultiMenu, new MenuItem(Command.MultiMenu, Corner.BottomLeft, cellSize + m_spacing, 0, cellSize, cellSize, proj.width, proj.height));
            // ColourMenu, ShapeMenu and MultiCancel all use slot 2, which LineMenu also uses in
            // camera mode. ColourMenu needs secondary mode Add or Paint and ShapeMenu needs
            // Shaper, so those two cannot both be live.
            buttons.put(Command.ColourMenu, new MenuItem(Command.ColourMenu, Corner.BottomLeft, cellSize * 2, 0, cellSize, cellSize, proj.width, proj.height));
            buttons.put(Command.ShapeMenu, new MenuItem(Command.ShapeMenu, Corner.BottomLeft, cellSize * 2, 0, cellSize, cellSize, proj.width, proj.height));
            // Undo sits one cell minus m_spacing in from the bottom-right corner, beside Redo at
            // the corner itself; ShutterMenu shares Redo's slot but is live only in camera mode.
            buttons.put(Command.Undo, new MenuItem(Command.Undo, Corner.BottomRight, cellSize - m_spacing, 0, cellSize, cellSize, proj.width, proj.height));
            buttons.put(Command.Redo, new MenuItem(Command.Redo, Corner.BottomRight, 0, 0, cellSize, cellSize, proj.width, proj.height));
            buttons.put(Command.RulerScale, new MenuItem(Command.RulerScale, Corner.TopRight, 0, 0, cellSize, cellSize, proj.width, proj.height));
            buttons.put(Command.MultiCancel, new MenuItem(Command.MultiCancel, Corner.BottomLeft, cellSize * 2, 0, cellSize, cellSize, proj.width, proj.height));
        }

        // Set up view panel.
        Command[] icons = new Command[] {Command.Orbit, Command.Focus, Command.Zoom, Command.Camera,
                                         Command.Pan, Command.Rotate, Command.GridSize};
        // Each panel is keyed by the button that opens it and placed one cell up from its corner.
        // The horizontal offset usually matches its button's; the colour panel starts at offset 0
        // and the shape panel at one cell.
        panels.put(Command.ViewMenu, new Panel(Corner.BottomLeft, 0, cellSize, cellSize, cellSize, 4, proj.width, proj.height, icons));

        // Set up shading panel.
        icons = new Command[] {Command.VertexShading, Command.FaceShading, Command.DepthShading, Command.FlatShading};
        panels.put(Command.ShadeMenu, new Panel(Corner.BottomLeft, cellSize, cellSize, cellSize, cellSize, 2, proj.width, proj.height, icons));

        // Set up line drawing panel; the fourth slot is left empty.
        icons = new Command[] {Command.NoLines, Command.ThinLines,
                               Command.ThickLines, null, Command.ThinLinesTrimmed,
                               Command.ThickLinesTrimmed};
        panels.put(Command.LineMenu, new Panel(Corner.BottomLeft, cellSize * 2, cellSize, cellSize, cellSize, 3, proj.width, proj.height, icons));

        // Set up shutter panel.
        icons = new Command[] {Command.SendPNG, Command.SendJSON, Command.SendDAE};
        panels.put(Command.ShutterMenu, new Panel(Corner.BottomRight, 0, cellSize, cellSize, cellSize, 3, proj.width, proj.height, icons));

        if (!blueprint) {
            // Set up edit panel.
            icons = new Command[] {Command.Add,    Command.Remove, Command.Paint, Command.Move,
                                   Command.Resize, Command.Split,  Command.Slope, Command.Shaper,
                                   Command.RotateQube, Command.Ruler, Command.MultiSelect};
            panels.put(Command.EditMenu, new Panel(Corner.BottomLeft, cellSize + m_spacing, cellSize, cellSize, cellSize, 3, proj.width, proj.height, icons));

            // Set up colour panel.
            panels.put(Command.ColourMenu, new ColourPanel(host, Corner.BottomLeft, 0, cellSize, cellSize, cellSize, 4, proj.width, proj.height));

            // Set up shape panel.
            panels.put(Command.ShapeMenu, new ShapeMenu(Corner.BottomLeft, cellSize, cellSize, cellSize, cellSize, proj.width, proj.height, host));

            // Set up multi-select panel.
            icons = new Command[] {Command.MultiSelect, Command.MultiRemove, Command.MultiColour,
                                   Command.MultiMove, Command.MultiMirror, Command.MultiRotate,
                                   Command.MultiCopyMove, Command.MultiCopyMirror};
            panels.put(Command.MultiMenu, new Panel(Corner.BottomLeft, cellSize + m_spacing, cellSize, cellSize, cellSize, 3, proj.width, proj.height, icons));
        }

        selection = null;
        // Registration happens last, after both maps are filled and selection is set.
        host.setListener(this);
    }

    /**
     * Returns the new selection: a button command, a panel item, or null when nothing is hit. On a
     * miss the selection is cleared and the listener notified.
     */
    public Selection pickAt(int x, int y, boolean forceReset) {
        for (Iterator it = buttons.keySet().iterator(); it.hasNext(); ) {
            Command mode = (Command) it.next();
            MenuItem button = (MenuItem) buttons.get(mode);
            // Skipping unavailable buttons is what lets entries that share a slot coexist; without
            // it the hidden one could be hit.
            if (!isAvailable(mode)) {
                continue;
            }
            if (button.contains(x, y)) {
                if (panels.containsKey(mode)) {
                    // Picking a panel's button again does nothing to the panels unless forceReset
                    // is set. With forceReset, a second pick of the same button hides its open
                    // panel, acting as a toggle.
                    if (forceReset || (selection == null || selection.mode != mode)) {
                        applyPanelState(mode, forceReset);
                    }
                }
                setSelection(new Selection(mode));
                return selection;
            }
        }

        // Buttons are checked first, so a button hit wins over a panel item under the same point.
        for (Iterator it = panels.keySet().iterator(); it.hasNext();) {
            Command mode = (Command) it.next();
            if (!isAvailable(mode)) {
                continue;
            }
            Panel panel = (Panel) panels.get(mode);
            // The panel itself decides whether the point falls on one of its items, and returns
            // null otherwise.
            Selection item = panel.itemAt(x, y);
            if (item != null) {
                setSelection(item);
                return selection;
            }
        }

        setSelection(null);
        return selection;
    }

    public void deselectAll() {
        // None is not a key of panels, so every visible panel is hidden and nothing is shown.
        applyPanelState(Command.None, false);
    }

    public void showOnlyColourMenu() {
        // Hides every panel, then shows only the colour panel. When blueprint was true no colour
        // panel exists, so all panels end up hidden.
        applyPanelState(Command.None, false);
        applyPanelState(Command.ColourMenu, false);
    }

    /**
     * Same as showOnlyColourMenu: the colour panel stays open after an opacity pick.
     */
    public void keepOnlyColourMenu() {
        applyPanelState(Command.None, false);
        applyPanelState(Command.ColourMenu, false);
    }

    @Override
    public void resize(int width, int height) {
        for (Iterator it = buttons.keySet().iterator(); it.hasNext();) {
            Command name = (Command) it.next();
            MenuItem b = (MenuItem) buttons.get(name);
            b.moveTo(width, height);
        }
        for (Iterator it = panels.keySet().iterator(); it.hasNext();) {
            Command panel = (Command) it.next();
            Panel p = (Panel) panels.get(panel);
            p.resize(width, height);
        }
        if (listener != null) {
            listener.notifyListener();
        }
    }

    @Override
    public void notifyListener() {
        if (listener != null) {
            listener.notifyListener();
        }
    }

    @Override
    public void setListener(Callback listener) {
        this.listener = listener;
    }

    @Override
    public void setOverlap(boolean overlap) {
        // Without overlap the dirty flag drops too. In camera mode the Refresh button follows this
        // flag.
        this.overlap = overlap;
        if (!overlap) {
            // Clearing dirty here does not notify the listener, unlike setDirty.
            dirty = false;
        }
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String getStatus() {
        return status;
    }

    /**
     * Shows the panel keyed by active and hides each other visible panel. When forceReset is set
     * and the active panel is already visible, that panel is hidden instead. The listener is told
     * once for the active panel, even if it was already shown, and once for each panel that was
     * hidden. For example, with the view panel open, picking the shade button notifies twice.
     */
    private void applyPanelState(Command active, boolean forceReset) {
        for (Iterator it = panels.keySet().iterator(); it.hasNext(); ) {
            Command mode = (Command) it.next();
            Panel panel = (Panel) panels.get(mode);
            if (mode == active) {
                if (forceReset && panel.isVisible()) {
                    panel.hide();
                }
                else {
                    panel.show();
                }
                if (listener != null) {
                    listener.notifyListener();
                }
            }
            else if (panel.isVisible()) {
                ((Panel) panels.get(mode)).hide();
                if (listener != null) {
                    listener.notifyListener();
                }
            }
        }
    }

    @Override
    public void drawButtons(Renderer renderer) {
        // The host's Camera mode picks the button layout, and panels are drawn afterwards so they
        // cover the buttons.
        if (isPerspective()) {
            drawCameraMenus(renderer);
        }
        else {
            drawEditMenus(renderer);
        }

        for (Iterator it = panels.keySet().iterator(); it.hasNext();) {
            Command panelName = (Command) it.next();
            // Panels are drawn only when available; each receives the selection so it can mark the
            // picked item.
            if (isAvailable(panelName)) {
                ((Panel) panels.get(panelName)).draw(renderer, selection);
            }
        }
    }

    /**
     * Draws the camera-mode buttons, so only ViewMenu, ShadeMenu, LineMenu, ShutterMenu and, while
     * overlap is set, Refresh appear.
     */
    public void drawCameraMenus(Renderer renderer) {
        for (Iterator it = buttons.keySet().iterator(); it.hasNext(); ) {
            Command name = (Command) it.next();
            MenuItem item = (MenuItem) buttons.get(name);
            ItemState state = ItemState.Normal;

            Command state_id = null;

            if (selection != null && name == selection.mode) {
                state = ItemState.Highlighted;
            }
            if (isAvailable(name)) {
                switch (name) {
                case ViewMenu:
                    // The view button shows the host's current mode rather than its own icon, and
                    // stays highlighted while the view tool is selected.
                    state_id = host.getMode();
                    if (host.isViewToolSelected()) {
                        state = ItemState.Highlighted;
                    }
                break;
                case ShadeMenu:
                    state_id = host.getShadingMode();
                    break;
                case LineMenu:
                    state_id = host.getLineStyle();
                    break;
                case Refresh:
                    state_id = name;
                    break;
                default:
                    state_id = name;
                    break;
                }
                // A highlighted button is drawn at its own y, and any other button is drawn
                // m_spacing further along y.
                int yPos = (state == ItemState.Highlighted) ? item.getY() : item.getY() + m_spacing;
                renderer.drawCommand(state_id, state, item.getX(), yPos, item.getCellWidth(), item.getCellHeight());
            }
        }
    }

    /**
     * Draws the edit-mode buttons, with icons that reflect the host's current secondary mode,
     * colour, shape and ruler state.
     */
    public void drawEditMenus(Renderer renderer) {
        for (Iterator it = buttons.keySet().iterator(); it.hasNext(); ) {
            Command name = (Command) it.next();
            MenuItem item = (MenuItem) buttons.get(name);
            ItemState state = ItemState.Normal;

            Command state_id = null;
            ShapeType shape = null;
            StickerColor cell = null;
            int rotation = 0;

            if (selection != null) {
                if (name == selection.mode) {
                    state = ItemState.Highlighted;
                }
            }

            if (isAvailable(name)) {
                switch (name) {
                case ViewMenu:
                    state_id = host.getMode();
                    if (host.isViewToolSelected()) {
                        state = ItemState.Highlighted;
                    }
                    break;
                case EditMenu:
                case MultiMenu:
                    state_id = host.getSecondaryMode();
                    // The view button is highlighted while the view tool is selected, and the
                    // edit, colour and shape buttons while it is not, so the two groups never
                    // highlight together through this test.
                    if (!host.isViewToolSelected()) {
                        state = ItemState.Highlighted;
                    }
                    break;
                case ColourMenu:
                    // The current host colour becomes the sticker passed to the final drawCommand,
                    // so the button shows the active colour.
                    cell = StickerColor.fromArgb(host.getColour());
                    if (!host.isViewToolSelected()) {
                        state = ItemState.Highlighted;
                    }
                    state_id = host.isPickMode() ? Command.Picker : Command.Colour;
                    // Draw the outline behind the colour icon.
                    int outlineY = (state == ItemState.Highlighted) ? item.getY() : item.getY() + m_spacing;
                    // The outline is drawn with the same pressed offset that the final draw will
                    // use, so both layers line up.
                    renderer.drawCommand(Command.Colour, ItemState.Outline, item.getX(), outlineY, item.getCellWidth(), item.getCellHeight());
                    break;
                case ShapeMenu:
                    state_id = Command.ShapeMenu;
                    shape = host.getShapeType();
                    rotation = host.getRotation();
                    if (!host.isViewToolSelected()) {
                        state = ItemState.Highlighted;
                    }
                    break;
                case RulerScale:
                    // Scale 0 shows the plain ruler icon. Otherwise the icon is RulerResize when
                    // the selection's first and second ids are equal, and RulerMove when they
                    // differ.
                    if (workspace.getScale() == 0) {
                        state_id = Command.RulerScale;
                    }
                    else if (workspace.getSelection().getFirstId().equals(workspace.getSelection().getSecondId())) {
                        state_id = Command.RulerResize;
                    }
                    else {
                        state_id = Command.RulerMove;
                    }
                    break;
                default:
                    state_id = name;
                    break;
                }

                int yPos = 0;
                if (state == ItemState.Highlighted) {
                    yPos = item.getY();
                }
                else {
                    yPos = item.getY() + m_spacing;
                }
                // Buttons anchored to a top corner never take the pressed offset, whatever their
                // state.
                if (item.corner == Corner.TopLeft || item.corner == Corner.TopRight) {
                    yPos = item.getY();
                }
                // When a shape is set, the button draws that shape at its rotation instead
                // of an icon.
                if (shape != null) {
                    renderer.drawShape(shape, state, item.getX(), yPos, item.getCellWidth(), item.getCellHeight(), rotation);
                }
                else {
                    renderer.drawCommand(state_id, state, item.getX(), yPos, item.getCellWidth(), item.getCellHeight(), cell);
                }
            }
        }
    }

    public void setDirty(boolean set) {
        // Notifies even when the flag does not change.
        dirty = set;
        if (listener != null) {
            listener.notifyListener();
        }
    }

    public void setSelection(Selection newSelection) {
        // Replaces and notifies only on a real change: null to non-null, non-null to null, or two
        // selections that matches reports as different. Two nulls change nothing.
        if ((selection != null || newSelection != null) && ((selection == null && newSelection != null) || (selection != null && newSelection == null) || !selection.matches(newSelection))) {
            selection = newSelection;
            if (listener != null) {
                listener.notifyListener();
            }
        }
    }

    @Override
    public boolean isPerspective() {
        return host.getMode() == Command.Camera;
    }

    /**
     * Decides for every pick and draw which entries are live, in camera mode by command alone and
     * in edit mode from workspace and host state.
     */
    public boolean isAvailable(Command feature) {
        boolean available = true;
        // Camera mode offers only view, shade, line and shutter, plus Refresh while there is overlap.
        if (isPerspective()) {
            switch (feature) {
            case ViewMenu:
                available = true;
                break;
            case Refresh:
                available = overlap;
                break;
            case ShutterMenu:
                available = true;
                break;
            case ShadeMenu:
                available = true;
                break;
            case LineMenu:
                available = true;
                break;
            default:
                // Everything else, including the edit buttons and their panels, is off in camera
                // mode.
                available = false;
                break;
            }
        }
        else {
            switch (feature) {
            case ViewMenu:
                available = true;
                break;
            case EditMenu:
                // EditMenu and MultiMenu are mutually exclusive on whether the workspace selection
                // has selected ids, since they share a slot.
                if (workspace.getSelection().getSelectedIds() == null) {
                    available = true;
                }
                else {
                    available = false;
                }
                break;
            case MultiMenu:
                if (workspace.getSelection().getSelectedIds() != null) {
                    available = true;
                }
                else {
                    available = false;
                }
                break;
            case ColourMenu:
                if (host.getSecondaryMode() == Command.Add || host.getSecondaryMode() == Command.Paint) {
                    available = true;
                }
                else {
                    available = false;
                }
                break;
            case ShapeMenu:
                if (host.getSecondaryMode() == Command.Shaper) {
                    available = true;
                }
                else {
                    available = false;
                }
                break;
            case Undo:
                // Undo and Redo appear only while the workspace holds at least one step in that
                // direction.
                if (workspace.getUndoCount() > 0) {
                    available = true;
                }
                else {
                    available = false;
                }
                break;
            case Redo:
                if (workspace.getRedoCount() > 0) {
                    available = true;
                }
                else {
                    available = false;
                }
                break;
            case RulerScale:
                // The ruler button needs exactly three items in the workspace selection; 2 or 4
                // hide it.
                if (workspace.getSelection().getCount() == 3) {
                    available = true;
                }
                else {
                    available = false;
                }
                break;
            case MultiCancel:
                if (workspace.getSelection().getSelectedIds() != null) {
                    available = true;
                }
                else {
                    available = false;
                }
                break;
            // ShadeMenu, LineMenu, Refresh and ShutterMenu land here in edit mode, so their
            // buttons and panels are neither drawn nor picked outside camera mode.
            default:
                available = false;
                break;
            }
        }
        return available;
    }

    @Override
    public Command getShading() {
        // Passes the host's shading and line modes through unchanged.
        return host.getShadingMode();
    }

    @Override
    public Command getLineMode() {
        return host.getLineStyle();
    }

    @Override
    public boolean isDirty() {
        return dirty;
    }

}
