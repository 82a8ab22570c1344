/*
 * Previews and applies a shape change to the piece under the pointer. Press and every drag cast a
 * ray from the eye through the pixel and take the nearest piece from the model. The piece's state
 * is copied into a reused BasicQube and given the shape chosen in AppState. For oriented shapes,
 * an OrientState is also derived from how the camera sees the piece, and the result is shown
 * through the selection. Release compares that preview with the hit piece's state and sends a
 * ShapeAction only when the shape or the orientation differs.
 */
package selretro.qubism.tool;

import java.util.UUID;

import selretro.geom.Vector3;
import selretro.qubism.Point2i;
import selretro.qubism.Workspace;
import selretro.qubism.action.ShapeAction;
import selretro.qubism.camera.CameraView;
import selretro.qubism.interaction.AppState;
import selretro.qubism.interaction.Action;
import selretro.qubism.mesh.BasicQube;
import selretro.qubism.mesh.BestMatchFinder;
import selretro.qubism.mesh.CubeCase;
import selretro.qubism.mesh.GridMath;
import selretro.qubism.mesh.OrientState;
import selretro.qubism.mesh.ShapeType;

class AxisPickTool implements MouseHandler {
	private Workspace controller;
	private Camera view;
	private BasicQube state;
	private AppState selector;
	private BestMatchFinder hit;
	private UUID pieceId;
	private ShapeType shape;
	
	AxisPickTool(Workspace c, Camera v, AppState s) {
		controller = c;
		view = v;
		selector = s;
		pieceId = null;
		state = new BasicQube();
	}
	
	/**
	 * Works on the piece and preview left by the last press or drag; hit is set whenever pieceId
	 * is non-null. The move test is a null-tolerant equality: identical references, including both
	 * null, count as unchanged.
	 */
	public void onRelease() {
		controller.getSelection().reset();
		if(pieceId == null)
			return;
		if(shape.getCode() != hit.bestState.getShape()
		|| (state.getMove() != hit.bestState.getMove() 
		&&
		(state.getMove() == null || !state.getMove().equals(hit.bestState.getMove()))))
		{
			ShapeAction action = new ShapeAction(controller, pieceId, shape.getCode(), state.getMove());
			controller.applyAction(action);
		}
	}
	
	public void onPress(int x, int y) {
		onDrag(x, y);
	}
	
	public void onCancel() {
		controller.getSelection().reset();
	}

