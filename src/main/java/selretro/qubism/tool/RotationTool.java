/*
 * Turns a slice of selected pieces about one grid axis while one of them is dragged. onPress needs
 * the hit piece to be selected. It picks the lock axis and pivot and puts a working BasicQube copy
 * in states for each piece that turns. onDrag meets the pointer ray with the slice plane and turns
 * the drag into an angle about the pivot. onRelease bakes quarter-turn angles into geometry and
 * commits all copies as one ActionMulti. When selected pieces already turn about other axes,
 * multiFace moves everything by whole quarter turns instead.
 */
package selretro.qubism.tool;

import java.util.HashMap;
import java.util.Set;
import java.util.UUID;

import selretro.geom.Intersection;
import selretro.geom.Vector3;
import selretro.qubism.Point2i;
import selretro.qubism.Workspace;
import selretro.qubism.action.ActionMulti;
import selretro.qubism.action.RotateAction;
import selretro.qubism.camera.CameraView;
import selretro.qubism.mesh.AxisFlip;
import selretro.qubism.mesh.BasicQube;
import selretro.qubism.mesh.BestMatchFinder;
import selretro.qubism.mesh.CubeCase;
import selretro.qubism.mesh.GridMath;
import selretro.qubism.mesh.IntTriple;
import selretro.qubism.mesh.OrientationTracker;
import selretro.qubism.mesh.Puzzle;
import selretro.qubism.mesh.Rotation;
import selretro.qubism.mesh.SubdivisionLevels;
import selretro.qubism.interaction.Action;

class RotationTool implements MouseHandler {
	private BestMatchFinder hitInfo;
	/**
	 * Working copies keyed by piece id, built in onPress and dropped by onCancel; only ids found
	 * here are moved, highlighted and committed.
	 */
	HashMap states;
	private UUID draggedId;
	Set selection;

	// used to track state
	private int depth, offset, baseAngle;
	private float startAngle;
	private AxisFlip lockAxis;
	/**
	 * Per-axis 0/1 picks: directions selects the grabbed corner and flips the pivot corner; flips
	 * is later reused to hold the rebased start.
	 */
	int[] flips = new int[3], directions = new int[3];
	private IntTriple center, origin;
	private Vector3 pivot;
	private boolean multiFace;

	private Workspace host;
	private Camera mapper;
	private SubdivisionLevels levels;
	private Snapper axisPicker;

	RotationTool(Workspace vw, Camera gs) {
		host = vw;
		mapper = gs;
		levels = new SubdivisionLevels();
		axisPicker = new Snapper();
	}

	@Override
	public void onRelease() {
		// Nothing is committed with no active drag or when the slice ends where it began. For
		// multiface that means baseAngle back at offset modulo 360; otherwise the dragged piece's
		// angle equal to offset.
		if (draggedId == null || (multiFace && GridMath.positiveMod(offset, 360) == GridMath.positiveMod(baseAngle, 360))
			|| (!multiFace && (GridMath.positiveMod(offset, 360) == GridMath.positiveMod(((BasicQube)states.get(draggedId)).getOrientation().getAngle(), 360)))) {
			onCancel();
			return;
		}
		
		BasicQube qb;
		// Sized to states; each selection id found in states fills the next slot.
		selretro.qubism.action.Action[] actions = new selretro.qubism.action.Action[states.size()];
		int i = 0, angle;
		for (UUID id : (Set<UUID>)selection) {
			if (!states.containsKey(id))
				continue;
			qb = (BasicQube)states.get(id);
			if (qb.getOrientation() != null) {
				angle = qb.getOrientation().getAngle();
				// Multiples of 90 are baked into the box: the rotation is dropped and turnSlice is
				// applied per quarter. For example, -180 gives two reversed-false calls and 270
				// three reversed-true calls. Other angles stay as a live Rotation.
				if (angle % 90 == 0) {
					qb.setOrientation(null);
					while (angle < 0) {
						turnSlice(qb, lockAxis.axis, false);
						angle += 90;
					}
					while (angle > 0) {
						turnSlice(qb, lockAxis.axis, true);
						angle -= 90;
					}
				}
			}
			actions[i++] = new RotateAction(host, id, qb.getOrientation(), qb.getStart(), qb.getSize(), qb.getShape(), qb.getMove());			
		}
		ActionMulti action = new ActionMulti(actions);
		host.applyAction(action);
		onCancel();
	}

