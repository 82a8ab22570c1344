/*
 * Toggles one corner of the piece under the pointer. Press and drag pick the nearest piece and
 * flip the hit cell's corner bit in its shape code. The new shape is previewed only when
 * CubeCase.cases has an entry for it. Release sends a ShapeAction for the last hovered piece under
 * the same condition.
 */
package selretro.qubism.tool;

import java.util.UUID;

import selretro.geom.Vector3;
import selretro.qubism.Point2i;
import selretro.qubism.Workspace;
import selretro.qubism.action.ShapeAction;
import selretro.qubism.camera.CameraView;
import selretro.qubism.interaction.Action;
import selretro.qubism.mesh.BasicQube;
import selretro.qubism.mesh.BestMatchFinder;
import selretro.qubism.mesh.CubeCase;

class PieceSelectTool implements MouseHandler {
	private Workspace controller;
	private Camera view;
	private BasicQube state;
	/**
	 * Code computed by the last onDrag; onRelease reads it only when pieceId is set.
	 */
	int newCode;
	private BestMatchFinder hit;
	private UUID pieceId;
	
	PieceSelectTool(Workspace c, Camera v) {
		controller = c;
		view = v;
		pieceId = null;
		state = new BasicQube();
	}
	
	public void onRelease() {
		if(pieceId != null) {
			if(CubeCase.cases[newCode] != null) {
				ShapeAction action = new ShapeAction(controller, pieceId, newCode, null);
				controller.applyAction(action);
			}
		}
		controller.getSelection().reset();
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
			int corner = CubeCase.packCorner(hit.bestHit.cell.first, hit.bestHit.cell.second, hit.bestHit.cell.third);
			int code = hit.bestState.getShape();
			// Codes outside the corner-mask table, such as oriented shapes, start from 255 before
			// the toggle.
			if(code < 0 || code >= CubeCase.cases.length)
				code = 255;
			newCode = CubeCase.flipBit(code, corner);
			if(CubeCase.cases[newCode] != null)
			{
				state.copyState(hit.bestState);
				state.setShape(newCode);
				// The move is cleared, matching AxisPickTool, which gives codes inside the table
				// no orientation.
				state.setMove(null);
				controller.getSelection().resetToFace(hit.bestId, Action.qubeAtAction(hit.bestHit.cell, null), state);
			} else {
				controller.getSelection().resetToFace(hit.bestId, Action.qubeAtAction(hit.bestHit.cell, null), null);
			}
		} else {
			controller.getSelection().reset();
		}
	}
	
}
