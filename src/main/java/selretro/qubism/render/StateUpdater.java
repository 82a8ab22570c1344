package selretro.qubism.render;

import java.util.UUID;

import selretro.qubism.mesh.Puzzle;
import selretro.qubism.mesh.PuzzlePredicate;

/**
 * Draws each puzzle with its active or pending renderer. Previously selected puzzles use the
 * selection's puzzle and state, selected ones use selectionAction, and the rest are updated, forced
 * when a redraw is flagged.
 */
class StateUpdater implements PuzzlePredicate {
    final Renderer renderer;
    
    StateUpdater(Renderer renderer_) {
	renderer = renderer_;
    }
    
    @Override
    public boolean accepts(UUID id,Puzzle p) {
	Renderer2 object;
	
	object = (Renderer2)renderer.activeObjects.get(id);
	
	if(object == null) {
	    object = (Renderer2)renderer.pendingObjects.get(id);
	}
	
        if(renderer.previousSelection.size() > 0 && renderer.previousSelection.contains(id)) {
            Puzzle newP;

            newP = renderer.scene.getSelectionState().getFaceById(id);

            object.draw(newP != null ? newP : p,renderer.scene.getSelectionState().getFace(id));
        } else if(renderer.selectedIds != null && renderer.selectedIds.contains(id)) {
            object.draw(p,renderer.selectionAction);
        } else {
            object.update(p,renderer.needsRedraw || renderer.needsFullRedraw);
        }

        return true;
    }
}
