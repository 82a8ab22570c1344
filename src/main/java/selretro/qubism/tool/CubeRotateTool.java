/*
 * Rotates a picked piece about a grid axis by dragging. Press picks the piece, chooses the axis,
 * fixes the pivot at a corner of the clicked face and records the start angle. Drag intersects the
 * pointer ray with the slice plane, measures the angle around the pivot and snaps it to a step
 * that gets finer as the on-screen radius grows. Release bakes whole quarter turns into start,
 * size and shape or orientation through rotateSlice, then sends a RotateAction if anything
 * changed. onDrag and onRelease rely on fields set by a press that hit a piece.
 */
package selretro.qubism.tool;

import selretro.geom.Intersection;
import selretro.geom.Vector3;
import selretro.qubism.Point2i;
import selretro.qubism.Workspace;
import selretro.qubism.action.RotateAction;
import selretro.qubism.camera.CameraView;
import selretro.qubism.interaction.Action;
import selretro.qubism.mesh.AxisFlip;
import selretro.qubism.mesh.BasicQube;
import selretro.qubism.mesh.BestMatchFinder;
import selretro.qubism.mesh.CubeCase;
import selretro.qubism.mesh.GridMath;
import selretro.qubism.mesh.IntTriple;
import selretro.qubism.mesh.OrientationTracker;
import selretro.qubism.mesh.Rotation;
import selretro.qubism.mesh.SubdivisionLevels;

