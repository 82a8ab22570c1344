package selretro.qubism.render;

import selretro.geom.Vector3;

/**
 * Base for builders that collect vertices into two line buffers, a triangle buffer and an optional
 * quad buffer. liveCount rises once per construction and falls once per release().
 */
public abstract class MeshBuilder
{
	/** Number of MeshBuilders currently allocated. */
	private static int liveCount = 0;

	/**
	 * Retrieve the number of MeshBuilders currently allocated.
	 *
	 * @return the active count
	 */
	public static int getLiveCount() { return liveCount; }
	/** Reset live count. */
	public static void resetLiveCount() { liveCount = 0; }

	// Flag set if any added triangle or quad vertex is translucent
	protected boolean translucent;

	protected VertexBuffer
		primaryBuffer,
		secondaryBuffer,	// Line vertices
		triangleBuffer,		// Triangle Vertices
		quadBuffer;			// Quad vertices, null when quads are drawn as triangles

	protected Vector3[]
		pendingVertices;
	protected StickerColor[]
		pendingColors;
	protected int
		pendingCount;

	protected QubeMasterRenderBuffer
		handler;
	protected int
		handle;

	/**
	 * With a null handler, handle stays -1. Every handler call below also checks handle >= 0, so
	 * such a builder only collects vertices and never touches the handler.
	 */
	public MeshBuilder(QubeMasterRenderBuffer handler, boolean quadsAsTris, boolean retainArrays)
	{
		this.handle = -1;

		this.handler = handler;
		if ( handler != null )
			// We are using a handler
			this.handle = handler.allocate();

		// These are starting sizes only. Each VertexBuffer doubles as it fills, and never shrinks
		// below twice these numbers (48 for the line buffers, 12 for triangles).
		primaryBuffer = new VertexBuffer(24, retainArrays);
		secondaryBuffer = new VertexBuffer(24, retainArrays);

		triangleBuffer = new VertexBuffer(6, retainArrays);

		if ( quadsAsTris ){
			// Quads drawn as triangles
			pendingVertices = new Vector3[3];
			pendingColors = new StickerColor[3];
			pendingCount = 0;
		}
		else
			// Quads allowed in quadBuffer
			quadBuffer = new VertexBuffer(4 * 6, retainArrays);

		this.translucent = false;
		liveCount++;
	}

	public void addPrimaryVertex(Vector3 p, StickerColor c)
	{
		primaryBuffer.appendVertex(p,c);
	}

	public void addSecondaryVertex(Vector3 p, StickerColor c)
	{
		secondaryBuffer.appendVertex(p,c);
	}

	/**
	 * c must not be null. Any alpha below 1 sets translucent, and only reset() clears it.
	 */
	public void addTriangleVertex(Vector3 p, StickerColor c)
	{
		if ( c.alpha < 1.0f )
			this.translucent = true;
		triangleBuffer.appendVertex(p,c);
	}

	public void addQuadVertex(Vector3 p, StickerColor c)
	{
		if ( c.alpha < 1.0f )
			this.translucent = true;

		if ( quadBuffer != null ){
			// Quads are vertices, 4 per Facet
			quadBuffer.appendVertex(p,c);
		}
		else {
			// Quads are triangle pairs, 6 per Facet
			// A-B-C C-D-A
			final int A = 0, B = 1, C = 2, E = 2, F = 0;
			// The first three corners are held back. The fourth emits two triangles, A-B-C and
			// C-D-A, with D being p. Corners 0,1,2,3 become 0,1,2,2,3,0. pendingCount cycles 0..3
			// and back to 0, so the default case is only a guard.
			switch ( pendingCount ){
				case 0:
				case 1:
				case 2:
					pendingVertices[pendingCount] = p;
					pendingColors[pendingCount] = c;
					pendingCount++;
					break;
				case 3:
					triangleBuffer.appendVertex(pendingVertices[A],pendingColors[A]);
					triangleBuffer.appendVertex(pendingVertices[B],pendingColors[B]);
					triangleBuffer.appendVertex(pendingVertices[C],pendingColors[C]);
					triangleBuffer.appendVertex(pendingVertices[E],pendingColors[E]);
					triangleBuffer.appendVertex(p,c);
					triangleBuffer.appendVertex(pendingVertices[F],pendingColors[F]);
					pendingCount = 0;
					break;
				default:
					throw new InternalError("Quads as Tris failed " + pendingCount);
			}
		}
	}

	public void reset()
	{
		this.translucent = false;

		primaryBuffer.clear();
		secondaryBuffer.clear();
		triangleBuffer.clear();
		if ( quadBuffer != null ) quadBuffer.clear();

		// The handler is told to refresh only when there is a live handle.
		if ( handler != null && handle >= 0 ) handler.markDirty(handle);
	}

	public void flush()
	{
		// Only the primary buffer is emptied; the other buffers keep their vertices.
		primaryBuffer.clear();
		if ( handler != null && handle >= 0 )
			handler.flushVertices(handle);
	}

	/**
	 * Call at most once. Afterwards every buffer is null, so any further add, reset, submit or
	 * second release throws NullPointerException.
	 */
	public void release()
	{
		if ( handler != null && handle >= 0 ) {
			handler.release(handle);
		}

		primaryBuffer.dispose();
		primaryBuffer = null;

		secondaryBuffer.dispose();
		secondaryBuffer = null;

		triangleBuffer.dispose();
		triangleBuffer = null;

		if ( quadBuffer != null ) {
			quadBuffer.dispose();
			quadBuffer = null;
		}
		liveCount--;
	}
	
	public void prepareBuffers()
	{
		primaryBuffer.finalizeSize();
		secondaryBuffer.finalizeSize();
		triangleBuffer.finalizeSize();
		if ( quadBuffer != null ) quadBuffer.finalizeSize();
	}

	public boolean isTranslucent()
	{
		return this.translucent;
	}

	/**
	 * Only opaque builders with a live handle and no quads are handed over, and only they are
	 * emptied afterwards. Translucent content and quads, which the handler has no buffer for, stay
	 * in the buffers.
	 */
	public void submit()
	{
		if ( !translucent && handle >= 0 && handler != null
			&& ( quadBuffer == null || quadBuffer.getCount() == 0 ) ){
			// With no primary vertices, the secondary lines take the first slot and the empty
			// primary buffer takes the second. The handler's first line slot then holds whichever
			// buffer has content.
			if ( primaryBuffer.getCount() == 0){
				handler.prepare(handle,
					secondaryBuffer.getCount(),
					secondaryBuffer.getPositions(),
					secondaryBuffer.getColors(),
					primaryBuffer.getCount(),
					primaryBuffer.getPositions(),
					primaryBuffer.getColors(),
					triangleBuffer.getCount(),
					triangleBuffer.getPositions(),
					triangleBuffer.getColors()
					);
			}
			else {
				handler.prepare(handle,
					primaryBuffer.getCount(),
					primaryBuffer.getPositions(),
					primaryBuffer.getColors(),
					secondaryBuffer.getCount(),
					secondaryBuffer.getPositions(),
					secondaryBuffer.getColors(),
					triangleBuffer.getCount(),
					triangleBuffer.getPositions(),
					triangleBuffer.getColors()
					);
			}

			// Release buffer content
			primaryBuffer.clear();
			secondaryBuffer.clear();
			triangleBuffer.clear();
			// The quad buffer, empty here, is not among the arrays passed to prepare.
			if ( quadBuffer != null ) quadBuffer.clear();
		}
	}
}
