/*
 * One stretch of a source segment on an EdgeGroup's line: min and max keep its original extent,
 * while clip narrows start and end and sets clipped.
 */
package selretro.qubism.render;

class Segment {
    public int index;
    public float min;
    public float max;

    public float start;
    public float end;

    public boolean clipped;
    public boolean visible;
    public boolean merged;

    public Segment(int index_,float start_,float end_) {
	index = index_;
	min = start_;
	start = start_;
	max = end_;
	end = end_;

	clipped = false;
	visible = true;
	merged = false;
    }

    public void clip(float start_,float end_) {
	start = start_;
	end = end_;

	clipped = true;
    }
}
