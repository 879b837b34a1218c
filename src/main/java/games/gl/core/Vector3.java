package games.gl.core;

/**
 * A point or direction in space. The setters return this, so calls can be chained.
 */
public class Vector3 {

	public float x;
	public float y;
	public float z;

	public Vector3() {
	}

	public Vector3(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector3 set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}

	public Vector3 sub(Vector3 v) {
		x -= v.x;
		y -= v.y;
		z -= v.z;
		return this;
	}

	/**
	 * Scales this vector to unit length in place. A zero vector is left as it is.
	 */
	public Vector3 nor() {
		float len = (float) Math.sqrt(x * x + y * y + z * z);
		if (len != 0) {
			x /= len;
			y /= len;
			z /= len;
		}
		return this;
	}

	/**
	 * Multiplies the point (x, y, z, 1) by the column-major matrix and divides the result by its
	 * w, as a projection needs. Row i of the product sums entries i, 4+i, 8+i and 12+i.
	 */
	public Vector3 prj(Matrix4 matrix) {
		float[] m = matrix.getReferenceValues();
		float w = 1f / (x * m[3] + y * m[7] + z * m[11] + m[15]);
		return set((x * m[0] + y * m[4] + z * m[8] + m[12]) * w,
				(x * m[1] + y * m[5] + z * m[9] + m[13]) * w,
				(x * m[2] + y * m[6] + z * m[10] + m[14]) * w);
	}
}
