/*
 * Holds one CubeCase for a cone in the unit cell, built once when the class is initialized. The
 * apex is at (0.5,1,0.5) over a radius-0.5 base circle on y=0, sampled every 30° as positions 1 to
 * 12. The twelve sides fan out from apex 0. The flat base is closed by two triangles (1,2,12 and
 * 6,7,8) plus four quads between them, so both the triangle and the quad arguments of the
 * constructor carry data here.
 */
package selretro.qubism.mesh;

import selretro.geom.Vector3;

/**
 * Static mesh data for one {@link CubeCase}.
 * 
 */
final class RingShapeData {

	/**
	 * Though laid out in threes, the second array read as pairs gives 2-1, 3-2 … 12-11, 1-12: only
	 * the twelve rim segments. The fourth array holds one unit normal per triangle (14) and the
	 * fifth three per triangle (42), in the same corner order as the indices. On the sides, each
	 * corner normal has y 0.5 and a horizontal part of length 0.8660254 pointing away from the
	 * axis. Corner 1 at (0.5,0,1) lies toward +z, giving (0,0.5,0.8660254). Quads come as four
	 * indices each (2,3,11,12 …), with one normal per quad and one per quad corner, all pointing
	 * down.
	 */
	public static CubeCase shape = new CubeCase(new Vector3[] {
		new Vector3(0.5f, 1, 0.5f),
		new Vector3(0.5f, 0, 1),
		new Vector3(0.75f, 0, 0.9330127f),
		new Vector3(0.9330127f, 0, 0.75f),
		new Vector3(1, 0, 0.5f),
		new Vector3(0.9330127f, 0, 0.25f),
		new Vector3(0.75f, 0, 0.0669873f),
		new Vector3(0.5f, 0, 0),
		new Vector3(0.25f, 0, 0.0669873f),
		new Vector3(0.0669873f, 0, 0.25f),
		new Vector3(0, 0, 0.5f),
		new Vector3(0.0669873f, 0, 0.75f),
		new Vector3(0.25f, 0, 0.9330127f)
	}, new int[] {
		2, 1, 3,
		2, 4, 3,
		5, 4, 6,
		5, 7, 6,
		8, 7, 9,
		8, 10, 9,
		11, 10, 12,
		11, 1, 12
	}, new int[] {
		0, 2, 1,
		0, 3, 2,
		0, 4, 3,
		0, 5, 4,
		0, 6, 5,
		0, 7, 6,
		0, 8, 7,
		0, 9, 8,
		0,10, 9,
		0,11,10,
		0,12,11,
		0, 1,12,
		1, 2,12,
		6, 7, 8
	}, new Vector3[] {
		new Vector3(0.2330612f, 0.43489826f, 0.8697965f),
		new Vector3(0.63673526f, 0.43489826f, 0.63673526f),
		new Vector3(0.8697965f, 0.43489826f, 0.2330612f),
		new Vector3(0.8697965f, 0.43489826f, -0.2330612f),
		new Vector3(0.6367352f, 0.43489826f, -0.6367353f),
		new Vector3(0.2330613f, 0.43489826f, -0.8697965f),
		new Vector3(-0.2330613f, 0.43489826f, -0.8697965f),
		new Vector3(-0.6367352f, 0.43489826f, -0.6367352f),
		new Vector3(-0.8697965f, 0.43489826f, -0.2330613f),
		new Vector3(-0.8697965f, 0.43489826f, 0.2330613f),
		new Vector3(-0.6367353f, 0.43489826f, 0.6367352f),
		new Vector3(-0.2330612f, 0.43489826f, 0.8697965f),
		new Vector3(0, -1, -0f),
		new Vector3(-0f, -1, 0)
	},
	new Vector3[] {
		new Vector3(0.22414386f, 0.5f, 0.8365163f),
		new Vector3(0.4330127f, 0.5f, 0.75f),
		new Vector3(0, 0.5f, 0.8660254f),
		new Vector3(0.61237246f, 0.5f, 0.61237246f),
		new Vector3(0.75f, 0.5f, 0.4330127f),
		new Vector3(0.4330127f, 0.5f, 0.75f),
		new Vector3(0.8365163f, 0.5f, 0.22414386f),
		new Vector3(0.8660254f, 0.5f, 0),
		new Vector3(0.75f, 0.5f, 0.4330127f),
		new Vector3(0.8365163f, 0.5f, -0.22414386f),
		new Vector3(0.75f, 0.5f, -0.4330127f),
		new Vector3(0.8660254f, 0.5f, 0),
		new Vector3(0.61237246f, 0.5f, -0.61237246f),
		new Vector3(0.4330127f, 0.5f, -0.75f),
		new Vector3(0.75f, 0.5f, -0.4330127f),
		new Vector3(0.22414386f, 0.5f, -0.8365163f),
		new Vector3(0, 0.5f, -0.8660254f),
		new Vector3(0.4330127f, 0.5f, -0.75f),
		new Vector3(-0.22414386f, 0.5f, -0.8365163f),
		new Vector3(-0.4330127f, 0.5f, -0.75f),
		new Vector3(0, 0.5f, -0.8660254f),
		new Vector3(-0.61237246f, 0.5f, -0.61237246f),
		new Vector3(-0.75f, 0.5f, -0.4330127f),
		new Vector3(-0.4330127f, 0.5f, -0.75f),
		new Vector3(-0.8365163f, 0.5f, -0.22414386f),
		new Vector3(-0.8660254f, 0.5f, 0),
		new Vector3(-0.75f, 0.5f, -0.4330127f),
		new Vector3(-0.8365163f, 0.5f, 0.22414386f),
		new Vector3(-0.75f, 0.5f, 0.4330127f),
		new Vector3(-0.8660254f, 0.5f, 0),
		new Vector3(-0.61237246f, 0.5f, 0.61237246f),
		new Vector3(-0.4330127f, 0.5f, 0.75f),
		new Vector3(-0.75f, 0.5f, 0.4330127f),
		new Vector3(-0.22414386f, 0.5f, 0.8365163f),
		new Vector3(0, 0.5f, 0.8660254f),
		new Vector3(-0.4330127f, 0.5f, 0.75f),
		new Vector3(0, -1, 0),
		new Vector3(0, -1, 0),
		new Vector3(0, -1, 0),
		new Vector3(0, -1, 0),
		new Vector3(0, -1, 0),
		new Vector3(0, -1, 0)			
	},
	new int[] {
		2,
		3,
		11,
		12,
		3,
		4,
		10,
		11,
		4,
		5,
		9,
		10,
		5,
		6,
		8,
		9
	}, new Vector3[] {
		new Vector3(0, -1, -0f),
		new Vector3(0, -1, -0f),
		new Vector3(0, -1, 0),
		new Vector3(0, -1, 0),
	}, new Vector3[] {
		new Vector3(0, -1, 0),
		new Vector3(0, -1, 0),
		new Vector3(0, -1, 0),
		new Vector3(0, -1, 0),
		new Vector3(0, -1, 0),
		new Vector3(0, -1, 0),
		new Vector3(0, -1, 0),
		new Vector3(0, -1, 0),
		new Vector3(0, -1, 0),
		new Vector3(0, -1, 0),
		new Vector3(0, -1, 0),
		new Vector3(0, -1, 0),
		new Vector3(0, -1, 0),
		new Vector3(0, -1, 0),
		new Vector3(0, -1, 0),
		new Vector3(0, -1, 0)
	});
}
