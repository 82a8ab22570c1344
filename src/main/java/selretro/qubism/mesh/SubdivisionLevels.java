/*
 * Chooses a per-axis level and offset for a qube from the camera's distance, then maps coordinates
 * to cells with them through GridMath. fitTo computes a power-of-two step from the eye distance
 * divided by the field of view. An axis whose size fits within that step uses the qube's own size
 * as its level; otherwise it uses the step. fixed is true only when every axis took its qube size,
 * and fitTo reports whether fixed or any level or offset changed. Before any fitTo or copyFrom,
 * all levels and offsets are 0.
 */
package selretro.qubism.mesh;

import selretro.geom.Vector3;
import selretro.qubism.camera.CameraView;

public class SubdivisionLevels {
    private int[] levels = new int[3];
    private int[] offsets = new int[3];
    private boolean fixed = false;

    public int cellIndex(float v, int a) {
        return GridMath.roundCoord(v, levels[a], offsets[a]);
    }

    public int getLevel(int axis) { return levels[axis]; }

    /**
     * Copies the levels, the offsets and the fixed flag.
     */
    public void copyFrom(SubdivisionLevels other) {
        for (int i = 0; i < 3; ++i) {
            levels[i] = other.levels[i];
            offsets[i] = other.offsets[i];
            fixed = other.fixed;
        }
    }

    public boolean isFixed() {
        return fixed;
    }

    public boolean fitTo(Puzzle qube, CameraView camera) {
        return fitTo(qube, camera, false);
    }

    public boolean fitTo(Puzzle qube, CameraView camera, boolean preserveFixed) {
        // The eye is moved into the qube's unrotated frame, so the qube's faces are axis-aligned
        // planes.
        Vector3 eye = qube.unrotatePoint(camera.getEyePosition());
        int insideAxes = 0;

        float maxFalloff = 0.0f;
        float minDist = 0.0f;
        int maxSize = 0;
        float fov = camera.getFieldOfView();

        for (int a = 0; a < 3; ++a) {
            float eyeAxis = eye.component(a);
            int cubeStart = qube.getStart().component(a);
            int cubeWidth = qube.getSize().component(a);
            int cubeEnd = cubeStart + cubeWidth;
            int vert = cubeWidth;

            // Find largest side
            if (vert > maxSize) {
                maxSize = vert;
            }

            // Find nearest face along this axis
            float distStart = Math.abs(eyeAxis - cubeStart);
            float distEnd = Math.abs(eyeAxis - cubeEnd);
            float dist = distStart > distEnd ? distEnd : distStart;
            // An eye within the slab on every axis is inside the box. On each axis where it lies
            // outside, the distance to the nearer face is added to maxFalloff.
            if (cubeStart <= eyeAxis && cubeEnd >= eyeAxis) {
                ++insideAxes;
            } else {
                maxFalloff += dist;
            }
            // minDist ends as the smallest nearer-face distance over the three axes, seeded by
            // axis 0.
            if (dist < minDist || a == 0) {
                minDist = dist;
            }
        }

        // Floors the outside distance at 1.
        if (maxFalloff < 1.0f) {
            maxFalloff = 1.0f;
        }

        if (insideAxes != 3) { // Outside cube
            // With preserveFixed, an already fixed state is kept without changes once the eye is
            // at least twice the largest side times fov away.
            if (preserveFixed && fixed && maxFalloff >= (maxSize * fov * 2.0f)) {
                // Nothing to do
                return false;
            }
            // Outside the box, the summed outside distances replace minDist.
            minDist = maxFalloff;
        }

        // Round the distance-to-view ratio to the nearest power of two
        int step = (int) Math.pow(2, (int) (Math.log(minDist / fov) / Math.log(2) + 0.5));
        // Steps below 1, which come from small or zero ratios, are raised to 1.
        if (step < 1) {
            step = 1;
        }

        boolean previousLevelsFixed = fixed;
        // Set here and cleared by any axis that has to use the step.
        fixed = true;
        boolean anyChanges = false;
        for (int axis = 0; axis < 3; ++axis) {
            int currentLevel = levels[axis];
            int currentOffset = offsets[axis]; // Save for later

            // If setting step for this axis will exceed boundary along this
            // axis
            // Set level to number of cubes along this axis so cube fits and
            // doesn't exceed boundaries
            if (qube.getSize().component(axis) <= step) {
                levels[axis] = qube.getSize().component(axis);
                if (levels[axis] > 1) {
                    // The offset aligns cells with the qube's start; for example start 5 and size
                    // 3 give level 3 and offset 2. A size of 1 needs no offset.
                    offsets[axis] = GridMath.positiveMod(qube.getStart().component(axis), levels[axis]);
                } else {
                    offsets[axis] = 0;
                }
            } else { // Otherwise, alias to the nearest level of detail
                levels[axis] = step;
                if (step > 1) {
                    // An offset is used only when the step divides the size; for example size 16,
                    // step 4 and start 6 give offset 2, while size 10 gives 0.
                    if (qube.getSize().component(axis) % step == 0) {
                        offsets[axis] = GridMath.positiveMod(qube.getStart().component(axis), levels[axis]);
                    } else {
                        offsets[axis] = 0;
                    }
                } else {
                    offsets[axis] = 0;
                }
                fixed = false;
            }

            // Compares against the values saved before this axis was updated.
            anyChanges = anyChanges | currentLevel != levels[axis] | currentOffset != offsets[axis];
        }

        // ^ binds tighter than |, so this is true when fixed flipped or any axis changed.
        return fixed ^ previousLevelsFixed | anyChanges;
    }

    public int cellValue(float v, int a) {
        return GridMath.floorCoord(v, levels[a], offsets[a]);
    }
}
