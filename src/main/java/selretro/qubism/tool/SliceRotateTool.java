/*
 * Splits the piece under the pointer in two along a grid plane. Drag picks the nearest piece and
 * chooses the cut axis and depth from where the ray meets the hit face. The split is previewed
 * only when the depth falls strictly inside the piece. On release, if the last drag was valid, the
 * piece shrinks to the part before the cut and a copy holding the rest is added, both in one
 * ActionMulti.
 */
package selretro.qubism.tool;

import java.util.UUID;

import selretro.geom.Vector3;
import selretro.qubism.Point2i;
import selretro.qubism.Workspace;
import selretro.qubism.action.ActionMulti;
import selretro.qubism.action.AddAction;
import selretro.qubism.action.MoveAction;
import selretro.qubism.camera.CameraView;
import selretro.qubism.interaction.Action;
import selretro.qubism.mesh.AxisFlip;
import selretro.qubism.mesh.BasicQube;
import selretro.qubism.mesh.BestMatchFinder;
import selretro.qubism.mesh.GridMath;
import selretro.qubism.mesh.IntTriple;
import selretro.qubism.mesh.SubdivisionLevels;

class SliceRotateTool implements MouseHandler {
	private Workspace controller;
	private Camera view;
	private BestMatchFinder hit;
	private UUID pieceId;
	/**
	 * Axis and grid coordinate of the cut; meaningful only while active is true.
	 */
	private int sliceAxis, sliceDepth;
	private boolean active;
	private SubdivisionLevels mapper;

	SliceRotateTool(Workspace c, Camera v) {
		controller = c;
		view = v;
		pieceId = null;
		mapper = new SubdivisionLevels();
	}

	public void onRelease() {
		if(active)
		{
			selretro.qubism.action.Action[] actions = new selretro.qubism.action.Action[2];
			int[] tempCoordsStart = new int[3];
			int[] tempCoordsEnd = new int[3];
			for(int i = 0; i < 3; i++)
				tempCoordsStart[i] = hit.bestState.getStart().component(i);
			for(int i = 0; i < 3; i++)
				tempCoordsEnd[i] = hit.bestState.getSize().component(i);

				// E.g. start 2, size 4 and depth 5 keep the piece at start 2 size 3 and add a part
				// at start 5 size 1; the other axes are copied unchanged.
				int splitTemp = tempCoordsEnd[sliceAxis];
				tempCoordsEnd[sliceAxis] = sliceDepth - tempCoordsStart[sliceAxis];
				actions[0] = new MoveAction(controller, pieceId,
						new IntTriple(tempCoordsStart[0], tempCoordsStart[1], tempCoordsStart[2]),
						new IntTriple(tempCoordsEnd[0], tempCoordsEnd[1], tempCoordsEnd[2]));
				tempCoordsEnd[sliceAxis] = splitTemp + tempCoordsStart[sliceAxis] - sliceDepth;
				tempCoordsStart[sliceAxis] = sliceDepth;
				// The added part starts from a copy of the hit state before its box is replaced.
				BasicQube part = new BasicQube();
				part.copyState(hit.bestState);
				part.setStart(new IntTriple(tempCoordsStart[0], tempCoordsStart[1], tempCoordsStart[2]));
				part.setSize(new IntTriple(tempCoordsEnd[0], tempCoordsEnd[1], tempCoordsEnd[2]));
				actions[1] = new AddAction(controller, part);
			
			ActionMulti mover = new ActionMulti(actions);
			controller.applyAction(mover);
		}
		controller.getSelection().reset();
	}

	public void onPress(int x, int y) {
		onDrag(x, y);
	}

	public void onCancel() {
		controller.getSelection().reset();
	}
	@Override
	public void onDrag(int x, int y) {
		Vector3 screenPt = view.unproject(new Point2i(x,y));
		//Compute locations in space of eye and target point
		CameraView cview = controller.getViewport();
		Vector3 eye = cview.getEyePosition();
		Vector3 ray = cview.rotate(screenPt);
		hit = new BestMatchFinder(eye, ray);
		controller.getModel().anyMatch(hit);
		pieceId = hit.bestId;
		active = false;
		if(hit.bestId != null) {
			mapper.fitTo(hit.bestState, cview);
			AxisFlip axis = hit.bestHit.face;
			IntTriple cell = hit.bestHit.cell;
			IntTriple selCorner = hit.bestState.getCorner(cell.first, cell.second, cell.third);
			// Hit point in the piece's unrotated frame, so it can be compared with getCorner
			// coordinates.
			Vector3 whereToTransf = hit.bestState.unrotatePoint(hit.bestHit.point);
			int[] pairs = {GridMath.nextAxis(axis.axis), GridMath.prevAxis(axis.axis)};
			// The cut runs across the in-face axis on which the point lies farther from the hit
			// cell's corner; e.g. distances of 0.2 and 1.5 pick pairs[1].
			if(Math.abs(selCorner.component(pairs[0]) - whereToTransf.component(pairs[0]))
				< Math.abs(selCorner.component(pairs[1]) - whereToTransf.component(pairs[1]))) {
				sliceAxis = pairs[1];
			} else {
				sliceAxis = pairs[0];
			}
			int cell1[] = new int[3];
			for(int i = 0; i < 3; i++)
			{
				cell1[i] = cell.component(i);
			}
			// Flipping the cell bit on sliceAxis gives the corner at the other end of the piece
			// along that axis.
			cell1[sliceAxis] = cell1[sliceAxis] ^ 1;
			IntTriple targetCorner = hit.bestState.getCorner(cell1[0], cell1[1], cell1[2]);
			sliceDepth = mapper.cellIndex(whereToTransf.component(sliceAxis), sliceAxis);
			// The depth must lie strictly between the two corners, ordered by which one is on side
			// 1; e.g. corners at 2 and 6 accept depths 3 to 5 but not 2 or 6.
			if(cell1[sliceAxis] == 1)
				active = !(sliceDepth <= selCorner.component(sliceAxis) || sliceDepth >= targetCorner.component(sliceAxis));		
			else
				active = !(sliceDepth <= targetCorner.component(sliceAxis) || sliceDepth >= selCorner.component(sliceAxis));
			if(active)
				controller.getSelection().resetToFace(hit.bestId, Action.splitAction(sliceAxis, sliceDepth, mapper), null);
			else
				controller.getSelection().reset();
		} else {
			controller.getSelection().reset();
		}
	}
	
}