class CubeRotateTool implements MouseHandler {
	/**
	 * Scratch corner selectors filled in onPress; when a rotation already exists, flips is then
	 * reused to build the new start.
	 */
	int [] flips=new int[3],faceIndices=new int[3];
	private Vector3 pivot;//pivot point of the action
	private Workspace controller;//controller to which actions are sent
	private Snapper resolver;//snapper used for axis picking
	private Camera view;//inerface expected in order to function
	private IntTriple anchor; //anchor point used in absolute action
	/**
	 * Coordinate, along grabAxis, of the plane that drag rays are intersected with; it stays fixed
	 * for the whole gesture.
	 */
	private int sliceIndex;
	private AxisFlip grabAxis; //axis of motion to produce option
	private BestMatchFinder pick;
	/**
	 * Angle of the face center at press, minus any existing rotation, so a drag continues from the
	 * current angle.
	 */
	private float startAngle;
	private IntTriple startPos;
	private SubdivisionLevels mapper;
	private BasicQube cubeState;
	CubeRotateTool(Workspace c, Camera v) {
		controller = c;
		view = v;
		mapper = new SubdivisionLevels();
		resolver = new Snapper();
		cubeState = new BasicQube();
	}
	/**
	 * Returns degrees in [0, 360] for the pivot-to-point direction, measured from the prevAxis
	 * direction toward nextAxis. An offset along +prevAxis gives 0, along +nextAxis gives 90 and
	 * along -nextAxis gives 270.
	 */
	private float computeAngle(Vector3 point)
	{
		Vector3 planeOffset = point.subtract(pivot).normalize();
		double angle = 180 * Math.acos(planeOffset.component(GridMath.prevAxis(grabAxis.axis))) / Math.PI;
		return (float) ((planeOffset.component(GridMath.nextAxis(grabAxis.axis)) < 0) ? 360 - angle : angle);
	}
	/**
	 * Applies one quarter turn about the anchor to the stored box: the sizes on the two other axes
	 * swap, and their starts are mirrored around the anchor. E.g. with the anchor at 0 and
	 * direction true, a next range of start 2 size 3 and a prev range of start 1 size 4 become
	 * next start 1 size 4 and prev start -5 size 3.
	 */
	private void rotateSlice(int axis, boolean direction) {
		//perform rotate on range
		int[] sliceStart = new int[3], sliceEnd = new int[3];
		IntTriple start = cubeState.getStart();
		IntTriple end = cubeState.getSize();
		sliceStart[axis] = start.component(axis);
		sliceEnd[axis] = end.component(axis);
		int imin = start.component(GridMath.nextAxis(axis)) - anchor.component(GridMath.nextAxis(axis));
		int jmin = start.component(GridMath.prevAxis(axis)) - anchor.component(GridMath.prevAxis(axis));
		int imax = end.component(GridMath.nextAxis(axis));
		int jmax = end.component(GridMath.prevAxis(axis));
		sliceStart[GridMath.nextAxis(axis)] = anchor.component(GridMath.nextAxis(axis)) + (direction ? jmin : -(jmax + jmin));
		sliceEnd[GridMath.nextAxis(axis)] = jmax;
		sliceStart[GridMath.prevAxis(axis)] = anchor.component(GridMath.prevAxis(axis)) + (direction ? -(imax + imin) : imin);
		sliceEnd[GridMath.prevAxis(axis)] = imax;
		
		//Build orientation mask
		int count = cubeState.getShape();
		// Corner-mask shapes are turned by moving each set corner bit. The corner mapping is
		// one-to-one, so flipping into an empty mask sets each target bit once. Other shapes keep
		// their code and turn their orientation instead.
		if(count < CubeCase.cases.length) {
			int [] corner = new int[3];
			int [] turned = new int[3];
			int mask = 0;
			for(int index = 0; index < 8; index++) {
				if(CubeCase.testBit(count, index)) {
					corner[0] = CubeCase.bit0(index);
					corner[1] = CubeCase.bit1(index);
					corner[2] = CubeCase.bit2(index);
					turned[axis] = corner[axis];
					turned[GridMath.nextAxis(axis)] = direction ? corner[GridMath.prevAxis(axis)] : corner[GridMath.prevAxis(axis)] ^ 1;
					turned[GridMath.prevAxis(axis)] = direction ? corner[GridMath.nextAxis(axis)] ^ 1 : corner[GridMath.nextAxis(axis)];
					mask = CubeCase.flipBit(mask, CubeCase.packCorner(turned[0], turned[1], turned[2]));
				}
			}
			cubeState.setShape(mask);
		}
		
		//perform rotation of orientation
		else {
			// The tracker turns about grabAxis.axis; the only caller passes that same value as
			// axis.
			OrientationTracker oc = new OrientationTracker(cubeState.getMove());
			oc.rotateAxis(grabAxis.axis, direction);
			cubeState.setMove(oc.getState());
		}
		
		//restrain the slice values to be within a valid range
		for(int i = 0; i < 3; i++) {
			if(sliceStart[i] < -536870911) sliceStart[i] = -536870911;
			if(sliceStart[i] > 536870911) sliceStart[i] = 536870911;
			if(sliceEnd[i] < 1) sliceEnd[i] = 1;
			if(sliceEnd[i] > 536870911) sliceEnd[i] = 536870911;
		}
		cubeState.setStart(new IntTriple(sliceStart));
		cubeState.setSize(new IntTriple(sliceEnd));
	}
	@Override
	public void onDrag(int x, int y)
	{
		//Convert from screen to three-dimensional space
		Vector3 screenPt = view.unproject(new Point2i(x,y));

		//Compute locations in space of eye and target point
		CameraView cview = controller.getViewport();
		Vector3 eye = cview.getEyePosition();

		Vector3 ray = cview.rotate(screenPt);

		//Compute point on target plane that is projected from the picked point
		Intersection targetPt = Vector3.intersect(eye, ray, grabAxis.axis, sliceIndex);
		//Compute signed (fractional) angle of point on target
		float angle = computeAngle(targetPt.point) - startAngle;
		// The measured length is converted from dots to centimetres (dpi per inch, 2.54 cm per
		// inch) and multiplied by the pivot radius. A product above 30 gives 1-degree steps, above
		// 6 gives 5, above 2 gives 15, and anything else gives 45. E.g. a product of 10 gives
		// 5-degree steps, so a raw 37.4 snaps to 35.
		float dist = view.measureLength(cview, targetPt.point.subtract(eye).length());
		float cmDist = dist / view.getDpi() * (float) 2.54;
		float screenDelta = cmDist * targetPt.point.subtract(pivot).length();
		int step = 45;
		if(screenDelta > 30) {
			step = 1;
		} else if (screenDelta > 6) {
			step = 5;
		} else if (screenDelta > 2) {
			step = 15;
		} 
		
		//Snap based on resulting resolution
		angle = ((float) step) * Math.round(angle / step);
				
		cubeState.setOrientation(new Rotation(anchor, grabAxis.axis, (int) angle));
		controller.getSelection().resetToFace(pick.bestId, Action.qubeAtAction(startPos, mapper), cubeState); 
	}

