/*
 * Packs geometry from many slots into three shared VertexBuffers, for points, lines and faces, and
 * keeps each slot's offset and count in parallel lists indexed by slot. allocate returns a slot
 * id, reusing a released one when there is one. prepare appends a slot's arrays and records where
 * they landed. markDirty, and flushVertices for points and lines only, call zeroPositions on a
 * slot's recorded range and set its offset to -1. release does markDirty and then frees the slot,
 * flush clears the dirty flag and finalizes the buffer sizes, and reset clears the buffers and all
 * offsets but keeps the slots.
 */
package selretro.qubism.render;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class QubeMasterRenderBuffer {
    /**
     * Marks a slot with no data in a buffer; every check tests offset >= 0.
     */
    private static int NO_INDEX = -1;
    // Kept arrays, since every slot is appended to the same buffers; sizes as in MeshBuilder.
    protected VertexBuffer vertexBuffer = new VertexBuffer(24, true);
    protected VertexBuffer lineBuffer = new VertexBuffer(24, true);
    protected VertexBuffer faceBuffer = new VertexBuffer(6, true);
    /**
     * All six lists are indexed by slot and grow together in allocate, so they always have the
     * same length.
     */
    ArrayList vertexOffsets = new ArrayList();
    ArrayList lineOffsets = new ArrayList();
    ArrayList faceOffsets = new ArrayList();
    ArrayList vertexCounts = new ArrayList();
    ArrayList lineCounts = new ArrayList();
    ArrayList faceCounts = new ArrayList();
    /**
     * Released slot ids; HashSet iteration order decides which one allocate hands out next.
     */
    Set freeSlots = new HashSet();
    /**
     * Set by allocate and by any zeroing, and cleared only by flush.
     */
    boolean dirty;

    public int allocate()
    {
        dirty = true;
        final int slot;
        if (freeSlots.size() > 0) {
            // A reused slot already has -1 offsets, because release ran markDirty on it.
            slot = (Integer) freeSlots.iterator().next();
            freeSlots.remove(slot);
        }
        else {
            vertexOffsets.add(NO_INDEX);
            lineOffsets.add(NO_INDEX);
            faceOffsets.add(NO_INDEX);
            vertexCounts.add(0);
            lineCounts.add(0);
            faceCounts.add(0);
            slot = vertexOffsets.size()-1;
        }
        return slot;
    }

    public void release(int slot)
    {
        // Zeroing comes before the slot is freed, so a later owner never inherits its data.
        markDirty(slot);
        freeSlots.add(slot);
    }

    public void prepare(int slot,
                        int vertexCount, float[] vertexPositions, float[] vertexColors,
                        int lineVertexCount, float[] lineVertexPositions, float[] lineVertexColors,
                        int faceVertexCount, float[] facePositions, float[] faceColors)
    {
        System.out.println("QubeMasterRenderBuffer.prep "+slot+" "+faceVertexCount);
        if (vertexCount > 0) {
            // The offset is recorded before appending, so the count is the growth. Example: a
            // count of 120 before and 180 after gives offset 120 and count 60. A count of 0 or
            // less leaves the old entry unchanged.
            vertexOffsets.set(slot, vertexBuffer.getCount());

            vertexBuffer.appendArrays(vertexCount, vertexPositions, vertexColors);
            vertexCounts.set(slot, vertexBuffer.getCount() - (Integer) vertexOffsets.get(slot));
        }

        if (lineVertexCount > 0) {
            lineOffsets.set(slot, lineBuffer.getCount());

            lineBuffer.appendArrays(lineVertexCount, lineVertexPositions, lineVertexColors);
            lineCounts.set(slot, lineBuffer.getCount() - (Integer) lineOffsets.get(slot));
        }

        if (faceVertexCount > 0) {
            faceOffsets.set(slot, faceBuffer.getCount());

            faceBuffer.appendArrays(faceVertexCount, facePositions, faceColors);
            faceCounts.set(slot, faceBuffer.getCount() - (Integer) faceOffsets.get(slot));
        }
    }

    /**
     * Counts and free slots are left unchanged, and the -1 offsets make later flushes skip
     * zeroing.
     */
    public void reset()
    {
        vertexBuffer.clear();
        lineBuffer.clear();
        faceBuffer.clear();

        for (int i = 0; i < vertexOffsets.size(); i++) {
            vertexOffsets.set(i, NO_INDEX);
            lineOffsets.set(i, NO_INDEX);
            faceOffsets.set(i, NO_INDEX);
        }
    }

    /**
     * Faces are handled only by markDirty; a slot whose offsets are already -1 is left alone, so a
     * second call does nothing.
     */
    public void flushVertices(final int slot)
    {
        if ((Integer) vertexOffsets.get(slot) >= 0) {
            vertexBuffer.zeroPositions((Integer) vertexOffsets.get(slot), (Integer) vertexCounts.get(slot));
            vertexOffsets.set(slot, NO_INDEX);

            dirty = true;
        }

        if ((Integer) lineOffsets.get(slot) >= 0) {
            lineBuffer.zeroPositions((Integer) lineOffsets.get(slot), (Integer) lineCounts.get(slot));
            lineOffsets.set(slot, NO_INDEX);

            dirty = true;
        }
    }

    public void flush()
    {
        dirty = false;
        vertexBuffer.finalizeSize();
        lineBuffer.finalizeSize();
        faceBuffer.finalizeSize();
    }

    public void markDirty(int slot)
    {
        System.out.println("QubeMasterRenderBuffer.dirty "+slot);
        flushVertices(slot);

        if ((Integer) faceOffsets.get(slot) >= 0) {
            faceBuffer.zeroPositions((Integer) faceOffsets.get(slot), (Integer) faceCounts.get(slot));
            faceOffsets.set(slot, NO_INDEX);

            dirty = true;
        }
    }
}
