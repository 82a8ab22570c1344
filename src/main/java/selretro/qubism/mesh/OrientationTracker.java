/*
 * Keeps a mutable OrientState and uses it to map vectors between world and local frames. turnAxis
 * and rotateAxis change the state in place by swapping two slots and negating one flag. toLocal
 * and toWorld are inverses: with axes (1,0,2) and flips (true,false,true), world (5,7,9) becomes
 * local (7,-5,9) and maps back again.
 */
package selretro.qubism.mesh;

import selretro.geom.Vector3;

public class OrientationTracker {
    private OrientState state;

    public OrientationTracker() {
        state = new OrientState(); // Canonical state
    }

    public OrientationTracker(OrientState move) {
        // Copies move, so later turns never change the caller's state; a null move yields the
        // canonical state.
        state = new OrientState(move);
    }

    public Vector3 toLocal(Vector3 world) {
        return new Vector3(
                state.flips[0] ? world.component(state.axes[0]) : -world.component(state.axes[0]),
                state.flips[1] ? world.component(state.axes[1]) : -world.component(state.axes[1]),
                state.flips[2] ? world.component(state.axes[2]) : -world.component(state.axes[2]));
    }

    public OrientState getState() {
        // Returns a copy for the same reason.
        return new OrientState(state);
    }

    public void turnAxis(int axis, boolean ccw) {
        for (int i = 0; i < 3; ++i) {
            if (state.axes[i] == axis) {
                // Finds the slot that holds the world axis and turns it; a negated slot (flips
                // false) reverses the requested direction.
                rotateAxis(i, ccw == state.flips[i]);
                break;
            }
        }
    }

    public Vector3 toWorld(Vector3 local) {
        float[] mapped = new float[3];
        for (int i = 0; i < 3; ++i) {
            mapped[state.axes[i]] = state.flips[i] ? local.component(i) : -local.component(i);
        }
        return new Vector3(mapped);
    }

    public void rotateAxis(int axis, boolean ccw) {
        // a and b are the two other slots, in cyclic order for ccw and reversed otherwise; for
        // axis 0, ccw gives a = 1 and b = 2.
        int a = (axis + 3 + (ccw ? 1 : -1)) % 3;
        int b = (axis + 3 + (ccw ? 2 : -2)) % 3;

        int t = state.axes[a];
        boolean f = state.flips[a];
        state.axes[a] = state.axes[b];
        state.flips[a] = state.flips[b];
        state.axes[b] = t;
        // Only the value moved into slot b is negated, which makes the swap a quarter turn rather
        // than a mirror.
        state.flips[b] = !f;
    }
}
