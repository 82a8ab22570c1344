package selretro.qubism.render;

/**
 * Hooks named begin, step and end; callers decide when each runs.
 */
public interface Lifecycle {
    public void begin();
    public void step();
    public void end();
}