	@Override
	public void onPress(int screenX, int screenY) {
		Vector3 vector = mapper.unproject(new Point2i(screenX, screenY));
		CameraView cameraOrientation = host.getViewport();
        Vector3 cameraPos = cameraOrientation.getEyePosition(),
        		lookVector = cameraOrientation.rotate(vector);
        hitInfo = new BestMatchFinder(cameraPos, lookVector);
        host.getModel().anyMatch(hitInfo);

        selection = host.getSelection().getSelectedIds();
        // A turn starts only on a piece already selected; otherwise cancelling leaves draggedId
        // null, so onDrag and onRelease do nothing.
        if (hitInfo.bestId == null || selection == null || !selection.contains(hitInfo.bestId)) {
			onCancel();
			return;
		}
        draggedId = hitInfo.bestId;
		BasicQube basic = new BasicQube(hitInfo.bestState);
		Rotation current = basic.getOrientation();
		if (current == null) {
			lockAxis = axisPicker.dominantAxis(cameraOrientation.getForward());
		}
		else {
			// An already rotated piece keeps its own axis; flipped is true when the camera forward
			// vector is positive on that axis.
			lockAxis = new AxisFlip(current.getAxis(), cameraOrientation.getForward().component(current.getAxis()) > 0);
		}
		multiFace = false;
		// multiFace is set when another selected piece is rotated about a different axis.
		for (UUID id : (Set<UUID>)selection) {
			if (draggedId.equals(id))
				continue;
			Rotation rotation = host.getModel().getPuzzle(id).getOrientation();
			if (rotation != null && rotation.getAxis() != lockAxis.axis) {
				multiFace = true;
				break;				
			}
		}

        // find the flip states / pick the correct axes
        for (int i = 0; i < 3; i++) {
        	// On the lock axis both picks are 0 when flipped, else 1; on the others, directions
        	// copies the hit cell component and flips is 0 for a component of 1 and 1 otherwise.
        	if (i == lockAxis.axis) {
        		directions[i] = flips[i] = lockAxis.flipped ? 0 : 1;
        	}
        	else {
        		flips[i] = (hitInfo.bestHit.cell.component(i) == 1) ? 0 : 1;
        		directions[i] = hitInfo.bestHit.cell.component(i);
            }
        }
        IntTriple pickedCubie = basic.getCorner(directions[0], directions[1], directions[2]);
        Vector3 grabPoint = pickedCubie.toVector();
		center = basic.getCorner(flips[0], flips[1], flips[2]);
		// For a rotated piece, the pivot corner and grab point go through its current rotation,
		// and the pivot is rounded back onto the integer grid.
		if (current != null) {
        	Vector3 rotPivot = current.apply(center.toVector());
        	center = new IntTriple(Math.round(rotPivot.x), Math.round(rotPivot.y), Math.round(rotPivot.z));
        	grabPoint = current.apply(grabPoint);
		}
        depth = pickedCubie.component(lockAxis.axis);
        pivot = center.toVector();
        origin = new IntTriple(directions);
        // angleOf reads pivot, so pivot must be set first.
        startAngle = angleOf(grabPoint);
        baseAngle = Math.round(startAngle);
        offset = 0;
        if (multiFace)
        	offset = baseAngle;
        
        // start is rebased onto the rotated pivot, subtracting size on axes where the pivot is the
        // high corner. startAngle becomes relative to the existing angle, so a drag sample at the
        // grab point snaps back to that angle.
        if (current != null) {
			for (int i = 0; i < 3; i++) {
				flips[i] = center.component(i) - ((flips[i] == 1) ? basic.getSize().component(i) : 0);
			}
			basic.setStart(new IntTriple(flips));
        	startAngle -= (float)current.getAngle();
        	if (!multiFace)
        		offset = current.getAngle();
        }
        if (!multiFace) {
    		basic.setOrientation(new Rotation(center, lockAxis.axis, offset));        	
        }

		states = new HashMap();
		states.put(draggedId, basic);
		for (UUID id : (Set<UUID>)selection) {
			if (draggedId.equals(id))
				continue;
			BasicQube qb;
			current = host.getModel().getPuzzle(id).getOrientation();
			if (!multiFace && current != null && current.getAxis() != lockAxis.axis) {
				continue;
			}
			qb = new BasicQube(host.getModel().getPuzzle(id));
			if (!multiFace) {
				qb = new BasicQube(host.getModel().getPuzzle(id));
				if (current != null) {
					qb.setOrientation(new Rotation(center, lockAxis.axis, current.getAngle()));
					// A piece turned about another pivot on the same axis gets its start moved so
					// that turning about center reproduces its old position, rounded to the grid.
					if (!current.getPivot().equals(center)) {
						Vector3 rotatedStart = qb.unrotatePoint(current.apply(qb.getStart().toVector()));
						qb.setStart(new IntTriple(Math.round(rotatedStart.x), Math.round(rotatedStart.y), Math.round(rotatedStart.z)));
					}
				}
				else
					qb.setOrientation(new Rotation(center, lockAxis.axis, 0));
			}
			states.put(id, qb);
		}

		// The grabbed piece is highlighted with qubeAtAction at origin using levels fitted to it,
		// and the other turning pieces are drawn from their working copies.
		levels.fitTo(basic, host.getViewport());
		host.getSelection().setOrigin(pivot);
		host.getSelection().resetToFace(draggedId, Action.qubeAtAction(origin, levels), basic);
		for (UUID id : (Set<UUID>)selection) {
			if (draggedId.equals(id) || !states.containsKey(id))
				continue;
			host.getSelection().addFace(id, Action.emptyAction(), (Puzzle)states.get(id));
		}
	}

