package selretro.qubism.tool;

/*
 * This represents the current mode of operation of the user interface.
 */
public enum ToolMode
{
    //            edits  clickable
    None          (false, true), 
    Orbit         (false, false), 
    Zoom          (false, false), 
    Pan           (false, false),  
    Rotate        (false, false),
    Focus         (false, true),
    Find         (false, false),
    GridSize      (false, false),
    
    Add           (true, true),
    Remove        (true, true),
    Split         (true, true),
    Move          (true, true),
    Resize         (true, true),
    Paint         (true, true),
    Slope         (true, true),
    Shape         (true, true),
    RotateQube         (true, true),
    Ruler         (true, true),
    
    MultiSelect   (true, true), 
    MultiMove     (true, true),
    MultiMirror   (true, true),
    MultiCopyMove (true, true),
    MultiCopyMirror (true, true),
    MultiColour    (true, true),
    MultiRotate   (true, true);
    
    private final boolean edits;  
    private final boolean clickable;
    
    ToolMode(boolean edits, boolean clickable) {
        this.edits = edits;
        this.clickable = clickable;
    }
    
    public boolean isEdit() {
        return this.edits;
    }
    
    /**
    * Checks whether the tool needs a Qube under the pointer; otherwise orbit is used instead.
    * @return boolean
    */
    public boolean isClickable() {
        return this.clickable;
    }

}
