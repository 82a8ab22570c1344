/*
 * Recycles FaceBuffer objects across frames through three lists: pool holds free buffers, recorded
 * holds faces added since the last swap, and ready holds the committed set. addFace fills
 * recorded, swap promotes it to ready and commits each buffer, and reset sends recorded buffers
 * back to pool unused.
 */
package selretro.qubism.render;

import java.util.Iterator;
import java.util.LinkedList;

public class FaceBufferPool {
    protected boolean dirty = true;
    protected LinkedList recorded = new LinkedList();
    protected LinkedList pool = new LinkedList();
    protected LinkedList ready = new LinkedList();

    protected boolean sixVertices;

    public FaceBufferPool(boolean sixVertices) {
        this.sixVertices = sixVertices;
    }

    public void reset() {
        while (!recorded.isEmpty()) {
            pool.add(recorded.removeFirst());
        }
        dirty = true;
    }

    public void addFace(int index, StickerColor color, float[] vertices, float[] uvs) {
        FaceBuffer faceBuffer;
        // A new buffer is made only when the pool is empty. Every buffer shares this pool's
        // sixVertices.
        if (pool.size() == 0) {
            faceBuffer = new FaceBuffer(sixVertices);
        } else {
            faceBuffer = (FaceBuffer) pool.removeFirst();
        }
        faceBuffer.setFace(index, color, vertices, uvs);
        recorded.add(faceBuffer);
        dirty = true;
    }

    public void swap() {
        if (dirty) {
            // After a reset with no new faces dirty is still set, so this swap returns every ready
            // buffer to pool and leaves ready empty.
            while (!ready.isEmpty()) {
                pool.add(ready.removeFirst());
            }
            while (!recorded.isEmpty()) {
                ready.add(recorded.removeFirst());
            }
            for (Iterator iter = ready.iterator(); iter.hasNext();) {
                FaceBuffer fb = (FaceBuffer) iter.next();
                fb.commit();
            }
            dirty = false;
        }
    }
}
