/*
 * Holds one CubeCase, built once when the class is initialized: the unit cube with the region
 * within distance 1 of the corner (1,1,1) cut away. Positions 0 to 9 lie on that sphere; for
 * example, vertex 5 at (0.38762757,0.5,0.38762757) is exactly 1 from (1,1,1). These positions span
 * the three cube corners 0, 3 and 9 next to the removed one. The curved patch uses nine triangles,
 * and the cut-down faces y=1, z=1 and x=1 use three triangles each. The untouched faces x=0, z=0
 * and y=0 are stored as three quads.
 */
package selretro.qubism.mesh;

import selretro.geom.Vector3;

/**
 * Static mesh data for one {@link CubeCase}.
 * 
 */
final class TruncatedShapeData {

	/**
	 * The 36 edge values, read as pairs, give 18 edges, such as 0-1, 1-2 and 2-3 along the top arc
	 * and 10-11, 12-11 and 13-11 along cube edges. Next come 18 triangles, one unit normal per
	 * triangle, and three corner normals per triangle in corner order. Each curved corner normal
	 * is the unit direction from the vertex toward (1,1,1). Vertex 0 at (0,1,0)+(0,0,1), i.e.
	 * (0,1,1), gets (1,0,0) as the first entry. The last three arrays give the quads as groups of
	 * four indices (10,0,12,11 on x=0), one normal per quad and one per quad corner.
	 */
	public static CubeCase shape = new CubeCase(new Vector3[] {
				new Vector3(0, 1, 1),
				new Vector3(0.1339746f, 1, 0.5f),
				new Vector3(0.5f, 1, 0.1339746f),
				new Vector3(1, 1, 0),
				new Vector3(0.1339746f, 0.5f, 1),
				new Vector3(0.38762757f, 0.5f, 0.38762757f),
				new Vector3(1, 0.5f, 0.1339746f),
				new Vector3(0.5f, 0.1339746f, 1),
				new Vector3(1, 0.1339746f, 0.5f),
				new Vector3(1, 0, 1),
				new Vector3(0, 1, 0),
				new Vector3(0, 0, 0),
				new Vector3(0, 0, 1),
				new Vector3(1, 0, 0)
			}, new int[] {
				0, 1, 1,
				2, 2, 3,
				0, 4, 3,
				6, 4, 7,
				6, 8, 7,
				9, 8, 9,
				10,11,12,
				11,13,11,
				10, 0,10,
				3,12, 0,
				12, 9,13,
				3,13, 9
			},new int[] {
				0, 1, 4,
				1, 5, 4,
				1, 2, 5,
				2, 6, 5,
				2, 3, 6,
				4, 5, 7,
				5, 8, 7,
				5, 6, 8,
				7, 8, 9,
				10, 1, 0,
				10, 2, 1,
				10, 3, 2,
				12, 0, 4,
				13, 6, 3,
				12, 4, 7,
				13, 8, 6,
				12, 7, 9,
				13, 9, 8
			}, new Vector3[] {
				new Vector3(0.93511313f, 0.25056282f, 0.25056282f),
				new Vector3(0.86285615f, 0.35740677f, 0.35740677f),
				new Vector3(0.6934018f, 0.1959284f, 0.6934018f),
				new Vector3(0.35740677f, 0.35740677f, 0.86285615f),
				new Vector3(0.25056282f, 0.25056282f, 0.93511313f),
				new Vector3(0.67859834f, 0.67859834f, 0.2810847f),
				new Vector3(0.41097817f, 0.813753f, 0.41097817f),
				new Vector3(0.28108466f, 0.67859834f, 0.6785983f),
				new Vector3(0.25056282f, 0.93511313f, 0.25056282f),
				new Vector3(0, 1, 0),
				new Vector3(0, 1, 0),
				new Vector3(0, 1, 0),
				new Vector3(0, 0, 1),
				new Vector3(1, 0, 0),
				new Vector3(0, 0, 1),
				new Vector3(1, 0, 0),
				new Vector3(0, 0, 1),
				new Vector3(1, 0, 0)
			}, new Vector3[] {
				new Vector3(1, 0, 0),
				new Vector3(0.8660254f, 0, 0.5f),
				new Vector3(0.8660254f, 0.5f, 0),
				new Vector3(0.8660254f, 0, 0.5f),
				new Vector3(0.61237246f, 0.50000006f, 0.61237246f),
				new Vector3(0.8660254f, 0.5f, 0),
				new Vector3(0.8660254f, 0, 0.5f),
				new Vector3(0.5f, 0, 0.8660254f),
				new Vector3(0.61237246f, 0.50000006f, 0.61237246f),
				new Vector3(0.5f, 0, 0.8660254f),
				new Vector3(0, 0.5f, 0.8660254f),
				new Vector3(0.61237246f, 0.50000006f, 0.61237246f),
				new Vector3(0.5f, 0, 0.8660254f),
				new Vector3(0, 0, 1),
				new Vector3(0, 0.5f, 0.8660254f),
				new Vector3(0.8660254f, 0.5f, 0),
				new Vector3(0.61237246f, 0.50000006f, 0.61237246f),
				new Vector3(0.5f, 0.8660254f, 0),
				new Vector3(0.61237246f, 0.50000006f, 0.61237246f),
				new Vector3(0, 0.8660254f, 0.5f),
				new Vector3(0.5f, 0.8660254f, 0),
				new Vector3(0.61237246f, 0.50000006f, 0.61237246f),
				new Vector3(0, 0.5f, 0.8660254f),
				new Vector3(0, 0.8660254f, 0.5f),
				new Vector3(0.5f, 0.8660254f, 0),
				new Vector3(0, 0.8660254f, 0.5f),
				new Vector3(0, 1, 0),
				new Vector3(0, 1, 0),
				new Vector3(0, 1, 0),
				new Vector3(0, 1, 0),
				new Vector3(0, 1, 0),
				new Vector3(0, 1, 0),
				new Vector3(0, 1, 0),
				new Vector3(0, 1, 0),
				new Vector3(0, 1, 0),
				new Vector3(0, 1, 0),
				new Vector3(0, 0, 1),
				new Vector3(0, 0, 1),
				new Vector3(0, 0, 1),
				new Vector3(1, 0, 0),
				new Vector3(1, 0, 0),
				new Vector3(1, 0, 0),
				new Vector3(0, 0, 1),
				new Vector3(0, 0, 1),
				new Vector3(0, 0, 1),
				new Vector3(1, 0, 0),
				new Vector3(1, 0, 0),
				new Vector3(1, 0, 0),
				new Vector3(0, 0, 1),
				new Vector3(0, 0, 1),
				new Vector3(0, 0, 1),
				new Vector3(1, 0, 0),
				new Vector3(1, 0, 0),
				new Vector3(1, 0, 0)
			},
			new int[] {
				10,
				0,
				12,
				11,
				3,
				10,
				11,
				13,
				11,
				12,
				9,
				13
			}, new Vector3[] {
				new Vector3(-1, 0, 0),
				new Vector3(-0f, 0, -1),
				new Vector3(0, -1, 0)
			}, new Vector3[] {
				new Vector3(-1, 0, 0),
				new Vector3(-1, 0, 0),
				new Vector3(-1, 0, 0),
				new Vector3(-1, 0, 0),
				new Vector3(0, 0, -1),
				new Vector3(0, 0, -1),
				new Vector3(0, 0, -1),
				new Vector3(0, 0, -1),
				new Vector3(0, -1, 0),
				new Vector3(0, -1, 0),
				new Vector3(0, -1, 0),
				new Vector3(0, -1, 0)
			});
}