	public void onDrag(int x, int y) {
		Vector3 screenPt = view.unproject(new Point2i(x,y));
		//Compute locations in space of eye and target point
		CameraView cview = controller.getViewport();
		Vector3 eye = cview.getEyePosition();
		Vector3 ray = cview.rotate(screenPt);
		hit = new BestMatchFinder(eye, ray);
		controller.getModel().anyMatch(hit);
		pieceId = hit.bestId;
		if(hit.bestId != null) {
			shape = selector.getShapeType();
			state.copyState(hit.bestState);
			state.setShape(shape.getCode());
			// Codes at or past the end of CubeCase.cases get an orientation computed here; smaller
			// codes get a null move.
			if(shape.getCode() >= CubeCase.cases.length)
			{
				Vector3 xAxis;
				Vector3 yAxis;
				// The four AppState rotations turn the screen-aligned pair by successive quarter
				// turns in the view plane (up/right, right/-up, -up/-right, -right/up); any other
				// value throws.
				switch(selector.getRotation())
				{
					case 0:
						xAxis = cview.getUpVector();
						yAxis = cview.getRightVector();
						break;
					case 1:
						xAxis = cview.getRightVector();
						yAxis = cview.getUpVector().scale(-1);
						break;
					case 2:
						xAxis = cview.getUpVector().scale(-1);;
						yAxis = cview.getRightVector().scale(-1);
						break;
					case 3:
						xAxis = cview.getRightVector().scale(-1);
						yAxis = cview.getUpVector();
						break;
					default:
						throw new UnsupportedOperationException();
				}
				final float RT_ONE_THIRD = (float) -Math.sqrt(1.0f/3);
				Vector3 zAxis = cview.getForward().scale(RT_ONE_THIRD);
				// Brought into the piece's local frame so the axis search below compares against
				// the piece's own grid axes.
				xAxis = state.unrotateDirection(xAxis);
				yAxis = state.unrotateDirection(yAxis);
				zAxis = state.unrotateDirection(zAxis);
				final float TRI_EDGE = (float) Math.sqrt(2.0f/3);
				final float TRI_HEIGHT = (float) Math.sqrt(0.75) * TRI_EDGE;
				
				Vector3 idealXVector = xAxis.scale(TRI_EDGE).subtract(zAxis);
				Vector3 idealYVector = yAxis.scale(TRI_HEIGHT).subtract(xAxis.scale(-0.5F * TRI_EDGE).subtract(zAxis));
				// Picks the signed grid axis with the largest dot product. E.g. an ideal vector
				// (0.2, -0.9, 0.1) scores -0.2, 0.2, 0.9, -0.9, -0.1, 0.1 for -x, +x, -y, +y, -z,
				// +z, which yields axis 1, negative. Ties keep the earlier candidate because the
				// comparison is strict.
				float maxSeparationX = -2;
				int orientXAxis = -1;
				boolean orientXDirection = false;
				for(int axis = 0; axis < 3; axis++)
				{
					for(int dir = 0; dir < 2; dir++)
					{
						int element = dir == 1 ? 1 : -1;
						Vector3 dirTry = new Vector3(axis == 0 ? element : 0, axis == 1 ? element : 0, axis == 2 ? element : 0);
						if(idealXVector.dot(dirTry) > maxSeparationX)
						{
							maxSeparationX = idealXVector.dot(dirTry);
							orientXDirection = dir == 1;
							orientXAxis = axis;
						}
					}
				}
				float maxSeparationY = -2;
				int orientYAxis = -1;
				boolean orientYDirection = false;
				for(int axis = 0; axis < 3; axis++)
				{
					// Skipping the X axis guarantees two distinct axes, which remainingAxis needs.
					if(axis == orientXAxis)
						continue;
					for(int dir = 0; dir < 2; dir++)
					{
						int element = dir == 1 ? 1 : -1;
						Vector3 dirTry = new Vector3(axis == 0 ? element : 0, axis == 1 ? element : 0, axis == 2 ? element : 0);
						if(idealYVector.dot(dirTry) > maxSeparationY)
						{
							maxSeparationY = idealYVector.dot(dirTry);
							orientYDirection = dir == 1;
							orientYAxis = axis;
						}
					}
				}

				// Local axis orientXAxis maps to slot 1, orientYAxis to slot 0 and the leftover
				// axis to slot 2. The third flip is not chosen freely: it follows from the first
				// two directions and from whether the third axis comes next after X in the
				// nextAxis cycle.
				int [] axisAssignment = new int[3];
				boolean [] flipAssignment = new boolean[3];
				int thirdAxis = GridMath.remainingAxis(orientXAxis, orientYAxis);
				axisAssignment[orientXAxis] = 1;
				flipAssignment[orientXAxis] = orientXDirection;
				axisAssignment[orientYAxis] = 0;
				flipAssignment[orientYAxis] = orientYDirection;
				axisAssignment[thirdAxis] = 2;
				if((orientXDirection == orientYDirection) == (thirdAxis == GridMath.nextAxis(orientXAxis)))
					flipAssignment[thirdAxis] = true;
				else
					flipAssignment[thirdAxis] = false;
			
				state.setMove(new OrientState(axisAssignment, flipAssignment));
			}
			else
				state.setMove(null);
			// The hit cell is passed with no SubdivisionLevels mapping.
			controller.getSelection().resetToFace(hit.bestId, Action.qubeAtAction(hit.bestHit.cell, null), state);
		} else {
			controller.getSelection().reset();
		}
	}
}
