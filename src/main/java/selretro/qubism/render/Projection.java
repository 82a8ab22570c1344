/*
 * Holds four final values set once in the constructor, so a Projection never changes after it is
 * built; a new screen size or density needs a new instance.
 */
package selretro.qubism.render;

/**
 * Screen size in pixels, vertical field of view in degrees and screen density in dots per inch.
 * Renderer turns these into its projection; the toolbar sizes its buttons from the size and dpi.
 */
public class Projection {
    public final int width;
    public final int height;
    public final float fieldOfView;
    public final float dpi;

    public Projection(int width_,int height_,float fieldOfView_,float dpi_) {
        width = width_;
        height = height_;
        fieldOfView = fieldOfView_;
        dpi = dpi_;
    }
}
