package selretro.qubism.render;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * A descriptor for a {@link ByteBuffer} that backs a {@link FloatBuffer} instance.
 */
public class NativeFloatBuffer {
    /**
     * Counters are shared by every instance and count float elements, not bytes.
     */
    private static int totalUsed = 0;           // Total in-use items
    private static int totalAllocated = 0;      // Total allocated array size
    private static int totalNativeCapacity = 0; // Total allocated capacity of native buffers
    private static int instanceCount = 0;       // Total instances of native float buffer
    private static int peakUsed = 0;            // Peak memory used

    private ByteBuffer byteBuffer;
    private FloatBuffer floatBuffer;
    int length = 0;
    int count = 0;
    float[] array;
    boolean dirty;
    boolean retainArray;

    /**
     * Constructor.
     *
     * @param length The length of the buffer in elements.
     */
    public NativeFloatBuffer(int length, boolean retainArray) {
        this.length = length;
        if (!retainArray) {
            array = null;
        } else {
            array = new float[length];
            totalAllocated += length;
        }
        instanceCount++;
        dirty = true;
        this.retainArray = retainArray;
    }


    /**
     * @return Total number of elements used in buffers.
     */
    public static int getTotalUsed() {
        return totalUsed;
    }

    /**
     * @return Total number of elements allocated in buffer arrays.
     */
    public static int getTotalAllocated() {
        return totalAllocated;
    }

    /**
     * Moves totalUsed by the change in count, so count 10 going to 25 adds 15. peakUsed tracks the
     * highest sum of used heap elements and native capacity.
     */
    private void setCount(int newCount) {
        totalUsed += newCount - count;
        count = newCount;
        if (totalUsed + totalNativeCapacity > peakUsed) peakUsed = totalUsed + totalNativeCapacity;
    }


    /**
     * @return Total number of elements allocated in native buffers.
     */
    public static int getTotalNativeCapacity() {
        return totalNativeCapacity;
    }

    /**
     * Replaces the native buffer without copying. The old capacity is subtracted first so
     * totalNativeCapacity counts only the current buffer.
     */
    private void allocateNative(int size) {
        if (floatBuffer != null) totalNativeCapacity -= floatBuffer.capacity();
        totalNativeCapacity += size;

        if (totalUsed + totalNativeCapacity > peakUsed) peakUsed = totalUsed + totalNativeCapacity;

        // Four bytes per float, so 300 elements take 1200 bytes.
        ByteBuffer bb = ByteBuffer.allocateDirect(size * 4);
        // Native byte order lets native readers take the floats as they are.
        bb.order(ByteOrder.nativeOrder());
        byteBuffer = bb;
        floatBuffer = byteBuffer.asFloatBuffer();
    }

    /**
     * @return The total number of buffer instances allocated.
     */
    public static int getInstanceCount() {
        return instanceCount;
    }

    public static int getPeakUsed() {
        return peakUsed;
    }

    /**
     * Clear the total used statistic.
     */
    public static void resetTotalUsed() {
        totalUsed = 0;
    }

    /**
     * Clear the total allocated statistic.
     */
    public static void resetTotalAllocated() {
        totalAllocated = 0;
    }

    /**
     * Clear the total native allocation statistic.
     */
    public static void resetTotalNativeCapacity() {
        totalNativeCapacity = 0;
    }

    /**
     * Clear the instance count statistic.
     */
    public static void resetInstanceCount() {
        instanceCount = 0;
    }

    /**
     * Clear the peak usage statistic.
     */
    public static void resetPeakUsed() {
        peakUsed = 0;
    }



    /**
     * Resize the float buffer.
     *
     * @param length The new length in elements.
     */
    public void resize(int length) {
        this.length = length;

        if (array != null) {
            // Goes negative when shrinking.
            totalAllocated += length - array.length;
            float[] newarray = new float[length];
            // Only the overlap is copied. Growing leaves the new tail at zero, and shrinking drops
            // the tail.
            int min = length > array.length ? array.length : length;
            System.arraycopy(array, 0, newarray, 0, min);
            array = newarray;
        }
        // The dropped tail is no longer in use, so upload copies no more than length.
        if (count > length) setCount(length);

        dirty = true;
    }

    /**
     * Set a float value in the backing store.
     *
     * @param i The index of the float to write.
     * @param f The float value to write.
     */
    public void setFloat(int i, float f) {
        // The array is created on first write when not retained, or after upload dropped it. i
        // must be below length.
        if (array == null) {
            array = new float[length];
            totalAllocated += length;
        }
        array[i] = f;
        // count is the highest written index plus one. Writing a lower index never lowers it.
        if (count < i+1) setCount(i+1);
        dirty = true;
    }

    /**
     * Write one or more float values into the buffer (backing store.)
     *
     * @param i The index of the starting float to write.
     * @param f An array of float values to write.
     */
    public void setFloats(int i, float[] f) {
        setFloats(i, f, f.length);
    }

    /**
     * Write one or more float values into the buffer (backing store.)
     *
     * @param i The index of the starting float to write.
     * @param f An array of float values to write.
     * @param l The number of float values to write from the float array.
     */
    public void setFloats(int i, float[] f, int l) {
        if (array == null) {
            array = new float[length];
            totalAllocated += length;
        }
        // i + l must not exceed length.
        System.arraycopy(f, 0, array, i, l);
        if (count < i + l) setCount(i + l);
        dirty = true;
    }

    /**
     * Keeps the given array itself, not a copy, and counts all of it as used.
     */
    public void setArray(float[] f) {
        if (array != null) {
            totalAllocated += f.length - array.length;
        } else {
            totalAllocated += f.length;
        }
        array = f;
        setCount(array.length);
        dirty = true;
    }

    /**
     * Writes straight to native memory, skipping the array and the dirty flag. upload must have
     * run first.
     */
    public void putNative(int i, float f) {
        floatBuffer.put(i, f);
    }


    /**
     * Frees all associated heap resources!
     */
    public void release() {
        instanceCount--;
        if (array != null) {
            totalAllocated -= array.length;
            setCount(0);
            array = null;
        }
        if (floatBuffer != null) totalNativeCapacity -= floatBuffer.capacity();
        byteBuffer = null;
        floatBuffer = null;
    }

    /**
     * Reset the used count and mark the buffer dirty.
     */
    public void clear() {
        // The heap array is kept. Only the count drops, so the next upload sizes native memory to
        // the new count.
        setCount(0);
        dirty = true;
    }

    /**
     * Copy heap memory (array) to native memory (direct bytebuffer)
     */
    public void upload() {
        if (dirty) {
            // After upload, the native capacity always equals count. A count of 0 gives an empty
            // buffer.
            if(floatBuffer == null || floatBuffer.capacity() != count) {
                allocateNative(count);
            }
            floatBuffer.clear();

            if (array != null) {
                floatBuffer.put(array, 0, count);
            }

            // Without retention the heap copy is dropped after upload, and later writes start a
            // fresh array.
            if (!retainArray) {
                array = null;
                setCount(0);
            }
            dirty = false;
            selretro.qubism.Timer.stop("NativeFloatBuffer cleaning");
        }
         // Runs even when clean so readers always start at position 0.
         floatBuffer.rewind();
    }

    /**
     * @return Client facing FloatBuffer ready for use.
     */
    public Buffer getBuffer() {
        // Null before the first upload and after release.
        return floatBuffer;
    }

    /**
     * @return Array of floats stored in heap space.
     */
    public float[] getArray() {
        return array;
    }
}
