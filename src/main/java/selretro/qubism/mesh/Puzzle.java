/*
 * Read-only contract for one puzzle's orientation, colour, shape, start, size and move, with point
 * and direction rotation, ray hits and bounds; redeclaring equals adds no obligation, since Object
 * supplies it.
 */
package selretro.qubism.mesh;

import selretro.geom.Vector3;

public interface Puzzle {
    Rotation getOrientation();

    IntTriple getCorner(int x, int y, int z);

    Vector3 unitToGrid(Vector3 point);

    int getColour();

    IntTriple getStart();

    IntTriple getSize();

    OrientState getMove();

    Vector3 rotatePoint(Vector3 point);

    Vector3 unrotateDirection(Vector3 vec);

    int getShape();

    @Override
    boolean equals(Object object);

    Vector3 rotateDirection(Vector3 vec);

    Vector3 unrotatePoint(Vector3 vector3);

    boolean intersectRay(Vector3 start, Vector3 direction, BoundaryHit result);

    float[] getMinBounds();
    float[] getMaxBounds();
}
