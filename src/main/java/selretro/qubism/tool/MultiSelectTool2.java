/*
 * Lets one drag add a group of pieces to the selection or remove them from it. The first piece hit
 * in a drag fixes the mode: Remove if it was already selected, otherwise Add. It also seeds a box
 * from that piece's bounds. Each new piece hit grows the box, and TouchedCollector, run over the
 * model through anyMatch, adds each piece that overlaps the box to touched. onRelease merges
 * touched into the workspace selection or subtracts it, and onPress clears touched so each drag
 * starts fresh.
 */
package selretro.qubism.tool;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import selretro.geom.Vector3;
import selretro.qubism.FaceOperation;
import selretro.qubism.Point2i;
import selretro.qubism.Workspace;
import selretro.qubism.camera.CameraView;
import selretro.qubism.mesh.BestMatchFinder;
import selretro.qubism.interaction.Action;

class MultiSelectTool2 implements MouseHandler {
	/**
	 * Ids of pieces swept by the current drag; TouchedCollector reads and extends it, as it does
	 * the corner arrays, so these fields are package-visible.
	 */
	HashSet touched;
	private UUID lastHit;

	// effects
	private Action currentStyle;
	private Action addStyle = Action.addSelectAction();
	private Action removeStyle = Action.removeSelectAction();

	private FaceOperation mode;

	/**
	 * Running union of the hit pieces' bounds on each axis, valid only once touched is non-empty.
	 */
	float[] minCorner = new float[3];
	float[] maxCorner = new float[3];

	private TouchedCollector filter = new TouchedCollector(this);

	private BestMatchFinder hitInfo;
	private Workspace host;
	private Camera mapper;
	
	MultiSelectTool2(Workspace virtualWorkspace, Camera gs) {
		host = virtualWorkspace;
		mapper = gs;
		lastHit = null;
		touched = new HashSet();
	}
	
	@Override
	public void onRelease() {
		if (touched.size() != 0) {
			Set selection = host.getSelection().getSelectedIds();
			// With no existing selection a Remove drag has nothing to subtract, so only Add
			// creates one.
			if (selection == null) {
				if (mode == FaceOperation.Add)
					host.getSelection().setSelectedIds(new HashSet(touched));
			}
			else {
				// Builds a new set rather than changing the one returned by getSelectedIds.
				Set newSelection = new HashSet(selection);
				if (mode == FaceOperation.Add) {
					newSelection.addAll(touched);
				}
				else {
					newSelection.removeAll(touched);
				}			
				host.getSelection().setSelectedIds(newSelection);
			}
		}
		onCancel();		
	}

	@Override
	public void onPress(int screenX, int screenY) {
		touched.clear();
		onDrag(screenX, screenY);
	}

	@Override
	public void onCancel() {
		touched.clear();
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

		lastHit = hitInfo.bestId;
		if (lastHit != null) {
			// An empty touched set marks the first hit of this drag, which decides the mode and
			// style for the rest of it.
			if (touched.isEmpty()) {
				Set selection = host.getSelection().getSelectedIds();
				mode = (selection != null && selection.contains(lastHit)) ? FaceOperation.Remove : FaceOperation.Add;
				
				float[] low = hitInfo.bestState.getMinBounds();
				float[] high = hitInfo.bestState.getMaxBounds();

				// The first three values of getMinBounds and getMaxBounds serve as the box's low and
				// high corners.
				for (int i = 0; i < 3; i++) {
					minCorner[i] = low[i];
					maxCorner[i] = high[i];
				}
				touched.add(lastHit);
				currentStyle = (mode == FaceOperation.Add) ? addStyle : removeStyle;
				host.getSelection().resetToFace(lastHit, currentStyle, null);
			}
			else if (!touched.contains(lastHit)) {
				host.getSelection().resetToFace(lastHit, currentStyle, null);

				float[] low = hitInfo.bestState.getMinBounds();
				float[] high = hitInfo.bestState.getMaxBounds();

				for (int i = 0; i < 3; i++) {
					if (low[i] < minCorner[i])
						minCorner[i] = low[i];
					if (high[i] > maxCorner[i])
						maxCorner[i] = high[i];
				}
				
				// Adds every piece overlapping the widened box; one that only shares a face with
				// it, an equal bound, is left out. All touched pieces are then re-highlighted.
				host.getModel().anyMatch(filter);
				for (UUID id : (HashSet<UUID>)touched) {
					host.getSelection().addFace(id, currentStyle, null);
				}
				touched.add(lastHit);
			}
			host.getSelection().setMode(mode, new Vector3(minCorner), new Vector3(maxCorner));
		}
		else if (touched.isEmpty()) {
			host.getSelection().reset();
		}
	}
}
