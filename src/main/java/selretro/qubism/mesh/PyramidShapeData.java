/*
 * Holds one CubeCase for a quarter cone in the unit cell, built once at class initialization. The
 * apex is at (0,1,0) and the base centre at the origin, and a radius-1 arc on y=0 runs from +z to
 * +x in three 30° steps.
 */
package selretro.qubism.mesh;

import selretro.geom.Vector3;

/**
 * Static mesh data for one {@link CubeCase}.
 * 
 */
final class PyramidShapeData {

	/**
	 * Read as pairs, the second array gives eight edges. Then come eight triangles, one unit
	 * normal per triangle, three corner normals per triangle in corner order, and empty quad data.
	 * On the sloped side, the apex corner of triangle 4,1,0 takes the 15° direction halfway
	 * between its 0° and 30° corners.
	 */
	public static CubeCase shape = new CubeCase(new Vector3[] {
			new Vector3(0, 0, 1),
			new Vector3(0.5f, 0, 0.8660254f),
			new Vector3(0.8660254f, 0f, 0.5f),
			new Vector3(1, 0, 0),
			new Vector3(0, 1, 0),
			new Vector3(0, 0, 0) 
		}, new int[] {
			4,5,
			4,0,
			4,3,
			5,0,
			5,3,
			0,1,
			1,2,
			2,3
		}, new int[] {
			4,1,0,
			5,0,1,
			4,2,1,
			5,1,2,
			4,3,2,
			5,2,3,
			4,0,5,
			4,5,3
		}, new Vector3[] {
			new Vector3(0.18615681f, 0.6947466f, 0.6947466f),
			new Vector3(0, -1, 0),
			new Vector3(0.5085898f, 0.6947466f, 0.5085898f),
			new Vector3(0, -1, 0),
			new Vector3(0.6947466f, 0.6947466f, 0.18615681f),
			new Vector3(0, -1, 0),
			new Vector3(-1, 0, 0),
			new Vector3(0, 0, -1),
		}, new Vector3[] {
			new Vector3(0.18301271f, 0.70710677f, 0.6830127f),
			new Vector3(0.35355338f, 0.70710677f, 0.61237246f),
			new Vector3(0, 0.7071068f, 0.7071068f),
			new Vector3(0, -1, 0),
			new Vector3(0, -1, 0),
			new Vector3(0, -1, 0),
			
			new Vector3(0.5f, 0.70710677f, 0.5f),
			new Vector3(0.61237246f, 0.70710677f, 0.35355338f),
			new Vector3(0.35355338f, 0.70710677f, 0.61237246f),
			new Vector3(0, -1, 0),
			new Vector3(0, -1, 0),
			new Vector3(0, -1, 0),
			
			new Vector3(0.6830127f, 0.70710677f, 0.18301271f),
			new Vector3(0.7071068f, 0.7071068f, 0),
			new Vector3(0.61237246f, 0.70710677f, 0.35355338f),
			new Vector3(0, -1, 0),
			new Vector3(0, -1, 0),
			new Vector3(0, -1, 0),
			
			new Vector3(-1, 0, 0),
			new Vector3(-1, 0, 0),
			new Vector3(-1, 0, 0),
			new Vector3(0, 0, -1),
			new Vector3(0, 0, -1),
			new Vector3(0, 0, -1)
		},
		new int[] {
			
		}, new Vector3[] {
			
		}, new Vector3[] {
			
		});
}
