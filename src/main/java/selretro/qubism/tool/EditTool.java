/*
 * Resizes a qube by dragging one of its faces. onPress casts a ray from the eye through the
 * pointer, finds the best-hit qube with BestMatchFinder, and highlights that face. onDrag moves
 * the pointer ray into the qube's unrotated frame, snaps it along one axis, and builds a preview
 * qube with a new start and size. onRelease applies a MoveAction with the preview's start and size
 * only when a qube was hit and the last offset was non-zero. onDrag and onRelease read current,
 * which only onPress sets, so a press must come first.
 */
package selretro.qubism.tool;

import java.util.ArrayList;
import java.util.TreeSet;

import selretro.geom.Vector3;
import selretro.qubism.Point2i;
import selretro.qubism.Workspace;
import selretro.qubism.action.MoveAction;
import selretro.qubism.camera.CameraView;
import selretro.qubism.interaction.Action;
import selretro.qubism.mesh.BasicQube;
import selretro.qubism.mesh.BestMatchFinder;
import selretro.qubism.mesh.IntTriple;
import selretro.qubism.mesh.SubdivisionLevels;

class EditTool implements MouseHandler {
	private Workspace canvas;
	private SubdivisionLevels subdivisions;
	private Snapper snapper;
	private Camera camera;
	/**
	 * Result of the last press's ray test. A null bestId means nothing was hit, and onDrag then
	 * does nothing.
	 */
	private BestMatchFinder current;
	private SnapResult snapResult; // transient data
	/**
	 * Preview shape reused across drags; it reflects the drag only while snapOffset is non-zero.
	 */
	private BasicQube qube;
	/**
	 * Last offset returned by adjustOffset; zero means the qube is unchanged.
	 */
	int snapOffset;
	/**
	 * Scratch selector holding 0 or 1 per axis, used to pick one of the qube's eight corners.
	 */
	int[] axes= new int[3];
	/**
	 * Three slots, one per axis, each filled on first use with collectSnaps output and cleared on
	 * every press, release and cancel.
	 */
	ArrayList cache= new ArrayList();

	EditTool(Workspace canvas, Camera camera) {
		this.canvas= canvas;
		this.camera= camera;
		subdivisions= new SubdivisionLevels();
		snapper= new Snapper();
		snapResult= new SnapResult();
		qube= new BasicQube();
		// one cache slot of snap positions per axis
		for (int i= 0; i<3; i++) {
			cache.add(null);
		}
	}

	@Override
	public void onRelease() {
		for (int i= 0; i<3; i++) {
			cache.set(i, null);
		}
		canvas.getSelection().reset();
		// Uses the start and size left in qube by the last onDrag that had a non-zero offset.
		if (current.bestId!=null && snapOffset!=0) {
			MoveAction action= new MoveAction(canvas, current.bestId, qube.getStart(), qube.getSize());
			canvas.applyAction(action);
		}
	}

	@Override
	public void onPress(int x, int y) {
		for (int i= 0; i<3; i++) {
			cache.set(i, null);
		}
		// The screen point is unprojected to a direction and rotated into world space by the
		// viewport, then traced from the eye position.
		Vector3 vec= camera.unproject(new Point2i(x, y));
		CameraView cameraView= canvas.getViewport();
		Vector3 pos= cameraView.getEyePosition();
		vec= cameraView.rotate(vec);
		current= new BestMatchFinder(pos, vec);
		canvas.getModel().anyMatch(current);
		snapOffset= 0; // on press fresh start
		if (current.bestId!=null) {
			// The subdivisions are fitted to the hit qube and viewport before qubeAtAction copies
			// them.
			subdivisions.fitTo(current.bestState, canvas.getViewport());
			canvas.getSelection().setAxis(current.bestHit.point, current.bestState.getOrientation());
			canvas.getSelection().resetToFace(current.bestId, Action.qubeAtAction(current.bestHit.cell, subdivisions), null);
		}else {
			canvas.getSelection().reset();
		}
	}

	@Override
	public void onCancel() {
		for (int i= 0; i<3; i++) {
			cache.set(i, null);
		}
		// The selection is cleared without applying anything.
		canvas.getSelection().reset();
	}

