/*
 * Builds renderable geometry for a puzzle's qube and the overlays drawn around it, adding vertices
 * to a MeshBuilder, or to a ColladaMeshBuilder for the variant with normals. drawQube and
 * drawScreenQube both use puzzle.getShape() to choose a static entry in CubeCase.cases or a
 * rotated entry in CubeCase.rotations. They build vertex positions and a matching tint list, then
 * add outline edges, triangles and quads in that order. drawGrid adds grid lines around a
 * position, and drawHighlight sends an action either to drawQube plus drawGrid or to the split
 * marker. The helpers that take the move (mapPoints, faceColours, scaledPoints) each build an
 * OrientationTracker from puzzle.getMove(). Each Timer.start has a matching stop on every path,
 * including the early returns.
 */
package selretro.qubism.render;

import java.lang.reflect.Array;

import selretro.geom.Vector3;
import selretro.qubism.Timer;
import selretro.qubism.interaction.Action;
import selretro.qubism.interaction.ActionType;
import selretro.qubism.mesh.CubeCase;
import selretro.qubism.mesh.GridMath;
import selretro.qubism.mesh.IntTriple;
import selretro.qubism.mesh.OrientationTracker;
import selretro.qubism.mesh.Puzzle;
import selretro.qubism.mesh.SubdivisionLevels;

public class QubeDrawer {

    /**
     * Number of set bits in each corner id 0..7. For example, id 6 has two. baseColours darkens the
     * colour by this count.
     */
    static final int[] cornerBits = new int[] {0, 1, 1, 2, 1, 2, 2, 3};

    /**
     * Black colours the outline edges, the chosen corner of a filled selection and the pushed-out
     * points of the split marker; grey is used only for grid lines.
     */
    static final StickerColor black = new StickerColor(0f, 0f, 0f);
    static final StickerColor grey = new StickerColor(0.5f,0.5f,0.5f);
    /**
     * Yellow is the colour colourFor returns by default, including for Qube actions, and it also
     * colours the inner points of the split marker.
     */
    static final StickerColor yellow = new StickerColor(1f, 1f, 0f);
    /**
     * Pale yellow tints an AddSelect action and pink a RemoveSelect action.
     */
    static final StickerColor paleYellow = new StickerColor(1f, 1f, 0.5f);
    static final StickerColor pink = new StickerColor(1f, 0.5f, 1f);

    /**
     * Rotate a point about the centre of the unit cube.
     */
    private static Vector3 rotateAboutCentre (OrientationTracker orientationTracker, Vector3 point)
    {
        Vector3 centre = new Vector3(0.5f, 0.5f, 0.5f);
        // Subtracting the centre first makes toLocal turn the point about (0.5, 0.5, 0.5) instead
        // of the origin, and adding the centre back returns the point to unit-cube coordinates.
        return orientationTracker.toLocal(point.subtract(centre)).add(centre);
    }

