package games.gl.core;

/**
 * A half line from origin along direction, as Camera.getPickRay builds it for picking.
 */
public class Ray {

	public final Vector3 origin;
	public final Vector3 direction;

	/**
	 * Keeps the two vectors given, so the caller can fill them in place afterwards.
	 */
	public Ray(Vector3 origin, Vector3 direction) {
		this.origin = origin;
		this.direction = direction;
	}
}
