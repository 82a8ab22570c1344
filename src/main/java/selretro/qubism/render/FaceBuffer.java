/*
 * Holds one textured 2D face as native float buffers of x,y positions and u,v coordinates, laid
 * out as four corners or as six vertices forming two triangles. setFace stages new corners, index
 * and color; commit publishes the index and color to the getters and uploads both buffers, so
 * callers set a face and then commit it.
 */
package selretro.qubism.render;

import java.nio.Buffer;

public class FaceBuffer {
    /**
     * The six-vertex order picks corners 0,1,2,2,3,0 as x,y pairs: two triangles sharing the
     * diagonal from corner 0 to corner 2.
     */
    private static final int[][] faceVertexPairs = new int[][]{
        new int[]{0, 1},
        new int[]{2, 3},
        new int[]{4, 5},
        new int[]{4, 5},
        new int[]{6, 7},
        new int[]{0, 1}};

    private static final int[][] quadVertexPairs = new int[][]{
        new int[]{0, 1},
        new int[]{2, 3},
        new int[]{4, 5},
        new int[]{6, 7}};

    private StickerColor color;
    private StickerColor committedColor;
    private int index = 0, committedIndex = 0;

    private NativeFloatBuffer vertices = null;
    private NativeFloatBuffer texCoords = null;

    protected boolean sixVertices;

    public FaceBuffer(boolean sixVertices) {
        this.sixVertices = sixVertices;
        if (sixVertices) {
            // Twelve floats are six vertices of two floats each; eight are four corners.
            vertices = new NativeFloatBuffer(12, false);
            texCoords = new NativeFloatBuffer(12, false);
        } else {
            vertices = new NativeFloatBuffer(8, false);
            texCoords = new NativeFloatBuffer(8, false);
        }
    }

    public void commit() {
        committedIndex = index;
        committedColor = color;
        vertices.upload();
        texCoords.upload();
    }

    /**
     * corners and uvs need at least 8 floats each. index and color reach the getters only
     * after commit.
     */
    public void setFace(int index, StickerColor color, float[] corners, float[] uvs) {
        this.index = index;
        this.color = color;
        vertices.clear();
        texCoords.clear();
        if (sixVertices) {
            // Each output vertex copies one x,y pair from corners and the matching u,v pair from
            // uvs, so both arrays must list corners in the same order.
            for (int vi = 0; vi < 6; vi++) {
                vertices.setFloat(vi * 2, corners[faceVertexPairs[vi][0]]);
                vertices.setFloat(vi * 2 + 1, corners[faceVertexPairs[vi][1]]);
                texCoords.setFloat(vi * 2, uvs[faceVertexPairs[vi][0]]);
                texCoords.setFloat(vi * 2 + 1, uvs[faceVertexPairs[vi][1]]);
            }
        } else {
            for (int vi = 0; vi < 4; vi++) {
                vertices.setFloat(vi * 2, corners[quadVertexPairs[vi][0]]);
                vertices.setFloat(vi * 2 + 1, corners[quadVertexPairs[vi][1]]);
                texCoords.setFloat(vi * 2, uvs[quadVertexPairs[vi][0]]);
                texCoords.setFloat(vi * 2 + 1, uvs[quadVertexPairs[vi][1]]);
            }
        }

    }

    public int getCommittedIndex() {
        return committedIndex;
    }

    public StickerColor getCommittedColor() {
        return committedColor;
    }

    public Buffer getVertices() {
        return vertices.getBuffer();
    }

    public Buffer getTexCoords() {
        return texCoords.getBuffer();
    }

}
