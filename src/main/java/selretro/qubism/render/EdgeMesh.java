/*
 * Removes duplicate line segments from a vertex list where each vertex pair is one segment, with
 * three position floats and four colour floats per vertex. build groups segments by the line they
 * lie on, clips overlaps within each group, sizes the output from the visible count and has each
 * group write its pieces; the getters return null before build.
 */
package selretro.qubism.render;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import selretro.geom.Vector3;

public class EdgeMesh {
    private float[] inPositions;
    private float[] inColors;
    private int inCount;

    private float[] outPositions;
    private float[] outColors;
    private int outCount;

    public EdgeMesh(float[] positions,float[] colors,int count) {
	inPositions = positions;
	inColors = colors;
	inCount = count;
    }

    public void build() {
	TreeMap map;
	Vector3 p1;
	Vector3 p2;
	int next;
	int i;
	EdgeGroup group;
	Object old;
	Map.Entry e;

	map = new TreeMap();

	for(i = 0;i < inCount;i += 2) {
	    p1 = new Vector3(
		inPositions[i * 3],
		inPositions[i * 3 + 1],
		inPositions[i * 3 + 2]);
	    p2 = new Vector3(
		inPositions[i * 3 + 3],
		inPositions[i * 3 + 4],
		inPositions[i * 3 + 5]);

	    group = EdgeGroup.intersect(p1,p2);

	    if(group == null) {
		continue;
	    }

	    // Groups compare with tolerance, so a line whose origin components differ by under 0.25
	    // and direction components by under 0.1 reuses the stored group.
	    old = map.get(group);

	    if(old == null) {
		map.put(group,group);
	    } else {
		group = (EdgeGroup)old;
	    }

	    group.addSegment(i / 2,p1,p2);
	}

	outCount = 0;

	for(Object o : map.entrySet()) {
	    e = (Map.Entry)o;

	    group = (EdgeGroup)e.getValue();
	    
	    group.splitOverlaps();

	    outCount += group.countVisible() * 2;
	}

	outPositions = new float[outCount * 3];
	outColors = new float[outCount * 4];

	next = 0;

	for(Object o : map.entrySet()) {
	    e = (Map.Entry)o;

	    group = (EdgeGroup)e.getValue();
	    
	    next += group.emit(inPositions,inColors,next,outPositions,outColors);
	}

	if(next != outCount) {
	    throw new InternalError("trimming failed");
	}
    }

    public int getVertexCount() {
	return outCount;
    }

    public float[] getPositions() {
	return outPositions;
    }

    public float[] getColors() {
	return outColors;
    }
}
