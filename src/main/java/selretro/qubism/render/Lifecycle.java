package selretro.qubism.render;

/**
 * Sends the model out as a PNG screenshot, as JSON or as a Collada (DAE) file.
 */
public interface Lifecycle {
    public void sendPng();
    public void sendJson();
    public void sendDae();
}
