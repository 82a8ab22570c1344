/*
 * Builds one fixed mesh as static data: a quarter-turn sweep around the Y axis of a profile with a
 * flat floor at y = 0, a straight inner wall at radius 0.75 and a top that curves from radius 0.75
 * at y = 1 out to radius 1 at y = 0. Points, edges, end-cap triangles, side quads and their
 * per-face and per-corner normals are written out as parallel arrays and handed together to the
 * CubeCase constructor, whose result is kept in shape. Every index array points into points, and
 * each normal array must stay in step with the face array it belongs to, so editing one array
 * means editing its partners too.
 */
package selretro.qubism.mesh;

import selretro.geom.Vector3;

/**
 * Has no members besides shape; all of its data is built in the static initializer when the class
 * is first initialised.
 */
final class ShapeData2 {  

	/**
	 * Assigned once by the static initializer, so it is non-null as soon as the class has been
	 * initialised, and every reader shares that one instance.
	 */
	public static CubeCase shape;

	static {

		Object cases = CubeCase.cases;
		// Twenty points in four rings of five; ring k (indices 5k to 5k+4) lies at 30k degrees
		// from +Z toward +X, e.g. ring 1 point 8 is (sin 30°, 0, cos 30°) = (0.5, 0, 0.866). Each
		// ring runs inner top, three outer points, then inner bottom, and the outer radius follows
		// 0.75 + 0.25·sqrt(1 - y²), so y = 0.5 gives 0.75 + 0.25·0.866 = 0.9665.
		Vector3[] points = {new Vector3( 0.0f, 1.0f,  0.75f),
				new Vector3( 0.0f, 0.8660254f,  0.875f),
				new Vector3( 0.0f, 0.5f,  0.96650636f),
				new Vector3( 0.0f, 0.0f,  1.0f),
				new Vector3( 0.0f, 0.0f,  0.75f),

				new Vector3( 0.375f, 1.0f,  0.649519f),
				new Vector3( 0.4375f, 0.8660254f,  0.7577722f),
				new Vector3( 0.48325318f, 0.5f,  0.837019f), 
				new Vector3( 0.5f, 0.0f,  0.8660254f), 
				new Vector3( 0.375f, 0.0f,  0.649519f), 

				new Vector3( 0.649519f, 1.0f,  0.375f),
				new Vector3( 0.7577722f, 0.8660254f,  0.4375f),
				new Vector3( 0.837019f, 0.5f,  0.48325318f), 
				new Vector3( 0.8660254f, 0.0f,  0.5f), 
				new Vector3( 0.649519f, 0.0f,  0.375f), 

				new Vector3( 0.75f, 1.0f,  0.0f),
				new Vector3( 0.875f, 0.8660254f,  0.0f),
				new Vector3( 0.96650636f, 0.5f,  0.0f),      
				new Vector3( 1.0f, 0.0f,  0.0f),
				new Vector3( 0.75f, 0.0f,  0.0f), };


		// Read in consecutive pairs, the entries join neighbouring points along the outline: 0-4
		// and 3-4 on the first ring, 15-19 and 18-19 on the last, radial lines such as 0-5 and
		// 5-10 between rings, and 0-1 to 2-3 and 15-16 to 17-18 along the profiles of the two end
		// rings. The trailing numbers count entries, not points.
		int[] edges = {
				0,		//0
				4,		//1
				3,		//2
				4,		//3
				15,		//4
				19,		//5
				18,		//6
				19,		//7
				0,		//8
				5,		//9
				3,		//10
				8,		//11
				4,		//12
				9,		//13
				5,		//14
				10,		//15
				8,		//16
				13,		//17
				9,		//18
				14,		//19
				10,		//20
				15,		//21
				13,		//22
				18,		//23
				14,		//24
				19,		//25
				0,		//26
				1,		//27
				15,		//28
				16,		//29
				1,		//30
				2,		//31
				16,		//32
				17,		//33
				2,		//34
				3,		//35
				17,		//36
				18 };		//37
		// Two fans that close the open ends of the sweep, interleaved: even-numbered triangles fan
		// around point 4 on ring 0, odd-numbered ones around point 19 on ring 3. Triangle t takes
		// capNormals[t] and corner normals 3t to 3t+2.
		int[] triangles = {0,1,4,
				15,19,16,
				1,2,4,
				16,19,17,
				2,3,4,
				17,19,18
		};
		// One normal per triangle, following the same alternation: -X for ring 0, -Z for ring
		// 3.
		Vector3[] capNormals = {new Vector3(-1.0f, 0.0f, 0.0f),
				new Vector3(0.0f, 0.0f, -1.0f),
				new Vector3(-1.0f, -0.0f, 0.0f),
				new Vector3(0.0f, -0.0f, -1.0f),
				new Vector3(-1.0f, -0.0f, 0.0f),
				new Vector3(0.0f, -0.0f, -1.0f)};
		// One normal per triangle corner, so reordering triangles means reordering this too.
		Vector3[] triangleCornerNormals = {new Vector3(-1.0f, 0.0f, 0.0f),
				new Vector3(-1.0f, 0.0f, 0.0f),
				new Vector3(-1.0f, 0.0f, 0.0f),
				new Vector3(0.0f, 0.0f, -1.0f),
				new Vector3(0.0f, 0.0f, -1.0f),
				new Vector3(0.0f, 0.0f, -1.0f),
				new Vector3(-1.0f, 0.0f, 0.0f),
				new Vector3(-1.0f, 0.0f, 0.0f),
				new Vector3(-1.0f, 0.0f, 0.0f),
				new Vector3(0.0f, 0.0f, -1.0f),
				new Vector3(0.0f, 0.0f, -1.0f),
				new Vector3(0.0f, 0.0f, -1.0f),
				new Vector3(-1.0f, 0.0f, 0.0f),
				new Vector3(-1.0f, 0.0f, 0.0f),
				new Vector3(-1.0f, 0.0f, 0.0f),
				new Vector3(0.0f, 0.0f, -1.0f),
				new Vector3(0.0f, 0.0f, -1.0f),
				new Vector3(0.0f, 0.0f, -1.0f)};
		// Fifteen quads of four point indices, five per gap between neighbouring rings; their
		// order must match quadNormals.
		int[] quads = {0,5,6,1,
				1,6,7,2,
				2,7,8,3,
				5,0,4,9,
				3,8,9,4,
				5,10,11,6,
				6,11,12,7,
				7,12,13,8,
				10,5,9,14,
				8,13,14,9,
				10,15,16,11,
				11,16,17,12,
				12,17,18,13,
				15,10,14,19,
				13,18,19,14
		};
		// One normal per quad. The inner wall faces inward at the sector's middle angle, e.g.
		// 15° gives (-sin15°, 0, -cos15°) = (-0.2588, 0, -0.9659).
		Vector3[] quadNormals = {new Vector3(0.19226195f, 0.6694657f, 0.7175312f),
				new Vector3(0.25158757f, 0.23473436f, 0.9389374f),
				new Vector3(0.258279f, 0.06456975f, 0.96391004f),  
				new Vector3(-0.2588191f, 0.0f, -0.96592575f),
				new Vector3(0.0f, -1.0f, 0.0f),

				new Vector3(0.5252693f, 0.66946566f, 0.5252693f),
				new Vector3(0.6873499f, 0.23473437f, 0.6873499f),
				new Vector3(0.70563114f, 0.06456976f, 0.70563114f), 
				new Vector3(-0.70710677f, 0.0f, -0.70710677f), 
				new Vector3(0.0f, -1.0f, 0.0f), 

				new Vector3(0.7175312f, 0.66946566f, 0.19226195f),
				new Vector3(0.9389374f, 0.2347344f, 0.25158757f),
				new Vector3(0.96391004f, 0.06456969f, 0.258279f), 
				new Vector3(-0.96592575f, 0.0f, -0.2588191f), 
				new Vector3(0.0f, -1.0f, -0.0f), };        



		// One normal per quad corner (60), so a point shared by two quads can carry a different normal
		// in each.
		Vector3[] quadCornerNormals = {new Vector3(0.0f, 1.0f, 0.0f), 
				new Vector3(0.0f, 1.0f, 0.0f),
				new Vector3(0.071428575f, 0.9897433f, 0.12371792f),
				new Vector3(0.0f, 0.9897433f, 0.14285715f),
				new Vector3(0.0f, 0.9897433f, 0.14285715f), 
				new Vector3(0.071428575f, 0.9897433f, 0.12371792f),
				new Vector3(0.19867985f, 0.9176629f, 0.3441236f),
				new Vector3(0.0f, 0.9176629f, 0.3973597f), 
				new Vector3(0.0f, 0.9176629f, 0.3973597f), 
				new Vector3(0.19867985f, 0.9176629f, 0.3441236f),      
				new Vector3(0.5f, 0.0f, 0.86602545f),       
				new Vector3(0.0f, 0.0f, 1.0f),
				new Vector3(-0.5f, 0.0f, -0.8660254f),
				new Vector3(0.0f, 0.0f, -1.0f),
				new Vector3(0.0f, 0.0f, -1.0f),
				new Vector3(-0.5f, 0.0f, -0.8660254f), 
				new Vector3(0.0f,  -1.0f,  0.0f),
				new Vector3(0.0f,  -1.0f,  0.0f),
				new Vector3(0.0f,  -1.0f,  0.0f),
				new Vector3(0.0f,  -1.0f,  0.0f),
				new Vector3(0.0f, 1.0f, 0.0f), 
				new Vector3(0.0f, 1.0f, 0.0f),
				new Vector3(0.12371792f, 0.9897433f, 0.071428575f),
				new Vector3(0.071428575f, 0.9897433f, 0.12371792f),
				new Vector3(0.071428575f, 0.9897433f, 0.12371792f), 
				new Vector3(0.12371792f, 0.9897433f, 0.071428575f),
				new Vector3(0.3441236f, 0.9176629f, 0.19867985f),
				new Vector3(0.19867985f, 0.9176629f, 0.3441236f), 
				new Vector3(0.19867985f, 0.9176629f, 0.3441236f), 
				new Vector3(0.3441236f, 0.9176629f, 0.19867985f),      
				new Vector3(0.86602545f, 0.0f, 0.5f),       
				new Vector3(0.5f, 0.0f, 0.86602545f),
				new Vector3(-0.8660254f, 0.0f, -0.5f),
				new Vector3(-0.5f, 0.0f, -0.8660254f),
				new Vector3(-0.5f, 0.0f, -0.8660254f),
				new Vector3(-0.8660254f, 0.0f, -0.5f), 
				new Vector3(0.0f,  -1.0f,  0.0f),
				new Vector3(0.0f,  -1.0f,  0.0f),
				new Vector3(0.0f,  -1.0f,  0.0f),
				new Vector3(0.0f,  -1.0f,  0.0f),
				new Vector3(0.0f, 1.0f, 0.0f), 
				new Vector3(0.0f, 1.0f, 0.0f),
				new Vector3(0.14285715f, 0.9897433f, 0.0f),
				new Vector3(0.12371792f, 0.9897433f, 0.071428575f),
				new Vector3(0.12371792f, 0.9897433f, 0.071428575f), 
				new Vector3(0.14285715f, 0.9897433f, 0.0f),
				new Vector3(0.3973597f, 0.9176629f, 0.0f),
				new Vector3(0.3441236f, 0.9176629f, 0.19867985f), 
				new Vector3(0.3441236f, 0.9176629f, 0.19867985f), 
				new Vector3(0.3973597f, 0.9176629f, 0.0f),      
				new Vector3(1.0f, 0.0f, 0.0f),      
				new Vector3(0.86602545f, 0.0f, 0.5f),
				new Vector3(-1.0f, 0.0f, 0.0f),
				new Vector3(-0.8660254f, 0.0f, -0.5f),
				new Vector3(-0.8660254f, 0.0f, -0.5f),
				new Vector3(-1.0f, 0.0f, 0.0f),
				new Vector3(0.0f,  -1.0f,  0.0f),
				new Vector3(0.0f,  -1.0f,  0.0f),
				new Vector3(0.0f,  -1.0f,  0.0f),
				new Vector3(0.0f,  -1.0f,  0.0f)}; 


		// The argument order fixes which array is which, and the pairings must hold: 6 triangles
		// with 6 cap normals and 18 corner normals, and 15 quads with 15 normals and 60 corner
		// normals.
		shape = new CubeCase(points, edges, triangles, capNormals, triangleCornerNormals, quads, quadNormals, quadCornerNormals);        
	}
}
