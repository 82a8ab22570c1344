/*
 * Links the face pressed first to the face under the pointer. The first hit of a gesture, taken at
 * press through onDrag, fixes the source piece, cell, state and highlight. Each later drag shows
 * the source and the hovered face as a touch pair, with the origin at the hovered cell's rotated
 * corner. Over empty space it instead draws a line from the source corner to the point on the ray
 * at that corner's distance from the eye. Release sends no action.
 */
package selretro.qubism.tool;

import java.util.UUID;

import selretro.geom.Vector3;
import selretro.qubism.Point2i;
import selretro.qubism.Workspace;
import selretro.qubism.camera.CameraView;
import selretro.qubism.interaction.Action;
import selretro.qubism.mesh.BestMatchFinder;
import selretro.qubism.mesh.IntTriple;
import selretro.qubism.mesh.Puzzle;
import selretro.qubism.mesh.SubdivisionLevels;

class FaceDragTool implements MouseHandler {
	private UUID pieceId;
	private BestMatchFinder hit;
	private IntTriple pieceCoords;
	private Puzzle faceInfo;
	private Action hint;
	private Workspace controller;
	private Camera view;
	private SubdivisionLevels mapper;
	FaceDragTool(Workspace c, Camera v) {
		controller = c;
		view = v;
		pieceId = null;
		pieceCoords = null;
		faceInfo = null;
		mapper = new SubdivisionLevels();
	}
	
	public void onRelease() {
	}
	
	/**
	 * Clearing the source first makes the following onDrag record a new one.
	 */
	public void onPress(int x, int y) {
		pieceId = null;
		pieceCoords = null;
		faceInfo = null;
		hint = null;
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
	
		if(hit.bestId != null)
		{
			mapper.fitTo(hit.bestState, cview);
			Action hover = Action.qubeAtAction(hit.bestHit.cell, mapper);
			if(pieceId == null) {
				pieceId = hit.bestId;
				pieceCoords = hit.bestHit.cell;
				faceInfo = hit.bestState;
				hint = hover;
			}
			controller.getSelection().setTouchPair(pieceId, pieceCoords, faceInfo, hit.bestId, hit.bestHit.cell, hit.bestState);
			controller.getSelection().setOrigin(hit.bestState.rotatePoint(hit.bestState.getCorner(hit.bestHit.cell.first, hit.bestHit.cell.second, hit.bestHit.cell.third).toVector()));
			controller.getSelection().resetToFace(pieceId, hint, null);
			controller.getSelection().addFace(hit.bestId, hover, null);
		}
		else {
			//Project a line from objective origin to target plane line
			Vector3 planePt = faceInfo.rotatePoint(faceInfo.getCorner(pieceCoords.first, pieceCoords.second, pieceCoords.third).toVector());
			float pos = planePt.subtract(eye).length();
			controller.getSelection().setModes(planePt, eye.add(ray.scale(pos)));
			controller.getSelection().resetToFace(pieceId, hint, null);

		}
		
	}
}