	@Override
	public void onDrag(int x, int y) {
		if (current.bestId!=null) {
			Vector3 vec= camera.unproject(new Point2i(x, y));
			CameraView cameraView= canvas.getViewport();
			Vector3 pos= cameraView.getEyePosition();
			// The eye, the ray and the hit point are moved into the qube's unrotated frame, so the
			// snap and start/size arithmetic below work on plain axis-aligned components.
			pos= current.bestState.unrotatePoint(pos);
			vec= cameraView.rotate(vec);
			vec= current.bestState.unrotateDirection(vec);
			Vector3 fixed= current.bestHit.point;
			fixed= current.bestState.unrotatePoint(fixed);
			// Fills snapResult.axis and snapResult.point.
			snapper.snapAxis(pos, vec, fixed, snapResult);
			// collect snapping positions
			if (cache.get(snapResult.axis)==null) {
				cache.set(snapResult.axis, snapper.collectSnaps(canvas.getModel(), current.bestId, snapResult.axis, subdivisions));
			}
			// choose +/- direction
			for (int i= 0; i<3; i++) {
				// On the drag axis the corner opposite the hit cell's side is chosen; the other
				// axes keep the cell's component. For example, cell (1,0,1) on axis 0 gives axes
				// (0,0,1).
				if (i==snapResult.axis) {
					axes[i]= current.bestHit.cell.component(i)==1 ? 0 : 1; // negate
				}else {
					axes[i]= current.bestHit.cell.component(i);
				}
			}
			int bias;
			// bias is 0 when the snapped point lies at or below that corner along the drag axis,
			// otherwise 1. It selects which face the drag moves.
			if (snapResult.point.component(snapResult.axis)<=current.bestState.getCorner(axes[0], axes[1], axes[2]).component(snapResult.axis)) {
				bias= 0;
			}else {
				bias= 1;
			}
			// The corner is rebuilt with bias on the drag axis; its coordinate on that axis is the
			// reference passed to adjustOffset.
			for (int i= 0; i<3; i++) {
				if (i==snapResult.axis) {
					axes[i]= bias;
				}else {
					axes[i]= current.bestHit.cell.component(i);
				}
			}
			// tease out target subdivision from the location
			int offset= current.bestState.getCorner(axes[0], axes[1], axes[2]).component(snapResult.axis);
			snapOffset= snapper.adjustOffset(snapResult, offset, subdivisions, (TreeSet)cache.get(snapResult.axis));
			// update shape for selection
			if (snapOffset!=0) {
				// Start and size are copied into arrays so that only the drag axis component is
				// edited.
				int[] p1= new int[3];
				int[] p2= new int[3];
				for (int i= 0; i<3; i++) {
					p1[i]= current.bestState.getStart().component(i);
					p2[i]= current.bestState.getSize().component(i);
				}
				// remap drag amount according to face
				if (bias==1) {
					// Far face moves. Example: size 4 and snapOffset 3 give size 7. A sum of exactly
					// zero leaves start and size unchanged.
					if (p2[snapResult.axis]+snapOffset>0) {
						p2[snapResult.axis]+= snapOffset;
					}else if (p2[snapResult.axis]+snapOffset<0) {
						p1[snapResult.axis]+= p2[snapResult.axis]+snapOffset;
						p2[snapResult.axis]= -snapOffset;
					}
				}else {
					// Near face moves. Start shifts by snapOffset and size shrinks by the same amount,
					// so the far face stays put. Example: start 0, size 4, snapOffset 1 gives start 1,
					// size 3. A snapOffset equal to the size changes nothing.
					if (snapOffset<0) {
						p1[snapResult.axis]+= snapOffset;
						p2[snapResult.axis]-= snapOffset;
					}else if (snapOffset<p2[snapResult.axis]) {
						p1[snapResult.axis]+= snapOffset;
						p2[snapResult.axis]-= snapOffset;
					}else if (snapOffset>p2[snapResult.axis]) {
						p2[snapResult.axis]= snapOffset;
					}
				}
				// clamp values to limits
				for (int j= 0; j<3; j++) {
					if (p1[j]<-536870911) {
						p1[j]= -536870911;
					}
					if (p1[j]>536870911) {
						p1[j]= 536870911;
					}
					if (p2[j]<1) {
						p2[j]= 1;
					}
					if (p2[j]>536870911) {
						p2[j]= 536870911;
					}
				}
				// The hit qube's state is copied first, so the preview keeps everything except the
				// new start and size.
				qube.copyState(current.bestState);
				qube.setStart(new IntTriple(p1));
				qube.setSize(new IntTriple(p2));
			}
			// The preview is passed only when the offset is non-zero; otherwise null is passed,
			// and only the face is shown.
			canvas.getSelection().resetToFace(current.bestId, Action.qubeAtAction(current.bestHit.cell, subdivisions), snapOffset!=0 ? qube : null);
		}
	}
}