	@Override
	public void onCancel() {
		host.getSelection().reset();
		draggedId = null;
		selection = null;
		states = null;
	}

	@Override
	public void onDrag(int screenX, int screenY) {
		if (draggedId == null)
			return;
		Vector3 hitPoint;
		Vector3 vector = mapper.unproject(new Point2i(screenX, screenY));
		CameraView cameraOrientation = host.getViewport();
        Vector3 cameraPos = cameraOrientation.getEyePosition(),
        		lookVector = cameraOrientation.rotate(vector);
		// The drag point is where the pointer ray meets the slice plane at depth on the lock axis,
		// fixed at press.
		Intersection hit = Vector3.intersect(cameraPos, lookVector, lockAxis.axis, depth);
		hitPoint = hit.point;
		
		int step;
		float newAngle = angleOf(hitPoint), moveDistance;
		BasicQube qb = (BasicQube)states.get(draggedId);

		if (multiFace) {
			// The angle past baseAngle is rounded to quarter turns and wrapped into -2..2; for
			// example 200 degrees gives round(2.22) = 2, while 280 gives 3, which wraps to -1.
			int dtheta = Math.round((newAngle - (float)baseAngle) / 90.0f);
			while (dtheta > 2) {
				dtheta -= 4;
			}
			while (dtheta < -2) {
				dtheta += 4;
			}
			if (dtheta == 0)
				return;
			for (UUID id : (Set<UUID>)selection) {
				// we can safely cast to BasicQube here, all multiface pieces will be of this type
				switch (dtheta) {
				case 1:
					turnSlice(((BasicQube)states.get(id)), lockAxis.axis, true);
					break;
				case 2:
					turnSlice(((BasicQube)states.get(id)), lockAxis.axis, true);
					turnSlice(((BasicQube)states.get(id)), lockAxis.axis, true);
					break;
				case -1:
					turnSlice(((BasicQube)states.get(id)), lockAxis.axis, false);
					break;
				case -2:
					turnSlice(((BasicQube)states.get(id)), lockAxis.axis, false);
					turnSlice(((BasicQube)states.get(id)), lockAxis.axis, false);
					break;
				default:
					break;
				}
			}
			// Moving baseAngle by the applied turns makes the next sample measure from the new
			// quarter.
			baseAngle += dtheta * 90;
			host.getSelection().resetToFace(draggedId, Action.qubeAtAction(origin, levels), qb);
			for (UUID id : (Set<UUID>)selection) {
				if (draggedId.equals(id) || !states.containsKey(id))
					continue;
				host.getSelection().addFace(id, Action.emptyAction(), (Puzzle)states.get(id));
			}
			return;
		}

		moveDistance = newAngle - startAngle;

        // The eye-to-hit distance goes through measureLength, is divided by dpi and multiplied by
        // 2.54, and is then scaled by the hit point's distance from the pivot; the result picks
        // the snap step.
        hitPoint = hit.point.subtract(cameraPos);
		float pixels = hitPoint.length();
		pixels = mapper.measureLength(cameraOrientation, pixels);
		pixels = pixels / mapper.getDpi() * 2.54f;
		pixels *= hit.point.subtract(pivot).length();

		// The snap step in degrees gets finer the farther the drag point is from the pivot
		step = 45;
		// For example a value of 10 gives 5-degree steps, and 1 or less gives 45.
		if (pixels > 30)
			step = 1;
		else if (pixels > 6)
			step = 5;
		else if (pixels > 2)
			step = 15;
		// With step 15, a moveDistance of 52 gives round(3.47) = 3, so the snapped angle is 45.
		int snapped = Math.round(moveDistance / step);
		snapped *= step;

		// moveDistance becomes the change from the dragged piece's previous angle, so each
		// secondary piece adds the same increment to its own angle.
		moveDistance = (float)snapped - qb.getOrientation().getAngle();
		qb.setOrientation(new Rotation(center, lockAxis.axis, snapped));
		host.getSelection().resetToFace(draggedId, Action.qubeAtAction(origin, levels), qb);
		for (UUID id : (Set<UUID>)selection) {
			if (draggedId.equals(id) || !states.containsKey(id))
				continue;
			BasicQube secondary = (BasicQube)states.get(id);
			Rotation rot = secondary.getOrientation();
			secondary.setOrientation(new Rotation(center, lockAxis.axis, rot.getAngle() + (int)moveDistance));
			host.getSelection().addFace(id, Action.emptyAction(), (Puzzle)states.get(id));
		}
	}

