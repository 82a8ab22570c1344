/*
 * Receives status text, such as measured distances, from the renderer.
 */
package selretro.qubism.render;

public interface StatusListener {
    public void showStatus(String txt);
}