	@Override
	public void onPress(int x, int y)
	{
		
		//Convert from screen to three-dimensional space
		Vector3 screenPt = view.unproject(new Point2i(x,y));
		
		//Compute locations in space of eye and target point
		CameraView cview = controller.getViewport();
		Vector3 eye = cview.getEyePosition();
		Vector3 ray = cview.rotate(screenPt);
		
		pick = new BestMatchFinder(eye, ray);
		controller.getModel().anyMatch(pick);
		// Without an existing rotation the axis snaps from the camera forward. With one, its axis
		// is kept and flagged as flipped when the camera looks along the axis's positive
		// direction.
		if(pick.bestId != null)
		{
			cubeState.copyState(pick.bestState);
			Rotation baseOrient = cubeState.getOrientation();
			if(baseOrient == null)
				grabAxis = resolver.dominantAxis(cview.getForward());
			else
				grabAxis = new AxisFlip(baseOrient.getAxis(), cview.getForward().component(baseOrient.getAxis()) > 0);
				
			// Along the grab axis both selectors take the face side (0 when flipped, else 1). On
			// the other two axes faceIndices keeps the hit cell and flips takes the opposite side,
			// so the anchor is the corner diagonally across the clicked face in the rotation
			// plane.
			for(int axis = 0; axis < 3; axis++)
			{
				if(axis == grabAxis.axis) //pivot axis - set value click value
				{
					flips[axis] = faceIndices[axis] = grabAxis.flipped ? 0 : 1; 
				}
				else
				{
					//everything but point clicked point in dimension
					flips[axis] = pick.bestHit.cell.component(axis) == 1 ? 0 : 1; 
					faceIndices[axis] = pick.bestHit.cell.component(axis); //use raw coordinate for dragging operation
				}
			}
			IntTriple fPC = cubeState.getCorner(faceIndices[0], faceIndices[1], faceIndices[2]);
			Vector3 faceCenter = fPC.toVector();
			anchor = cubeState.getCorner(flips[0], flips[1], flips[2]);
			// With an existing rotation, the anchor and face center are moved to where the rotated
			// piece shows them, and the anchor is rounded back to the grid.
			if(baseOrient != null)
			{
				Vector3 anchorV = baseOrient.apply(anchor.toVector());
				anchor = new IntTriple(Math.round(anchorV.x), Math.round(anchorV.y), Math.round(anchorV.z));
				faceCenter = baseOrient.apply(faceCenter);
			}
			sliceIndex = fPC.component(grabAxis.axis);
			pivot = anchor.toVector();
			startPos = new IntTriple(faceIndices);
			startAngle = computeAngle(faceCenter);
			// Rebases the box so its anchor-side corner sits on the rotated anchor, then restates
			// the rotation about that anchor with the same angle.
			if(baseOrient != null)
			{
				for(int i = 0; i < 3; i++)
					flips[i] = anchor.component(i) - (flips[i] == 1 ? cubeState.getSize().component(i) : 0);
				cubeState.setStart(new IntTriple(flips));
				
				//Compute offset angle into original coordinates
				startAngle = startAngle - baseOrient.getAngle();
				cubeState.setOrientation(new Rotation(anchor, baseOrient.getAxis(), baseOrient.getAngle()));
			}
			mapper.fitTo(cubeState, cview);
			controller.getSelection().setOrigin(pivot);
			controller.getSelection().resetToFace(pick.bestId, Action.qubeAtAction(startPos, mapper), cubeState); 
		}
		else
		{
			controller.getSelection().reset();
		}
		
	}

	@Override
	public void onRelease()
	{
		controller.getSelection().reset();
		// Only whole quarter turns are baked in: e.g. -180 becomes two rotateSlice(axis, false)
		// calls, and the orientation is then cleared. Any other angle stays on the piece as a
		// Rotation.
		if(pick.bestId != null && cubeState.getOrientation() != null) //region still selected
		{
			int orient = cubeState.getOrientation().getAngle();
			if(orient % 90 == 0)
			{
				while(orient < 0) {
					rotateSlice(grabAxis.axis, false);
					orient += 90;
				}
				while(orient > 0) {
					rotateSlice(grabAxis.axis, true);
					orient -= 90;
				}
				cubeState.setOrientation(null);
			}
			//Apply any kind of real change to state
			if(!cubeState.equals(pick.bestState)) {
				RotateAction action = new RotateAction(controller, pick.bestId, cubeState.getOrientation(), cubeState.getStart(), cubeState.getSize(), cubeState.getShape(), cubeState.getMove());
				controller.applyAction(action);
			}
		}
	}
	@Override
	public void onCancel()
	{
		controller.getSelection().reset();
	}
	
}
