/*
 * Callback the renderer uses to ask its host for a redraw.
 */
package selretro.qubism.render;

public interface RedrawListener {
    public void requestRedraw();
}
