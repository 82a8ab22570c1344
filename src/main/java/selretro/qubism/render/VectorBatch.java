package selretro.qubism.render;

import java.nio.Buffer;
import selretro.geom.Vector3;

/**
 * Batch of 3D vectors.
 */
public class VectorBatch {
    private int count = 0;      // Number of items in the list
    private int capacity = 0;   // Maximum number of items in the list
    private int lastCount = 0;  // Count at last transmission
    private final int shrinkLimit;     // Capacity limit.

    /**
     * Constructor.
     *
     * @param capacity Initial capacity in vectors.
     * @param retain Whether to allocate a heap array for batch resizing.
     */
    public VectorBatch(int capacity, boolean retain) {
        // Capacity never falls below twice the initial capacity, so 100 vectors gives a floor of
        // 200.
        shrinkLimit = capacity * 2;
        // Three floats per vector.
        buffer = new NativeFloatBuffer(capacity * 3, retain);
        // Reused by add so no array is allocated per vector.
        scratch = new float[3];
        this.capacity = capacity;
    }

    private NativeFloatBuffer buffer = null; // Keep float values here!
    private float[] scratch;

    private void setCapacity(int capacity) {
        if (capacity < shrinkLimit) {
            capacity = shrinkLimit;
        }
        buffer.resize(capacity*3);
        this.capacity = capacity;
    }

    /**
     * Release native resources.
     */
    public void release() {
        buffer.release();
        scratch = null;
    }

    /**
     * Add a vector to this beast.
     *
     * @param v The vector to add to the list.
     */
    public void add(Vector3 v) {
        // Doubles when full, but never below shrinkLimit.
        if (count == capacity) {
            setCapacity(capacity * 2);
        }

        scratch[0] = v.x;
        scratch[1] = v.y;
        scratch[2] = v.z;
        buffer.setFloats(count*3, scratch);
        this.count += 1;
    }

    /**
     * Reset the list!
     */
    public void clear() {
        // Capacity is kept, and only the used count resets.
        count = 0;
        buffer.clear();
    }

    /**
     * Call this method to ensure the list has been copied into a suitable native buffer.
     */
    public void flush() {
        lastCount = count;
        // Trims to count only when count lies above the floor.
        if (count != capacity && count > shrinkLimit) {
            setCapacity(count);
        }
        buffer.upload();
    }

    /**
     * @return The float buffer of vector data.
     */
    public Buffer getBuffer() {
        return buffer.getBuffer();
    }

    /**
     * @return A float array containing the list!
     */
    public float[] getArray() {
        return buffer.getArray();
    }
}
