package selretro.qubism.render;

import java.io.PrintWriter;
import selretro.geom.Vector3;
import selretro.qubism.Units;

// MeshBuilder that can generate a COLLADA model file.
public abstract class ColladaMeshBuilder extends MeshBuilder
{
	/** Number of ColladaMeshBuilders currently allocated. */
	private static int liveMeshCount = 0;

	/**
	 * Each list gets exactly one normal per vertex added to its matching VertexBuffer.
	 * Keeping that one-to-one order is what lets ColladaWriter pair them by position.
	 */
	protected VectorBatch
		triangleNormals,
		quadNormals;

	private Vector3[]
		pendingNormals;

	public ColladaMeshBuilder( boolean quadsAsTris )
	{
		// With no handler the handle stays -1, so handler calls in the base class never happen for
		// this builder.
		super(null, quadsAsTris, true);

		triangleNormals = new VectorBatch(6, true);

		if ( quadsAsTris ){
			// Quads drawn as triangles
			pendingNormals = new Vector3[3];
		}
		else {
			// Quads allowed in quadBuffer
			quadNormals = new VectorBatch(4 * 6, true);
		}
		liveMeshCount++;
	}

	public void writeCollada( PrintWriter out, boolean lines, float scale, Units u )
	{
		ColladaWriter writer = new ColladaWriter(this, out);
		writer.writeDocument( lines, scale, u );
	}

	public void addTriangleVertex(Vector3 p, StickerColor c, Vector3 normal)
	{
		triangleNormals.add(normal);
		super.addTriangleVertex(p, c);
	}

	public void addQuadVertex(Vector3 p, StickerColor c, Vector3 normal)
	{
		if ( quadNormals != null ){
			// Quads are vertices, 4 per Facet
			quadNormals.add(normal);
			super.addQuadVertex(p, c);
		}
		else {
			// Quads are triangle pairs, 6 per Facet
			// A-B-C C-D-A
			final int A = 0, B = 1, C = 2, E = 2, F = 0;
			// This reads the base class pendingCount before super.addQuadVertex advances or resets
			// it. The switch must therefore stay ahead of that call, so each normal lands in the
			// same slot as its vertex.
			switch ( pendingCount ){
				case 0:
				case 1:
				case 2:
					pendingNormals[pendingCount] = normal;
					break;
				case 3:
					triangleNormals.add(pendingNormals[A]);
					triangleNormals.add(pendingNormals[B]);
					triangleNormals.add(pendingNormals[C]);
					triangleNormals.add(pendingNormals[E]);
					triangleNormals.add(normal);
					triangleNormals.add(pendingNormals[F]);
					break;
				default:
					throw new InternalError("Quads as Tris failed " + pendingCount);
			}
			// The inherited quad state machine stores the same corner in its own slot, and on the
			// fourth corner emits the six triangle vertices that match the normals above.
			super.addQuadVertex(p, c);
		}
	}

	@Override
	public void release()
	{
		// Normal lists are released first. super.release() then disposes the vertex buffers and
		// adjusts the base liveCount.
		triangleNormals.release();
		triangleNormals = null;

		if ( quadNormals != null ) {
			quadNormals.release();
			quadNormals = null;
		}
		liveMeshCount--;
		super.release();
	}

	@Override
	public void reset()
	{
		super.reset();
		triangleNormals.clear();
		if ( quadNormals != null ) quadNormals.clear();
	}

	@Override
	public void prepareBuffers()
	{
		primaryBuffer.finalizeSize();
		secondaryBuffer.finalizeSize();
		triangleBuffer.finalizeSize();
		triangleNormals.flush();
		if ( quadBuffer != null ) quadBuffer.finalizeSize();
		if ( quadNormals != null ) quadNormals.flush();
	}

	/**
	 *  Rebuild the primary and secondary buffers through an EdgeMesh
	 */
	public void normalizeBuffers()
	{
		// The rebuilt arrays are kept only if their lengths are exactly vertices*3 and vertices*4.
		// Otherwise loadArrays leaves the buffer unchanged.
		EdgeMesh mesh = new EdgeMesh(primaryBuffer.getPositions(), primaryBuffer.getColors(), primaryBuffer.getCount() );
		mesh.build();
		primaryBuffer.loadArrays(mesh.getVertexCount(), mesh.getPositions(), mesh.getColors() );

		mesh = new EdgeMesh(secondaryBuffer.getPositions(), secondaryBuffer.getColors(), secondaryBuffer.getCount() );
		mesh.build();
		secondaryBuffer.loadArrays(mesh.getVertexCount(), mesh.getPositions(), mesh.getColors() );
	}
}
