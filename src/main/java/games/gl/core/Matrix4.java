package games.gl.core;

import android.opengl.Matrix;

/**
 * A 4x4 matrix kept as a column-major float[16], the layout of android.opengl.Matrix and
 * glUniformMatrix4fv: entries 12, 13 and 14 hold the translation.
 */
public class Matrix4 {

	private final float[] val = new float[16];
	private final float[] tmp = new float[16];

	/**
	 * Starts as the identity.
	 */
	public Matrix4() {
		setIdentity();
	}

	/**
	 * Copies the sixteen values, so later changes to the array don't reach this matrix.
	 */
	public Matrix4(float[] values) {
		System.arraycopy(values, 0, val, 0, 16);
	}

	/**
	 * The backing array itself, for GL and android.opengl.Matrix to read or write in place.
	 */
	public float[] getMatrix() {
		return val;
	}

	/**
	 * Also the backing array, not a copy: writing into it changes this matrix.
	 */
	public float[] getReferenceValues() {
		return val;
	}

	/**
	 * Copies the values in, so the source may change afterwards without affecting this matrix.
	 */
	public void setReferenceValues(float[] values) {
		System.arraycopy(values, 0, val, 0, 16);
	}

	public void setMatrix(Matrix4 matrix) {
		setReferenceValues(matrix.val);
	}

	public void setIdentity() {
		Matrix.setIdentityM(val, 0);
	}

	/**
	 * this = a * b. Either argument may be this matrix, because the product goes through a
	 * scratch array first.
	 */
	public void multiply(Matrix4 a, Matrix4 b) {
		Matrix.multiplyMM(tmp, 0, a.val, 0, b.val, 0);
		System.arraycopy(tmp, 0, val, 0, 16);
	}

	/**
	 * this = m * this, so m acts after the transform already held: a translation moves the result
	 * along the world axes, whatever rotation or scale this holds.
	 */
	public void postMultiply(Matrix4 m) {
		multiply(m, this);
	}

	/**
	 * Replaces this matrix with its inverse. A singular matrix has none and is left unchanged.
	 */
	public void setInverse() {
		if (Matrix.invertM(tmp, 0, val, 0))
			System.arraycopy(tmp, 0, val, 0, 16);
	}

	/**
	 * this = this * T, so the translation happens in this matrix's own (scaled, rotated) axes.
	 */
	public void translate(float x, float y, float z) {
		Matrix.translateM(val, 0, x, y, z);
	}

	/**
	 * this = this * S.
	 */
	public void scale(float x, float y, float z) {
		Matrix.scaleM(val, 0, x, y, z);
	}

	/**
	 * this = this * R, with R a turn of degrees about the axis (x, y, z).
	 */
	public void rotate(float degrees, float x, float y, float z) {
		Matrix.rotateM(val, 0, degrees, x, y, z);
	}

	/**
	 * Replaces only the translation entries 12 to 14 and keeps the rest, so setToScale followed
	 * by setToTranslate gives a scaled matrix placed at (x, y, z).
	 */
	public void setToTranslate(float x, float y, float z) {
		val[12] = x;
		val[13] = y;
		val[14] = z;
	}

	/**
	 * Resets this matrix to a pure scale, dropping any rotation or translation.
	 */
	public void setToScale(float x, float y, float z) {
		Matrix.setIdentityM(val, 0);
		val[0] = x;
		val[5] = y;
		val[10] = z;
	}

	/**
	 * Divides x, y and z of a homogeneous point by its w, e.g. (2, 4, 6, 2) gives (1, 2, 3, 1).
	 * Returns a new array.
	 */
	public static float[] fixW(float[] point) {
		float w = point[3];
		return new float[] { point[0] / w, point[1] / w, point[2] / w, 1f };
	}
}
