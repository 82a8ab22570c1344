/*
 * Tabulates, for every 8-bit mask of the unit cube's corners, the solid those corners span, as
 * flat lists: corner pairs, triangles and four-corner faces, with each face carrying a unit normal
 * that points away from the solid. Corner i sits at x = bit0(i), y = bit1(i), z = bit2(i); this is
 * the mapping the stored normals fit, and packCorner reverses it. testBit and flipBit read and
 * toggle one corner in a mask, so moving between table entries costs a single XOR. The static
 * initializer fills a local 256-slot array and publishes it as cases. Only after that does it
 * gather 24 entries from static fields of other classes into rotations. Instances only hold the
 * arrays they are handed.
 */
package selretro.qubism.mesh;

import selretro.geom.Vector3;

/**
 * Each field is final, so an instance never swaps one array for another. The contents of those
 * arrays can still be written, though, and they are shared with whoever built the instance.
 * Writing into one of the table's arrays therefore changes that entry for every reader of cases.
 */
public final class CubeCase
{
  /**
   * Every entry the static block builds passes null here, so code reading cases must not expect a
   * value. The entries reached through rotations are built elsewhere, and this does not speak for
   * them.
   */
  public final Vector3[] vertices;

  /**
   * Corner pairs are flattened at two ints per pair, so pair k is ints 2k and 2k+1; case 23 stores
   * 12 ints for its 6 pairs. In the entries built here, each pair puts the smaller corner first
   * and the pairs run in ascending order. The diagonals of four-corner faces are left out, as case
   * 31 leaves out 0–3 and 1–2 of its base. The list is not limited to sides of the listed faces,
   * though: case 107 holds 1–6 although none of its triangles joins those two corners.
   */
  public final int[] edges;

  /**
   * Triangles, flattened three corner indices per triangle. Its length is three times
   * triangleNormals.length: case 23 holds 12 ints for 4 normals. It is an empty array rather than
   * null when an entry has no triangles, as in 255.
   */
  public final int[] triangles;

  /**
   * One unit normal per triangle in triangles, in the same order, so normal k belongs to ints
   * 3k..3k+2. Components are 0, ±1, ±1/√2 (0.7071...) or ±1/√3 (0.5773...), so each normal has
   * length 1 within float rounding; for example 3 × (1/√3)² = 1.
   */
  public final Vector3[] triangleNormals;

  /**
   * Every entry the static block builds passes null here.
   */
  public final Vector3[] triangleCornerNormals;

  /**
   * Four-corner faces, flattened at four corner indices per face, so the length is four times
   * faceNormals.length; case 255 holds 24 ints for 6 normals. It is an empty array, not null, when
   * the solid has no such face, as in case 23. Corners run round the face's rim: case 31 gives 0,
   * 1, 3, 2, whose consecutive pairs 0–1, 1–3, 3–2 and 2–0 are the sides of the z = 0 square.
   */
  public final int[] faceVertexIndices;

  /**
   * One unit normal per four-corner face, in the same order, so normal k belongs to ints 4k..4k+3
   * of faceVertexIndices. These faces need not lie on the cube's sides: case 61 has face 2, 3, 5,
   * 4 on the plane y + z = 1, with normal (0, 1, 1)/√2. As with the triangles, the corner order
   * turns against the normal: for 0, 1, 3, 2 with normal −z, (p1 − p0) × (p3 − p0) = (1,0,0) ×
   * (1,1,0) = +z.
   */
  public final Vector3[] faceNormals;

  /**
   * Every entry the static block builds passes null here.
   */
  public final Vector3[] quadCornerNormals;

  /**
   * Indexed by corner mask, where bit i set means corner i belongs to the solid, so cases[23]
   * covers corners 0, 1, 2 and 4. Slots the static block never writes hold null, so a lookup has
   * to test for null before reading any field.
   */
  public static final CubeCase[] cases;
  /**
   * Holds 24 references read from static fields of other classes, in the order the static block
   * lists them. It is assigned after cases, so it still reads null while those classes'
   * initializers run from inside this block on the same thread.
   */
  public static final CubeCase[] rotations;

  /**
   * Returns the lowest bit of value, which is the x coordinate of a corner index: bit0(6) = 6 & 1
   * = 0, since corner 6 sits at (0, 1, 1). Any int is accepted and the higher bits are simply
   * dropped, so bit0(9) = 1, the same as bit0(1).
   */
  public static int bit0(final int value)
  {
    return value & 1;
  }

  /**
   * Toggles corner vertexIndex in a mask with XOR, adding the corner if it is absent and removing
   * it if present. For example, flipBit(23, 3) = 8 ^ 23 = 31 turns the corner tetrahedron into the
   * square pyramid, and flipBit(31, 3) = 23 undoes it. Only vertexIndex 0..7 keeps the result
   * inside cases: flipBit(23, 8) = 279, which is past the table's end. Java also reduces an int
   * shift distance mod 32, so vertexIndex 32 toggles corner 0.
   */
  public static int flipBit(final int caseIndex, final int vertexIndex)
  {
    return (1 << vertexIndex) ^ caseIndex;
  }

  // corner index = b0 | (b1 << 1) | (b2 << 2)
  public static int packCorner(final int b0, final int b1, final int b2)
  {
    // Each argument must be 0 or 1, because a larger value spills into the next bit: packCorner(2,
    // 0, 0) = 2, the same as packCorner(0, 1, 0). Within that range it inverts bit0, bit1 and
    // bit2. For example, packCorner(1, 0, 1) = 1 | 0 | 4 = 5, and bit0(5) = 1, bit1(5) = 0,
    // bit2(5) = 1 give those arguments back.
    return b0 | (b1 << 1) | (b2 << 2);
  }

  /**
   * Masks bit 1 and shifts it down, giving 0 or 1 for any input. For example, bit1(6) = (6 & 2) >>
   * 1 = 1, the y coordinate of corner 6. For corner indices 0..7 it matches the middle argument of
   * packCorner.
   */
  public static int bit1(final int value)
  {
    return (value & 2) >> 1;
  }

  /**
   * Gives the z coordinate of a corner index, either 0 or 1: bit2(5) = (5 & 4) >> 2 = 1 and
   * bit2(3) = 0. The stored normals fit this axis: face 4, 6, 7, 5 of case 255, whose corners all
   * have bit2 = 1, carries normal +z.
   */
  public static int bit2(final int value)
  {
    return (value & 4) >> 2;
  }

  /**
   * Reports whether corner vertexIndex is in the mask. testBit(23, 4) checks 23 & 16 = 16 and
   * returns true, while testBit(23, 3) checks 23 & 8 = 0 and returns false. As in flipBit, the
   * shift distance is taken mod 32, so vertexIndex 32 tests corner 0.
   */
  public static boolean testBit(final int value, final int vertexIndex)
  {
    return (value & (1 << vertexIndex)) != 0;
  }

  /**
   * Stores each argument reference exactly as given, with no copy, null check or length check.
   * Callers must therefore keep the pairings themselves: three ints of triangles per
   * triangleNormals entry, four ints of faceVertexIndices per faceNormals entry, and an even
   * length for edges. The argument order follows the field order. Because two int[] or two
   * Vector3[] arguments share a type, a swapped pair would still compile.
   */
  public CubeCase(final Vector3[] vertices, final int[] edges, final int[] triangles,
      final Vector3[] triangleNormals, final Vector3[] triangleCornerNormals,
      final int[] faceVertexIndices, final Vector3[] faceNormals, final Vector3[] quadCornerNormals)
  {
    this.vertices = vertices;
    this.edges = edges;
    this.triangles = triangles;
    this.triangleNormals = triangleNormals;
    this.triangleCornerNormals = triangleCornerNormals;
    this.faceVertexIndices = faceVertexIndices;
    this.faceNormals = faceNormals;
    this.quadCornerNormals = quadCornerNormals;
  }

