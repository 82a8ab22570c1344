/*
 * Records each offered puzzle's id and refreshes its object in the renderer, letting pruneRemoved
 * find active ids the model no longer holds.
 */
package selretro.qubism.render;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import selretro.qubism.mesh.Puzzle;
import selretro.qubism.mesh.PuzzlePredicate;

class ObjectCollector implements PuzzlePredicate {
    final Renderer renderer;

    public Set ids;

    ObjectCollector(Renderer renderer_) {
	renderer = renderer_;

        ids = new HashSet();
    }

    @Override
    public boolean accepts(UUID id,Puzzle p) {
        ids.add(id);
        renderer.refreshObject(id);

        return true;
    }
}
