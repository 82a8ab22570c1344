package selretro.qubism.render;

import java.util.ArrayList;

import selretro.geom.Vector3;

/**
 * Collects segments lying on one line. origin is the point where the line crosses a coordinate
 * plane, and direction holds the line's unit direction.
 */
class EdgeGroup implements Comparable {
    private ArrayList segments;

    private Vector3 origin;
    private Vector3 direction;

    public EdgeGroup(Vector3 origin_,Vector3 direction_) {
	origin = origin_;
	direction = direction_;
    }

    /**
     * Orders points by x, then y, then z. Any difference within e counts as equal.
     */
    public static int compareAt(Vector3 p1,Vector3 p2,float e) {
	Vector3 t;

	t = p2.subtract(p1);

	if(!nearZero(t.x,e)) {
	    return t.x < 0.0f ? -1 : 1;
	}

	if(!nearZero(t.y,e)) {
	    return t.y < 0.0f ? -1 : 1;
	}

	if(!nearZero(t.z,e)) {
	    return t.z < 0.0f ? -1 : 1;
	}

	return 0;
    }

    /**
     * Gives collinear segments the same line. The direction is flipped so its chosen component is
     * positive, and the point is moved to where that component is zero. Both (1,2,3)-(1,2,7) and
     * (1,2,5)-(1,2,-2) give origin (1,2,0) and direction (0,0,1). Segments shorter than 0.25 return
     * null.
     */
    public static EdgeGroup intersect(Vector3 p1,Vector3 p2) {
	Vector3 delta;
	float scale;
	EdgeGroup group;

	delta = p2.subtract(p1);

	if(nearZero(delta.length(),0.25f)) {
	    group = null;
	} else {
	    delta = delta.normalize();

	    // Uses z unless |z| < 0.25, then y unless |y| < 0.25, otherwise x. The chosen component is
	    // never tiny, so the division stays bounded.
	    if(Math.abs(delta.z) < 0.25f) {
		if(Math.abs(delta.y) < 0.25f) {
		    if(delta.x < 0.0f) {
			delta = delta.scale(-1.0f);
		    }

		    scale = p1.x / delta.x;
		} else {
		    if(delta.y < 0.0f) {
			delta = delta.scale(-1.0f);
		    }

		    scale = p1.y / delta.y;
		}
	    } else {
		if(delta.z < 0.0f) {
		    delta = delta.scale(-1.0f);
		}

		scale = p1.z / delta.z;
	    }

	    p1 = p1.subtract(delta.scale(scale));

	    group = new EdgeGroup(p1,delta);
	}

	return group;
    }

    public static boolean nearZero(float x,float e) {
	return Math.abs(x) < e;
    }

    public int compareWith(EdgeGroup t) {
	int cmp;

	// Positions are matched within 0.25 and directions within 0.1. equals uses the same
	// tolerances.
	cmp = compareAt(origin,t.origin,0.25f);

	if(cmp == 0) {
	    cmp = compareAt(direction,t.direction,0.1f);
	}

	return cmp;
    }

    /**
     * Per source segment, colors take 8 floats (two RGBA) and positions take 6 (two xyz). offset
     * counts vertices. Clipped pieces are rebuilt from origin + direction·t. Returns the vertices
     * written, two per visible segment.
     */
    public int emit(float[] positions,float[] colors,int offset,float[] dstPositions,float[] dstColors) {
	int dstOffset;
	int srcOffset;
	Segment clip;
	int k;
	int j;
	int i;
	Vector3[] p;

	dstOffset = offset;
	
	for(i = 0;i < segments.size();++i) {
	    clip = (Segment)segments.get(i);

	    if(!clip.visible) {
		continue;
	    }
	    
	    srcOffset = clip.index * 8;

	    for(j = 0;j < 8;++j) {
		dstColors[dstOffset * 4 + j] = colors[srcOffset + j];
	    }

	    srcOffset = clip.index * 6;

	    if(clip.clipped) {
		p = new Vector3[] {origin.add(direction.scale(clip.start)),origin.add(direction.scale(clip.end))};

		for(j = 0;j < 2;++j) {
		    for(k = 0;k < 3;++k) {
			dstPositions[dstOffset * 3 + j * 3 + k] = p[j].component(k);
		    }
		}
	    } else {
		for(j = 0;j < 6;++j) {
		    dstPositions[dstOffset * 3 + j] = positions[srcOffset + j];
		}
	    }

	    dstOffset += 2;
	}

	return dstOffset - offset;
    }

    //Segments along the same line can overlap.  Clip them into pieces so that no two visible segments
    //overlap, which removes the duplicate edges.
    public void splitOverlaps() {
	Segment clip1;
	int count;
	int i;
	int j;
	Segment clip2;
	Segment split;
	boolean startBefore;
	boolean endAfter;

	for(i = 0;i < segments.size();++i) {
	    clip1 = (Segment)segments.get(i);

	    // Pieces appended during this pass are not tested against clip1, but the outer loop
	    // reaches them later. Their merged flag keeps other segments from clipping against them.
	    count = segments.size();

	    for(j = 0;j < count && clip1.visible;++j) {
		if(i == j) {
		    continue;
		}

		clip2 = (Segment)segments.get(j);

		if(clip2.merged) {
		    continue;
		}

		if(clip1.index == clip2.index) {
		    continue;
		}

		// Tests against clip2's original extent, not its clipped one. Example: clip1 0..10 against
		// clip2 3..5 keeps 0..3 and adds a piece 5..10.
		if(!(clip1.start < clip2.max && clip1.end > clip2.min)) {
		    continue;
		}

		startBefore = clip1.start < clip2.min;
		endAfter = clip1.end > clip2.max;

		if(!startBefore && !endAfter) {
		    clip1.visible = false;
		} else if(!endAfter) {
		    clip1.clip(clip1.start,clip2.min);
		} else if(!startBefore) {
		    clip1.clip(clip2.max,clip1.end);
		} else {
		    split = new Segment(clip1.index,clip2.max,clip1.end);

		    clip1.clip(clip1.start,clip2.min);

		    split.clipped = true;
		    split.merged = true;

		    segments.add(split);
		}
	    }
	}
    }

    public void addSegment(int index,Vector3 p1,Vector3 p2) {
	float start1;
	float start2;

	// Projects both endpoints onto the line direction and stores them so that start ≤ end.
	start1 = p1.subtract(origin).dot(direction);
	start2 = p2.subtract(origin).dot(direction);

	if(segments == null) {
	    segments = new ArrayList();
	}

	if(start1 > start2) {
	    segments.add(new Segment(index,start2,start1));
	} else {
	    segments.add(new Segment(index,start1,start2));
	}
    }

    public int countVisible() {
	int sum;
	int i;
	Segment clip;

	sum = 0;

	for(i = 0;i < segments.size();++i) {
	    clip = (Segment)segments.get(i);

	    if(clip.visible) {
		sum += 1;
	    }
	}

	return sum;
    }

    @Override
    public int compareTo(Object o) {
	return compareWith((EdgeGroup)o);
    }

    @Override
    public boolean equals(Object o) {
	EdgeGroup e;
	
	if(this == o) {
	    return true;
	}

	if(!(o instanceof EdgeGroup)) {
	    return false;
	}
	
	e = (EdgeGroup)o;

	return compareAt(origin,e.origin,0.25f) == 0 && compareAt(direction,e.direction,0.1f) == 0;
    }
}