    /**
     * For each axis, adds lines on planes spaced one selection level apart, starting from
     * selection.cellValue of the low bound and running up to the high bound inclusive, with eight
     * grey primary vertices per plane.
     */
    public static void drawGrid(MeshBuilder target, Puzzle puzzle, SubdivisionLevels selection, Vector3 pos)
    {
        // A fixed selection gets no grid; this return comes before the timer starts, so there is
        // nothing to stop.
        if (selection.isFixed())
            return;

        Timer.start("QubeDrawer.drawGrid");

        // pos is mapped with unrotatePoint so it can be compared with getStart and getSize, and
        // every emitted vertex is mapped back with rotatePoint.
        Vector3 trimmedPos = puzzle.unrotatePoint(pos);

        int min[] = new int[] {Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE};
        int max[] = new int[] {Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE};
        int minLine[] = new int[] {Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE};
        int maxLine[] = new int[] {Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE};

        for (int i=0; i<3; i++) {
            // getSize is added to getStart, so here it acts as an extent. minLine and maxLine keep
            // the full extent so every line still spans the whole puzzle. Only min and max are
            // narrowed below.
            minLine[i] = min[i] = puzzle.getStart().component(i);
            maxLine[i] = max[i] = min[i]+puzzle.getSize().component(i);

            int level = selection.getLevel(i);
            // limit the grid to at most 50 lines either side of the position
            int division = Math.round((trimmedPos.component(i) - min[i]) / level);
            if (division > 50)
                min[i] += (division-50)*level;
            // The same cap applied to the high side lowers max so that at most about 50 levels lie
            // above the position.
            division = Math.round((max[i] - trimmedPos.component(i)) / level);
            if (division > 50)
                max[i] -= (division-50)*level;
        }

        Timer.start("QubeDrawer.addLineVertex");
        float[] tmp = new float[3];
        
        // Read as consecutive pairs, the entries give the four edges of the plane's rectangle:
        // (0,0)-(0,1), (1,0)-(1,1), (0,0)-(1,0) and (0,1)-(1,1), where 0 picks minLine and 1 picks
        // maxLine on the other two axes.
        final int[][] rSteps = new int[][] {
                new int[] {0,0},
                new int[] {0,1},
                new int[] {1,0},
                new int[] {1,1},
                new int[] {0,0},
                new int[] {1,0},
                new int[] {0,1},
                new int[] {1,1},
        };
        
        for (int axis = 0; axis < 3; axis++) {
            // a and b are the other two axes in cyclic order; for example, axis 2 gives a = 0 and
            // b = 1.
            int a = (axis+1)%3;
            int b = (axis+2)%3;

            // If cellValue lands below the possibly narrowed min, one level is added so the first
            // plane lies inside [min, max].
            int delta = selection.cellValue(min[axis], axis);
            if (delta < min[axis]) {
                delta += selection.getLevel(axis);
            }
            while (delta <= max[axis]) {
                tmp[axis] = delta;
                for(int[] r : rSteps)
                {
                    tmp[a] = r[0] == 0 ? minLine[a] : maxLine[a];
                    tmp[b] = r[1] == 0 ? minLine[b] : maxLine[b];

                    target.addPrimaryVertex(puzzle.rotatePoint(new Vector3(tmp)), grey);
                }

                // If adding the level overflows past Integer.MAX_VALUE, next wraps to a smaller
                // value, and the loop stops instead of starting again from a very negative
                // coordinate.
                int next = delta+selection.getLevel(axis);
                if (next < delta)
                    break;
                delta = next;
            }
        }

        Timer.stop("QubeDrawer.addLineVertex");

        Timer.stop("QubeDrawer.drawGrid");
    }

