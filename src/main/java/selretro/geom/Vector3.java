/*
 * An immutable 3D float vector, where every arithmetic method returns a new Vector3 and leaves
 * both operands unchanged. The static intersect method combines component, scale and add to find
 * where a ray meets an axis-aligned plane.
 */
package selretro.geom;

public final class Vector3 {

	public final float x;
	public final float y;
	public final float z;
	
	public Vector3() {
		x = 0;
		y = 0;
		z = 0;
	}
	
	public Vector3(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	/**
	 * Reads only the first three elements, so a shorter array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public Vector3(float[] a) {
		x = a[0];
		y = a[1];
		z = a[2];
	}
	
	public float length() {
		return (float)Math.sqrt(x * x + y * y + z * z);
	}
	
	/**
	 * Axes 0, 1 and 2 map to x, y and z, and any other index throws.
	 */
	public float component(int axis) {
		switch(axis) {
		case 0: return x;
		case 1: return y;
		case 2: return z;
		default:
			throw new IndexOutOfBoundsException();
		}
	}
	
	public Vector3 scale(float factor) {
		return new Vector3(x * factor, y * factor, z * factor);
	}
	
	public Vector3 scale(float factorX, float factorY, float factorZ) {
		return new Vector3(x * factorX, y * factorY, z * factorZ);
	}
	
	public float dot(Vector3 other) {
		return x * other.x + y * other.y + z * other.z;
	}
	
	public Vector3 add(Vector3 other) {
		return new Vector3(x + other.x, y + other.y, z + other.z);
	}
	
	public Vector3 subtract(Vector3 other) {
		return new Vector3(x - other.x, y - other.y, z - other.z);
	}
	
	public Vector3 cross(Vector3 other) {
		return new Vector3(y * other.z - z * other.y,
		                   z * other.x - x * other.z,
		                   x * other.y - y * other.x);
	}
	
	/**
	 * Each component is tested on its own with a strict less-than, so a tol of 0 never matches.
	 */
	public boolean approxEquals(Vector3 a, float tol) {
		return Math.abs(x - a.x) < tol &&
		       Math.abs(y - a.y) < tol &&
		       Math.abs(z - a.z) < tol;
	}
	
	/**
	 * A zero vector has length 0, so every component becomes NaN from 0/0.
	 */
	public Vector3 normalize() {
		float length = length();
		return new Vector3(x / length,
		                   y / length,
		                   z / length);
	}
	
	/**
	 * Solves start[axis] + t * forward[axis] = value for t. For example, start z 2, forward z 4
	 * and value 10 give t 2 and a point with z 10. Returns null when forward has no part along the
	 * axis, and t may be negative when the plane lies behind start.
	 */
	public static Intersection intersect(Vector3 start, Vector3 forward, int axis, float value) {
		if (forward.component(axis) == 0)
			return null;
		float t = (value - start.component(axis)) / forward.component(axis);
		Vector3 pos = start.add(forward.scale(t));
		return new Intersection(pos, t);
	}
}
