package games.gl.core;

/**
 * A point or direction on the plane.
 */
public class Vector2 {

	public float x;
	public float y;

	public Vector2() {
	}

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Scales this vector to unit length in place, so (400, 300) becomes (0.8, 0.6). A zero
	 * vector is left as it is.
	 */
	public Vector2 nor() {
		float len = (float) Math.sqrt(x * x + y * y);
		if (len != 0) {
			x /= len;
			y /= len;
		}
		return this;
	}
}
