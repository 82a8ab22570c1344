/*
 * Lets the user point at a piece, highlight it while the pointer moves, and remove it on release.
 * onPress and onDrag cast a ray from the eye through the screen point, run BestMatchFinder over
 * the model and keep the hit id in hoveredId. onRelease applies a RemoveAction for that id, and
 * each exit clears the selection highlight.
 */
package selretro.qubism.tool;

import java.util.UUID;

import selretro.geom.Vector3;
import selretro.qubism.Point2i;
import selretro.qubism.Workspace;
import selretro.qubism.action.RemoveAction;
import selretro.qubism.camera.CameraView;
import selretro.qubism.mesh.BestMatchFinder;
import selretro.qubism.interaction.Action;

class HoverSelectTool implements MouseHandler {
	private UUID hoveredId;
	private BestMatchFinder hitInfo;
	private Workspace host;
	private Camera mapper;
	
	HoverSelectTool(Workspace vw, Camera gs) {
		host = vw;
		mapper = gs;
		hoveredId = null;
	}

	@Override
	public void onRelease() {
		// Removal is skipped while the model holds one piece or fewer, and a release over empty
		// space only clears the highlight.
		if (hoveredId != null && host.getModel().getCount() > 1) {
			RemoveAction remove = new RemoveAction(host, hoveredId);
			host.applyAction(remove);
		}
		host.getSelection().reset();
	}

	@Override
	public void onPress(int screenX, int screenY) {
		onDrag(screenX, screenY);
	}

	@Override
	public void onCancel() {
		host.getSelection().reset();
	}

	@Override
	public void onDrag(int screenX, int screenY) {
		Vector3 vector = mapper.unproject(new Point2i(screenX, screenY));
		CameraView cameraOrientation = host.getViewport();
		Vector3 cameraPos = cameraOrientation.getEyePosition(),
			lookVector = cameraOrientation.rotate(vector);
		hitInfo = new BestMatchFinder(cameraPos, lookVector);		
		host.getModel().anyMatch(hitInfo);

		hoveredId = hitInfo.bestId;
		if (hoveredId != null) {
			host.getSelection().resetToFace(hitInfo.bestId, Action.emptyAction(), null);
		}
		else {
			host.getSelection().reset();
		}
	}
}