    /**
     * Draws the outline from edges, then the triangles, then the quads from faceVertexIndices. A
     * count below cases.length selects a static case, and cases.length + r selects rotations[r].
     * Any other count, or a null entry, draws nothing.
     */
    public static void drawQube(MeshBuilder m, Puzzle puzzle, Action action)
    {
        Timer.start("QubeDrawer.drawQube");

        // Both the static case and the rotation index come from the shape number, so they share a
        // single range of values.
        final int count = puzzle.getShape();
        final IntTriple p = action == null ? null : action.getPoint();
        // With no action or no point, cornerId is -1, which matches none of the corner ids 0..7,
        // so no corner is blackened.
        final int cornerId = p != null ? CubeCase.packCorner(p.first, p.second, p.third) : -1;

        Vector3[] vertices;
        int[] edges;
        int[] triangles;
        int[] faceVertexIndices;
        StickerColor[] tintList;
        boolean isReversed;

        if (count >= 0 && count < CubeCase.cases.length) {
            if (CubeCase.cases[count] == null) {
                Timer.stop("QubeDrawer.drawQube");
                return;
            }
            // A static case is drawn only when the puzzle has no move; a non-null move throws
            // here.
            if (puzzle.getMove() != null) {
                throw new UnsupportedOperationException();
            }
            // The eight corners are indexed by corner id, so edges, triangles and
            // faceVertexIndices index corner ids, and both tint lists hold eight matching entries.
            vertices = cubeCorners(puzzle);
            edges = CubeCase.cases[count].edges;
            triangles = CubeCase.cases[count].triangles;
            faceVertexIndices = CubeCase.cases[count].faceVertexIndices;
            // A filled action paints every corner in its action colour except cornerId, which is
            // black; otherwise each corner gets the base colour darkened by its number of set
            // bits.
            tintList = isFilled(action) ? selectionColours(puzzle, action, cornerId) : baseColours(puzzle);
            isReversed = false;
        }
        else if (count >= CubeCase.cases.length && count < CubeCase.cases.length + CubeCase.rotations.length) {
            final int rotationId = count - CubeCase.cases.length;
            if (CubeCase.rotations[rotationId] == null) {
                Timer.stop("QubeDrawer.drawQube");
                return;
            }

            // This branch needs a non-null move, because getMove() is dereferenced directly.
            isReversed = puzzle.getMove().hasOddParity();
            // The vertices and tints come from the same rotation points, one entry per point, so
            // each index in edges, triangles and faceVertexIndices picks a matching position and
            // colour.
            vertices = mapPoints(puzzle, CubeCase.rotations[rotationId].vertices);
            edges = CubeCase.rotations[rotationId].edges;
            triangles = CubeCase.rotations[rotationId].triangles;
            faceVertexIndices = CubeCase.rotations[rotationId].faceVertexIndices;
            tintList = faceColours(puzzle, CubeCase.rotations[rotationId].vertices, action, cornerId);
        }
        else {
            Timer.stop("QubeDrawer.drawQube");
            return;
        }

        Timer.start("QubeDrawer.drawOutline");
        for (int i = 0; i < edges.length; i++) {
            m.addSecondaryVertex(vertices[edges[i]], black);
        }
        Timer.stop("QubeDrawer.drawOutline");

        Timer.start("QubeDrawer.drawFaces");
        // Walking the arrays backwards keeps each triangle's and quad's vertices together but
        // reverses their order; for example, triangles [a,b,c,d,e,f] become (f,e,d) and (c,b,a).
        // This gives the opposite winding when the move has odd parity.
        if (isReversed) {
            for (int i = triangles.length-1; i >= 0; i--) {
                m.addTriangleVertex(vertices[triangles[i]], tintList[triangles[i]]);
            }
            for (int i = faceVertexIndices.length-1; i >= 0; i--) {
                m.addQuadVertex(vertices[faceVertexIndices[i]], tintList[faceVertexIndices[i]]);
            }
        }
        else {
            for (int i = 0; i < triangles.length; i++) {
                m.addTriangleVertex(vertices[triangles[i]], tintList[triangles[i]]);
            }
            for (int i = 0; i < faceVertexIndices.length; i++) {
                m.addQuadVertex(vertices[faceVertexIndices[i]], tintList[faceVertexIndices[i]]);
            }
        }
        Timer.stop("QubeDrawer.drawFaces");

        Timer.stop("QubeDrawer.drawQube");
    }

