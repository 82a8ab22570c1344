/*
 * Holds a growable list of vertices in two NativeFloatBuffer stores kept in step, filled by
 * appendVertex or appendArrays or replaced by loadArrays. finalizeSize records finalCount, trims
 * storage and uploads both stores. capacity counts vertices.
 */
package selretro.qubism.render;

import java.nio.Buffer;
import selretro.geom.Vector3;

/**
 * Stores 3 position floats and 4 color floats (red, green, blue, alpha) per vertex, in
 * positionStore and colorStore. count is in vertices, not floats.
 */
public class VertexBuffer
{
	private final int
		minCapacity;

	private int
		count = 0,
		capacity = 0;

	private NativeFloatBuffer positionStore = null;
	private NativeFloatBuffer colorStore = null;
	private int finalCount = 0;

	private float tmpPosition[];
	private float tmpColor[];

	public VertexBuffer(int initialCapacity, boolean retainArrays)
	{
		// Storage is never resized below twice the initial size
		minCapacity = initialCapacity * 2;
		// With initialCapacity 6, minCapacity is 12, while the stores start at 18 and 24 floats,
		// room for 6 vertices.
		positionStore = new NativeFloatBuffer(initialCapacity * 3, retainArrays);
		colorStore = new NativeFloatBuffer(initialCapacity * 4, retainArrays);

		tmpPosition = new float[3];
		tmpColor = new float[4];
		capacity = initialCapacity;
	}

	private void ensureCapacity(int sizeGuide)
	{
		// Resizes to sizeGuide vertices, which can shrink as well as grow, raising smaller
		// requests to minCapacity.
		if ( sizeGuide < minCapacity ) sizeGuide = minCapacity;

		positionStore.resize(sizeGuide * 3);
		colorStore.resize(sizeGuide * 4);
		capacity = sizeGuide;
	}

	public void dispose()
	{
		positionStore.release();
		colorStore.release();
		tmpPosition = null;
		tmpColor = null;
	}

	/**
	 * Zeros the x y z of vertices base up to base+vertices-1; colors and count stay unchanged.
	 */
	public void zeroPositions(int base, int vertices)
	{
		final int
			span = vertices * 3; 
		int p = base * 3;
		while ( p < base * 3 + span )
		{
			positionStore.putNative(p, 0f);
			++p;
		}
	}

	public void appendArrays(int vertices, float[] positions, float[] colors)
	{
		// Doubles until the whole batch fits: at count 5 and capacity 6, adding 10 vertices grows
		// to 12, then 24.
		while ( ( count + vertices ) > capacity ){
			ensureCapacity( capacity * 2 );
		}
		positionStore.setFloats( count * 3, positions, vertices * 3 );
		colorStore.setFloats( count * 4, colors, vertices * 4 );
		count += vertices;
	}

	public void appendVertex(Vector3 vertex, StickerColor color)
	{
		if ( count == capacity )
			ensureCapacity( capacity * 2 );

		tmpPosition[0] = vertex.x;
		tmpPosition[1] = vertex.y;
		tmpPosition[2] = vertex.z;

		tmpColor[0] = color.red;
		tmpColor[1] = color.green;
		tmpColor[2] = color.blue;
		tmpColor[3] = color.alpha;

		positionStore.setFloats(count * 3, tmpPosition);
		colorStore.setFloats(count * 4, tmpColor);

		count++;
	}

	public void clear()
	{
		count = 0;
		positionStore.clear();
		colorStore.clear();
	}

	public void loadArrays( int vertices, float[] positions, float[] colors )
	{
		// Adopts the arrays only when both lengths match vertices exactly; otherwise the buffer is
		// left unchanged and no error is raised.
		if ( (vertices * 3) == positions.length
			&& (vertices * 4) == colors.length )
		{
			positionStore.setArray(positions);
			colorStore.setArray(colors);
			count = vertices;
			capacity = vertices;
		}
	}

	public void finalizeSize()
	{
		finalCount = count;
		// Shrink storage to the used size
		if ( count != capacity && count > minCapacity ){
			ensureCapacity(count);
		}
		positionStore.upload();
		colorStore.upload();
	}

	public Buffer positionBuffer()
	{
		return positionStore.getBuffer();
	}

	public Buffer colorBuffer()
	{
		return colorStore.getBuffer();
	}

	public int getFinalCount()
	{
		return finalCount;
	}
	
	public float[] getPositions()
	{
		return positionStore.getArray();
	}
	
	public float[] getColors()
	{
		return colorStore.getArray();
	}

	public int getCount()
	{
		return count;
	}
}
