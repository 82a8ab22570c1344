/*
 * Holds a ray hit point and the ray parameter that reaches it.
 */
package selretro.geom;

public class Intersection {
	public final Vector3 point;
	public final float distance;
	
	public Intersection(Vector3 pt, float distance) {
		this.point = pt;
		this.distance = distance;
	}
}
