/*
 * Turns Renderer draw calls into pooled faces: each call builds an axis-aligned rectangle for the
 * FaceBufferPool, with the face index chosen by the ColorProvider. setup must run first, since
 * pool and textures start null.
 */
package selretro.qubism.render;

import selretro.qubism.interaction.Command;
import selretro.qubism.interaction.ItemState;
import selretro.qubism.interaction.Renderer;
import selretro.qubism.mesh.ShapeType;

public class StickerRenderer implements Renderer {
    private FaceBufferPool pool;
    private ColorProvider textures;

    /**
     * Each row lists the unit square's corners rotated by one more corner than the row before; the
     * uvs argument picks the row.
     */
    private final float[][] faceUvs = new float[][]{
        {0, 0, 0, 1, 1, 1, 1, 0},
        {0, 1, 1, 1, 1, 0, 0, 0},
        {1, 1, 1, 0, 0, 0, 0, 1},
        {1, 0, 0, 0, 0, 1, 1, 1},
    };

    private float[] quad = new float[8];

    public void addQuad(int face, int x, int y, int width, int height, StickerColor color, int uvs) {

        // Corners go (x, y), (x, y+height), (x+width, y+height), (x+width, y); reusing the array
        // works because setFace copies the values out before returning.
        quad[0] = quad[2] = x;
        quad[1] = quad[7] = y;
        quad[4] = quad[6] = x + width;
        quad[3] = quad[5] = y + height;

        pool.addFace(face, color, quad, faceUvs[uvs]);
    }

    public void setup(FaceBufferPool pool, ColorProvider textures) {
        this.pool = pool;
        this.textures = textures;
    }

    @Override
    public void drawShape(ShapeType shape, ItemState item, int x, int y, int width, int height, int uvs) {
        addQuad(textures.textureOfItem(shape, item), x, y, width, height, null, uvs);
    }

    @Override
    public void drawCommand(Command mode, ItemState item, int x, int y, int width, int height) {
        addQuad(textures.textureOfMode(mode, item), x, y, width, height, null, 0);
    }

    @Override
    public void drawCommand(Command mode, ItemState item, int x, int y, int width, int height, StickerColor color) {
        addQuad(textures.textureOfMode(mode, item), x, y, width, height, color, 0);
    }
}
