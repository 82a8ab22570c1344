/*
 * Builds one CubeCase when the class is first initialised and publishes it through a static field;
 * the shape is a curved quarter-ring slab of height 1. Its sixteen vertices come in pairs that
 * differ only in y (even index at y=0, odd at y=1). They walk from the x=0 end to the z=0 end in
 * 30-degree steps, on an outer radius of 1 and an inner radius of 0.75. Every index array below
 * refers to these vertex positions, so reordering the vertex list means renumbering all of them.
 */
package selretro.qubism.mesh;

import selretro.geom.Vector3;

final class AltPolytopeShapeData {
	
	/**
	 * Assigned once in the static initializer below; since it is not final, code in this package
	 * can still replace it later.
	 */
	public static CubeCase shape;
	
	static {
		// Reading a non-constant static field makes CubeCase run its own static initialization
		// here, before the constructor below is called.
		Object cases = CubeCase.cases;
		// Inner points are the outer ones scaled by 0.75, e.g. 0.375 = 0.75 × 0.5 and 0.649519 ≈
		// 0.75 × 0.8660254. The 40 "indicies" entries read as 20 vertex pairs: the first 8 outline
		// the x=0 and z=0 end faces, the rest join each vertex to its match 30 degrees round. The
		// 56-entry list is seven groups of eight corners, two orderings per 30-degree segment plus
		// one holding both end faces. The 14 normals give each segment down, up and the outward
		// and inward direction at its middle angle (0.2588, 0.9659 is 15 degrees off z), then -x
		// and -z.
		shape = new CubeCase(
			//vertices
			new Vector3[]{
				new Vector3(0f, 0f, 1f),
				new Vector3(0f, 1f, 1f),
				new Vector3(0f, 0f, 0.75f),
				new Vector3(0f, 1f, 0.75f),
				new Vector3(0.5f, 0f, 0.8660254f),
				new Vector3(0.5f, 1f, 0.8660254f),
				new Vector3(0.375f, 0f, 0.649519f),
				new Vector3(0.375f, 1f, 0.649519f),
				new Vector3(0.8660254f, 0f, 0.5f),
				new Vector3(0.8660254f, 1f, 0.5f),
				new Vector3(0.649519f, 0f, 0.375f),
				new Vector3(0.649519f, 1f, 0.375f),
				new Vector3(1f, 0f, 0f),
				new Vector3(1f, 1f, 0f),
				new Vector3(0.75f, 0f, 0f),
				new Vector3(0.75f, 1f, 0f)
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
				new Vector3(0, -1, 0), //00
				new Vector3(0, 1, 0), //01
				new Vector3(0.25881907f, 0, 0.9659258f), //02
				new Vector3(-0.2588191f, 0, -0.96592575f), //03
				new Vector3(0, -1, 0), //04
				new Vector3(0, 1, 0), //05
				new Vector3(0.70710677f, 0, 0.70710677f), //06
				new Vector3(-0.70710677f, 0, -0.70710677f), //07
				new Vector3(0, -1, -0f), //08
				new Vector3(0, 1, 0), //09
				new Vector3(0.9659258f, 0, 0.25881907f), //10
				new Vector3(-0.96592575f, 0, -0.2588191f), //11
				new Vector3(-1, -0f, 0), //12
				new Vector3(0, 0, -1) //13
				},
			//face normals
			new Vector3[]{
				new Vector3(0, -1, 0), //00 - bottom
				new Vector3(0, -1, 0), //01
				new Vector3(0, -1, 0), //02
				new Vector3(0, -1, 0), //03
				new Vector3(0, 1, 0), //04 - top
				new Vector3(0, 1, 0), //05
				new Vector3(0, 1, 0), //06
				new Vector3(0, 1, 0), //07
				
				new Vector3(0.5f, 0, 0.8660254f), //08 - side
				new Vector3(0, 0, 1), //09
				new Vector3(0, 0, 1), //10
				new Vector3(0.5f, 0, 0.8660254f), //11
				new Vector3(0, 0, -1), //12
				new Vector3(-0.5f, 0, -0.8660254f), //13
				new Vector3(-0.5f, 0, -0.8660254f), //14
				new Vector3(0, 0, -1), //15 - side
				
				new Vector3(0, -1, 0), //00 - bottom
				new Vector3(0, -1, 0), //01
				new Vector3(0, -1, 0), //02
				new Vector3(0, -1, 0), //03
				new Vector3(0, 1, 0), //04 - top
				new Vector3(0, 1, 0), //05
				new Vector3(0, 1, 0), //06
				new Vector3(0, 1, 0), //07
				new Vector3(0.8660254f, 0, 0.5f), //08 - side
				new Vector3(0.5f, 0, 0.8660254f), //09
				new Vector3(0.5f, 0, 0.8660254f), //10
				new Vector3(0.8660254f, 0, 0.5f), //11
				new Vector3(-0.5f, 0, -0.8660254f), //12
				new Vector3(-0.8660254f, 0, -0.5f), //13
				new Vector3(-0.8660254f, 0, -0.5f), //14
				new Vector3(-0.5f, 0, -0.8660254f), //15 - side
				
				new Vector3(0, -1, 0), //00 - bottom
				new Vector3(0, -1, 0), //01
				new Vector3(0, -1, 0), //02
				new Vector3(0, -1, 0), //03
				new Vector3(0, 1, 0), //04 - top
				new Vector3(0, 1, 0), //05
				new Vector3(0, 1, 0), //06
				new Vector3(0, 1, 0), //07
				new Vector3(1, 0, 0), //08 - side
				new Vector3(0.8660254f, 0, 0.5f), //09
				new Vector3(0.8660254f, 0, 0.5f), //10
				new Vector3(1, 0, 0), //11
				new Vector3(-0.8660254f, 0, -0.5f), //12
				new Vector3(-1, 0, 0), //13
				new Vector3(-1, 0, 0), //14
				new Vector3(-0.8660254f, 0, -0.5f), //15 - side
				
				new Vector3(-1, 0, 0), //16
				new Vector3(-1, 0, 0), //17
				new Vector3(-1, 0, 0), //18
				new Vector3(-1, 0, 0), //19
				new Vector3(0, 0, -1), //20
				new Vector3(0, 0, -1), //21
				new Vector3(0, 0, -1), //22
				new Vector3(0, 0, -1) //23 - back
			}
		);
	}
	
}
