/*
 * Turns the viewport orientation in quarter steps about the grid axis nearest the camera's forward
 * direction, picked at press, with the count driven by vertical drag. appliedSteps counts the
 * turns already made, so each drag applies only the difference and cancel returns to zero; release
 * keeps the turns.
 */
package selretro.qubism.tool;

import selretro.qubism.Workspace;
import selretro.qubism.mesh.AxisFlip;

class LayerTurnTool implements MouseHandler {
	private AxisFlip target;
	private int dragStart, appliedSteps;
	private Workspace controller;
	private Camera view;
	private Snapper layerResolver;
	
	LayerTurnTool(Workspace c, Camera v) {
		controller = c;
		view = v;
		layerResolver = new Snapper();
	}

	/**
	 * Steps one rotation at a time toward n; a flipped axis reverses both directions.
	 */
	public void turnToStep(int n) {
		while(appliedSteps < n) {
			controller.getViewport().rotateOrientation(target.axis, !target.flipped);
			appliedSteps++;
		}
		while(appliedSteps > n) {
			controller.getViewport().rotateOrientation(target.axis, target.flipped);
			appliedSteps--;
		}
	}

	public void onRelease() {
		
	}

	public void onPress(int x, int y) {
		target = layerResolver.dominantAxis(controller.getViewport().getForward());
		appliedSteps = 0;
		dragStart = y;
	}
	
	public void onCancel() {
		turnToStep(0);
	}

	public void onDrag(int x, int y) {
		// A vertical drag of one view height maps to four steps; e.g. 0.3 heights gives
		// 1.2, which rounds to 1 step.
		turnToStep((int) Math.round(((float)(y - dragStart) / view.getHeight()) * 4.0));
	}

}
