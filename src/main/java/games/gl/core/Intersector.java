package games.gl.core;

/**
 * Ray tests against geometry, for picking what lies under a touch.
 */
public class Intersector {

	private static final float EPSILON = 0.000001f;

	/**
	 * Tests the ray against every whole triangle in vertices, read as x, y, z triples with three
	 * vertices to a triangle; a remainder of fewer than nine floats is ignored. Only hits at or
	 * in front of the ray's origin count. When intersection is not null it receives the nearest
	 * hit point; it is left alone on a miss.
	 *
	 * The ray and the vertices must be in the same space: Camera.getPickRay after
	 * updateMatrices(modelMatrix) gives a ray in the mesh's own coordinates.
	 */
	public static boolean intersectRayTriangles(Ray ray, float[] vertices, Vector3 intersection) {
		float nearest = Float.MAX_VALUE;
		boolean hit = false;
		for (int i = 0; i + 9 <= vertices.length; i += 9) {
			float t = intersectRayTriangle(ray, vertices, i);
			if (t >= 0 && t < nearest) {
				nearest = t;
				hit = true;
			}
		}
		if (hit && intersection != null) {
			Vector3 o = ray.origin, d = ray.direction;
			intersection.set(o.x + d.x * nearest, o.y + d.y * nearest, o.z + d.z * nearest);
		}
		return hit;
	}

	/**
	 * Moller-Trumbore test of one triangle starting at index i. Returns the distance along the
	 * ray in units of its direction, or -1 when it misses or the ray runs parallel to the
	 * triangle.
	 */
	private static float intersectRayTriangle(Ray ray, float[] v, int i) {
		Vector3 o = ray.origin, d = ray.direction;
		float e1x = v[i + 3] - v[i], e1y = v[i + 4] - v[i + 1], e1z = v[i + 5] - v[i + 2];
		float e2x = v[i + 6] - v[i], e2y = v[i + 7] - v[i + 1], e2z = v[i + 8] - v[i + 2];

		// p = d x e2
		float px = d.y * e2z - d.z * e2y;
		float py = d.z * e2x - d.x * e2z;
		float pz = d.x * e2y - d.y * e2x;
		float det = e1x * px + e1y * py + e1z * pz;
		if (det > -EPSILON && det < EPSILON)
			return -1;
		float inv = 1f / det;

		float sx = o.x - v[i], sy = o.y - v[i + 1], sz = o.z - v[i + 2];
		float u = (sx * px + sy * py + sz * pz) * inv;
		if (u < 0 || u > 1)
			return -1;

		// q = s x e1
		float qx = sy * e1z - sz * e1y;
		float qy = sz * e1x - sx * e1z;
		float qz = sx * e1y - sy * e1x;
		float w = (d.x * qx + d.y * qy + d.z * qz) * inv;
		if (w < 0 || u + w > 1)
			return -1;

		return (e2x * qx + e2y * qy + e2z * qz) * inv;
	}
}