	/**
	 * Returns degrees in [0, 360] for the direction from pivot to the point: acos of the
	 * normalized prevAxis component gives 0..180, and a negative nextAxis component reflects it.
	 * For example, prev 0 and next -1 gives 90, then 270.
	 */
	private float angleOf(Vector3 pickedPoint) {
		double angle;
        Vector3 slicePoint = pickedPoint.subtract(pivot).normalize();

		angle = Math.acos(slicePoint.component(GridMath.prevAxis(lockAxis.axis))) * 180 / Math.PI;
		if (slicePoint.component(GridMath.nextAxis(lockAxis.axis)) < 0) {
			angle = 360 - angle;
		}
		return (float)angle;
	}

	/**
	 * Quarter-turns an integer point about center: the prevAxis offset becomes the nextAxis
	 * offset, negated unless reversed; the nextAxis offset becomes the prevAxis offset, negated
	 * when reversed; the axis component is kept.
	 */
	private IntTriple rotatePoint(IntTriple point, int axis, int nextAxis, int prevAxis, boolean reversed) {
		int[] components = new int[3];
		components[axis] = point.component(axis);
		int delta = point.component(prevAxis) - this.center.component(prevAxis);
		components[nextAxis] = (reversed ? delta : -delta) + this.center.component(nextAxis);
		delta = point.component(nextAxis) - this.center.component(nextAxis);
		components[prevAxis] = (reversed ? -delta : delta) + this.center.component(prevAxis);
		return new IntTriple(components);
	}