  /**
   * Runs once, during class initialization. Other threads that touch CubeCase wait until it
   * finishes, so from their side both static arrays are already set.
   */
  static
  {
    // The block writes into this local array and assigns it to cases only after every entry
    // exists. It fills exactly 151 slots, one for each mask whose corners span a solid. The slots
    // left null are every mask with three or fewer corners, which includes all of 0..22, and the
    // twelve four-corner masks whose corners share one plane: 15, 51, 60, 85, 90, 102, 153, 165,
    // 170, 195, 204 and 240.
    final CubeCase[] table = new CubeCase[256];
    // Mask 23 = 16 + 4 + 2 + 1 selects corners 4, 2, 1 and 0, which are the origin and its three
    // neighbours. The solid is a tetrahedron: three triangles lie on z = 0, x = 0 and y = 0 with
    // normals −z, −x and −y, and triangle 4, 2, 1 lies on x + y + z = 1 with normal (1, 1, 1)/√3.
    // The corner order turns against the normal: for 0, 1, 2, (p1 − p0) × (p2 − p0) = (1,0,0) ×
    // (0,1,0) = +z, while the stored normal is −z.
    table[23] = new CubeCase(
        null,
        new int[] {0, 1, 0, 2, 0, 4, 1, 2, 1, 4, 2, 4},
        new int[] {0, 1, 2, 0, 2, 4, 4, 2, 1, 4, 1, 0},
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(-1, 0, 0),
          new Vector3(0.57735026918962584f, 0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0, -1, 0)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Mask 27 = 16 + 8 + 2 + 1 gives corners 0, 1, 3 and 4. Triangle 0, 3, 4 lies on the plane x =
    // y. Its normal (−1, 1, 0)/√2 points away from the remaining corner 1 at (1, 0, 0), where −x +
    // y = −1. Triangle 4, 3, 1 lies on x + z = 1. The bottom diagonal 0–3 is listed as a pair here
    // because it is a side of both 0, 1, 3 and 0, 3, 4.
    table[27] = new CubeCase(
        null,
        new int[] {0, 1, 0, 3, 0, 4, 1, 3, 1, 4, 3, 4},
        new int[] {0, 1, 3, 0, 3, 4, 4, 3, 1, 4, 1, 0},
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(-0.70710678118654746f, 0.70710678118654746f, 0),
          new Vector3(0.70710678118654746f, 0, 0.70710678118654746f),
          new Vector3(0, -1, 0)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0, 2, 3 and 4 (16 + 8 + 4 + 1). Two of the normals carry −0.0f as x. That value
    // behaves as 0 in arithmetic and under ==, but Float.equals, Float.compare and Arrays.equals
    // on float data tell it apart from 0.0f. Any comparison made through those calls treats (−0.0,
    // 0, −1) and (0, 0, −1) as different.
    table[29] = new CubeCase(
        null,
        new int[] {0, 2, 0, 3, 0, 4, 2, 3, 2, 4, 3, 4},
        new int[] {0, 2, 4, 2, 3, 4, 4, 3, 0, 3, 2, 0},
        new Vector3[] {
          new Vector3(-1, 0, 0),
          new Vector3(-0.0f, 0.70710678118654746f, 0.70710678118654746f),
          new Vector3(0.70710678118654746f, -0.70710678118654746f, 0),
          new Vector3(-0.0f, 0, -1)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 1, 2, 3 and 4. Triangle 1, 2, 4 lies on x + y + z = 1, the same plane as triangle 4,
    // 2, 1 of case 23, but its normal is −(1, 1, 1)/√3. The reason is that the corner off that
    // plane here is 3 at (1, 1, 0), whose sum is 2, whereas in case 23 it is corner 0, whose sum
    // is 0. Each normal faces away from the corners that are not on its face.
    table[30] = new CubeCase(
        null,
        new int[] {1, 2, 1, 3, 1, 4, 2, 3, 2, 4, 3, 4},
        new int[] {1, 2, 4, 2, 3, 4, 4, 3, 1, 3, 2, 1},
        new Vector3[] {
          new Vector3(-0.57735026918962584f, -0.57735026918962584f, -0.57735026918962584f),
          new Vector3(-0.0f, 0.70710678118654746f, 0.70710678118654746f),
          new Vector3(0.70710678118654746f, 0, 0.70710678118654746f),
          new Vector3(-0.0f, -0.0f, -1)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0 to 4, reached from case 23 by flipBit(23, 3) = 31. Adding corner 3 completes the z
    // = 0 square, so the base moves out of triangles into faceVertexIndices as 0, 1, 3, 2 with
    // normal −z. The four triangles are the sides meeting apex 4, on x = 0, y + z = 1, x + z = 1
    // and y = 0. The 8 pairs are the four base sides plus the four sides up to the apex.
    table[31] = new CubeCase(
        null,
        new int[] {0, 1, 0, 2, 0, 4, 1, 3, 1, 4, 2, 3, 2, 4, 3, 4},
        new int[] {0, 2, 4, 2, 3, 4, 4, 3, 1, 4, 1, 0},
        new Vector3[] {
          new Vector3(-1, 0, 0),
          new Vector3(-0.0f, 0.70710678118654746f, 0.70710678118654746f),
          new Vector3(0.70710678118654746f, 0, 0.70710678118654746f),
          new Vector3(0, -1, 0)
        },
        null,
        new int[] {0, 1, 3, 2},
        new Vector3[] {
          new Vector3(0, 0, -1)
        },
        null);
    // Corners 0, 1, 2 and 5 (32 + 4 + 2 + 1). Triangle 0, 2, 5 lies on x = z with normal (−1, 0,
    // 1)/√2, facing away from corner 1, where −x + z = −1. Triangle 5, 2, 1 lies on x + y = 1 with
    // normal (1, 1, 0)/√2, facing away from corner 0.
    table[39] = new CubeCase(
        null,
        new int[] {0, 1, 0, 2, 0, 5, 1, 2, 1, 5, 2, 5},
        new int[] {0, 1, 2, 0, 2, 5, 5, 2, 1, 5, 1, 0},
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(-0.70710678118654746f, 0, 0.70710678118654746f),
          new Vector3(0.70710678118654746f, 0.70710678118654746f, 0),
          new Vector3(0, -1, -0.0f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0, 1, 3 and 5. The normal of triangle 0, 3, 5 comes from the cross product of its
    // sides leaving corner 0: (1, 1, 0) × (1, 0, 1) = (1, −1, −1). Corner 1 at (1, 0, 0) gives a
    // dot product of 1 > 0 with that vector, so the outward direction is the opposite one, stored
    // as (−1, 1, 1)/√3.
    table[43] = new CubeCase(
        null,
        new int[] {0, 1, 0, 3, 0, 5, 1, 3, 1, 5, 3, 5},
        new int[] {0, 1, 3, 0, 3, 5, 5, 3, 1, 5, 1, 0},
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(-0.57735026918962584f, 0.57735026918962584f, 0.57735026918962584f),
          new Vector3(1, 0, 0),
          new Vector3(0, -1, -0.0f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0, 2, 3 and 5. Triangle 5, 3, 0 gets (1, −1, −1)/√3: its plane x − y − z = 0 holds
    // corners 0, 3 and 5, and corner 2 at (0, 1, 0) gives −1, so the normal faces away from it.
    table[45] = new CubeCase(
        null,
        new int[] {0, 2, 0, 3, 0, 5, 2, 3, 2, 5, 3, 5},
        new int[] {0, 2, 5, 2, 3, 5, 5, 3, 0, 3, 2, 0},
        new Vector3[] {
          new Vector3(-0.70710678118654746f, 0, 0.70710678118654746f),
          new Vector3(-0.0f, 0.70710678118654746f, 0.70710678118654746f),
          new Vector3(0.57735026918962584f, -0.57735026918962584f, -0.57735026918962584f),
          new Vector3(-0.0f, 0, -1)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 1, 2, 3 and 5. Triangle 1, 2, 5 lies on x + y = 1 and faces −(1, 1, 0)/√2, because
    // the other corner, 3, has x + y = 2. The last normal stores −0.0f for y and z, which changes
    // nothing in arithmetic.
    table[46] = new CubeCase(
        null,
        new int[] {1, 2, 1, 3, 1, 5, 2, 3, 2, 5, 3, 5},
        new int[] {1, 2, 5, 2, 3, 5, 5, 3, 1, 3, 2, 1},
        new Vector3[] {
          new Vector3(-0.70710678118654746f, -0.70710678118654746f, 0),
          new Vector3(-0.0f, 0.70710678118654746f, 0.70710678118654746f),
          new Vector3(1, 0, 0),
          new Vector3(-0.0f, -0.0f, -1)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0, 1, 2, 3 and 5. Like case 31 this is a square pyramid over the z = 0 square, but
    // with apex 5 instead of 4. The base face keeps the order 0, 1, 3, 2 and normal −z. Only the
    // side triangles change, moving to the planes x = z, y + z = 1, x = 1 and y = 0.
    table[47] = new CubeCase(
        null,
        new int[] {0, 1, 0, 2, 0, 5, 1, 3, 1, 5, 2, 3, 2, 5, 3, 5},
        new int[] {0, 2, 5, 2, 3, 5, 5, 3, 1, 5, 1, 0},
        new Vector3[] {
          new Vector3(-0.70710678118654746f, 0, 0.70710678118654746f),
          new Vector3(-0.0f, 0.70710678118654746f, 0.70710678118654746f),
          new Vector3(1, 0, 0),
          new Vector3(0, -1, -0.0f)
        },
        null,
        new int[] {0, 1, 3, 2},
        new Vector3[] {
          new Vector3(0, 0, -1)
        },
        null);
    // Corners 0, 2, 4 and 5. Triangle 5, 2, 0 lies on x = z as in case 39, but its normal is (1,
    // 0, −1)/√2. Here the corner off that plane is 4 at (0, 0, 1), where x − z = −1, so outward
    // points the other way.
    table[53] = new CubeCase(
        null,
        new int[] {0, 2, 0, 4, 0, 5, 2, 4, 2, 5, 4, 5},
        new int[] {0, 2, 4, 0, 4, 5, 5, 4, 2, 5, 2, 0},
        new Vector3[] {
          new Vector3(-1, 0, 0),
          new Vector3(0, -1, 0),
          new Vector3(0, 0.70710678118654746f, 0.70710678118654746f),
          new Vector3(0.70710678118654746f, 0, -0.70710678118654746f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 1, 2, 4 and 5. Triangle 1, 2, 4 faces −(1, 1, 1)/√3, away from corner 5, whose
    // coordinate sum is 2. Triangle 5, 2, 1 on x + y = 1 faces +, away from corner 4, where x + y
    // = 0.
    table[54] = new CubeCase(
        null,
        new int[] {1, 2, 1, 4, 1, 5, 2, 4, 2, 5, 4, 5},
        new int[] {1, 2, 4, 1, 4, 5, 5, 4, 2, 5, 2, 1},
        new Vector3[] {
          new Vector3(-0.57735026918962584f, -0.57735026918962584f, -0.57735026918962584f),
          new Vector3(0, -1, 0),
          new Vector3(0, 0.70710678118654746f, 0.70710678118654746f),
          new Vector3(0.70710678118654746f, 0.70710678118654746f, 0)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0, 1, 2, 4 and 5. Only the y = 0 side has all four of its corners, so it alone
    // becomes a four-corner face, 0, 4, 5, 1 with normal −y. The other four faces are triangles on
    // z = 0, x = 0, y + z = 1 and x + y = 1. That gives 5 corners, 8 pairs and 5 faces.
    table[55] = new CubeCase(
        null,
        new int[] {0, 1, 0, 2, 0, 4, 1, 2, 1, 5, 2, 4, 2, 5, 4, 5},
        new int[] {0, 1, 2, 0, 2, 4, 5, 4, 2, 5, 2, 1},
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(-1, 0, 0),
          new Vector3(0, 0.70710678118654746f, 0.70710678118654746f),
          new Vector3(0.70710678118654746f, 0.70710678118654746f, 0)
        },
        null,
        new int[] {0, 4, 5, 1},
        new Vector3[] {
          new Vector3(0, -1, 0)
        },
        null);
    // Corners 0, 3, 4 and 5. Triangle 0, 3, 4 lies on x = y and faces away from corner 5, where −x
    // + y = −1. Triangle 5, 3, 0 takes (1, −1, −1)/√3, the same plane and normal as in case 45.
    table[57] = new CubeCase(
        null,
        new int[] {0, 3, 0, 4, 0, 5, 3, 4, 3, 5, 4, 5},
        new int[] {0, 3, 4, 0, 4, 5, 5, 4, 3, 5, 3, 0},
        new Vector3[] {
          new Vector3(-0.70710678118654746f, 0.70710678118654746f, 0),
          new Vector3(0, -1, 0),
          new Vector3(0, 0.70710678118654746f, 0.70710678118654746f),
          new Vector3(0.57735026918962584f, -0.57735026918962584f, -0.57735026918962584f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 1, 3, 4 and 5, all with x + z ≥ 1. Triangle 1, 3, 4 lies on x + z = 1 and faces −(1,
    // 0, 1)/√2, toward the origin side, because corner 5 has x + z = 2.
    table[58] = new CubeCase(
        null,
        new int[] {1, 3, 1, 4, 1, 5, 3, 4, 3, 5, 4, 5},
        new int[] {1, 3, 4, 1, 4, 5, 5, 4, 3, 5, 3, 1},
        new Vector3[] {
          new Vector3(-0.70710678118654746f, 0, -0.70710678118654746f),
          new Vector3(0, -1, 0),
          new Vector3(0, 0.70710678118654746f, 0.70710678118654746f),
          new Vector3(1, 0, 0)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0, 1, 3, 4 and 5. The y = 0 side is complete, so it becomes face 0, 4, 5, 1. Side z
    // = 0 has only 0, 1 and 3, and side x = 1 only 1, 3 and 5, so both stay triangles. They are
    // joined by 0, 3, 4 on x = y and 5, 4, 3 on y + z = 1.
    table[59] = new CubeCase(
        null,
        new int[] {0, 1, 0, 3, 0, 4, 1, 3, 1, 5, 3, 4, 3, 5, 4, 5},
        new int[] {0, 1, 3, 0, 3, 4, 5, 4, 3, 5, 3, 1},
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(-0.70710678118654746f, 0.70710678118654746f, 0),
          new Vector3(0, 0.70710678118654746f, 0.70710678118654746f),
          new Vector3(1, 0, 0)
        },
        null,
        new int[] {0, 4, 5, 1},
        new Vector3[] {
          new Vector3(0, -1, 0)
        },
        null);
    // Corners 0, 2, 3, 4 and 5. Its four-corner face 2, 3, 5, 4 is not a cube side: all four
    // corners have y + z = 1, so the face lies on that slanted plane with normal (0, 1, 1)/√2,
    // away from corner 0. Pairs 2–4 and 3–5 are its sides, and its diagonals 2–5 and 3–4 are not
    // listed.
    table[61] = new CubeCase(
        null,
        new int[] {0, 2, 0, 3, 0, 4, 0, 5, 2, 3, 2, 4, 3, 5, 4, 5},
        new int[] {0, 2, 4, 0, 4, 5, 5, 3, 0, 3, 2, 0},
        new Vector3[] {
          new Vector3(-1, 0, 0),
          new Vector3(0, -1, 0),
          new Vector3(0.57735026918962584f, -0.57735026918962584f, -0.57735026918962584f),
          new Vector3(-0.0f, 0, -1)
        },
        null,
        new int[] {2, 3, 5, 4},
        new Vector3[] {
          new Vector3(-0.0f, 0.70710678118654746f, 0.70710678118654746f)
        },
        null);
    // Corners 1 to 5 share case 61's slanted face 2, 3, 5, 4 with the same normal. That holds
    // because the corner off that plane is again on the low side: corner 1 has y + z = 0. The
    // triangles change to 1, 2, 4 on x + y + z = 1, plus faces on y = 0, x = 1 and z = 0.
    table[62] = new CubeCase(
        null,
        new int[] {1, 2, 1, 3, 1, 4, 1, 5, 2, 3, 2, 4, 3, 5, 4, 5},
        new int[] {1, 2, 4, 1, 4, 5, 5, 3, 1, 3, 2, 1},
        new Vector3[] {
          new Vector3(-0.57735026918962584f, -0.57735026918962584f, -0.57735026918962584f),
          new Vector3(0, -1, 0),
          new Vector3(1, 0, 0),
          new Vector3(-0.0f, -0.0f, -1)
        },
        null,
        new int[] {2, 3, 5, 4},
        new Vector3[] {
          new Vector3(-0.0f, 0.70710678118654746f, 0.70710678118654746f)
        },
        null);
    // Case 63 is corners 0..5: two end triangles on x = 0 and x = 1, plus three quads. triangles
    // holds 6 ints for 2 normals, and faceVertexIndices holds 12 ints for 3 normals.
    table[63] = new CubeCase(
        null,
        new int[] {0, 1, 0, 2, 0, 4, 1, 3, 1, 5, 2, 3, 2, 4, 3, 5, 4, 5},
        new int[] {0, 2, 4, 5, 3, 1},
        new Vector3[] {
          new Vector3(-1, 0, 0),
          new Vector3(1, 0, 0)
        },
        null,
        new int[] {0, 1, 3, 2, 0, 4, 5, 1, 2, 3, 5, 4},
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(0, -1, 0),
          new Vector3(-0.0f, 0.70710678118654746f, 0.70710678118654746f)
        },
        null);
    // Corners 0, 1, 2 and 6. Triangle 6, 1, 0 lies on y = z and faces (0, −1, 1)/√2, away from
    // corner 2 at (0, 1, 0). Triangle 6, 2, 1 lies on x + y = 1.
    table[71] = new CubeCase(
        null,
        new int[] {0, 1, 0, 2, 0, 6, 1, 2, 1, 6, 2, 6},
        new int[] {0, 1, 2, 0, 2, 6, 6, 2, 1, 6, 1, 0},
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(-1, 0, 0),
          new Vector3(0.70710678118654746f, 0.70710678118654746f, 0),
          new Vector3(0, -0.70710678118654746f, 0.70710678118654746f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0, 1, 3 and 6. Triangle 0, 3, 6 lies on −x + y − z = 0 and gets (−1, 1, −1)/√3,
    // facing away from corner 1, which gives −1 on that plane.
    table[75] = new CubeCase(
        null,
        new int[] {0, 1, 0, 3, 0, 6, 1, 3, 1, 6, 3, 6},
        new int[] {0, 1, 3, 0, 3, 6, 6, 3, 1, 6, 1, 0},
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(-0.57735026918962584f, 0.57735026918962584f, -0.57735026918962584f),
          new Vector3(0.70710678118654746f, 0, 0.70710678118654746f),
          new Vector3(0, -0.70710678118654746f, 0.70710678118654746f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0, 2, 3 and 6. Triangle 2, 3, 6 lies on the cube side y = 1 and takes its normal,
    // +y. It stays a triangle because corner 7, the fourth corner of that side, is not in the
    // mask.
    table[77] = new CubeCase(
        null,
        new int[] {0, 2, 0, 3, 0, 6, 2, 3, 2, 6, 3, 6},
        new int[] {0, 2, 6, 2, 3, 6, 6, 3, 0, 3, 2, 0},
        new Vector3[] {
          new Vector3(-1, 0, 0),
          new Vector3(0, 1, 0),
          new Vector3(0.57735026918962584f, -0.57735026918962584f, 0.57735026918962584f),
          new Vector3(-0.0f, 0, -1)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    table[78] = new CubeCase(
        null,
        new int[] {1, 2, 1, 3, 1, 6, 2, 3, 2, 6, 3, 6},
        new int[] {1, 2, 6, 2, 3, 6, 6, 3, 1, 3, 2, 1},
        new Vector3[] {
          new Vector3(-0.70710678118654746f, -0.70710678118654746f, 0),
          new Vector3(0, 1, 0),
          new Vector3(0.70710678118654746f, 0, 0.70710678118654746f),
          new Vector3(-0.0f, -0.0f, -1)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0, 1, 2, 3 and 6. This is the z = 0 square again as face 0, 1, 3, 2, now under apex
    // 6. Its side triangles lie on x = 0, y = 1, x + z = 1 and y = z.
    table[79] = new CubeCase(
        null,
        new int[] {0, 1, 0, 2, 0, 6, 1, 3, 1, 6, 2, 3, 2, 6, 3, 6},
        new int[] {0, 2, 6, 2, 3, 6, 6, 3, 1, 6, 1, 0},
        new Vector3[] {
          new Vector3(-1, 0, 0),
          new Vector3(0, 1, 0),
          new Vector3(0.70710678118654746f, 0, 0.70710678118654746f),
          new Vector3(0, -0.70710678118654746f, 0.70710678118654746f)
        },
        null,
        new int[] {0, 1, 3, 2},
        new Vector3[] {
          new Vector3(0, 0, -1)
        },
        null);
    // Corners 0, 1, 4 and 6. Triangle 0, 1, 6 lies on y = z with normal (0, 1, −1)/√2, facing away
    // from corner 4, where y − z = −1.
    table[83] = new CubeCase(
        null,
        new int[] {0, 1, 0, 4, 0, 6, 1, 4, 1, 6, 4, 6},
        new int[] {0, 1, 6, 1, 4, 6, 6, 4, 0, 4, 1, 0},
        new Vector3[] {
          new Vector3(0, 0.70710678118654746f, -0.70710678118654746f),
          new Vector3(0.70710678118654746f, 0, 0.70710678118654746f),
          new Vector3(-1, -0.0f, 0),
          new Vector3(0, -1, 0)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 1, 2, 4 and 6. Triangle 1, 4, 6 lies on x + z = 1 and faces +(1, 0, 1)/√2, away from
    // corner 2, where x + z = 0. Triangle 6, 2, 1 lies on x + y = 1.
    table[86] = new CubeCase(
        null,
        new int[] {1, 2, 1, 4, 1, 6, 2, 4, 2, 6, 4, 6},
        new int[] {1, 2, 4, 1, 4, 6, 6, 4, 2, 6, 2, 1},
        new Vector3[] {
          new Vector3(-0.57735026918962584f, -0.57735026918962584f, -0.57735026918962584f),
          new Vector3(0.70710678118654746f, 0, 0.70710678118654746f),
          new Vector3(-1, -0.0f, -0.0f),
          new Vector3(0.70710678118654746f, 0.70710678118654746f, 0)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0, 1, 2, 4 and 6. The x = 0 side is complete, so 0, 2, 6, 4 is the four-corner face,
    // with normal −x. Triangles cover z = 0, x + z = 1, x + y = 1 and y = 0.
    table[87] = new CubeCase(
        null,
        new int[] {0, 1, 0, 2, 0, 4, 1, 2, 1, 4, 1, 6, 2, 6, 4, 6},
        new int[] {0, 1, 2, 1, 4, 6, 6, 2, 1, 4, 1, 0},
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(0.70710678118654746f, 0, 0.70710678118654746f),
          new Vector3(0.70710678118654746f, 0.70710678118654746f, 0),
          new Vector3(0, -1, 0)
        },
        null,
        new int[] {0, 2, 6, 4},
        new Vector3[] {
          new Vector3(-1, 0, 0)
        },
        null);
    // Corners 0, 3, 4 and 6. Triangle 4, 3, 0 lies on x = y and faces (1, −1, 0)/√2, away from
    // corner 6. Triangle 3, 4, 6 lies on x + z = 1.
    table[89] = new CubeCase(
        null,
        new int[] {0, 3, 0, 4, 0, 6, 3, 4, 3, 6, 4, 6},
        new int[] {0, 3, 6, 3, 4, 6, 6, 4, 0, 4, 3, 0},
        new Vector3[] {
          new Vector3(-0.57735026918962584f, 0.57735026918962584f, -0.57735026918962584f),
          new Vector3(0.70710678118654746f, 0, 0.70710678118654746f),
          new Vector3(-1, -0.0f, 0),
          new Vector3(0.70710678118654746f, -0.70710678118654746f, 0)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0, 1, 3, 4 and 6. Face 1, 4, 6, 3 lies on x + z = 1 and faces (1, 0, 1)/√2, away
    // from corner 0. Case 250 holds the same four corners as 1, 3, 6, 4 with normal −(1, 0, 1)/√2:
    // a reversed corner order goes together with a reversed normal.
    table[91] = new CubeCase(
        null,
        new int[] {0, 1, 0, 3, 0, 4, 0, 6, 1, 3, 1, 4, 3, 6, 4, 6},
        new int[] {0, 1, 3, 0, 3, 6, 6, 4, 0, 4, 1, 0},
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(-0.57735026918962584f, 0.57735026918962584f, -0.57735026918962584f),
          new Vector3(-1, -0.0f, 0),
          new Vector3(0, -1, 0)
        },
        null,
        new int[] {1, 4, 6, 3},
        new Vector3[] {
          new Vector3(0.70710678118654746f, 0, 0.70710678118654746f)
        },
        null);
    // Corners 2, 3, 4 and 6. Triangle 4, 3, 2 lies on y + z = 1 and faces (0, −1, −1)/√2, away
    // from corner 6, where y + z = 2.
    table[92] = new CubeCase(
        null,
        new int[] {2, 3, 2, 4, 2, 6, 3, 4, 3, 6, 4, 6},
        new int[] {2, 3, 6, 3, 4, 6, 6, 4, 2, 4, 3, 2},
        new Vector3[] {
          new Vector3(0, 1, 0),
          new Vector3(0.70710678118654746f, 0, 0.70710678118654746f),
          new Vector3(-1, -0.0f, -0.0f),
          new Vector3(0, -0.70710678118654746f, -0.70710678118654746f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0, 2, 3, 4 and 6. The complete x = 0 side becomes face 0, 2, 6, 4. Triangles lie on
    // y = 1, on x + z = 1, on x = y (4, 3, 0, facing away from corner 2) and on z = 0.
    table[93] = new CubeCase(
        null,
        new int[] {0, 2, 0, 3, 0, 4, 2, 3, 2, 6, 3, 4, 3, 6, 4, 6},
        new int[] {2, 3, 6, 3, 4, 6, 4, 3, 0, 3, 2, 0},
        new Vector3[] {
          new Vector3(0, 1, 0),
          new Vector3(0.70710678118654746f, 0, 0.70710678118654746f),
          new Vector3(0.70710678118654746f, -0.70710678118654746f, 0),
          new Vector3(-0.0f, 0, -1)
        },
        null,
        new int[] {0, 2, 6, 4},
        new Vector3[] {
          new Vector3(-1, 0, 0)
        },
        null);
    table[94] = new CubeCase(
        null,
        new int[] {1, 2, 1, 3, 1, 4, 2, 3, 2, 4, 2, 6, 3, 6, 4, 6},
        new int[] {1, 2, 4, 2, 3, 6, 6, 4, 2, 3, 2, 1},
        new Vector3[] {
          new Vector3(-0.57735026918962584f, -0.57735026918962584f, -0.57735026918962584f),
          new Vector3(0, 1, 0),
          new Vector3(-1, -0.0f, -0.0f),
          new Vector3(-0.0f, -0.0f, -1)
        },
        null,
        new int[] {1, 4, 6, 3},
        new Vector3[] {
          new Vector3(0.70710678118654746f, 0, 0.70710678118654746f)
        },
        null);
    // Corners 0, 1, 2, 3, 4 and 6, which is the cube without the cube edge 5–7. It is a prism
    // lying along y, with end triangles 2, 3, 6 on y = 1 and 4, 1, 0 on y = 0, and four-corner
    // faces on z = 0, x = 0 and the cut x + z = 1.
    table[95] = new CubeCase(
        null,
        new int[] {0, 1, 0, 2, 0, 4, 1, 3, 1, 4, 2, 3, 2, 6, 3, 6, 4, 6},
        new int[] {2, 3, 6, 4, 1, 0},
        new Vector3[] {
          new Vector3(0, 1, 0),
          new Vector3(0, -1, 0)
        },
        null,
        new int[] {0, 1, 3, 2, 0, 2, 6, 4, 1, 4, 6, 3},
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(-1, 0, 0),
          new Vector3(0.70710678118654746f, 0, 0.70710678118654746f)
        },
        null);
    // Corners 0, 1, 5 and 6. Triangle 6, 5, 0 gets (−1, −1, 1)/√3: the plane −x − y + z = 0 holds
    // corners 0, 5 and 6, and corner 1 gives −1 on it. Triangle 1, 5, 6 lies on x + y = 1.
    table[99] = new CubeCase(
        null,
        new int[] {0, 1, 0, 5, 0, 6, 1, 5, 1, 6, 5, 6},
        new int[] {0, 1, 6, 1, 5, 6, 6, 5, 0, 5, 1, 0},
        new Vector3[] {
          new Vector3(0, 0.70710678118654746f, -0.70710678118654746f),
          new Vector3(0.70710678118654746f, 0.70710678118654746f, -0.0f),
          new Vector3(-0.57735026918962584f, -0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0, -1, -0.0f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0, 2, 5 and 6. Triangle 2, 5, 6 lies on x + y = 1 and faces +, away from corner 0.
    // Triangle 6, 5, 0 reuses the plane and normal of case 99.
    table[101] = new CubeCase(
        null,
        new int[] {0, 2, 0, 5, 0, 6, 2, 5, 2, 6, 5, 6},
        new int[] {0, 2, 6, 2, 5, 6, 6, 5, 0, 5, 2, 0},
        new Vector3[] {
          new Vector3(-1, 0, 0),
          new Vector3(0.70710678118654746f, 0.70710678118654746f, -0.0f),
          new Vector3(-0.57735026918962584f, -0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0.70710678118654746f, 0, -0.70710678118654746f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0, 1, 2, 5 and 6. Face 1, 5, 6, 2 lies on x + y = 1 with normal (1, 1, 0)/√2. Case
    // 110 lists the same corners as 1, 2, 6, 5 facing the other way, because there the corner off
    // that plane is 3, with x + y = 2, instead of 0.
    table[103] = new CubeCase(
        null,
        new int[] {0, 1, 0, 2, 0, 5, 0, 6, 1, 2, 1, 5, 2, 6, 5, 6},
        new int[] {0, 1, 2, 0, 2, 6, 6, 5, 0, 5, 1, 0},
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(-1, 0, 0),
          new Vector3(-0.57735026918962584f, -0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0, -1, -0.0f)
        },
        null,
        new int[] {1, 5, 6, 2},
        new Vector3[] {
          new Vector3(0.70710678118654746f, 0.70710678118654746f, -0.0f)
        },
        null);
    // Corners 0, 3, 5 and 6, no two of which share a cube edge. Each pair is a side diagonal of
    // length √2, so the solid is a regular tetrahedron with four triangles, and every normal has
    // all components ±1/√3. Its complement, 105 ^ 255 = 150, is the other tetrahedron of this
    // kind.
    table[105] = new CubeCase(
        null,
        new int[] {0, 3, 0, 5, 0, 6, 3, 5, 3, 6, 5, 6},
        new int[] {0, 3, 6, 3, 5, 6, 6, 5, 0, 5, 3, 0},
        new Vector3[] {
          new Vector3(-0.57735026918962584f, 0.57735026918962584f, -0.57735026918962584f),
          new Vector3(0.57735026918962584f, 0.57735026918962584f, 0.57735026918962584f),
          new Vector3(-0.57735026918962584f, -0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0.57735026918962584f, -0.57735026918962584f, -0.57735026918962584f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 1, 3, 5 and 6. Triangle 1, 3, 6 lies on x + z = 1 and faces −(1, 0, 1)/√2, away from
    // corner 5. Triangle 6, 5, 1 lies on x + y = 1 and faces −, away from corner 3.
    table[106] = new CubeCase(
        null,
        new int[] {1, 3, 1, 5, 1, 6, 3, 5, 3, 6, 5, 6},
        new int[] {1, 3, 6, 3, 5, 6, 6, 5, 1, 5, 3, 1},
        new Vector3[] {
          new Vector3(-0.70710678118654746f, 0, -0.70710678118654746f),
          new Vector3(0.57735026918962584f, 0.57735026918962584f, 0.57735026918962584f),
          new Vector3(-0.70710678118654746f, -0.70710678118654746f, 0),
          new Vector3(1, 0, 0)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Five corners (0, 1, 3, 5, 6) with six triangles and no quads: triangles holds 18 ints for its 6
    // normals, and the pairs list holds 20 ints.
    table[107] = new CubeCase(
        null,
        new int[] {0, 1, 0, 3, 0, 5, 0, 6, 1, 3, 1, 5, 1, 6, 3, 5, 3, 6, 5, 6},
        new int[] {0, 1, 3, 0, 3, 6, 3, 5, 6, 6, 5, 0, 5, 3, 1, 5, 1, 0},
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(-0.57735026918962584f, 0.57735026918962584f, -0.57735026918962584f),
          new Vector3(0.57735026918962584f, 0.57735026918962584f, 0.57735026918962584f),
          new Vector3(-0.57735026918962584f, -0.57735026918962584f, 0.57735026918962584f),
          new Vector3(1, 0, 0),
          new Vector3(0, -1, -0.0f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 2, 3, 5 and 6. Triangle 3, 5, 6 lies on x + y + z = 2 with normal (1, 1, 1)/√3.
    // Triangles 6, 5, 2 and 5, 3, 2 lie on x + y = 1 and y + z = 1, and both face toward the
    // origin side.
    table[108] = new CubeCase(
        null,
        new int[] {2, 3, 2, 5, 2, 6, 3, 5, 3, 6, 5, 6},
        new int[] {2, 3, 6, 3, 5, 6, 6, 5, 2, 5, 3, 2},
        new Vector3[] {
          new Vector3(0, 1, 0),
          new Vector3(0.57735026918962584f, 0.57735026918962584f, 0.57735026918962584f),
          new Vector3(-0.70710678118654746f, -0.70710678118654746f, -0.0f),
          new Vector3(0, -0.70710678118654746f, -0.70710678118654746f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0, 2, 3, 5 and 6, which is tetrahedron 105 with corner 2 added. Its six triangles
    // share 9 sides, yet the pair list has 10 entries, one for every pair of the five corners.
    // Pair 2–5 runs through the inside of the solid and belongs to no triangle.
    table[109] = new CubeCase(
        null,
        new int[] {0, 2, 0, 3, 0, 5, 0, 6, 2, 3, 2, 5, 2, 6, 3, 5, 3, 6, 5, 6},
        new int[] {0, 2, 6, 2, 3, 6, 3, 5, 6, 6, 5, 0, 5, 3, 0, 3, 2, 0},
        new Vector3[] {
          new Vector3(-1, 0, 0),
          new Vector3(0, 1, 0),
          new Vector3(0.57735026918962584f, 0.57735026918962584f, 0.57735026918962584f),
          new Vector3(-0.57735026918962584f, -0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0.57735026918962584f, -0.57735026918962584f, -0.57735026918962584f),
          new Vector3(-0.0f, 0, -1)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 1, 2, 3, 5 and 6. Face 1, 2, 6, 5 on x + y = 1 faces −(1, 1, 0)/√2, away from corner
    // 3. The remaining triangles lie on y = 1, x + y + z = 2, x = 1 and z = 0.
    table[110] = new CubeCase(
        null,
        new int[] {1, 2, 1, 3, 1, 5, 2, 3, 2, 6, 3, 5, 3, 6, 5, 6},
        new int[] {2, 3, 6, 3, 5, 6, 5, 3, 1, 3, 2, 1},
        new Vector3[] {
          new Vector3(0, 1, 0),
          new Vector3(0.57735026918962584f, 0.57735026918962584f, 0.57735026918962584f),
          new Vector3(1, 0, 0),
          new Vector3(-0.0f, -0.0f, -1)
        },
        null,
        new int[] {1, 2, 6, 5},
        new Vector3[] {
          new Vector3(-0.70710678118654746f, -0.70710678118654746f, 0)
        },
        null);
    // Corners 0, 1, 2, 3, 5 and 6: the cube without 4 and 7, which form a diagonal of the z = 1
    // side. The z = 0 side stays face 0, 1, 3, 2. The cut leaves six triangles, among them 3, 5, 6
    // on x + y + z = 2 and 6, 5, 0 on −x − y + z = 0.
    table[111] = new CubeCase(
        null,
        new int[] {0, 1, 0, 2, 0, 5, 0, 6, 1, 3, 1, 5, 2, 3, 2, 6, 3, 5, 3, 6, 5, 6},
        new int[] {0, 2, 6, 2, 3, 6, 3, 5, 6, 6, 5, 0, 5, 3, 1, 5, 1, 0},
        new Vector3[] {
          new Vector3(-1, 0, 0),
          new Vector3(0, 1, 0),
          new Vector3(0.57735026918962584f, 0.57735026918962584f, 0.57735026918962584f),
          new Vector3(-0.57735026918962584f, -0.57735026918962584f, 0.57735026918962584f),
          new Vector3(1, 0, 0),
          new Vector3(0, -1, -0.0f)
        },
        null,
        new int[] {0, 1, 3, 2},
        new Vector3[] {
          new Vector3(0, 0, -1)
        },
        null);
    // Corners 0, 4, 5 and 6, which are corner 4 and its neighbours. Triangle 0, 5, 6 lies on x + y
    // − z = 0 and faces (1, 1, −1)/√3, away from corner 4, where x + y − z = −1.
    table[113] = new CubeCase(
        null,
        new int[] {0, 4, 0, 5, 0, 6, 4, 5, 4, 6, 5, 6},
        new int[] {0, 4, 5, 0, 5, 6, 6, 5, 4, 6, 4, 0},
        new Vector3[] {
          new Vector3(0, -1, 0),
          new Vector3(0.57735026918962584f, 0.57735026918962584f, -0.57735026918962584f),
          new Vector3(0, 0, 1),
          new Vector3(-1, -0.0f, 0)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 1, 4, 5 and 6. Triangle 6, 4, 1 lies on x + z = 1 and faces −(1, 0, 1)/√2, away from
    // corner 5. Triangle 1, 5, 6 lies on x + y = 1 and faces +, away from corner 4.
    table[114] = new CubeCase(
        null,
        new int[] {1, 4, 1, 5, 1, 6, 4, 5, 4, 6, 5, 6},
        new int[] {1, 4, 5, 1, 5, 6, 6, 5, 4, 6, 4, 1},
        new Vector3[] {
          new Vector3(0, -1, 0),
          new Vector3(0.70710678118654746f, 0.70710678118654746f, -0.0f),
          new Vector3(0, 0, 1),
          new Vector3(-0.70710678118654746f, -0.0f, -0.70710678118654746f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0, 1, 4, 5 and 6. The complete y = 0 side becomes face 0, 4, 5, 1. Triangles lie on
    // y = z, x + y = 1, z = 1 and x = 0.
    table[115] = new CubeCase(
        null,
        new int[] {0, 1, 0, 4, 0, 6, 1, 5, 1, 6, 4, 5, 4, 6, 5, 6},
        new int[] {0, 1, 6, 1, 5, 6, 6, 5, 4, 6, 4, 0},
        new Vector3[] {
          new Vector3(0, 0.70710678118654746f, -0.70710678118654746f),
          new Vector3(0.70710678118654746f, 0.70710678118654746f, -0.0f),
          new Vector3(0, 0, 1),
          new Vector3(-1, -0.0f, 0)
        },
        null,
        new int[] {0, 4, 5, 1},
        new Vector3[] {
          new Vector3(0, -1, 0)
        },
        null);
    table[116] = new CubeCase(
        null,
        new int[] {2, 4, 2, 5, 2, 6, 4, 5, 4, 6, 5, 6},
        new int[] {2, 4, 5, 2, 5, 6, 6, 5, 4, 6, 4, 2},
        new Vector3[] {
          new Vector3(0, -0.70710678118654746f, -0.70710678118654746f),
          new Vector3(0.70710678118654746f, 0.70710678118654746f, -0.0f),
          new Vector3(0, 0, 1),
          new Vector3(-1, -0.0f, -0.0f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0, 2, 4, 5 and 6. The complete x = 0 side becomes face 0, 2, 6, 4. Triangle 5, 2, 0
    // on x = z faces (1, 0, −1)/√2, away from corner 4.
    table[117] = new CubeCase(
        null,
        new int[] {0, 2, 0, 4, 0, 5, 2, 5, 2, 6, 4, 5, 4, 6, 5, 6},
        new int[] {0, 4, 5, 2, 5, 6, 6, 5, 4, 5, 2, 0},
        new Vector3[] {
          new Vector3(0, -1, 0),
          new Vector3(0.70710678118654746f, 0.70710678118654746f, -0.0f),
          new Vector3(0, 0, 1),
          new Vector3(0.70710678118654746f, 0, -0.70710678118654746f)
        },
        null,
        new int[] {0, 2, 6, 4},
        new Vector3[] {
          new Vector3(-1, 0, 0)
        },
        null);
    // Corners 1, 2, 4, 5 and 6 keep face 1, 5, 6, 2 on x + y = 1 with the + normal of case 103.
    // That is because the corner off that plane, 4, again has x + y = 0.
    table[118] = new CubeCase(
        null,
        new int[] {1, 2, 1, 4, 1, 5, 2, 4, 2, 6, 4, 5, 4, 6, 5, 6},
        new int[] {1, 2, 4, 1, 4, 5, 6, 5, 4, 6, 4, 2},
        new Vector3[] {
          new Vector3(-0.57735026918962584f, -0.57735026918962584f, -0.57735026918962584f),
          new Vector3(0, -1, 0),
          new Vector3(0, 0, 1),
          new Vector3(-1, -0.0f, -0.0f)
        },
        null,
        new int[] {1, 5, 6, 2},
        new Vector3[] {
          new Vector3(0.70710678118654746f, 0.70710678118654746f, -0.0f)
        },
        null);
    // Corners 0, 1, 2, 4, 5 and 6, which is 255 with corners 3 and 7 cleared, so
    // flipBit(flipBit(255, 3), 7) = 119. Removing the cube edge 3–7 leaves a prism along z, with
    // end triangles 0, 1, 2 and 6, 5, 4 and four-corner faces on x = 0, y = 0 and the cut x + y =
    // 1. That gives 6 corners, 9 pairs and 5 faces.
    table[119] = new CubeCase(
        null,
        new int[] {0, 1, 0, 2, 0, 4, 1, 2, 1, 5, 2, 6, 4, 5, 4, 6, 5, 6},
        new int[] {0, 1, 2, 6, 5, 4},
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(0, 0, 1)
        },
        null,
        new int[] {0, 2, 6, 4, 0, 4, 5, 1, 1, 5, 6, 2},
        new Vector3[] {
          new Vector3(-1, 0, 0),
          new Vector3(0, -1, 0),
          new Vector3(0.70710678118654746f, 0.70710678118654746f, -0.0f)
        },
        null);
    // Corners 3, 4, 5 and 6. Two triangles lie on y + z = 1 and x + z = 1, and both face back
    // toward the origin side, as −(0, 1, 1)/√2 and −(1, 0, 1)/√2, because corners 6 and 5 reach 2
    // on those sums.
    table[120] = new CubeCase(
        null,
        new int[] {3, 4, 3, 5, 3, 6, 4, 5, 4, 6, 5, 6},
        new int[] {3, 4, 5, 3, 5, 6, 6, 5, 4, 6, 4, 3},
        new Vector3[] {
          new Vector3(0, -0.70710678118654746f, -0.70710678118654746f),
          new Vector3(0.57735026918962584f, 0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0, 0, 1),
          new Vector3(-0.70710678118654746f, -0.0f, -0.70710678118654746f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0, 3, 4, 5 and 6, which is tetrahedron 105 with corner 4 added. There are six
    // triangles, and the ten pairs cover every pair of the five corners, so 3–4 is listed even
    // though no triangle joins 3 and 4.
    table[121] = new CubeCase(
        null,
        new int[] {0, 3, 0, 4, 0, 5, 0, 6, 3, 4, 3, 5, 3, 6, 4, 5, 4, 6, 5, 6},
        new int[] {0, 3, 6, 0, 4, 5, 3, 5, 6, 6, 5, 4, 6, 4, 0, 5, 3, 0},
        new Vector3[] {
          new Vector3(-0.57735026918962584f, 0.57735026918962584f, -0.57735026918962584f),
          new Vector3(0, -1, 0),
          new Vector3(0.57735026918962584f, 0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0, 0, 1),
          new Vector3(-1, -0.0f, 0),
          new Vector3(0.57735026918962584f, -0.57735026918962584f, -0.57735026918962584f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 1, 3, 4, 5 and 6. Face 1, 3, 6, 4 lies on x + z = 1 and faces −(1, 0, 1)/√2, away
    // from apex 5. Triangles lie on y = 0, x + y + z = 2, z = 1 and x = 1.
    table[122] = new CubeCase(
        null,
        new int[] {1, 3, 1, 4, 1, 5, 3, 5, 3, 6, 4, 5, 4, 6, 5, 6},
        new int[] {1, 4, 5, 3, 5, 6, 6, 5, 4, 5, 3, 1},
        new Vector3[] {
          new Vector3(0, -1, 0),
          new Vector3(0.57735026918962584f, 0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0, 0, 1),
          new Vector3(1, 0, 0)
        },
        null,
        new int[] {1, 3, 6, 4},
        new Vector3[] {
          new Vector3(-0.70710678118654746f, 0, -0.70710678118654746f)
        },
        null);
    // Corners 0, 1, 3, 4, 5 and 6: the cube without 2 and 7, which form a diagonal of the y = 1
    // side. Only y = 0 stays a four-corner face. Six triangles cover the rest, including 0, 3, 6
    // on −x + y − z = 0 and 3, 5, 6 on x + y + z = 2.
    table[123] = new CubeCase(
        null,
        new int[] {0, 1, 0, 3, 0, 4, 0, 6, 1, 3, 1, 5, 3, 5, 3, 6, 4, 5, 4, 6, 5, 6},
        new int[] {0, 1, 3, 0, 3, 6, 3, 5, 6, 6, 5, 4, 6, 4, 0, 5, 3, 1},
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(-0.57735026918962584f, 0.57735026918962584f, -0.57735026918962584f),
          new Vector3(0.57735026918962584f, 0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0, 0, 1),
          new Vector3(-1, -0.0f, 0),
          new Vector3(1, 0, 0)
        },
        null,
        new int[] {0, 4, 5, 1},
        new Vector3[] {
          new Vector3(0, -1, 0)
        },
        null);
    // Corners 2, 3, 4, 5 and 6. Face 2, 4, 5, 3 lies on y + z = 1 and faces −(0, 1, 1)/√2, away
    // from apex 6. Case 61 lists the same four corners as 2, 3, 5, 4 with the + normal.
    table[124] = new CubeCase(
        null,
        new int[] {2, 3, 2, 4, 2, 6, 3, 5, 3, 6, 4, 5, 4, 6, 5, 6},
        new int[] {2, 3, 6, 3, 5, 6, 6, 5, 4, 6, 4, 2},
        new Vector3[] {
          new Vector3(0, 1, 0),
          new Vector3(0.57735026918962584f, 0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0, 0, 1),
          new Vector3(-1, -0.0f, -0.0f)
        },
        null,
        new int[] {2, 4, 5, 3},
        new Vector3[] {
          new Vector3(0, -0.70710678118654746f, -0.70710678118654746f)
        },
        null);
    // Corners 0, 2, 3, 4, 5 and 6: the cube without 1 and 7, which form a diagonal of the x = 1
    // side. The x = 0 side stays face 0, 2, 6, 4. Six triangles close the rest, two of them on the
    // cut planes x + y + z = 2 and x − y − z = 0.
    table[125] = new CubeCase(
        null,
        new int[] {0, 2, 0, 3, 0, 4, 0, 5, 2, 3, 2, 6, 3, 5, 3, 6, 4, 5, 4, 6, 5, 6},
        new int[] {0, 4, 5, 2, 3, 6, 3, 5, 6, 6, 5, 4, 5, 3, 0, 3, 2, 0},
        new Vector3[] {
          new Vector3(0, -1, 0),
          new Vector3(0, 1, 0),
          new Vector3(0.57735026918962584f, 0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0, 0, 1),
          new Vector3(0.57735026918962584f, -0.57735026918962584f, -0.57735026918962584f),
          new Vector3(-0.0f, 0, -1)
        },
        null,
        new int[] {0, 2, 6, 4},
        new Vector3[] {
          new Vector3(-1, 0, 0)
        },
        null);
    // Corners 1 to 6: the cube without the opposite corners 0 and 7. All eight faces are
    // triangles. Three lie on the sides through 0, three on the sides through 7, and two on the
    // cuts x + y + z = 1 and x + y + z = 2. The 12 pairs are the 15 pairs of six corners minus the
    // three body diagonals 1–6, 2–5 and 3–4.
    table[126] = new CubeCase(
        null,
        new int[]
        {
          1, 2, 1, 3, 1, 4, 1, 5, 2, 3, 2, 4,
          2, 6, 3, 5, 3, 6, 4, 5, 4, 6, 5, 6
        },
        new int[]
        {
          1, 2, 4, 1, 4, 5, 2, 3, 6, 3, 5, 6,
          6, 5, 4, 6, 4, 2, 5, 3, 1, 3, 2, 1
        },
        new Vector3[] {
          new Vector3(-0.57735026918962584f, -0.57735026918962584f, -0.57735026918962584f),
          new Vector3(0, -1, 0),
          new Vector3(0, 1, 0),
          new Vector3(0.57735026918962584f, 0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0, 0, 1),
          new Vector3(-1, -0.0f, -0.0f),
          new Vector3(1, 0, 0),
          new Vector3(-0.0f, -0.0f, -1)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0 to 6: the cube without corner 7. The three sides away from 7 stay complete as
    // faces on z = 0, x = 0 and y = 0. Each side through 7 loses a corner and becomes a triangle,
    // and the cut adds 3, 5, 6 on x + y + z = 2. That gives 7 corners, 12 pairs and 7 faces.
    table[127] = new CubeCase(
        null,
        new int[]
        {
          0, 1, 0, 2, 0, 4, 1, 3, 1, 5, 2, 3,
          2, 6, 3, 5, 3, 6, 4, 5, 4, 6, 5, 6
        },
        new int[] {2, 3, 6, 3, 5, 6, 6, 5, 4, 5, 3, 1},
        new Vector3[] {
          new Vector3(0, 1, 0),
          new Vector3(0.57735026918962584f, 0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0, 0, 1),
          new Vector3(1, 0, 0)
        },
        null,
        new int[] {0, 1, 3, 2, 0, 2, 6, 4, 0, 4, 5, 1},
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(-1, 0, 0),
          new Vector3(0, -1, 0)
        },
        null);
    // Corners 0, 1, 2 and 7. Triangle 7, 2, 1 lies on x + y − z = 1: (1,1,1), (0,1,0) and (1,0,0)
    // all give 1 and corner 0 gives 0, so the normal is (1, 1, −1)/√3. Triangle 0, 2, 7 lies on x
    // = z.
    table[135] = new CubeCase(
        null,
        new int[] {0, 1, 0, 2, 0, 7, 1, 2, 1, 7, 2, 7},
        new int[] {0, 1, 2, 0, 2, 7, 7, 2, 1, 7, 1, 0},
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(-0.70710678118654746f, 0, 0.70710678118654746f),
          new Vector3(0.57735026918962584f, 0.57735026918962584f, -0.57735026918962584f),
          new Vector3(0, -0.70710678118654746f, 0.70710678118654746f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0, 1, 3 and 7. Triangle 0, 3, 7 lies on x = y, facing away from corner 1. Triangle
    // 7, 1, 0 lies on y = z, facing away from corner 3.
    table[139] = new CubeCase(
        null,
        new int[] {0, 1, 0, 3, 0, 7, 1, 3, 1, 7, 3, 7},
        new int[] {0, 1, 3, 0, 3, 7, 7, 3, 1, 7, 1, 0},
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(-0.70710678118654746f, 0.70710678118654746f, 0),
          new Vector3(1, 0, 0),
          new Vector3(0, -0.70710678118654746f, 0.70710678118654746f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    table[141] = new CubeCase(
        null,
        new int[] {0, 2, 0, 3, 0, 7, 2, 3, 2, 7, 3, 7},
        new int[] {0, 2, 7, 2, 3, 7, 7, 3, 0, 3, 2, 0},
        new Vector3[] {
          new Vector3(-0.70710678118654746f, 0, 0.70710678118654746f),
          new Vector3(0, 1, 0),
          new Vector3(0.70710678118654746f, -0.70710678118654746f, 0),
          new Vector3(-0.0f, 0, -1)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 1, 2, 3 and 7. Triangle 1, 2, 7 lies on −x − y + z = −1 and faces (−1, −1, 1)/√3,
    // away from corner 3, where that sum is −2.
    table[142] = new CubeCase(
        null,
        new int[] {1, 2, 1, 3, 1, 7, 2, 3, 2, 7, 3, 7},
        new int[] {1, 2, 7, 2, 3, 7, 7, 3, 1, 3, 2, 1},
        new Vector3[] {
          new Vector3(-0.57735026918962584f, -0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0, 1, 0),
          new Vector3(1, 0, 0),
          new Vector3(-0.0f, -0.0f, -1)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0, 1, 2, 3 and 7. The z = 0 square is face 0, 1, 3, 2 under apex 7. Its side
    // triangles lie on x = z, y = 1, x = 1 and y = z.
    table[143] = new CubeCase(
        null,
        new int[] {0, 1, 0, 2, 0, 7, 1, 3, 1, 7, 2, 3, 2, 7, 3, 7},
        new int[] {0, 2, 7, 2, 3, 7, 7, 3, 1, 7, 1, 0},
        new Vector3[] {
          new Vector3(-0.70710678118654746f, 0, 0.70710678118654746f),
          new Vector3(0, 1, 0),
          new Vector3(1, 0, 0),
          new Vector3(0, -0.70710678118654746f, 0.70710678118654746f)
        },
        null,
        new int[] {0, 1, 3, 2},
        new Vector3[] {
          new Vector3(0, 0, -1)
        },
        null);
    // Corners 0, 1, 4 and 7. Triangle 1, 4, 7 lies on x − y + z = 1 and faces (1, −1, 1)/√3, away
    // from corner 0. Triangle 7, 4, 0 lies on x = y, facing away from corner 1.
    table[147] = new CubeCase(
        null,
        new int[] {0, 1, 0, 4, 0, 7, 1, 4, 1, 7, 4, 7},
        new int[] {0, 1, 7, 1, 4, 7, 7, 4, 0, 4, 1, 0},
        new Vector3[] {
          new Vector3(0, 0.70710678118654746f, -0.70710678118654746f),
          new Vector3(0.57735026918962584f, -0.57735026918962584f, 0.57735026918962584f),
          new Vector3(-0.70710678118654746f, 0.70710678118654746f, 0),
          new Vector3(0, -1, 0)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0, 2, 4 and 7. Triangle 0, 4, 7 lies on x = y and faces (1, −1, 0)/√2, away from
    // corner 2. Triangle 7, 2, 0 lies on x = z, facing away from corner 4.
    table[149] = new CubeCase(
        null,
        new int[] {0, 2, 0, 4, 0, 7, 2, 4, 2, 7, 4, 7},
        new int[] {0, 2, 4, 0, 4, 7, 7, 4, 2, 7, 2, 0},
        new Vector3[] {
          new Vector3(-1, 0, 0),
          new Vector3(0.70710678118654746f, -0.70710678118654746f, 0),
          new Vector3(-0.57735026918962584f, 0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0.70710678118654746f, 0, -0.70710678118654746f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 1, 2, 4 and 7: the complement of case 105 and the second regular tetrahedron. Its
    // four planes, x + y + z = 1, x − y + z = 1, −x + y + z = 1 and x + y − z = 1, each hold three
    // of the corners, and each normal faces away from the fourth.
    table[150] = new CubeCase(
        null,
        new int[] {1, 2, 1, 4, 1, 7, 2, 4, 2, 7, 4, 7},
        new int[] {1, 2, 4, 1, 4, 7, 7, 4, 2, 7, 2, 1},
        new Vector3[] {
          new Vector3(-0.57735026918962584f, -0.57735026918962584f, -0.57735026918962584f),
          new Vector3(0.57735026918962584f, -0.57735026918962584f, 0.57735026918962584f),
          new Vector3(-0.57735026918962584f, 0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0.57735026918962584f, 0.57735026918962584f, -0.57735026918962584f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0, 1, 2, 4 and 7, which is case 23 with corner 7 added (23 | 128 = 151). The slanted
    // face 1, 2, 4 of case 23 is replaced by three triangles reaching 7, on x − y + z = 1, −x + y
    // + z = 1 and x + y − z = 1. The pair list holds all ten pairs, including 0–7, which no
    // triangle uses.
    table[151] = new CubeCase(
        null,
        new int[] {0, 1, 0, 2, 0, 4, 0, 7, 1, 2, 1, 4, 1, 7, 2, 4, 2, 7, 4, 7},
        new int[] {0, 1, 2, 0, 2, 4, 1, 4, 7, 7, 4, 2, 7, 2, 1, 4, 1, 0},
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(-1, 0, 0),
          new Vector3(0.57735026918962584f, -0.57735026918962584f, 0.57735026918962584f),
          new Vector3(-0.57735026918962584f, 0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0.57735026918962584f, 0.57735026918962584f, -0.57735026918962584f),
          new Vector3(0, -1, 0)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    table[154] = new CubeCase(
        null,
        new int[] {1, 3, 1, 4, 1, 7, 3, 4, 3, 7, 4, 7},
        new int[] {1, 3, 4, 1, 4, 7, 7, 4, 3, 7, 3, 1},
        new Vector3[] {
          new Vector3(-0.70710678118654746f, 0, -0.70710678118654746f),
          new Vector3(0.57735026918962584f, -0.57735026918962584f, 0.57735026918962584f),
          new Vector3(-0.70710678118654746f, 0.70710678118654746f, 0),
          new Vector3(1, 0, 0)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0, 1, 3, 4 and 7. Face 0, 3, 7, 4 lies on the diagonal plane x = y with normal (−1,
    // 1, 0)/√2, away from corner 1. Case 157 holds the same corners as 0, 4, 7, 3 with the
    // opposite normal, facing away from corner 2.
    table[155] = new CubeCase(
        null,
        new int[] {0, 1, 0, 3, 0, 4, 1, 3, 1, 4, 1, 7, 3, 7, 4, 7},
        new int[] {0, 1, 3, 1, 4, 7, 7, 3, 1, 4, 1, 0},
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(0.57735026918962584f, -0.57735026918962584f, 0.57735026918962584f),
          new Vector3(1, 0, 0),
          new Vector3(0, -1, 0)
        },
        null,
        new int[] {0, 3, 7, 4},
        new Vector3[] {
          new Vector3(-0.70710678118654746f, 0.70710678118654746f, 0)
        },
        null);
    table[156] = new CubeCase(
        null,
        new int[] {2, 3, 2, 4, 2, 7, 3, 4, 3, 7, 4, 7},
        new int[] {2, 3, 7, 3, 4, 7, 7, 4, 2, 4, 3, 2},
        new Vector3[] {
          new Vector3(0, 1, 0),
          new Vector3(0.70710678118654746f, -0.70710678118654746f, 0),
          new Vector3(-0.57735026918962584f, 0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0, -0.70710678118654746f, -0.70710678118654746f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0, 2, 3, 4 and 7. Face 0, 4, 7, 3 on x = y faces (1, −1, 0)/√2. Triangle 7, 4, 2
    // lies on −x + y + z = 1 and faces (−1, 1, 1)/√3, away from corner 0.
    table[157] = new CubeCase(
        null,
        new int[] {0, 2, 0, 3, 0, 4, 2, 3, 2, 4, 2, 7, 3, 7, 4, 7},
        new int[] {0, 2, 4, 2, 3, 7, 7, 4, 2, 3, 2, 0},
        new Vector3[] {
          new Vector3(-1, 0, 0),
          new Vector3(0, 1, 0),
          new Vector3(-0.57735026918962584f, 0.57735026918962584f, 0.57735026918962584f),
          new Vector3(-0.0f, 0, -1)
        },
        null,
        new int[] {0, 4, 7, 3},
        new Vector3[] {
          new Vector3(0.70710678118654746f, -0.70710678118654746f, 0)
        },
        null);
    // Corners 1, 2, 3, 4 and 7. There are six triangles and ten pairs, one for every pair of the
    // five corners, so 3–4 is listed even though no triangle contains both.
    table[158] = new CubeCase(
        null,
        new int[] {1, 2, 1, 3, 1, 4, 1, 7, 2, 3, 2, 4, 2, 7, 3, 4, 3, 7, 4, 7},
        new int[] {1, 2, 4, 1, 4, 7, 2, 3, 7, 7, 4, 2, 7, 3, 1, 3, 2, 1},
        new Vector3[] {
          new Vector3(-0.57735026918962584f, -0.57735026918962584f, -0.57735026918962584f),
          new Vector3(0.57735026918962584f, -0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0, 1, 0),
          new Vector3(-0.57735026918962584f, 0.57735026918962584f, 0.57735026918962584f),
          new Vector3(1, 0, 0),
          new Vector3(-0.0f, -0.0f, -1)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0, 1, 2, 3, 4 and 7: the cube without 5 and 6, which form a diagonal of the z = 1
    // side. The z = 0 side stays face 0, 1, 3, 2. The six triangles include 1, 4, 7 on x − y + z =
    // 1 and 7, 4, 2 on −x + y + z = 1, the two faces left by the cut.
    table[159] = new CubeCase(
        null,
        new int[] {0, 1, 0, 2, 0, 4, 1, 3, 1, 4, 1, 7, 2, 3, 2, 4, 2, 7, 3, 7, 4, 7},
        new int[] {0, 2, 4, 1, 4, 7, 2, 3, 7, 7, 4, 2, 7, 3, 1, 4, 1, 0},
        new Vector3[] {
          new Vector3(-1, 0, 0),
          new Vector3(0.57735026918962584f, -0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0, 1, 0),
          new Vector3(-0.57735026918962584f, 0.57735026918962584f, 0.57735026918962584f),
          new Vector3(1, 0, 0),
          new Vector3(0, -1, 0)
        },
        null,
        new int[] {0, 1, 3, 2},
        new Vector3[] {
          new Vector3(0, 0, -1)
        },
        null);
    table[163] = new CubeCase(
        null,
        new int[] {0, 1, 0, 5, 0, 7, 1, 5, 1, 7, 5, 7},
        new int[] {0, 1, 7, 1, 5, 7, 7, 5, 0, 5, 1, 0},
        new Vector3[] {
          new Vector3(0, 0.70710678118654746f, -0.70710678118654746f),
          new Vector3(1, 0, 0),
          new Vector3(-0.70710678118654746f, 0, 0.70710678118654746f),
          new Vector3(0, -1, -0.0f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 1, 2, 5 and 7. Triangle 7, 5, 2 lies on x = z and faces (−1, 0, 1)/√2, away from
    // corner 1. Triangle 7, 2, 1 takes (1, 1, −1)/√3, the same plane and normal as in case 135.
    table[166] = new CubeCase(
        null,
        new int[] {1, 2, 1, 5, 1, 7, 2, 5, 2, 7, 5, 7},
        new int[] {1, 2, 5, 1, 5, 7, 7, 5, 2, 7, 2, 1},
        new Vector3[] {
          new Vector3(-0.70710678118654746f, -0.70710678118654746f, 0),
          new Vector3(1, 0, 0),
          new Vector3(-0.70710678118654746f, 0, 0.70710678118654746f),
          new Vector3(0.57735026918962584f, 0.57735026918962584f, -0.57735026918962584f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0, 1, 2, 5 and 7. Face 0, 2, 7, 5 lies on x = z: all four corners have x − z = 0,
    // and corner 1 gives 1, so the normal is (−1, 0, 1)/√2.
    table[167] = new CubeCase(
        null,
        new int[] {0, 1, 0, 2, 0, 5, 1, 2, 1, 5, 1, 7, 2, 7, 5, 7},
        new int[] {0, 1, 2, 1, 5, 7, 7, 2, 1, 5, 1, 0},
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(1, 0, 0),
          new Vector3(0.57735026918962584f, 0.57735026918962584f, -0.57735026918962584f),
          new Vector3(0, -1, -0.0f)
        },
        null,
        new int[] {0, 2, 7, 5},
        new Vector3[] {
          new Vector3(-0.70710678118654746f, 0, 0.70710678118654746f)
        },
        null);
    table[169] = new CubeCase(
        null,
        new int[] {0, 3, 0, 5, 0, 7, 3, 5, 3, 7, 5, 7},
        new int[] {0, 3, 7, 3, 5, 7, 7, 5, 0, 5, 3, 0},
        new Vector3[] {
          new Vector3(-0.70710678118654746f, 0.70710678118654746f, 0),
          new Vector3(1, 0, -0.0f),
          new Vector3(-0.70710678118654746f, 0, 0.70710678118654746f),
          new Vector3(0.57735026918962584f, -0.57735026918962584f, -0.57735026918962584f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0, 1, 3, 5 and 7. The complete x = 1 side becomes face 1, 5, 7, 3 under apex 0.
    // Triangles lie on z = 0, x = y, x = z and y = 0.
    table[171] = new CubeCase(
        null,
        new int[] {0, 1, 0, 3, 0, 5, 0, 7, 1, 3, 1, 5, 3, 7, 5, 7},
        new int[] {0, 1, 3, 0, 3, 7, 7, 5, 0, 5, 1, 0},
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(-0.70710678118654746f, 0.70710678118654746f, 0),
          new Vector3(-0.70710678118654746f, 0, 0.70710678118654746f),
          new Vector3(0, -1, -0.0f)
        },
        null,
        new int[] {1, 5, 7, 3},
        new Vector3[] {
          new Vector3(1, 0, 0)
        },
        null);
    table[172] = new CubeCase(
        null,
        new int[] {2, 3, 2, 5, 2, 7, 3, 5, 3, 7, 5, 7},
        new int[] {2, 3, 7, 3, 5, 7, 7, 5, 2, 5, 3, 2},
        new Vector3[] {
          new Vector3(0, 1, 0),
          new Vector3(1, 0, -0.0f),
          new Vector3(-0.70710678118654746f, 0, 0.70710678118654746f),
          new Vector3(0, -0.70710678118654746f, -0.70710678118654746f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0, 2, 3, 5 and 7. Face 0, 2, 7, 5 on x = z faces (−1, 0, 1)/√2 as in case 167. The
    // triangle opposite it, 5, 3, 0, faces (1, −1, −1)/√3.
    table[173] = new CubeCase(
        null,
        new int[] {0, 2, 0, 3, 0, 5, 2, 3, 2, 7, 3, 5, 3, 7, 5, 7},
        new int[] {2, 3, 7, 3, 5, 7, 5, 3, 0, 3, 2, 0},
        new Vector3[] {
          new Vector3(0, 1, 0),
          new Vector3(1, 0, -0.0f),
          new Vector3(0.57735026918962584f, -0.57735026918962584f, -0.57735026918962584f),
          new Vector3(-0.0f, 0, -1)
        },
        null,
        new int[] {0, 2, 7, 5},
        new Vector3[] {
          new Vector3(-0.70710678118654746f, 0, 0.70710678118654746f)
        },
        null);
    table[174] = new CubeCase(
        null,
        new int[] {1, 2, 1, 3, 1, 5, 2, 3, 2, 5, 2, 7, 3, 7, 5, 7},
        new int[] {1, 2, 5, 2, 3, 7, 7, 5, 2, 3, 2, 1},
        new Vector3[] {
          new Vector3(-0.70710678118654746f, -0.70710678118654746f, 0),
          new Vector3(0, 1, 0),
          new Vector3(-0.70710678118654746f, 0, 0.70710678118654746f),
          new Vector3(-0.0f, -0.0f, -1)
        },
        null,
        new int[] {1, 5, 7, 3},
        new Vector3[] {
          new Vector3(1, 0, 0)
        },
        null);
    // Corners 0, 1, 2, 3, 5 and 7: the cube without the cube edge 4–6. It is a prism along y, with
    // end triangles 2, 3, 7 on y = 1 and 5, 1, 0 on y = 0, and four-corner faces on z = 0, the cut
    // x = z and x = 1.
    table[175] = new CubeCase(
        null,
        new int[] {0, 1, 0, 2, 0, 5, 1, 3, 1, 5, 2, 3, 2, 7, 3, 7, 5, 7},
        new int[] {2, 3, 7, 5, 1, 0},
        new Vector3[] {
          new Vector3(0, 1, 0),
          new Vector3(0, -1, -0.0f)
        },
        null,
        new int[] {0, 1, 3, 2, 0, 2, 7, 5, 1, 5, 7, 3},
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(-0.70710678118654746f, 0, 0.70710678118654746f),
          new Vector3(1, 0, 0)
        },
        null);
    // Corners 0, 4, 5 and 7. Triangle 7, 5, 4 lies on the cube side z = 1. Triangle 7, 4, 0 lies
    // on x = y and faces (−1, 1, 0)/√2, away from corner 5.
    table[177] = new CubeCase(
        null,
        new int[] {0, 4, 0, 5, 0, 7, 4, 5, 4, 7, 5, 7},
        new int[] {0, 4, 5, 0, 5, 7, 7, 5, 4, 7, 4, 0},
        new Vector3[] {
          new Vector3(0, -1, 0),
          new Vector3(0.70710678118654746f, 0, -0.70710678118654746f),
          new Vector3(0, 0, 1),
          new Vector3(-0.70710678118654746f, 0.70710678118654746f, 0)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 1, 4, 5 and 7, which are corner 5 and its three neighbours. Three triangles sit on
    // the sides through 5 (y = 0, x = 1 and z = 1). Triangle 7, 4, 1 lies on −x + y − z = −1 and
    // faces (−1, 1, −1)/√3.
    table[178] = new CubeCase(
        null,
        new int[] {1, 4, 1, 5, 1, 7, 4, 5, 4, 7, 5, 7},
        new int[] {1, 4, 5, 1, 5, 7, 7, 5, 4, 7, 4, 1},
        new Vector3[] {
          new Vector3(0, -1, 0),
          new Vector3(1, 0, 0),
          new Vector3(0, 0, 1),
          new Vector3(-0.57735026918962584f, 0.57735026918962584f, -0.57735026918962584f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    table[179] = new CubeCase(
        null,
        new int[] {0, 1, 0, 4, 0, 7, 1, 5, 1, 7, 4, 5, 4, 7, 5, 7},
        new int[] {0, 1, 7, 1, 5, 7, 7, 5, 4, 7, 4, 0},
        new Vector3[] {
          new Vector3(0, 0.70710678118654746f, -0.70710678118654746f),
          new Vector3(1, 0, 0),
          new Vector3(0, 0, 1),
          new Vector3(-0.70710678118654746f, 0.70710678118654746f, 0)
        },
        null,
        new int[] {0, 4, 5, 1},
        new Vector3[] {
          new Vector3(0, -1, 0)
        },
        null);
    table[180] = new CubeCase(
        null,
        new int[] {2, 4, 2, 5, 2, 7, 4, 5, 4, 7, 5, 7},
        new int[] {2, 4, 5, 2, 5, 7, 7, 5, 4, 7, 4, 2},
        new Vector3[] {
          new Vector3(0, -0.70710678118654746f, -0.70710678118654746f),
          new Vector3(0.70710678118654746f, 0, -0.70710678118654746f),
          new Vector3(0, 0, 1),
          new Vector3(-0.57735026918962584f, 0.57735026918962584f, 0.57735026918962584f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0, 2, 4, 5 and 7. Face 0, 5, 7, 2 lies on x = z: (0,0,0), (1,0,1), (1,1,1) and
    // (0,1,0) all have x − z = 0, and corner 4 gives −1, so its normal is (1, 0, −1)/√2.
    table[181] = new CubeCase(
        null,
        new int[] {0, 2, 0, 4, 0, 5, 2, 4, 2, 7, 4, 5, 4, 7, 5, 7},
        new int[] {0, 2, 4, 0, 4, 5, 7, 5, 4, 7, 4, 2},
        new Vector3[] {
          new Vector3(-1, 0, 0),
          new Vector3(0, -1, 0),
          new Vector3(0, 0, 1),
          new Vector3(-0.57735026918962584f, 0.57735026918962584f, 0.57735026918962584f)
        },
        null,
        new int[] {0, 5, 7, 2},
        new Vector3[] {
          new Vector3(0.70710678118654746f, 0, -0.70710678118654746f)
        },
        null);
    table[182] = new CubeCase(
        null,
        new int[] {1, 2, 1, 4, 1, 5, 1, 7, 2, 4, 2, 5, 2, 7, 4, 5, 4, 7, 5, 7},
        new int[] {1, 2, 4, 1, 4, 5, 1, 5, 7, 7, 5, 4, 7, 4, 2, 7, 2, 1},
        new Vector3[] {
          new Vector3(-0.57735026918962584f, -0.57735026918962584f, -0.57735026918962584f),
          new Vector3(0, -1, 0),
          new Vector3(1, 0, 0),
          new Vector3(0, 0, 1),
          new Vector3(-0.57735026918962584f, 0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0.57735026918962584f, 0.57735026918962584f, -0.57735026918962584f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0, 1, 2, 4, 5 and 7: the cube without 3 and 6, which form a diagonal of the y = 1
    // side. The y = 0 side stays face 0, 4, 5, 1. The cut adds triangles 7, 4, 2 and 7, 2, 1.
    table[183] = new CubeCase(
        null,
        new int[] {0, 1, 0, 2, 0, 4, 1, 2, 1, 5, 1, 7, 2, 4, 2, 7, 4, 5, 4, 7, 5, 7},
        new int[] {0, 1, 2, 0, 2, 4, 1, 5, 7, 7, 5, 4, 7, 4, 2, 7, 2, 1},
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(-1, 0, 0),
          new Vector3(1, 0, 0),
          new Vector3(0, 0, 1),
          new Vector3(-0.57735026918962584f, 0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0.57735026918962584f, 0.57735026918962584f, -0.57735026918962584f)
        },
        null,
        new int[] {0, 4, 5, 1},
        new Vector3[] {
          new Vector3(0, -1, 0)
        },
        null);
    table[184] = new CubeCase(
        null,
        new int[] {3, 4, 3, 5, 3, 7, 4, 5, 4, 7, 5, 7},
        new int[] {3, 4, 5, 3, 5, 7, 7, 5, 4, 7, 4, 3},
        new Vector3[] {
          new Vector3(0, -0.70710678118654746f, -0.70710678118654746f),
          new Vector3(1, 0, -0.0f),
          new Vector3(0, 0, 1),
          new Vector3(-0.70710678118654746f, 0.70710678118654746f, 0)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0, 3, 4, 5 and 7. Face 0, 3, 7, 4 lies on x = y and faces away from corner 5, where
    // −x + y = −1. Triangle 5, 3, 0 faces (1, −1, −1)/√3.
    table[185] = new CubeCase(
        null,
        new int[] {0, 3, 0, 4, 0, 5, 3, 5, 3, 7, 4, 5, 4, 7, 5, 7},
        new int[] {0, 4, 5, 3, 5, 7, 7, 5, 4, 5, 3, 0},
        new Vector3[] {
          new Vector3(0, -1, 0),
          new Vector3(1, 0, -0.0f),
          new Vector3(0, 0, 1),
          new Vector3(0.57735026918962584f, -0.57735026918962584f, -0.57735026918962584f)
        },
        null,
        new int[] {0, 3, 7, 4},
        new Vector3[] {
          new Vector3(-0.70710678118654746f, 0.70710678118654746f, 0)
        },
        null);
    table[186] = new CubeCase(
        null,
        new int[] {1, 3, 1, 4, 1, 5, 3, 4, 3, 7, 4, 5, 4, 7, 5, 7},
        new int[] {1, 3, 4, 1, 4, 5, 7, 5, 4, 7, 4, 3},
        new Vector3[] {
          new Vector3(-0.70710678118654746f, 0, -0.70710678118654746f),
          new Vector3(0, -1, 0),
          new Vector3(0, 0, 1),
          new Vector3(-0.70710678118654746f, 0.70710678118654746f, 0)
        },
        null,
        new int[] {1, 5, 7, 3},
        new Vector3[] {
          new Vector3(1, 0, 0)
        },
        null);
    // Corners 0, 1, 3, 4, 5 and 7: the cube without the cube edge 2–6. It is a prism along z, with
    // end triangles 0, 1, 3 on z = 0 and 7, 5, 4 on z = 1, and four-corner faces on the cut x = y,
    // on y = 0 and on x = 1.
    table[187] = new CubeCase(
        null,
        new int[] {0, 1, 0, 3, 0, 4, 1, 3, 1, 5, 3, 7, 4, 5, 4, 7, 5, 7},
        new int[] {0, 1, 3, 7, 5, 4},
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(0, 0, 1)
        },
        null,
        new int[] {0, 3, 7, 4, 0, 4, 5, 1, 1, 5, 7, 3},
        new Vector3[] {
          new Vector3(-0.70710678118654746f, 0.70710678118654746f, 0),
          new Vector3(0, -1, 0),
          new Vector3(1, 0, 0)
        },
        null);
    // Corners 2, 3, 4, 5 and 7. Face 2, 4, 5, 3 on y + z = 1 faces −(0, 1, 1)/√2, away from apex
    // 7, as in case 124. Triangle 7, 4, 2 lies on −x + y + z = 1.
    table[188] = new CubeCase(
        null,
        new int[] {2, 3, 2, 4, 2, 7, 3, 5, 3, 7, 4, 5, 4, 7, 5, 7},
        new int[] {2, 3, 7, 3, 5, 7, 7, 5, 4, 7, 4, 2},
        new Vector3[] {
          new Vector3(0, 1, 0),
          new Vector3(1, 0, -0.0f),
          new Vector3(0, 0, 1),
          new Vector3(-0.57735026918962584f, 0.57735026918962584f, 0.57735026918962584f)
        },
        null,
        new int[] {2, 4, 5, 3},
        new Vector3[] {
          new Vector3(0, -0.70710678118654746f, -0.70710678118654746f)
        },
        null);
    // Corners 0, 2, 3, 4, 5 and 7: the cube without the opposite corners 1 and 6. As in case 126
    // there are eight triangles and twelve pairs. The cut at 1 passes through its neighbours 0, 3
    // and 5 on x − y − z = 0, and the cut at 6 passes through 2, 4 and 7 on −x + y + z = 1.
    table[189] = new CubeCase(
        null,
        new int[]
        {
          0, 2, 0, 3, 0, 4, 0, 5, 2, 3, 2, 4,
          2, 7, 3, 5, 3, 7, 4, 5, 4, 7, 5, 7
        },
        new int[]
        {
          0, 2, 4, 0, 4, 5, 2, 3, 7, 3, 5, 7,
          7, 5, 4, 7, 4, 2, 5, 3, 0, 3, 2, 0
        },
        new Vector3[] {
          new Vector3(-1, 0, 0),
          new Vector3(0, -1, 0),
          new Vector3(0, 1, 0),
          new Vector3(1, 0, -0.0f),
          new Vector3(0, 0, 1),
          new Vector3(-0.57735026918962584f, 0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0.57735026918962584f, -0.57735026918962584f, -0.57735026918962584f),
          new Vector3(-0.0f, 0, -1)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 1, 2, 3, 4, 5 and 7: the cube without 0 and 6, which form a diagonal of the x = 0
    // side. The x = 1 side stays face 1, 5, 7, 3. The cut adds 1, 2, 4 on x + y + z = 1 and 7, 4,
    // 2 on −x + y + z = 1.
    table[190] = new CubeCase(
        null,
        new int[] {1, 2, 1, 3, 1, 4, 1, 5, 2, 3, 2, 4, 2, 7, 3, 7, 4, 5, 4, 7, 5, 7},
        new int[] {1, 2, 4, 1, 4, 5, 2, 3, 7, 7, 5, 4, 7, 4, 2, 3, 2, 1},
        new Vector3[] {
          new Vector3(-0.57735026918962584f, -0.57735026918962584f, -0.57735026918962584f),
          new Vector3(0, -1, 0),
          new Vector3(0, 1, 0),
          new Vector3(0, 0, 1),
          new Vector3(-0.57735026918962584f, 0.57735026918962584f, 0.57735026918962584f),
          new Vector3(-0.0f, -0.0f, -1)
        },
        null,
        new int[] {1, 5, 7, 3},
        new Vector3[] {
          new Vector3(1, 0, 0)
        },
        null);
    // The cube without corner 6. The sides away from 6 (z = 0, y = 0 and x = 1) stay four-corner
    // faces. The sides through 6 become triangles, and the cut at 6 is 7, 4, 2 on −x + y + z = 1.
    table[191] = new CubeCase(
        null,
        new int[]
        {
          0, 1, 0, 2, 0, 4, 1, 3, 1, 5, 2, 3,
          2, 4, 2, 7, 3, 7, 4, 5, 4, 7, 5, 7
        },
        new int[] {0, 2, 4, 2, 3, 7, 7, 5, 4, 7, 4, 2},
        new Vector3[] {
          new Vector3(-1, 0, 0),
          new Vector3(0, 1, 0),
          new Vector3(0, 0, 1),
          new Vector3(-0.57735026918962584f, 0.57735026918962584f, 0.57735026918962584f)
        },
        null,
        new int[] {0, 1, 3, 2, 0, 4, 5, 1, 1, 5, 7, 3},
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(0, -1, 0),
          new Vector3(1, 0, 0)
        },
        null);
    // Corners 0, 2, 6 and 7. Triangle 0, 6, 7 lies on y = z and faces away from corner 2. Triangle
    // 7, 2, 0 lies on x = z and faces away from corner 6.
    table[197] = new CubeCase(
        null,
        new int[] {0, 2, 0, 6, 0, 7, 2, 6, 2, 7, 6, 7},
        new int[] {0, 2, 6, 0, 6, 7, 7, 6, 2, 7, 2, 0},
        new Vector3[] {
          new Vector3(-1, 0, 0),
          new Vector3(0, -0.70710678118654746f, 0.70710678118654746f),
          new Vector3(0, 1, 0),
          new Vector3(0.70710678118654746f, 0, -0.70710678118654746f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    table[198] = new CubeCase(
        null,
        new int[] {1, 2, 1, 6, 1, 7, 2, 6, 2, 7, 6, 7},
        new int[] {1, 2, 6, 1, 6, 7, 7, 6, 2, 7, 2, 1},
        new Vector3[] {
          new Vector3(-0.70710678118654746f, -0.70710678118654746f, 0),
          new Vector3(0, -0.70710678118654746f, 0.70710678118654746f),
          new Vector3(0, 1, 0),
          new Vector3(0.57735026918962584f, 0.57735026918962584f, -0.57735026918962584f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0, 1, 2, 6 and 7. Face 0, 6, 7, 1 lies on y = z with normal (0, −1, 1)/√2, away from
    // corner 2. Case 211 holds it as 0, 1, 7, 6 facing (0, 1, −1)/√2, away from corner 4.
    table[199] = new CubeCase(
        null,
        new int[] {0, 1, 0, 2, 0, 6, 1, 2, 1, 7, 2, 6, 2, 7, 6, 7},
        new int[] {0, 1, 2, 0, 2, 6, 7, 6, 2, 7, 2, 1},
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(-1, 0, 0),
          new Vector3(0, 1, 0),
          new Vector3(0.57735026918962584f, 0.57735026918962584f, -0.57735026918962584f)
        },
        null,
        new int[] {0, 6, 7, 1},
        new Vector3[] {
          new Vector3(0, -0.70710678118654746f, 0.70710678118654746f)
        },
        null);
    table[201] = new CubeCase(
        null,
        new int[] {0, 3, 0, 6, 0, 7, 3, 6, 3, 7, 6, 7},
        new int[] {0, 3, 6, 0, 6, 7, 7, 6, 3, 7, 3, 0},
        new Vector3[] {
          new Vector3(-0.57735026918962584f, 0.57735026918962584f, -0.57735026918962584f),
          new Vector3(0, -0.70710678118654746f, 0.70710678118654746f),
          new Vector3(0, 1, 0),
          new Vector3(0.70710678118654746f, -0.70710678118654746f, 0)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    table[202] = new CubeCase(
        null,
        new int[] {1, 3, 1, 6, 1, 7, 3, 6, 3, 7, 6, 7},
        new int[] {1, 3, 6, 1, 6, 7, 7, 6, 3, 7, 3, 1},
        new Vector3[] {
          new Vector3(-0.70710678118654746f, 0, -0.70710678118654746f),
          new Vector3(0, -0.70710678118654746f, 0.70710678118654746f),
          new Vector3(0, 1, 0),
          new Vector3(1, 0, 0)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    table[203] = new CubeCase(
        null,
        new int[] {0, 1, 0, 3, 0, 6, 1, 3, 1, 7, 3, 6, 3, 7, 6, 7},
        new int[] {0, 1, 3, 0, 3, 6, 7, 6, 3, 7, 3, 1},
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(-0.57735026918962584f, 0.57735026918962584f, -0.57735026918962584f),
          new Vector3(0, 1, 0),
          new Vector3(1, 0, 0)
        },
        null,
        new int[] {0, 6, 7, 1},
        new Vector3[] {
          new Vector3(0, -0.70710678118654746f, 0.70710678118654746f)
        },
        null);
    // Corners 0, 2, 3, 6 and 7. The complete y = 1 side becomes face 2, 3, 7, 6. Triangles lie on
    // x = 0, y = z, x = y and z = 0.
    table[205] = new CubeCase(
        null,
        new int[] {0, 2, 0, 3, 0, 6, 0, 7, 2, 3, 2, 6, 3, 7, 6, 7},
        new int[] {0, 2, 6, 0, 6, 7, 7, 3, 0, 3, 2, 0},
        new Vector3[] {
          new Vector3(-1, 0, 0),
          new Vector3(0, -0.70710678118654746f, 0.70710678118654746f),
          new Vector3(0.70710678118654746f, -0.70710678118654746f, 0),
          new Vector3(-0.0f, 0, -1)
        },
        null,
        new int[] {2, 3, 7, 6},
        new Vector3[] {
          new Vector3(0, 1, 0)
        },
        null);
    table[206] = new CubeCase(
        null,
        new int[] {1, 2, 1, 3, 1, 6, 1, 7, 2, 3, 2, 6, 3, 7, 6, 7},
        new int[] {1, 2, 6, 1, 6, 7, 7, 3, 1, 3, 2, 1},
        new Vector3[] {
          new Vector3(-0.70710678118654746f, -0.70710678118654746f, 0),
          new Vector3(0, -0.70710678118654746f, 0.70710678118654746f),
          new Vector3(1, 0, 0),
          new Vector3(-0.0f, -0.0f, -1)
        },
        null,
        new int[] {2, 3, 7, 6},
        new Vector3[] {
          new Vector3(0, 1, 0)
        },
        null);
    // Corners 0, 1, 2, 3, 6 and 7: the cube without the cube edge 4–5. It is a prism along x, with
    // end triangles 0, 2, 6 on x = 0 and 7, 3, 1 on x = 1, and four-corner faces on z = 0, the cut
    // y = z and y = 1.
    table[207] = new CubeCase(
        null,
        new int[] {0, 1, 0, 2, 0, 6, 1, 3, 1, 7, 2, 3, 2, 6, 3, 7, 6, 7},
        new int[] {0, 2, 6, 7, 3, 1},
        new Vector3[] {
          new Vector3(-1, 0, 0),
          new Vector3(1, 0, 0)
        },
        null,
        new int[] {0, 1, 3, 2, 0, 6, 7, 1, 2, 3, 7, 6},
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(0, -0.70710678118654746f, 0.70710678118654746f),
          new Vector3(0, 1, 0)
        },
        null);
    table[209] = new CubeCase(
        null,
        new int[] {0, 4, 0, 6, 0, 7, 4, 6, 4, 7, 6, 7},
        new int[] {0, 4, 7, 4, 6, 7, 7, 6, 0, 6, 4, 0},
        new Vector3[] {
          new Vector3(0.70710678118654746f, -0.70710678118654746f, 0),
          new Vector3(0, 0, 1),
          new Vector3(0, 0.70710678118654746f, -0.70710678118654746f),
          new Vector3(-1, -0.0f, 0)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    table[210] = new CubeCase(
        null,
        new int[] {1, 4, 1, 6, 1, 7, 4, 6, 4, 7, 6, 7},
        new int[] {1, 4, 7, 4, 6, 7, 7, 6, 1, 6, 4, 1},
        new Vector3[] {
          new Vector3(0.57735026918962584f, -0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0, 0, 1),
          new Vector3(0, 0.70710678118654746f, -0.70710678118654746f),
          new Vector3(-0.70710678118654746f, -0.0f, -0.70710678118654746f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    table[211] = new CubeCase(
        null,
        new int[] {0, 1, 0, 4, 0, 6, 1, 4, 1, 7, 4, 6, 4, 7, 6, 7},
        new int[] {1, 4, 7, 4, 6, 7, 6, 4, 0, 4, 1, 0},
        new Vector3[] {
          new Vector3(0.57735026918962584f, -0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0, 0, 1),
          new Vector3(-1, -0.0f, 0),
          new Vector3(0, -1, 0)
        },
        null,
        new int[] {0, 1, 7, 6},
        new Vector3[] {
          new Vector3(0, 0.70710678118654746f, -0.70710678118654746f)
        },
        null);
    // Corners 2, 4, 6 and 7, which are corner 6 and its three neighbours. Three triangles lie on
    // the sides through 6. Triangle 2, 4, 7 lies on x − y − z = −1 with normal (1, −1, −1)/√3.
    table[212] = new CubeCase(
        null,
        new int[] {2, 4, 2, 6, 2, 7, 4, 6, 4, 7, 6, 7},
        new int[] {2, 4, 7, 4, 6, 7, 7, 6, 2, 6, 4, 2},
        new Vector3[] {
          new Vector3(0.57735026918962584f, -0.57735026918962584f, -0.57735026918962584f),
          new Vector3(0, 0, 1),
          new Vector3(0, 1, 0),
          new Vector3(-1, -0.0f, -0.0f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    table[213] = new CubeCase(
        null,
        new int[] {0, 2, 0, 4, 0, 7, 2, 6, 2, 7, 4, 6, 4, 7, 6, 7},
        new int[] {0, 4, 7, 4, 6, 7, 7, 6, 2, 7, 2, 0},
        new Vector3[] {
          new Vector3(0.70710678118654746f, -0.70710678118654746f, 0),
          new Vector3(0, 0, 1),
          new Vector3(0, 1, 0),
          new Vector3(0.70710678118654746f, 0, -0.70710678118654746f)
        },
        null,
        new int[] {0, 2, 6, 4},
        new Vector3[] {
          new Vector3(-1, 0, 0)
        },
        null);
    // Corners 1, 2, 4, 6 and 7. There are six triangles, and all ten pairs are listed, including
    // 1–6, although no triangle has both of those corners.
    table[214] = new CubeCase(
        null,
        new int[] {1, 2, 1, 4, 1, 6, 1, 7, 2, 4, 2, 6, 2, 7, 4, 6, 4, 7, 6, 7},
        new int[] {1, 2, 4, 1, 4, 7, 4, 6, 7, 7, 6, 2, 7, 2, 1, 6, 4, 2},
        new Vector3[] {
          new Vector3(-0.57735026918962584f, -0.57735026918962584f, -0.57735026918962584f),
          new Vector3(0.57735026918962584f, -0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0, 0, 1),
          new Vector3(0, 1, 0),
          new Vector3(0.57735026918962584f, 0.57735026918962584f, -0.57735026918962584f),
          new Vector3(-1, -0.0f, -0.0f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0, 1, 2, 4, 6 and 7: the cube without 3 and 5, which form a diagonal of the x = 1
    // side. The x = 0 side stays face 0, 2, 6, 4. The cut leaves 1, 4, 7 on x − y + z = 1 and 7,
    // 2, 1 on x + y − z = 1.
    table[215] = new CubeCase(
        null,
        new int[] {0, 1, 0, 2, 0, 4, 1, 2, 1, 4, 1, 7, 2, 6, 2, 7, 4, 6, 4, 7, 6, 7},
        new int[] {0, 1, 2, 1, 4, 7, 4, 6, 7, 7, 6, 2, 7, 2, 1, 4, 1, 0},
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(0.57735026918962584f, -0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0, 0, 1),
          new Vector3(0, 1, 0),
          new Vector3(0.57735026918962584f, 0.57735026918962584f, -0.57735026918962584f),
          new Vector3(0, -1, 0)
        },
        null,
        new int[] {0, 2, 6, 4},
        new Vector3[] {
          new Vector3(-1, 0, 0)
        },
        null);
    table[216] = new CubeCase(
        null,
        new int[] {3, 4, 3, 6, 3, 7, 4, 6, 4, 7, 6, 7},
        new int[] {3, 4, 7, 4, 6, 7, 7, 6, 3, 6, 4, 3},
        new Vector3[] {
          new Vector3(0.70710678118654746f, -0.70710678118654746f, 0),
          new Vector3(0, 0, 1),
          new Vector3(0, 1, 0),
          new Vector3(-0.70710678118654746f, -0.0f, -0.70710678118654746f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    table[217] = new CubeCase(
        null,
        new int[] {0, 3, 0, 4, 0, 6, 3, 6, 3, 7, 4, 6, 4, 7, 6, 7},
        new int[] {0, 3, 6, 4, 6, 7, 7, 6, 3, 6, 4, 0},
        new Vector3[] {
          new Vector3(-0.57735026918962584f, 0.57735026918962584f, -0.57735026918962584f),
          new Vector3(0, 0, 1),
          new Vector3(0, 1, 0),
          new Vector3(-1, -0.0f, 0)
        },
        null,
        new int[] {0, 4, 7, 3},
        new Vector3[] {
          new Vector3(0.70710678118654746f, -0.70710678118654746f, 0)
        },
        null);
    table[218] = new CubeCase(
        null,
        new int[] {1, 3, 1, 4, 1, 7, 3, 6, 3, 7, 4, 6, 4, 7, 6, 7},
        new int[] {1, 4, 7, 4, 6, 7, 7, 6, 3, 7, 3, 1},
        new Vector3[] {
          new Vector3(0.57735026918962584f, -0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0, 0, 1),
          new Vector3(0, 1, 0),
          new Vector3(1, 0, 0)
        },
        null,
        new int[] {1, 3, 6, 4},
        new Vector3[] {
          new Vector3(-0.70710678118654746f, 0, -0.70710678118654746f)
        },
        null);
    // Corners 0, 1, 3, 4, 6 and 7: the cube without the opposite corners 2 and 5. There are eight
    // triangles and no four-corner faces. The 12 pairs leave out the body diagonals 2–5, 0–7 and
    // 1–6, none of which connects two corners of this set except where listed.
    table[219] = new CubeCase(
        null,
        new int[]
        {
          0, 1, 0, 3, 0, 4, 0, 6, 1, 3, 1, 4,
          1, 7, 3, 6, 3, 7, 4, 6, 4, 7, 6, 7
        },
        new int[]
        {
          0, 1, 3, 0, 3, 6, 1, 4, 7, 4, 6, 7,
          7, 6, 3, 7, 3, 1, 6, 4, 0, 4, 1, 0
        },
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(-0.57735026918962584f, 0.57735026918962584f, -0.57735026918962584f),
          new Vector3(0.57735026918962584f, -0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0, 0, 1),
          new Vector3(0, 1, 0),
          new Vector3(1, 0, 0),
          new Vector3(-1, -0.0f, 0),
          new Vector3(0, -1, 0)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    table[220] = new CubeCase(
        null,
        new int[] {2, 3, 2, 4, 2, 6, 3, 4, 3, 7, 4, 6, 4, 7, 6, 7},
        new int[] {3, 4, 7, 4, 6, 7, 6, 4, 2, 4, 3, 2},
        new Vector3[] {
          new Vector3(0.70710678118654746f, -0.70710678118654746f, 0),
          new Vector3(0, 0, 1),
          new Vector3(-1, -0.0f, -0.0f),
          new Vector3(0, -0.70710678118654746f, -0.70710678118654746f)
        },
        null,
        new int[] {2, 3, 7, 6},
        new Vector3[] {
          new Vector3(0, 1, 0)
        },
        null);
    // Corners 0, 2, 3, 4, 6 and 7: the cube without the cube edge 1–5. It is a prism along z, with
    // end triangles 4, 6, 7 on z = 1 and 3, 2, 0 on z = 0, and four-corner faces on x = 0, the cut
    // x = y and y = 1.
    table[221] = new CubeCase(
        null,
        new int[] {0, 2, 0, 3, 0, 4, 2, 3, 2, 6, 3, 7, 4, 6, 4, 7, 6, 7},
        new int[] {4, 6, 7, 3, 2, 0},
        new Vector3[] {
          new Vector3(0, 0, 1),
          new Vector3(-0.0f, 0, -1)
        },
        null,
        new int[] {0, 2, 6, 4, 0, 4, 7, 3, 2, 3, 7, 6},
        new Vector3[] {
          new Vector3(-1, 0, 0),
          new Vector3(0.70710678118654746f, -0.70710678118654746f, 0),
          new Vector3(0, 1, 0)
        },
        null);
    // Corners 1, 2, 3, 4, 6 and 7: the cube without 0 and 5, which form a diagonal of the y = 0
    // side. The y = 1 side stays face 2, 3, 7, 6. The cut adds 1, 2, 4 on x + y + z = 1 and 1, 4,
    // 7 on x − y + z = 1.
    table[222] = new CubeCase(
        null,
        new int[] {1, 2, 1, 3, 1, 4, 1, 7, 2, 3, 2, 4, 2, 6, 3, 7, 4, 6, 4, 7, 6, 7},
        new int[] {1, 2, 4, 1, 4, 7, 4, 6, 7, 7, 3, 1, 6, 4, 2, 3, 2, 1},
        new Vector3[] {
          new Vector3(-0.57735026918962584f, -0.57735026918962584f, -0.57735026918962584f),
          new Vector3(0.57735026918962584f, -0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0, 0, 1),
          new Vector3(1, 0, 0),
          new Vector3(-1, -0.0f, -0.0f),
          new Vector3(-0.0f, -0.0f, -1)
        },
        null,
        new int[] {2, 3, 7, 6},
        new Vector3[] {
          new Vector3(0, 1, 0)
        },
        null);
    // The cube without corner 5. The sides away from 5 (z = 0, x = 0 and y = 1) stay four-corner
    // faces. The sides through 5 become triangles, and the cut at 5 is 1, 4, 7 on x − y + z = 1.
    table[223] = new CubeCase(
        null,
        new int[]
        {
          0, 1, 0, 2, 0, 4, 1, 3, 1, 4, 1, 7,
          2, 3, 2, 6, 3, 7, 4, 6, 4, 7, 6, 7
        },
        new int[] {1, 4, 7, 4, 6, 7, 7, 3, 1, 4, 1, 0},
        new Vector3[] {
          new Vector3(0.57735026918962584f, -0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0, 0, 1),
          new Vector3(1, 0, 0),
          new Vector3(0, -1, 0)
        },
        null,
        new int[] {0, 1, 3, 2, 0, 2, 6, 4, 2, 3, 7, 6},
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(-1, 0, 0),
          new Vector3(0, 1, 0)
        },
        null);
    // Corners 0, 5, 6 and 7. The normal stored for triangle 5, 6, 7 on z = 1 is (0, −0.0f, 1); the
    // sign of that zero does not change its direction. Triangle 6, 5, 0 faces (−1, −1, 1)/√3, away
    // from corner 7.
    table[225] = new CubeCase(
        null,
        new int[] {0, 5, 0, 6, 0, 7, 5, 6, 5, 7, 6, 7},
        new int[] {0, 5, 7, 5, 6, 7, 7, 6, 0, 6, 5, 0},
        new Vector3[] {
          new Vector3(0.70710678118654746f, 0, -0.70710678118654746f),
          new Vector3(0, -0.0f, 1),
          new Vector3(0, 0.70710678118654746f, -0.70710678118654746f),
          new Vector3(-0.57735026918962584f, -0.57735026918962584f, 0.57735026918962584f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    table[226] = new CubeCase(
        null,
        new int[] {1, 5, 1, 6, 1, 7, 5, 6, 5, 7, 6, 7},
        new int[] {1, 5, 7, 5, 6, 7, 7, 6, 1, 6, 5, 1},
        new Vector3[] {
          new Vector3(1, 0, 0),
          new Vector3(0, -0.0f, 1),
          new Vector3(0, 0.70710678118654746f, -0.70710678118654746f),
          new Vector3(-0.70710678118654746f, -0.70710678118654746f, 0)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0, 1, 5, 6 and 7. Face 0, 1, 7, 6 on y = z faces (0, 1, −1)/√2, away from corner 5.
    // Triangle 6, 5, 0 faces (−1, −1, 1)/√3.
    table[227] = new CubeCase(
        null,
        new int[] {0, 1, 0, 5, 0, 6, 1, 5, 1, 7, 5, 6, 5, 7, 6, 7},
        new int[] {1, 5, 7, 5, 6, 7, 6, 5, 0, 5, 1, 0},
        new Vector3[] {
          new Vector3(1, 0, 0),
          new Vector3(0, -0.0f, 1),
          new Vector3(-0.57735026918962584f, -0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0, -1, -0.0f)
        },
        null,
        new int[] {0, 1, 7, 6},
        new Vector3[] {
          new Vector3(0, 0.70710678118654746f, -0.70710678118654746f)
        },
        null);
    table[228] = new CubeCase(
        null,
        new int[] {2, 5, 2, 6, 2, 7, 5, 6, 5, 7, 6, 7},
        new int[] {2, 5, 7, 5, 6, 7, 7, 6, 2, 6, 5, 2},
        new Vector3[] {
          new Vector3(0.70710678118654746f, 0, -0.70710678118654746f),
          new Vector3(0, -0.0f, 1),
          new Vector3(0, 1, 0),
          new Vector3(-0.70710678118654746f, -0.70710678118654746f, -0.0f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0, 2, 5, 6 and 7. Face 0, 5, 7, 2 on x = z faces (1, 0, −1)/√2, away from corner 6,
    // as in case 181.
    table[229] = new CubeCase(
        null,
        new int[] {0, 2, 0, 5, 0, 6, 2, 6, 2, 7, 5, 6, 5, 7, 6, 7},
        new int[] {0, 2, 6, 5, 6, 7, 7, 6, 2, 6, 5, 0},
        new Vector3[] {
          new Vector3(-1, 0, 0),
          new Vector3(0, -0.0f, 1),
          new Vector3(0, 1, 0),
          new Vector3(-0.57735026918962584f, -0.57735026918962584f, 0.57735026918962584f)
        },
        null,
        new int[] {0, 5, 7, 2},
        new Vector3[] {
          new Vector3(0.70710678118654746f, 0, -0.70710678118654746f)
        },
        null);
    // Corners 1, 2, 5, 6 and 7. Face 1, 2, 6, 5 on x + y = 1 faces −(1, 1, 0)/√2, away from corner
    // 7. Triangle 7, 2, 1 lies on x + y − z = 1.
    table[230] = new CubeCase(
        null,
        new int[] {1, 2, 1, 5, 1, 7, 2, 6, 2, 7, 5, 6, 5, 7, 6, 7},
        new int[] {1, 5, 7, 5, 6, 7, 7, 6, 2, 7, 2, 1},
        new Vector3[] {
          new Vector3(1, 0, 0),
          new Vector3(0, -0.0f, 1),
          new Vector3(0, 1, 0),
          new Vector3(0.57735026918962584f, 0.57735026918962584f, -0.57735026918962584f)
        },
        null,
        new int[] {1, 2, 6, 5},
        new Vector3[] {
          new Vector3(-0.70710678118654746f, -0.70710678118654746f, 0)
        },
        null);
    // Corners 0, 1, 2, 5, 6 and 7: the cube without the opposite corners 3 and 4. It has eight
    // triangles, with cuts 7, 2, 1 on x + y − z = 1 and 6, 5, 0 on −x − y + z = 0. The 12 pairs
    // leave out body diagonals 0–7, 1–6 and 2–5.
    table[231] = new CubeCase(
        null,
        new int[]
        {
          0, 1, 0, 2, 0, 5, 0, 6, 1, 2, 1, 5,
          1, 7, 2, 6, 2, 7, 5, 6, 5, 7, 6, 7
        },
        new int[]
        {
          0, 1, 2, 0, 2, 6, 1, 5, 7, 5, 6, 7,
          7, 6, 2, 7, 2, 1, 6, 5, 0, 5, 1, 0
        },
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(-1, 0, 0),
          new Vector3(1, 0, 0),
          new Vector3(0, -0.0f, 1),
          new Vector3(0, 1, 0),
          new Vector3(0.57735026918962584f, 0.57735026918962584f, -0.57735026918962584f),
          new Vector3(-0.57735026918962584f, -0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0, -1, -0.0f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 3, 5, 6 and 7: the complement of case 23 (23 ^ 255 = 232), which is corner 7 and its
    // three neighbours. Three triangles lie on x = 1, z = 1 and y = 1. Triangle 6, 5, 3 on x + y +
    // z = 2 faces −(1, 1, 1)/√3, mirroring case 23 through the cube's centre.
    table[232] = new CubeCase(
        null,
        new int[] {3, 5, 3, 6, 3, 7, 5, 6, 5, 7, 6, 7},
        new int[] {3, 5, 7, 5, 6, 7, 7, 6, 3, 6, 5, 3},
        new Vector3[] {
          new Vector3(1, 0, -0.0f),
          new Vector3(0, -0.0f, 1),
          new Vector3(0, 1, 0),
          new Vector3(-0.57735026918962584f, -0.57735026918962584f, -0.57735026918962584f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    // Corners 0, 3, 5, 6 and 7, which is tetrahedron 105 with corner 7 added (105 | 128 = 233).
    // Its face 3, 5, 6 on x + y + z = 2 is replaced by three triangles reaching 7, on x = 1, z = 1
    // and y = 1.
    table[233] = new CubeCase(
        null,
        new int[] {0, 3, 0, 5, 0, 6, 0, 7, 3, 5, 3, 6, 3, 7, 5, 6, 5, 7, 6, 7},
        new int[] {0, 3, 6, 3, 5, 7, 5, 6, 7, 7, 6, 3, 6, 5, 0, 5, 3, 0},
        new Vector3[] {
          new Vector3(-0.57735026918962584f, 0.57735026918962584f, -0.57735026918962584f),
          new Vector3(1, 0, -0.0f),
          new Vector3(0, -0.0f, 1),
          new Vector3(0, 1, 0),
          new Vector3(-0.57735026918962584f, -0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0.57735026918962584f, -0.57735026918962584f, -0.57735026918962584f)
        },
        null,
        new int[0],
        new Vector3[0],
        null);
    table[234] = new CubeCase(
        null,
        new int[] {1, 3, 1, 5, 1, 6, 3, 6, 3, 7, 5, 6, 5, 7, 6, 7},
        new int[] {1, 3, 6, 5, 6, 7, 7, 6, 3, 6, 5, 1},
        new Vector3[] {
          new Vector3(-0.70710678118654746f, 0, -0.70710678118654746f),
          new Vector3(0, -0.0f, 1),
          new Vector3(0, 1, 0),
          new Vector3(-0.70710678118654746f, -0.70710678118654746f, 0)
        },
        null,
        new int[] {1, 5, 7, 3},
        new Vector3[] {
          new Vector3(1, 0, 0)
        },
        null);
    // Corners 0, 1, 3, 5, 6 and 7: the cube without 2 and 4, which form a diagonal of the x = 0
    // side. The x = 1 side stays face 1, 5, 7, 3. The cut adds 0, 3, 6 and 6, 5, 0.
    table[235] = new CubeCase(
        null,
        new int[] {0, 1, 0, 3, 0, 5, 0, 6, 1, 3, 1, 5, 3, 6, 3, 7, 5, 6, 5, 7, 6, 7},
        new int[] {0, 1, 3, 0, 3, 6, 5, 6, 7, 7, 6, 3, 6, 5, 0, 5, 1, 0},
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(-0.57735026918962584f, 0.57735026918962584f, -0.57735026918962584f),
          new Vector3(0, -0.0f, 1),
          new Vector3(0, 1, 0),
          new Vector3(-0.57735026918962584f, -0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0, -1, -0.0f)
        },
        null,
        new int[] {1, 5, 7, 3},
        new Vector3[] {
          new Vector3(1, 0, 0)
        },
        null);
    table[236] = new CubeCase(
        null,
        new int[] {2, 3, 2, 5, 2, 6, 3, 5, 3, 7, 5, 6, 5, 7, 6, 7},
        new int[] {3, 5, 7, 5, 6, 7, 6, 5, 2, 5, 3, 2},
        new Vector3[] {
          new Vector3(1, 0, -0.0f),
          new Vector3(0, -0.0f, 1),
          new Vector3(-0.70710678118654746f, -0.70710678118654746f, -0.0f),
          new Vector3(0, -0.70710678118654746f, -0.70710678118654746f)
        },
        null,
        new int[] {2, 3, 7, 6},
        new Vector3[] {
          new Vector3(0, 1, 0)
        },
        null);
    // Corners 0, 2, 3, 5, 6 and 7: the cube without 1 and 4, which form a diagonal of the y = 0
    // side. The y = 1 side stays face 2, 3, 7, 6. The cut adds 6, 5, 0 and 5, 3, 0.
    table[237] = new CubeCase(
        null,
        new int[] {0, 2, 0, 3, 0, 5, 0, 6, 2, 3, 2, 6, 3, 5, 3, 7, 5, 6, 5, 7, 6, 7},
        new int[] {0, 2, 6, 3, 5, 7, 5, 6, 7, 6, 5, 0, 5, 3, 0, 3, 2, 0},
        new Vector3[] {
          new Vector3(-1, 0, 0),
          new Vector3(1, 0, -0.0f),
          new Vector3(0, -0.0f, 1),
          new Vector3(-0.57735026918962584f, -0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0.57735026918962584f, -0.57735026918962584f, -0.57735026918962584f),
          new Vector3(-0.0f, 0, -1)
        },
        null,
        new int[] {2, 3, 7, 6},
        new Vector3[] {
          new Vector3(0, 1, 0)
        },
        null);
    // Corners 1, 2, 3, 5, 6 and 7: the cube without the cube edge 0–4. It is a prism along z, with
    // end triangles 5, 6, 7 and 3, 2, 1, and four-corner faces on the cut x + y = 1, on x = 1 and
    // on y = 1.
    table[238] = new CubeCase(
        null,
        new int[] {1, 2, 1, 3, 1, 5, 2, 3, 2, 6, 3, 7, 5, 6, 5, 7, 6, 7},
        new int[] {5, 6, 7, 3, 2, 1},
        new Vector3[] {
          new Vector3(0, -0.0f, 1),
          new Vector3(-0.0f, -0.0f, -1)
        },
        null,
        new int[] {1, 2, 6, 5, 1, 5, 7, 3, 2, 3, 7, 6},
        new Vector3[] {
          new Vector3(-0.70710678118654746f, -0.70710678118654746f, 0),
          new Vector3(1, 0, 0),
          new Vector3(0, 1, 0)
        },
        null);
    // The cube without corner 4. The sides away from 4 (z = 0, x = 1 and y = 1) stay four-corner
    // faces. The sides through 4 become triangles, and the cut at 4 is 6, 5, 0 on −x − y + z = 0.
    table[239] = new CubeCase(
        null,
        new int[]
        {
          0, 1, 0, 2, 0, 5, 0, 6, 1, 3, 1, 5,
          2, 3, 2, 6, 3, 7, 5, 6, 5, 7, 6, 7
        },
        new int[] {0, 2, 6, 5, 6, 7, 6, 5, 0, 5, 1, 0},
        new Vector3[] {
          new Vector3(-1, 0, 0),
          new Vector3(0, -0.0f, 1),
          new Vector3(-0.57735026918962584f, -0.57735026918962584f, 0.57735026918962584f),
          new Vector3(0, -1, -0.0f)
        },
        null,
        new int[] {0, 1, 3, 2, 1, 5, 7, 3, 2, 3, 7, 6},
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(1, 0, 0),
          new Vector3(0, 1, 0)
        },
        null);
    // Corners 0, 4, 5, 6 and 7: the z = 1 square as face 4, 6, 7, 5 with normal +z, under apex 0.
    // Triangles lie on y = 0, x = z, y = z and x = 0, each facing away from a corner of the
    // square.
    table[241] = new CubeCase(
        null,
        new int[] {0, 4, 0, 5, 0, 6, 0, 7, 4, 5, 4, 6, 5, 7, 6, 7},
        new int[] {0, 4, 5, 0, 5, 7, 7, 6, 0, 6, 4, 0},
        new Vector3[] {
          new Vector3(0, -1, 0),
          new Vector3(0.70710678118654746f, 0, -0.70710678118654746f),
          new Vector3(0, 0.70710678118654746f, -0.70710678118654746f),
          new Vector3(-1, -0.0f, 0)
        },
        null,
        new int[] {4, 6, 7, 5},
        new Vector3[] {
          new Vector3(0, 0, 1)
        },
        null);
    // Corners 1, 4, 5, 6 and 7: the same z = 1 face 4, 6, 7, 5 as case 241, now under apex 1.
    // Triangle 6, 4, 1 on x + z = 1 faces −(1, 0, 1)/√2.
    table[242] = new CubeCase(
        null,
        new int[] {1, 4, 1, 5, 1, 6, 1, 7, 4, 5, 4, 6, 5, 7, 6, 7},
        new int[] {1, 4, 5, 1, 5, 7, 7, 6, 1, 6, 4, 1},
        new Vector3[] {
          new Vector3(0, -1, 0),
          new Vector3(1, 0, 0),
          new Vector3(0, 0.70710678118654746f, -0.70710678118654746f),
          new Vector3(-0.70710678118654746f, -0.0f, -0.70710678118654746f)
        },
        null,
        new int[] {4, 6, 7, 5},
        new Vector3[] {
          new Vector3(0, 0, 1)
        },
        null);
    // Corners 0, 1, 4, 5, 6 and 7: the cube without the cube edge 2–3. It is a prism along x, with
    // end triangles 1, 5, 7 on x = 1 and 6, 4, 0 on x = 0, and four-corner faces on the cut y = z,
    // on y = 0 and on z = 1.
    table[243] = new CubeCase(
        null,
        new int[] {0, 1, 0, 4, 0, 6, 1, 5, 1, 7, 4, 5, 4, 6, 5, 7, 6, 7},
        new int[] {1, 5, 7, 6, 4, 0},
        new Vector3[] {
          new Vector3(1, 0, 0),
          new Vector3(-1, -0.0f, 0)
        },
        null,
        new int[] {0, 1, 7, 6, 0, 4, 5, 1, 4, 6, 7, 5},
        new Vector3[] {
          new Vector3(0, 0.70710678118654746f, -0.70710678118654746f),
          new Vector3(0, -1, 0),
          new Vector3(0, 0, 1)
        },
        null);
    table[244] = new CubeCase(
        null,
        new int[] {2, 4, 2, 5, 2, 6, 2, 7, 4, 5, 4, 6, 5, 7, 6, 7},
        new int[] {2, 4, 5, 2, 5, 7, 7, 6, 2, 6, 4, 2},
        new Vector3[] {
          new Vector3(0, -0.70710678118654746f, -0.70710678118654746f),
          new Vector3(0.70710678118654746f, 0, -0.70710678118654746f),
          new Vector3(0, 1, 0),
          new Vector3(-1, -0.0f, -0.0f)
        },
        null,
        new int[] {4, 6, 7, 5},
        new Vector3[] {
          new Vector3(0, 0, 1)
        },
        null);
    // Corners 0, 2, 4, 5, 6 and 7: the cube without the cube edge 1–3. It is a prism along y, with
    // end triangles 0, 4, 5 and 7, 6, 2, and four-corner faces on x = 0, the cut x = z and z = 1.
    table[245] = new CubeCase(
        null,
        new int[] {0, 2, 0, 4, 0, 5, 2, 6, 2, 7, 4, 5, 4, 6, 5, 7, 6, 7},
        new int[] {0, 4, 5, 7, 6, 2},
        new Vector3[] {
          new Vector3(0, -1, 0),
          new Vector3(0, 1, 0)
        },
        null,
        new int[] {0, 2, 6, 4, 0, 5, 7, 2, 4, 6, 7, 5},
        new Vector3[] {
          new Vector3(-1, 0, 0),
          new Vector3(0.70710678118654746f, 0, -0.70710678118654746f),
          new Vector3(0, 0, 1)
        },
        null);
    // Corners 1, 2, 4, 5, 6 and 7: the cube without 0 and 3, which form a diagonal of the z = 0
    // side. The z = 1 side stays face 4, 6, 7, 5. The cut adds 1, 2, 4 on x + y + z = 1 and 7, 2,
    // 1 on x + y − z = 1. That gives 6 corners, 11 pairs and 7 faces.
    table[246] = new CubeCase(
        null,
        new int[] {1, 2, 1, 4, 1, 5, 1, 7, 2, 4, 2, 6, 2, 7, 4, 5, 4, 6, 5, 7, 6, 7},
        new int[] {1, 2, 4, 1, 4, 5, 1, 5, 7, 7, 6, 2, 7, 2, 1, 6, 4, 2},
        new Vector3[] {
          new Vector3(-0.57735026918962584f, -0.57735026918962584f, -0.57735026918962584f),
          new Vector3(0, -1, 0),
          new Vector3(1, 0, 0),
          new Vector3(0, 1, 0),
          new Vector3(0.57735026918962584f, 0.57735026918962584f, -0.57735026918962584f),
          new Vector3(-1, -0.0f, -0.0f)
        },
        null,
        new int[] {4, 6, 7, 5},
        new Vector3[] {
          new Vector3(0, 0, 1)
        },
        null);
    // The cube without corner 3. The sides away from 3 (x = 0, y = 0 and z = 1) stay four-corner
    // faces. The sides through 3 become triangles, and the cut at 3 is 7, 2, 1 on x + y − z = 1.
    table[247] = new CubeCase(
        null,
        new int[]
        {
          0, 1, 0, 2, 0, 4, 1, 2, 1, 5, 1, 7,
          2, 6, 2, 7, 4, 5, 4, 6, 5, 7, 6, 7
        },
        new int[] {0, 1, 2, 1, 5, 7, 7, 6, 2, 7, 2, 1},
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(1, 0, 0),
          new Vector3(0, 1, 0),
          new Vector3(0.57735026918962584f, 0.57735026918962584f, -0.57735026918962584f)
        },
        null,
        new int[] {0, 2, 6, 4, 0, 4, 5, 1, 4, 6, 7, 5},
        new Vector3[] {
          new Vector3(-1, 0, 0),
          new Vector3(0, -1, 0),
          new Vector3(0, 0, 1)
        },
        null);
    table[248] = new CubeCase(
        null,
        new int[] {3, 4, 3, 5, 3, 6, 3, 7, 4, 5, 4, 6, 5, 7, 6, 7},
        new int[] {3, 4, 5, 3, 5, 7, 7, 6, 3, 6, 4, 3},
        new Vector3[] {
          new Vector3(0, -0.70710678118654746f, -0.70710678118654746f),
          new Vector3(1, 0, -0.0f),
          new Vector3(0, 1, 0),
          new Vector3(-0.70710678118654746f, -0.0f, -0.70710678118654746f)
        },
        null,
        new int[] {4, 6, 7, 5},
        new Vector3[] {
          new Vector3(0, 0, 1)
        },
        null);
    // Corners 0, 3, 4, 5, 6 and 7: the cube without 1 and 2, which form a diagonal of the z = 0
    // side. The z = 1 side stays face 4, 6, 7, 5. The cut adds 0, 3, 6 on −x + y − z = 0 and 5, 3,
    // 0 on x − y − z = 0.
    table[249] = new CubeCase(
        null,
        new int[] {0, 3, 0, 4, 0, 5, 0, 6, 3, 5, 3, 6, 3, 7, 4, 5, 4, 6, 5, 7, 6, 7},
        new int[] {0, 3, 6, 0, 4, 5, 3, 5, 7, 7, 6, 3, 6, 4, 0, 5, 3, 0},
        new Vector3[] {
          new Vector3(-0.57735026918962584f, 0.57735026918962584f, -0.57735026918962584f),
          new Vector3(0, -1, 0),
          new Vector3(1, 0, -0.0f),
          new Vector3(0, 1, 0),
          new Vector3(-1, -0.0f, 0),
          new Vector3(0.57735026918962584f, -0.57735026918962584f, -0.57735026918962584f)
        },
        null,
        new int[] {4, 6, 7, 5},
        new Vector3[] {
          new Vector3(0, 0, 1)
        },
        null);
    // Corners 1, 3, 4, 5, 6 and 7: the cube without the cube edge 0–2. It is a prism along y, with
    // end triangles 1, 4, 5 and 7, 6, 3, and four-corner faces on the cut x + z = 1 (facing −(1,
    // 0, 1)/√2), on x = 1 and on z = 1.
    table[250] = new CubeCase(
        null,
        new int[] {1, 3, 1, 4, 1, 5, 3, 6, 3, 7, 4, 5, 4, 6, 5, 7, 6, 7},
        new int[] {1, 4, 5, 7, 6, 3},
        new Vector3[] {
          new Vector3(0, -1, 0),
          new Vector3(0, 1, 0)
        },
        null,
        new int[] {1, 3, 6, 4, 1, 5, 7, 3, 4, 6, 7, 5},
        new Vector3[] {
          new Vector3(-0.70710678118654746f, 0, -0.70710678118654746f),
          new Vector3(1, 0, 0),
          new Vector3(0, 0, 1)
        },
        null);
    // The cube without corner 2. The sides away from 2 (y = 0, x = 1 and z = 1) stay four-corner
    // faces. The sides through 2 become triangles, and the cut at 2 is 0, 3, 6 on −x + y − z = 0.
    table[251] = new CubeCase(
        null,
        new int[]
        {
          0, 1, 0, 3, 0, 4, 0, 6, 1, 3, 1, 5,
          3, 6, 3, 7, 4, 5, 4, 6, 5, 7, 6, 7
        },
        new int[] {0, 1, 3, 0, 3, 6, 7, 6, 3, 6, 4, 0},
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(-0.57735026918962584f, 0.57735026918962584f, -0.57735026918962584f),
          new Vector3(0, 1, 0),
          new Vector3(-1, -0.0f, 0)
        },
        null,
        new int[] {0, 4, 5, 1, 1, 5, 7, 3, 4, 6, 7, 5},
        new Vector3[] {
          new Vector3(0, -1, 0),
          new Vector3(1, 0, 0),
          new Vector3(0, 0, 1)
        },
        null);
    // Corners 2 to 7: the cube without the cube edge 0–1. It is a prism along x, with end
    // triangles 3, 5, 7 and 6, 4, 2, and four-corner faces on y = 1, the cut y + z = 1 (as 2, 4,
    // 5, 3, facing −(0, 1, 1)/√2) and z = 1.
    table[252] = new CubeCase(
        null,
        new int[] {2, 3, 2, 4, 2, 6, 3, 5, 3, 7, 4, 5, 4, 6, 5, 7, 6, 7},
        new int[] {3, 5, 7, 6, 4, 2},
        new Vector3[] {
          new Vector3(1, 0, -0.0f),
          new Vector3(-1, -0.0f, -0.0f)
        },
        null,
        new int[] {2, 3, 7, 6, 2, 4, 5, 3, 4, 6, 7, 5},
        new Vector3[] {
          new Vector3(0, 1, 0),
          new Vector3(0, -0.70710678118654746f, -0.70710678118654746f),
          new Vector3(0, 0, 1)
        },
        null);
    // The cube without corner 1. The sides away from 1 (x = 0, y = 1 and z = 1) stay four-corner
    // faces. The sides through 1 become triangles, and the cut at 1 is 5, 3, 0 on x − y − z = 0.
    table[253] = new CubeCase(
        null,
        new int[]
        {
          0, 2, 0, 3, 0, 4, 0, 5, 2, 3, 2, 6,
          3, 5, 3, 7, 4, 5, 4, 6, 5, 7, 6, 7
        },
        new int[] {0, 4, 5, 3, 5, 7, 5, 3, 0, 3, 2, 0},
        new Vector3[] {
          new Vector3(0, -1, 0),
          new Vector3(1, 0, -0.0f),
          new Vector3(0.57735026918962584f, -0.57735026918962584f, -0.57735026918962584f),
          new Vector3(-0.0f, 0, -1)
        },
        null,
        new int[] {0, 2, 6, 4, 2, 3, 7, 6, 4, 6, 7, 5},
        new Vector3[] {
          new Vector3(-1, 0, 0),
          new Vector3(0, 1, 0),
          new Vector3(0, 0, 1)
        },
        null);
    // The cube without corner 0 (255 ^ 1). The sides through 0 (z = 0, x = 0 and y = 0) become
    // triangles, the three far sides stay four-corner faces, and the cut adds 1, 2, 4 facing −(1,
    // 1, 1)/√3, the reverse of case 23's face on that plane. All eight one-corner-removed masks
    // (127, 191, 223, 239, 247, 251, 253 and 254) have four triangles and three four-corner faces.
    table[254] = new CubeCase(
        null,
        new int[]
        {
          1, 2, 1, 3, 1, 4, 1, 5, 2, 3, 2, 4,
          2, 6, 3, 7, 4, 5, 4, 6, 5, 7, 6, 7
        },
        new int[] {1, 2, 4, 1, 4, 5, 6, 4, 2, 3, 2, 1},
        new Vector3[] {
          new Vector3(-0.57735026918962584f, -0.57735026918962584f, -0.57735026918962584f),
          new Vector3(0, -1, 0),
          new Vector3(-1, -0.0f, -0.0f),
          new Vector3(-0.0f, -0.0f, -1)
        },
        null,
        new int[] {1, 5, 7, 3, 2, 3, 7, 6, 4, 6, 7, 5},
        new Vector3[] {
          new Vector3(1, 0, 0),
          new Vector3(0, 1, 0),
          new Vector3(0, 0, 1)
        },
        null);
    // The full cube. Its 12 pairs are the cube's edges, and it has no triangles, so triangles and
    // triangleNormals are empty arrays, not null. The six quads run z = 0, x = 0, y = 0, x = 1, y = 1,
    // z = 1, and the normals follow the same order: −z, −x, −y, +x, +y, +z.
    table[255] = new CubeCase(
        null,
        new int[]
        {
          0, 1, 0, 2, 0, 4, 1, 3, 1, 5, 2, 3,
          2, 6, 3, 7, 4, 5, 4, 6, 5, 7, 6, 7
        },
        new int[0],
        new Vector3[0],
        null,
        new int[]
        {
          0, 1, 3, 2,
          0, 2, 6, 4,
          0, 4, 5, 1,
          1, 5, 7, 3,
          2, 3, 7, 6,
          4, 6, 7, 5
        },
        new Vector3[] {
          new Vector3(0, 0, -1),
          new Vector3(-1, 0, 0),
          new Vector3(0, -1, 0),
          new Vector3(1, 0, 0),
          new Vector3(0, 1, 0),
          new Vector3(0, 0, 1)
        },
        null);

    // Publishing the table only here means cases is either unassigned or complete. The rotations
    // initializer below can start other classes' initializers, and any of them that reads
    // CubeCase.cases on this thread sees the finished table.
    cases = table;

    // Reading these 24 static fields may trigger each owning class's initialization. Any of those
    // initializers that reads CubeCase.rotations on this thread gets null, because this assignment
    // has not yet completed. The element order is exactly the order written here.
    rotations = new CubeCase[] {
        PolyhedronHolder.polyhedron, PrimaryShapeData.data,
        TruncatedShapeData.shape, RingShapeData.shape, PyramidShapeData.shape,
        CubeShape.mesh, TorusShape.mesh, TriangularMeshData.data,
        ShearedMeshData.data, CubicMeshData.data, MeshData.mesh,
        GeometryTables.geometry, TubeModel.model,
        SecondaryShapeData.data, PolytopeShapeData.shape,
        AltPolytopeShapeData.shape, ShapeData.shape,
        SolidTables.defaultMesh, ShapeData2.shape, ModelData.mesh,
        MeshTables.mesh, PolytopeData.defaultPolytope,
        ShapeTables.shapeData, ModelData2.model
    };
  }
}
