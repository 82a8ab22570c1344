/*
 * Sorts puzzles as they are drawn into the renderer's exporter: opaque ones are drawn as the model
 * walk reaches them, and translucent ones wait in a TreeMap keyed by negated eye distance until
 * flushSorted draws them farthest first. prepare must run before the walk and flushSorted after
 * it.
 */
package selretro.qubism.render;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import selretro.geom.Vector3;
import selretro.qubism.mesh.Puzzle;
import selretro.qubism.mesh.PuzzlePredicate;

class DepthSorter implements PuzzlePredicate {
    final Renderer renderer;
    
    protected Vector3 pivot;
    protected Vector3 eyePosition;
    protected TreeMap sortedByDepth;

    DepthSorter(Renderer renderer_) {
	renderer = renderer_;
	
        pivot = new Vector3(0.5f,0.5f,0.5f);
        sortedByDepth = new TreeMap();
    }
    
    public void prepare() {
        sortedByDepth.clear();
	
        eyePosition = renderer.scene.getOrbitCamera().getEyePosition();
    }
    
    @Override
    public boolean accepts(UUID id,Puzzle p) {
        if(StickerColor.hasAlpha(p.getColour())) {
            Vector3 center = p.rotatePoint(p.unitToGrid(pivot));
            // Negating makes ascending key order run far to near: distances 5 and 3 become -5 and
            // -3, so the farther puzzle draws first.
            float depth = -center.subtract(eyePosition).length();
            
            // An equal depth would replace the puzzle already kept there, so this one goes next
            // to it.
            while(sortedByDepth.containsKey(depth)) {
                depth = Math.nextUp(depth);
            }
            sortedByDepth.put(depth,p);
        } else {
            QubeDrawer.drawScreenQube(renderer.exporter,p,renderer.depthShading,renderer.vertexShading);
        }
        
        return true;
    }

    public void flushSorted() {
        Map.Entry e;
        
        for(Object o : sortedByDepth.entrySet()) {
            e = (Map.Entry)o;
            QubeDrawer.drawScreenQube(renderer.exporter,(Puzzle)e.getValue(),renderer.depthShading,renderer.vertexShading);
        }
    }

    public boolean hasOverlaps() {
        return sortedByDepth.size() > 1;
    }
}