	/**
	 * Turns the box with the rotatePoint mapping, subtracting size on the negated side so start
	 * stays the low corner, and swaps the two turning sizes. Not reversed, with center 0, start 2
	 * and size 3 on prevAxis give start -5 on nextAxis. Shape or move state and any live Rotation
	 * turn too.
	 */
	private void turnSlice(BasicQube basic, int axis, boolean reversed) {
		// turn the piece a quarter turn about the given axis around the center
		int nextAxis = GridMath.nextAxis(axis), prevAxis = GridMath.prevAxis(axis), delta;
		int[] start = new int[3];
		int[] end = new int[3];
		IntTriple base = basic.getStart();
		IntTriple size = basic.getSize();
		
		start[axis] = base.component(axis);
		end[axis] = size.component(axis);

		delta = base.component(prevAxis) - center.component(prevAxis);
		start[nextAxis] = (reversed ? delta : -(delta + size.component(prevAxis))) + center.component(nextAxis);
		end[nextAxis] = size.component(prevAxis);

		delta = base.component(nextAxis) - center.component(nextAxis);			
		start[prevAxis] = (reversed ? -(delta + size.component(nextAxis)) : delta) + center.component(prevAxis);
		end[prevAxis] = size.component(nextAxis);
			
		int count = basic.getShape();
		// Shapes below CubeCase.cases.length are corner masks and have their bits remapped; others
		// have their move state turned by OrientationTracker.
		if (count < CubeCase.cases.length) {
			int corner = 0, mask = 0;
			int[] position = new int[3];
			int[] newPos = new int[3];
			// remap each set corner bit to its position after the quarter turn
			for (int tag = 0; tag < 8; tag++) {
				if (CubeCase.testBit(count, tag)) {
					position[0] = CubeCase.bit0(tag);
					position[1] = CubeCase.bit1(tag);
					position[2] = CubeCase.bit2(tag);
					newPos[axis] = position[axis];
					// The same quarter-turn mapping on 0/1 corner coordinates, where negating
					// within the cell becomes XOR with 1.
					newPos[nextAxis] = reversed ? position[prevAxis] : position[prevAxis] ^ 1;
					newPos[prevAxis] = reversed ? position[nextAxis] ^ 1 : position[nextAxis];
					corner = CubeCase.packCorner(newPos[0], newPos[1], newPos[2]);
					mask = CubeCase.flipBit(mask, corner);
				}
			}
			basic.setShape(mask);			 
		}
		else {
			// otherwise rotate the stored orientation state
			OrientationTracker tracker = new OrientationTracker(basic.getMove());
			tracker.rotateAxis(lockAxis.axis, reversed);
			basic.setMove(tracker.getState());
		}

		Rotation current = basic.getOrientation();
		// A live rotation turns with the piece: its pivot goes through rotatePoint, and an axis of
		// nextAxis becomes prevAxis and the reverse, with the angle replaced by 360 minus it for
		// one turn direction.
		if (current != null) {
			if (current.getAxis() == nextAxis) {
				basic.setOrientation(new Rotation(rotatePoint(current.getPivot(), axis, nextAxis, prevAxis, reversed), prevAxis, reversed ? 360 - current.getAngle() : current.getAngle()));
			}
			else if (current.getAxis() == prevAxis) {
				basic.setOrientation(new Rotation(rotatePoint(current.getPivot(), axis, nextAxis, prevAxis, reversed), nextAxis, reversed ? current.getAngle() : 360 - current.getAngle()));				
			}
			else if (current.getAxis() == axis) {
				basic.setOrientation(new Rotation(rotatePoint(current.getPivot(), axis, nextAxis, prevAxis, reversed), axis, current.getAngle()));								
			}
		}
		
		// clamp coordinates and sizes to the supported range
		for (int i = 0; i < 3; i++) {
			if (start[i] < -536870911)
				start[i] = -536870911;
			if (start[i] > 536870911)
				start[i] = 536870911;

			if (end[i] < 1)
				end[i] = 1;
			if (end[i] > 536870911)
				end[i] = 536870911;
		}

		basic.setStart(new IntTriple(start));
		basic.setSize(new IntTriple(end));
		return;
	}
}