    /**
     * The action must be non-null. A NewQube action draws the action's own qube and a grid around
     * pos, and a Split action draws a marker around the split plane. Any other type builds the
     * corner array but adds nothing.
     */
    public static void drawHighlight(MeshBuilder m, Puzzle puzzle, Action action, Vector3 pos)
    {
        Timer.start("QubeDrawer.drawHighlight");

        if (action.getType() == ActionType.NewQube) {
            drawQube(m, action.getQube(), action);
            drawGrid(m, action.getQube(), action.getSelection(), pos);
        }
        else {
            // grid[x][y][z] holds the puzzle corner at x, y, z in {0,1}; the marker anchors each
            // vertex on one of these corners.
            IntTriple[][][] grid = createCellArray(puzzle);
            final int[] g = new int[3];

            if (action.getType() == ActionType.Split) {
                // splitAxis comes from getIndex, and splitZ, the marker's coordinate along that
                // axis, comes from getAxis.
                final int splitAxis = action.getIndex();
                final float splitZ = action.getAxis();
                // faceSize is half a selection level and faceOffset a quarter; for example, level
                // 4 gives 2 and 1.
                final float faceSize = action.getSelection().getLevel(splitAxis)/2f;
                final float faceOffset = faceSize/2f;

                final float[] pointBuf = new float[3];
                final int[] otherAxes = new int[] {
                        GridMath.nextAxis(splitAxis),
                        GridMath.prevAxis(splitAxis)};
                // Only the corners on the low side of the split axis are looked up, and only their
                // two other coordinates are read.
                g[splitAxis] = 0;
                // Bit 0 of v picks which remaining axis is aXis, and bit 1 picks the low or high
                // corner on it. The four values cover both sides on both axes, with 2 * 4 = 8 quad
                // vertices each, 32 in all.
                for (int v = 0; v < 4; v++) {
                    final int aXis = otherAxes[(v&1)];
                    final int bXis = otherAxes[((v&1)^1)];
                    final int bBit = ((v>>1)&1) == 1 ? 1 : 0;
                    g[aXis] = bBit != 0 ? 1 : 0;
                    for (int z = 0; z < 2; z++) {
                        final int zBit = z == 1 ? 1 : 0;
                        for (int w = 0; w < 4; w++) {
                            final boolean isBorderPoint = w == 0 || w == 3;
                            // wBit combines bBit, whether w is 0 or 1, and whether v is even, and
                            // g[bXis] takes its inverse. For example, v = 0 and w = 0 give 0 ^ 1 ^
                            // 1 = 0, so the vertex anchors on corner 1 of bXis.
                            final int wBit = (bBit)^(w==0 || w==1 ? 1 : 0)^(v%2==0 ? 1 : 0);
                            g[bXis] = wBit != 0 ? 0 : 1;
                            // Border points (w 0 or 3) sit one faceOffset lower than inner points.
                            // With faceOffset 1 and splitZ 10, z = 0 gives 9 and 10, and z = 1
                            // gives 10 and 11.
                            pointBuf[splitAxis] = (isBorderPoint ? z-1 : z)*faceOffset + splitZ;
                            // Points where isBorderPoint equals z == 1 are pushed faceSize away
                            // from the corner on both axes and coloured black; the rest sit on the
                            // corner and are yellow. bBit set gives +faceSize on aXis, and wBit
                            // set gives -faceSize on bXis.
                            pointBuf[aXis] = ((isBorderPoint == (zBit == 1) ? (bBit != 0 ? faceSize : -faceSize) : 0))
                                    + grid[g[0]][g[1]][g[2]].component(aXis);
                            pointBuf[bXis] = (isBorderPoint == (zBit == 1) ? (wBit != 0 ? -faceSize : faceSize) : 0)
                                    + grid[g[0]][g[1]][g[2]].component(bXis);
                            m.addQuadVertex(puzzle.rotatePoint(new Vector3(pointBuf[0], pointBuf[1], pointBuf[2])),
                                    isBorderPoint == (zBit == 1) ? black : yellow);
                        }
                    }
                }
            }
        }
        Timer.stop("QubeDrawer.drawHighlight");
    }

