/*
 * Builds a single CubeCase once, when the class is initialized, and publishes it through the
 * static mesh field. The shape is a solid between y = 0 and y = 1 whose cross-section is a
 * 16-point outline inside the unit square. The static block fills position, index and normal
 * arrays as locals, then hands all eight to the CubeCase constructor in one call. The first read
 * of mesh runs this block, after CubeCase itself has been initialized. Every vertex index here
 * follows one rule: index 2k is outline point k at y = 0, and 2k + 1 is the same point at y = 1.
 */
package selretro.qubism.mesh;

import selretro.geom.Vector3;

final class ModelData {
	/**
	 * Set once by the static block below and never written again in this class.
	 */
	public static CubeCase mesh;

	static {
		// touches CubeCase so that its static state is initialized first
		Object cases = CubeCase.cases;
		// Sixteen outline points in the x-z plane, each listed at y = 0 and then at y = 1. Points
		// 2, 6, 10 and 14 sit on the diagonals about 0.19 from the center (0.5, 0.5) on each axis.
		// The other twelve lie 0.5 from that center: point 1 at (0.691, 0.962) is offset (0.191,
		// 0.462), whose length is 0.5.
		Vector3[] vertices = { new Vector3(0.5F, 0.0F, 1.0F), new Vector3(0.5F, 1.0F, 1.0F),
				new Vector3(0.6913417F, 0.0F, 0.96193975F), new Vector3(0.6913417F, 1.0F, 0.96193975F),
				new Vector3(0.6913417F, 0.0F, 0.6913417F), new Vector3(0.6913417F, 1.0F, 0.6913417F),
				new Vector3(0.96193975F, 0.0F, 0.6913417F), new Vector3(0.96193975F, 1.0F, 0.6913417F),
				new Vector3(1.0F, 0.0F, 0.5F), new Vector3(1.0F, 1.0F, 0.5F), new Vector3(0.96193975F, 0.0F, 0.30865827F),
				new Vector3(0.96193975F, 1.0F, 0.30865827F), new Vector3(0.6913417F, 0.0F, 0.30865827F),
				new Vector3(0.6913417F, 1.0F, 0.30865827F), new Vector3(0.6913417F, 0.0F, 0.038060233F),
				new Vector3(0.6913417F, 1.0F, 0.038060233F), new Vector3(0.5F, 0.0F, 0.0F), new Vector3(0.5F, 1.0F, 0.0F),
				new Vector3(0.30865827F, 0.0F, 0.038060233F), new Vector3(0.30865827F, 1.0F, 0.038060233F),
				new Vector3(0.30865827F, 0.0F, 0.30865827F), new Vector3(0.30865827F, 1.0F, 0.30865827F),
				new Vector3(0.038060233F, 0.0F, 0.30865827F), new Vector3(0.038060233F, 1.0F, 0.30865827F),
				new Vector3(0.0F, 0.0F, 0.5F), new Vector3(0.0F, 1.0F, 0.5F), new Vector3(0.038060233F, 0.0F, 0.6913417F),
				new Vector3(0.038060233F, 1.0F, 0.6913417F), new Vector3(0.30865827F, 0.0F, 0.6913417F),
				new Vector3(0.30865827F, 1.0F, 0.6913417F), new Vector3(0.30865827F, 0.0F, 0.96193975F),
				new Vector3(0.30865827F, 1.0F, 0.96193975F) };
		// Eighty entries following a pair pattern; unset int slots stay 0, so entries 0 and 31 are
		// both vertex 0. Entries 0-31 give (0,2), (2,4), ..., (28,30), (30,0), walking the 16
		// bottom vertices in order and closing back at vertex 0.
		int[] vertexIndices = new int[80];
		vertexIndices[1] = 2;
		vertexIndices[2] = 2;
		vertexIndices[3] = 4;
		vertexIndices[4] = 4;
		vertexIndices[5] = 6;
		vertexIndices[6] = 6;
		vertexIndices[7] = 8;
		vertexIndices[8] = 8;
		vertexIndices[9] = 10;
		vertexIndices[10] = 10;
		vertexIndices[11] = 12;
		vertexIndices[12] = 12;
		vertexIndices[13] = 14;
		vertexIndices[14] = 14;
		vertexIndices[15] = 16;
		vertexIndices[16] = 16;
		vertexIndices[17] = 18;
		vertexIndices[18] = 18;
		vertexIndices[19] = 20;
		vertexIndices[20] = 20;
		vertexIndices[21] = 22;
		vertexIndices[22] = 22;
		vertexIndices[23] = 24;
		vertexIndices[24] = 24;
		vertexIndices[25] = 26;
		vertexIndices[26] = 26;
		vertexIndices[27] = 28;
		vertexIndices[28] = 28;
		vertexIndices[29] = 30;
		vertexIndices[30] = 30;

		// Entries 32-63 repeat the ring for the top vertices as (1,3), (3,5), ..., (29,31),
		// (31,1).
		vertexIndices[32] = 1;
		vertexIndices[33] = 3;
		vertexIndices[34] = 3;
		vertexIndices[35] = 5;
		vertexIndices[36] = 5;
		vertexIndices[37] = 7;
		vertexIndices[38] = 7;
		vertexIndices[39] = 9;
		vertexIndices[40] = 9;
		vertexIndices[41] = 11;
		vertexIndices[42] = 11;
		vertexIndices[43] = 13;
		vertexIndices[44] = 13;
		vertexIndices[45] = 15;
		vertexIndices[46] = 15;
		vertexIndices[47] = 17;
		vertexIndices[48] = 17;
		vertexIndices[49] = 19;
		vertexIndices[50] = 19;
		vertexIndices[51] = 21;
		vertexIndices[52] = 21;
		vertexIndices[53] = 23;
		vertexIndices[54] = 23;
		vertexIndices[55] = 25;
		vertexIndices[56] = 25;
		vertexIndices[57] = 27;
		vertexIndices[58] = 27;
		vertexIndices[59] = 29;
		vertexIndices[60] = 29;
		vertexIndices[61] = 31;
		vertexIndices[62] = 31;
		vertexIndices[63] = 1;
		// Entries 64-79 list each odd-numbered outline point once at both heights: point 1 gives
		// vertices 2 and 3, point 3 gives 6 and 7, up to point 15 giving 30 and 31.
		vertexIndices[64] = 2;
		vertexIndices[65] = 3;
		vertexIndices[66] = 6;
		vertexIndices[67] = 7;
		vertexIndices[68] = 10;
		vertexIndices[69] = 11;
		vertexIndices[70] = 14;
		vertexIndices[71] = 15;
		vertexIndices[72] = 18;
		vertexIndices[73] = 19;
		vertexIndices[74] = 22;
		vertexIndices[75] = 23;
		vertexIndices[76] = 26;
		vertexIndices[77] = 27;
		vertexIndices[78] = 30;
		vertexIndices[79] = 31;
		// Four triples, with entry 0 left at its default 0. (0,2,30) and (14,16,18) are bottom
		// vertices at points 0, 1, 15 and 7, 8, 9, the tips at z = 1 and z = 0. (31,3,1) and
		// (19,17,15) are the same points on top, in reverse order.
		int[] cornerIndices = new int[12];
		cornerIndices[1] = 2;
		cornerIndices[2] = 30;
		cornerIndices[3] = 14;
		cornerIndices[4] = 16;
		cornerIndices[5] = 18;
		cornerIndices[6] = 31;
		cornerIndices[7] = 3;
		cornerIndices[8] = 1;
		cornerIndices[9] = 19;
		cornerIndices[10] = 17;
		cornerIndices[11] = 15;
		// Four normals pointing -y, -y, +y, +y, matching the two bottom triples and then the two
		// top ones above; the -0.0 components compare equal to 0.0 under float ==.
		Vector3[] cornerNormals = { new Vector3(0.0F, -1.0F, -0.0F), new Vector3(-0.0F, -1.0F, 0.0F),
				new Vector3(0.0F, 1.0F, 0.0F), new Vector3(-0.0F, 1.0F, 0.0F) };
		// Twelve normals: six pointing -y, then six pointing +y.
		Vector3[] faceNormals = { new Vector3(0.0F, -1.0F, 0.0F), new Vector3(0.0F, -1.0F, 0.0F),
				new Vector3(0.0F, -1.0F, 0.0F), new Vector3(0.0F, -1.0F, 0.0F), new Vector3(0.0F, -1.0F, 0.0F),
				new Vector3(0.0F, -1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F),
				new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F),
				new Vector3(0.0F, 1.0F, 0.0F) };
		// Ninety-six entries read as 24 quads of four vertices. Entries 0-63 give 16 side quads,
		// quad k being (2k, 2k+1, 2k+3, 2k+2): bottom and top of point k, then top and bottom of
		// point k+1. For example, quad 1 is (2,3,5,4), joining points 1 and 2.
		int[] edgeIndices = new int[96];
		edgeIndices[1] = 1;
		edgeIndices[2] = 3;
		edgeIndices[3] = 2;
		edgeIndices[4] = 2;
		edgeIndices[5] = 3;
		edgeIndices[6] = 5;
		edgeIndices[7] = 4;
		edgeIndices[8] = 4;
		edgeIndices[9] = 5;
		edgeIndices[10] = 7;
		edgeIndices[11] = 6;
		edgeIndices[12] = 6;
		edgeIndices[13] = 7;
		edgeIndices[14] = 9;
		edgeIndices[15] = 8;
		edgeIndices[16] = 8;
		edgeIndices[17] = 9;
		edgeIndices[18] = 11;
		edgeIndices[19] = 10;
		edgeIndices[20] = 10;
		edgeIndices[21] = 11;
		edgeIndices[22] = 13;
		edgeIndices[23] = 12;
		edgeIndices[24] = 12;
		edgeIndices[25] = 13;
		edgeIndices[26] = 15;
		edgeIndices[27] = 14;
		edgeIndices[28] = 14;
		edgeIndices[29] = 15;
		edgeIndices[30] = 17;
		edgeIndices[31] = 16;
		edgeIndices[32] = 16;
		edgeIndices[33] = 17;
		edgeIndices[34] = 19;
		edgeIndices[35] = 18;
		edgeIndices[36] = 18;
		edgeIndices[37] = 19;
		edgeIndices[38] = 21;
		edgeIndices[39] = 20;
		edgeIndices[40] = 20;
		edgeIndices[41] = 21;
		edgeIndices[42] = 23;
		edgeIndices[43] = 22;
		edgeIndices[44] = 22;
		edgeIndices[45] = 23;
		edgeIndices[46] = 25;
		edgeIndices[47] = 24;
		edgeIndices[48] = 24;
		edgeIndices[49] = 25;
		edgeIndices[50] = 27;
		edgeIndices[51] = 26;
		edgeIndices[52] = 26;
		edgeIndices[53] = 27;
		edgeIndices[54] = 29;
		edgeIndices[55] = 28;
		edgeIndices[56] = 28;
		edgeIndices[57] = 29;
		edgeIndices[58] = 31;
		edgeIndices[59] = 30;
		edgeIndices[60] = 30;
		edgeIndices[61] = 31;
		// Entries 60-63 close the ring as (30,31,1,0), joining point 15 back to point 0; entry 63
		// keeps its default 0.
		edgeIndices[62] = 1;
		// Entries 64-95 give eight cap quads, alternating bottom (even vertices) and top (odd
		// vertices), with each top quad reversing its bottom partner. (2,4,28,30) covers points 1,
		// 2, 14 and 15 at y = 0, and (31,29,5,3) covers the same points at y = 1.
		edgeIndices[64] = 2;
		edgeIndices[65] = 4;
		edgeIndices[66] = 28;
		edgeIndices[67] = 30;
		edgeIndices[68] = 31;
		edgeIndices[69] = 29;
		edgeIndices[70] = 5;
		edgeIndices[71] = 3;
		edgeIndices[72] = 6;
		edgeIndices[73] = 8;
		edgeIndices[74] = 24;
		edgeIndices[75] = 26;
		edgeIndices[76] = 27;
		edgeIndices[77] = 25;
		edgeIndices[78] = 9;
		edgeIndices[79] = 7;
		edgeIndices[80] = 8;
		edgeIndices[81] = 10;
		edgeIndices[82] = 22;
		edgeIndices[83] = 24;
		edgeIndices[84] = 25;
		edgeIndices[85] = 23;
		edgeIndices[86] = 11;
		edgeIndices[87] = 9;
		edgeIndices[88] = 12;
		edgeIndices[89] = 14;
		edgeIndices[90] = 18;
		edgeIndices[91] = 20;
		edgeIndices[92] = 21;
		edgeIndices[93] = 19;
		edgeIndices[94] = 15;
		edgeIndices[95] = 13;
		// One normal per quad of edgeIndices, in the same order: 16 horizontal wall normals, then
		// eight caps alternating -y and +y. Each wall normal is at right angles to its wall and
		// points away from the center. Quad 0 runs from (0.5, 1) to (0.691, 0.962), direction
		// (0.191, -0.038); the dot product with (0.195, 0.981) is about 0.
		Vector3[] edgeNormals = { new Vector3(0.19509041F, -0.0F, 0.98078525F), new Vector3(1.0F, -0.0F, 0.0F),
				new Vector3(0.0F, 0.0F, 1.0F), new Vector3(0.98078525F, -0.0F, 0.19509041F),
				new Vector3(0.98078525F, 0.0F, -0.19509038F), new Vector3(0.0F, 0.0F, -1.0F),
				new Vector3(1.0F, -0.0F, 0.0F), new Vector3(0.19509034F, 0.0F, -0.98078525F),
				new Vector3(-0.19509031F, 0.0F, -0.98078525F), new Vector3(-1.0F, 0.0F, 0.0F),
				new Vector3(0.0F, 0.0F, -1.0F), new Vector3(-0.98078525F, 0.0F, -0.19509031F),
				new Vector3(-0.98078525F, 0.0F, 0.19509034F), new Vector3(0.0F, 0.0F, 1.0F),
				new Vector3(-1.0F, 0.0F, 0.0F), new Vector3(-0.19509038F, 0.0F, 0.98078525F),
				new Vector3(0.0F, -1.0F, -0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, -1.0F, -0.0F),
				new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, -1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F),
				new Vector3(0.0F, -1.0F, -0.0F), new Vector3(0.0F, 1.0F, 0.0F) };
		// Ninety-six normals, one per edgeIndices entry in the same order, so each quad corner has
		// its own normal. Flat walls repeat their face normal, so quad 1 (2,3,5,4) gets (1,0,0) at
		// all four corners. Walls between two points on the 0.5 circle instead take each point's
		// direction from the center. In quad 0, vertices 0 and 1 get (0,0,1), and vertices 3 and 2
		// get (0.383, 0, 0.924), which is (0.191, 0.462) divided by 0.5. The last 32 are four -y
		// or four +y per cap quad.
		Vector3[] vertexNormals = { new Vector3(0.0F, 0.0F, 1.0F), new Vector3(0.0F, 0.0F, 1.0F),
				new Vector3(0.38268343F, 0.0F, 0.92387956F), new Vector3(0.38268343F, 0.0F, 0.92387956F),
				new Vector3(1.0F, 0.0F, 0.0F), new Vector3(1.0F, 0.0F, 0.0F), new Vector3(1.0F, 0.0F, 0.0F),
				new Vector3(1.0F, 0.0F, 0.0F), new Vector3(0.0F, 0.0F, 1.0F), new Vector3(0.0F, 0.0F, 1.0F),
				new Vector3(0.0F, 0.0F, 1.0F), new Vector3(0.0F, 0.0F, 1.0F), new Vector3(0.92387956F, 0.0F, 0.38268343F),
				new Vector3(0.92387956F, 0.0F, 0.38268343F), new Vector3(1.0F, 0.0F, 0.0F), new Vector3(1.0F, 0.0F, 0.0F),
				new Vector3(1.0F, 0.0F, 0.0F), new Vector3(1.0F, 0.0F, 0.0F), new Vector3(0.9238795F, 0.0F, -0.38268346F),
				new Vector3(0.9238795F, 0.0F, -0.38268346F), new Vector3(0.0F, 0.0F, -1.0F),
				new Vector3(0.0F, 0.0F, -1.0F), new Vector3(0.0F, 0.0F, -1.0F), new Vector3(0.0F, 0.0F, -1.0F),
				new Vector3(1.0F, 0.0F, 0.0F), new Vector3(1.0F, 0.0F, 0.0F), new Vector3(1.0F, 0.0F, 0.0F),
				new Vector3(1.0F, 0.0F, 0.0F), new Vector3(0.38268343F, 0.0F, -0.92387956F),
				new Vector3(0.38268343F, 0.0F, -0.92387956F), new Vector3(0.0F, 0.0F, -1.0F),
				new Vector3(0.0F, 0.0F, -1.0F), new Vector3(0.0F, 0.0F, -1.0F), new Vector3(0.0F, 0.0F, -1.0F),
				new Vector3(-0.38268346F, 0.0F, -0.9238795F), new Vector3(-0.38268346F, 0.0F, -0.9238795F),
				new Vector3(-1.0F, 0.0F, 0.0F), new Vector3(-1.0F, 0.0F, 0.0F), new Vector3(-1.0F, 0.0F, 0.0F),
				new Vector3(-1.0F, 0.0F, 0.0F), new Vector3(0.0F, 0.0F, -1.0F), new Vector3(0.0F, 0.0F, -1.0F),
				new Vector3(0.0F, 0.0F, -1.0F), new Vector3(0.0F, 0.0F, -1.0F), new Vector3(-0.9238795F, 0.0F, -0.38268346F),
				new Vector3(-0.9238795F, 0.0F, -0.38268346F), new Vector3(-1.0F, 0.0F, 0.0F),
				new Vector3(-1.0F, 0.0F, 0.0F), new Vector3(-1.0F, 0.0F, 0.0F), new Vector3(-1.0F, 0.0F, 0.0F),
				new Vector3(-0.92387956F, 0.0F, 0.38268343F), new Vector3(-0.92387956F, 0.0F, 0.38268343F),
				new Vector3(0.0F, 0.0F, 1.0F), new Vector3(0.0F, 0.0F, 1.0F), new Vector3(0.0F, 0.0F, 1.0F),
				new Vector3(0.0F, 0.0F, 1.0F), new Vector3(-1.0F, 0.0F, 0.0F), new Vector3(-1.0F, 0.0F, 0.0F),
				new Vector3(-1.0F, 0.0F, 0.0F), new Vector3(-1.0F, 0.0F, 0.0F), new Vector3(-0.38268346F, 0.0F, 0.9238795F),
				new Vector3(-0.38268346F, 0.0F, 0.9238795F), new Vector3(0.0F, 0.0F, 1.0F),
				new Vector3(0.0F, 0.0F, 1.0F), new Vector3(0.0F, -1.0F, 0.0F), new Vector3(0.0F, -1.0F, 0.0F),
				new Vector3(0.0F, -1.0F, 0.0F), new Vector3(0.0F, -1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F),
				new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F),
				new Vector3(0.0F, -1.0F, 0.0F), new Vector3(0.0F, -1.0F, 0.0F), new Vector3(0.0F, -1.0F, 0.0F),
				new Vector3(0.0F, -1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F),
				new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, -1.0F, 0.0F),
				new Vector3(0.0F, -1.0F, 0.0F), new Vector3(0.0F, -1.0F, 0.0F), new Vector3(0.0F, -1.0F, 0.0F),
				new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F),
				new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, -1.0F, 0.0F), new Vector3(0.0F, -1.0F, 0.0F),
				new Vector3(0.0F, -1.0F, 0.0F), new Vector3(0.0F, -1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F),
				new Vector3(0.0F, 1.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F),
				new Vector3(0.0F, 1.0F, 0.0F) };
		// Passes all eight arrays in one call; this class keeps no reference of its own to them
		// once the block ends.
		mesh = new CubeCase(vertices, vertexIndices, cornerIndices, cornerNormals, faceNormals, edgeIndices, edgeNormals,
				vertexNormals);
	}
}
