/*
 * Paints the piece under the pointer with the colour from DefaultSettings. onPress and onDrag
 * highlight the best match BestMatchFinder reports and remember its id. onRelease applies a
 * PaintAction to that id and clears the highlight. Dragging onto empty space clears tappedId, so
 * releasing there paints nothing.
 */
package selretro.qubism.tool;

import java.util.UUID;

import selretro.geom.Vector3;
import selretro.qubism.Point2i;
import selretro.qubism.Workspace;
import selretro.qubism.action.PaintAction;
import selretro.qubism.camera.CameraView;
import selretro.qubism.mesh.BestMatchFinder;
import selretro.qubism.interaction.DefaultSettings;
import selretro.qubism.interaction.Action;

class TapSelectTool implements MouseHandler {

	private DefaultSettings target;
	private BestMatchFinder hitInfo;
	private UUID tappedId;
	private Workspace host;
	private Camera mapper;
	
	TapSelectTool(Workspace vw, Camera gs, DefaultSettings dest) {
		host = vw;
		mapper = gs;
		target = dest;
		tappedId = null;
	}

	@Override
	public void onRelease() {
		// Skips the action when getColour of the hit already equals the target colour. hitInfo is
		// always set, because onPress runs onDrag.
		if (tappedId != null && hitInfo.bestState.getColour() != target.getColour()) {
			PaintAction paint = new PaintAction(host, tappedId, target.getColour());
			host.applyAction(paint);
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
		// The screen point is unprojected by the Camera, turned by the viewport rotation and cast
		// from the eye position; anyMatch lets BestMatchFinder see each piece and keep the best
		// hit.
		Vector3 vector = mapper.unproject(new Point2i(screenX, screenY));
		CameraView cameraOrientation = host.getViewport();
		Vector3 cameraPos = cameraOrientation.getEyePosition(),
			lookVector = cameraOrientation.rotate(vector);
		hitInfo = new BestMatchFinder(cameraPos, lookVector);
		host.getModel().anyMatch(hitInfo);

		tappedId = hitInfo.bestId;
		if (tappedId != null) {
			host.getSelection().resetToFace(hitInfo.bestId, Action.emptyAction(), null);
		}
		else {
			host.getSelection().reset();
		}
	}
}