    /**
     * Like drawQube, but adds geometry with normals. Without depthShading, every vertex
     * takes the flat size colour. With it, per-vertex tints are used.
     */
    public static void drawScreenQube(ColladaMeshBuilder m, Puzzle puzzle, boolean depthShading, boolean vertexShading)
    {
        Timer.start("QubeDrawer.drawScreenQube");

        final int count = puzzle.getShape();
        Vector3[] vertices;
        int[] edges;
        int[] triangles;
        int[] faceVertexIndices;
        // The unshaded colour is used for every vertex when depthShading is false.
        final StickerColor baseColour = StickerColor.fromArgb(puzzle.getColour());
        StickerColor[] tintList;
        boolean isReversed = false;
        int triangleNormalsStep;
        int faceVertexIndicesStep;
        Vector3[] triangleNormals;
        Vector3[] faceNormals;

        if (count >= 0 && count < CubeCase.cases.length) {
            if (CubeCase.cases[count] == null) {
                Timer.stop("QubeDrawer.drawScreenQube");
                return;
            }
            if (puzzle.getMove() != null) {
                throw new UnsupportedOperationException();
            }
            vertices = cubeCorners(puzzle);
            edges = CubeCase.cases[count].edges;
            triangles = CubeCase.cases[count].triangles;
            faceVertexIndices = CubeCase.cases[count].faceVertexIndices;
            // Static cases ignore vertexShading and always use one normal per face, through
            // scaledPoints.
            triangleNormals = scaledPoints(puzzle, CubeCase.cases[count].triangleNormals);
            faceNormals = scaledPoints(puzzle, CubeCase.cases[count].faceNormals);
            tintList = baseColours(puzzle);
            // i / step turns a vertex index into its face's normal index; for example, triangle
            // vertex 7 with step 3 uses normal 2 and quad vertex 9 with step 4 uses normal 2.
            triangleNormalsStep = 3;
            faceVertexIndicesStep = 4;
        }
        else if (count >= CubeCase.cases.length && count < CubeCase.cases.length + CubeCase.rotations.length) {
            final int rotationId = count - CubeCase.cases.length;
            if (CubeCase.rotations[rotationId] == null) {
                Timer.stop("QubeDrawer.drawScreenQube");
                return;
            }

            isReversed = puzzle.getMove().hasOddParity();
            vertices = mapPoints(puzzle, CubeCase.rotations[rotationId].vertices);
            edges = CubeCase.rotations[rotationId].edges;
            triangles = CubeCase.rotations[rotationId].triangles;
            faceVertexIndices = CubeCase.rotations[rotationId].faceVertexIndices;
            // vertexShading swaps in per-vertex normal arrays, so both steps become 1.
            triangleNormals = scaledPoints(puzzle, vertexShading ? CubeCase.rotations[rotationId].triangleCornerNormals
                    : CubeCase.rotations[rotationId].triangleNormals);
            faceNormals = scaledPoints(puzzle, vertexShading ? CubeCase.rotations[rotationId].quadCornerNormals
                    : CubeCase.rotations[rotationId].faceNormals);
            // Passing a null action makes faceColours take its unfilled branch, so depth-darkened
            // base colours are always used here.
            tintList = faceColours(puzzle, CubeCase.rotations[rotationId].vertices, null, -1);

            // A step of 1 gives each emitted vertex its own entry in the corner-normal arrays.
            if (vertexShading) {
                triangleNormalsStep = 1;
                faceVertexIndicesStep = 1;
            }
            else {
                faceVertexIndicesStep = 4;
                triangleNormalsStep = 3;
            }
        }
        else {
            Timer.stop("QubeDrawer.drawScreenQube");
            return;
        }

        Timer.start("QubeDrawer.drawScreenOutline");
        for (int i = 0; i < edges.length; i++) {
            m.addSecondaryVertex(vertices[edges[i]], black);
        }
        Timer.stop("QubeDrawer.drawScreenOutline");

        Timer.start("QubeDrawer.drawScreenFaces");
        if (isReversed) {
            for (int i = triangles.length-1; i >= 0; i--) {
                // The normal index uses the original i even when walking backwards, so each vertex
                // keeps the normal it is paired with in forward order.
                m.addTriangleVertex(vertices[triangles[i]], depthShading ? tintList[triangles[i]] : baseColour, triangleNormals[i/triangleNormalsStep]);
            }
            for (int i = faceVertexIndices.length-1; i >= 0; i--) {
                m.addQuadVertex(vertices[faceVertexIndices[i]], depthShading ? tintList[faceVertexIndices[i]] : baseColour,
                        faceNormals[i/faceVertexIndicesStep]);
            }
        }
        else {
            for (int i = 0; i < triangles.length; i++) {
                m.addTriangleVertex(vertices[triangles[i]], depthShading ? tintList[triangles[i]] : baseColour, triangleNormals[i/triangleNormalsStep]);
            }
            for (int i = 0; i < faceVertexIndices.length; i++) {
                m.addQuadVertex(vertices[faceVertexIndices[i]], depthShading ? tintList[faceVertexIndices[i]] : baseColour,
                        faceNormals[i/faceVertexIndicesStep]);
            }
        }
        Timer.stop("QubeDrawer.drawScreenFaces");

        Timer.stop("QubeDrawer.drawScreenQube");
    }

