/*
 * Builds, when the class is first initialised, one CubeCase for a quarter-ring slab of height 1
 * and outer radius 1, published through a static field. Its index lists match
 * AltPolytopeShapeData's exactly, but the inner radius is 0.667, so the inner points become 0.667
 * × (0.5, 0.8660254) = (0.3335, 0.5776389) and its mirror (0.5776389, 0.3335).
 */
package selretro.qubism.mesh;

import selretro.geom.Vector3;

final class PolytopeShapeData {
	
	/**
	 * The class is package-private, so only this package can reach this field, and nothing here
	 * stops it being reassigned after initialization.
	 */
	public static CubeCase shape;
	
	static {
		// Reading this non-constant static field runs CubeCase's static initialization first, so
		// it completes before the constructor call below.
		Object cases = CubeCase.cases;
		// The face-normal list has the same 56 length as the corner list and the same grouping:
		// per 30-degree segment, two runs of four y=-1 entries, four y=+1 entries and eight side
		// directions, then a final run of eight -x and -z entries for the two end faces. A few
		// components such as -0.50000006 and -0.86602545 differ from the exact 0.5 and 0.8660254
		// only in the last float digit. The element counts are 16 vertices, 40 pair entries, 56
		// corners, 14 normals and 56 face normals, the same as AltPolytopeShapeData.
		shape = new CubeCase(
			//vertices
			new Vector3[]{
				new Vector3(0f, 0f, 1f),
				new Vector3(0f, 1f, 1f),
				new Vector3(0f, 0f, 0.667f),
				new Vector3(0f, 1f, 0.667f),
				new Vector3(0.5f, 0f, 0.8660254f),
				new Vector3(0.5f, 1f, 0.8660254f),
				new Vector3(0.3335f, 0f, 0.5776389f),
				new Vector3(0.3335f, 1f, 0.5776389f),
				new Vector3(0.8660254f, 0f, 0.5f),
				new Vector3(0.8660254f, 1f, 0.5f),
				new Vector3(0.5776389f, 0f, 0.3335f),
				new Vector3(0.5776389f, 1f, 0.3335f),
				new Vector3(1f, 0f, 0f),
				new Vector3(1f, 1f, 0f),
				new Vector3(0.667f, 0f, 0f),
				new Vector3(0.667f, 1f, 0f)
				},
			//indicies
			new int[]{
				0, 1, 0, 2, 3, 1, 3, 2,
				12, 13, 12, 14, 15, 13, 15, 14,
				0, 4, 1, 5, 2, 6, 3, 7,
				4, 8, 5, 9, 6, 10, 7, 11,
				8, 12, 9, 13, 10, 14, 11, 15
				},
			new int[0], new Vector3[0], new Vector3[0],
			new int[]{
				0, 4, 6, 2, 5, 1, 3, 7,
				4, 0, 1, 5, 2, 6, 7, 3,
				4, 8, 10, 6, 9, 5, 7, 11,
				8, 4, 5, 9, 6, 10, 11, 7,
				8, 12, 14, 10, 13, 9, 11, 15,
				12, 8, 9, 13, 10, 14, 15, 11,
				1, 0, 2, 3, 12, 13, 15, 14
				},
			//normals
			new Vector3[]{
				new Vector3(0, -1, 0),
				new Vector3(0, 1, 0),
				new Vector3(0.25881907f, 0, 0.9659258f),
				new Vector3(-0.25881907f, 0, -0.9659258f),
				new Vector3(0, -1, 0),
				new Vector3(0, 1, 0),
				new Vector3(0.70710677f, 0, 0.70710677f),
				new Vector3(-0.70710677f, 0, -0.70710677f),
				new Vector3(0, -1, -0f),
				new Vector3(0, 1, 0),
				new Vector3(0.9659258f, 0, 0.25881907f),
				new Vector3(-0.9659258f, 0, -0.25881907f),
				new Vector3(-1, -0f, 0),
				new Vector3(0, 0, -1)
				},
			//face normals
			new Vector3[]{
				new Vector3(0, -1, 0),
				new Vector3(0, -1, 0),
				new Vector3(0, -1, 0),
				new Vector3(0, -1, 0),
				new Vector3(0, 1, 0),
				new Vector3(0, 1, 0),
				new Vector3(0, 1, 0),
				new Vector3(0, 1, 0),
				
				new Vector3(0.5f, 0, 0.8660254f),
				new Vector3(0, 0, 1),
				new Vector3(0, 0, 1),
				new Vector3(0.5f, 0, 0.8660254f),
				new Vector3(0, 0, -1),
				new Vector3(-0.50000006f, 0, -0.86602545f),
				new Vector3(-0.50000006f, 0, -0.86602545f),
				new Vector3(0, 0, -1),
				
				new Vector3(0, -1, 0),
				new Vector3(0, -1, 0),
				new Vector3(0, -1, 0),
				new Vector3(0, -1, 0),
				new Vector3(0, 1, 0),
				new Vector3(0, 1, 0),
				new Vector3(0, 1, 0),
				new Vector3(0, 1, 0),
				new Vector3(0.8660254f, 0, 0.5f),
				new Vector3(0.5f, 0, 0.8660254f),
				new Vector3(0.5f, 0, 0.8660254f),
				new Vector3(0.8660254f, 0, 0.5f),
				new Vector3(-0.50000006f, 0, -0.86602545f),
				new Vector3(-0.86602545f, 0, -0.50000006f),
				new Vector3(-0.86602545f, 0, -0.50000006f),
				new Vector3(-0.50000006f, 0, -0.86602545f),
				
				new Vector3(0, -1, 0),
				new Vector3(0, -1, 0),
				new Vector3(0, -1, 0),
				new Vector3(0, -1, 0),
				new Vector3(0, 1, 0),
				new Vector3(0, 1, 0),
				new Vector3(0, 1, 0),
				new Vector3(0, 1, 0),
				new Vector3(1, 0, 0),
				new Vector3(0.8660254f, 0, 0.5f),
				new Vector3(0.8660254f, 0, 0.5f),
				new Vector3(1, 0, 0),
				new Vector3(-0.86602545f, 0, -0.50000006f),
				new Vector3(-1, 0, 0),
				new Vector3(-1, 0, 0),
				new Vector3(-0.86602545f, 0, -0.50000006f),
				new Vector3(-1, 0, 0),
				new Vector3(-1, 0, 0),
				new Vector3(-1, 0, 0),
				new Vector3(-1, 0, 0),
				new Vector3(0, 0, -1),
				new Vector3(0, 0, -1),
				new Vector3(0, 0, -1),
				new Vector3(0, 0, -1)
			}
		);
	}
	
}