    /**
     * grid must be at least 2x2x2 and is indexed [x][y][z], the same order as the getCorner
     * arguments.
     */
    public static void fillCells(Puzzle puzzle, IntTriple[][][]grid)
    {
        for (int x=0; x<2; x++) {
            for (int y=0; y<2; y++) {
                for (int z=0; z<2; z++) {
                    grid[x][y][z] = puzzle.getCorner(x, y, z);
                }
            }
        }
    }

	/**
	 * True only for the Qube, AddSelect, RemoveSelect and QubeColour types; a null action or a
	 * null type gives false.
	 */
	public static boolean isFilled(final Action action) {
        boolean isFilled;
        if (action != null && action.getType() != null) {
            switch (action.getType()) {
                case Qube:
                case AddSelect:
                case RemoveSelect:
                case QubeColour:
                    isFilled = true;
                    break;
                default:
                    isFilled = false;
            }
        }
        else {
            isFilled = false;
        }
		return isFilled;
	}
    
    /**
     * Each unit-cube point is turned about the cube centre by the move, then mapped with
     * unitToGrid, then rotated with rotatePoint. Turning before scaling keeps the turn centred on
     * the unit cube whatever the puzzle's size.
     */
    public static Vector3[] mapPoints(final Puzzle puzzle, final Vector3[] points)
    {
        final OrientationTracker orientationTracker = new OrientationTracker(puzzle.getMove());

        final Vector3[] newPoints = new Vector3[points.length];
        for (int i=0; i<points.length; i++) {
            newPoints[i] = puzzle.rotatePoint(puzzle.unitToGrid(rotateAboutCentre(orientationTracker, points[i])));
        }
        return newPoints;
    }

    /**
     * Returns eight tints indexed by corner id; a cornerId outside 0..7, such as -1, leaves all
     * eight in the action colour.
     */
    public static StickerColor[] selectionColours(final Puzzle puzzle, final Action action, final int cornerId)
    {
        final StickerColor sticker = colourFor(action);

        final StickerColor[] list = new StickerColor[8];
        for (int id = 0; id<8; id++) {
            list[id] = id == cornerId ? black : sticker;
        }
        return list;
    }
    
    public static StickerColor[] faceColours(final Puzzle puzzle, final Vector3[] points, final Action action, final int cornerId)
    {
        final OrientationTracker orientationTracker = new OrientationTracker(puzzle.getMove());

        final StickerColor baseColour = StickerColor.fromArgb(puzzle.getColour());
        final StickerColor[] list = new StickerColor[points.length];
        final float[] tmp = new float[3];

        // These flags matter only when cornerId is in 0..7, because otherwise isPartBlack starts
        // false and stays false.
        final boolean[] cornerOnHighSide = {CubeCase.bit0(cornerId) != 0, CubeCase.bit1(cornerId) != 0, CubeCase.bit2(cornerId) != 0};

        if (isFilled(action)) {
            final StickerColor sticker = colourFor(action);

            for (int i = 0; i < points.length; i++) {
                Vector3 p = rotateAboutCentre(orientationTracker, points[i]);
                boolean isPartBlack = cornerId >= 0 && cornerId < 8;
                for (int axis = 0; axis < 3; axis++) {
                    // A point is black only if it lies on the corner's side of the centre on all
                    // three axes; a coordinate of exactly 0.5 counts as the low side.
                    isPartBlack &= (p.component(axis) > 0.5f) == cornerOnHighSide[axis];
                }
                list[i] = isPartBlack ? black : sticker;
            }
        }
        else {
            for (int i = 0; i < points.length; i++) {
                Vector3 p = rotateAboutCentre(orientationTracker, points[i]);

                // diff is the sum of the turned point's coordinates; for example, (1,1,0) gives 2,
                // which lowers a red of 0.9 to 0.7. Each channel is floored at 0, and alpha is
                // kept.
                float diff = 0f;
                for (int axis = 0; axis < 3; axis++) {
                    diff += p.component(axis);
                }
                tmp[0] = baseColour.red - 0.1f * diff;
                if (tmp[0] < 0) tmp[0] = 0;
                tmp[1] = baseColour.green - 0.1f * diff;
                if (tmp[1] < 0) tmp[1] = 0;
                tmp[2] = baseColour.blue - 0.1f * diff;
                if (tmp[2] < 0) tmp[2] = 0;

                list[i] = new StickerColor(tmp[0], tmp[1], tmp[2], baseColour.alpha);
            }
        }

        return list;
    }

    public static IntTriple[][][] createCellArray(final Puzzle puzzle)
    {
        final int[] targetDimensions = new int[] {2, 2, 2};

        // Array.newInstance with {2,2,2} gives the same IntTriple[2][2][2] as an array creation
        // expression, with every element null until fillCells sets it.
        final IntTriple[][][] targetArray = (IntTriple[][][]) Array.newInstance(IntTriple.class, targetDimensions);

        fillCells(puzzle, targetArray);

        return targetArray;
    }

    /**
     * The action must be non-null. QubeColour returns the action's own colour, and every type not
     * listed, including Qube, gets yellow.
     */
    public static StickerColor colourFor(final Action action)
    {
        StickerColor sticker;
        switch (action.getType()) {
            case AddSelect:
                sticker = paleYellow;
                break;
            case RemoveSelect:
                sticker = pink;
                break;
            case QubeColour:
                sticker = action.getColour();
                break;
            default:
                sticker = yellow;
        }
        return sticker;
    }

    public static Vector3[] cubeCorners(final Puzzle puzzle)
    {
        final Vector3[] corners = new Vector3[8];

        for (int id=0; id<8; id++) {
            // Bits 0, 1 and 2 of id select the x, y and z corner, so corner id i lines up with
            // tint id i in baseColours and selectionColours.
            corners[id] = puzzle.rotatePoint(puzzle.getCorner(
                    CubeCase.bit0(id), CubeCase.bit1(id), CubeCase.bit2(id)).toVector());
        }
        return corners;
    }

    public static Vector3[] scaledPoints(final Puzzle puzzle, final Vector3[] points)
    {
        final OrientationTracker orientationTracker = new OrientationTracker(puzzle.getMove());
        final IntTriple end = puzzle.getSize();

        final Vector3[] newPoints = new Vector3[points.length];
        for (int i=0; i<points.length; i++) {
            // Scaling by (sy*sz, sx*sz, sx*sy) for size (sx, sy, sz) keeps normals perpendicular
            // under a non-uniform stretch. For example, size (2,1,1) scales by (1,2,2), and the
            // result is then normalised.
            newPoints[i] = puzzle.rotateDirection(orientationTracker.toLocal(points[i]).scale(
                    end.second*(float)end.third,
                    end.first*(float)end.third,
                    end.first*(float)end.second).normalize());
        }
        return newPoints;
    }

    public static StickerColor[] baseColours(final Puzzle puzzle)
    {
        // Unlike faceColours, the eight tints depend only on the corner id, not on any position.
        StickerColor baseColour = StickerColor.fromArgb(puzzle.getColour());

        final StickerColor[] list = new StickerColor[8];
        for (int id = 0; id<8; id++) {
            // Corner 0 gets the plain colour, and corner 7 gets the deepest darkening, step 3.
            list[id] = baseColour.darkenBy(cornerBits[id]);
        }
        return list;
    }
}
