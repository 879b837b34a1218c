/*
 * Checks Matrix4's translate, multiply and setInverse against hand-built column-major arrays,
 * entry by entry within E.
 */
package games.gl.core;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Matrix4Test {

	/**
	 * Tolerance for float rounding, mostly in the inverse.
	 */
	private static final float E = 1e-5f;

	/** Column-major: translation in entries 12 to 14. */
	private static Matrix4 translation(float x, float y, float z) {
		return new Matrix4(new float[] { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, x, y, z, 1 });
	}

	private static Matrix4 scale(float x, float y, float z) {
		// The scale factors sit on the diagonal, in entries 0, 5 and 10.
		return new Matrix4(new float[] { x, 0, 0, 0, 0, y, 0, 0, 0, 0, z, 0, 0, 0, 0, 1 });
	}

	@Test
	public void translateMovesAlongTheMatrixOwnAxes() {
		Matrix4 m = new Matrix4();
		m.translate(1, 2, 3);
		assertArrayEquals(translation(1, 2, 3).getMatrix(), m.getMatrix(), E);

		m = scale(2, 3, 4);
		// On a scale of (2, 3, 4), a move of (1, 1, 1) is scaled first and lands as (2, 3, 4) in
		// entries 12 to 14.
		m.translate(1, 1, 1);
		assertArrayEquals(new float[] { 2, 0, 0, 0, 0, 3, 0, 0, 0, 0, 4, 0, 2, 3, 4, 1 }, m.getMatrix(), E);
	}

	@Test
	public void multiplyAppliesTheRightOperandFirstEvenIntoAnOperand() {
		Matrix4 m = new Matrix4();
		// Translation times scale applies the scale first, so the diagonal holds 2, 3, 4 and the
		// translation stays (1, 2, 3).
		m.multiply(translation(1, 2, 3), scale(2, 3, 4));
		assertArrayEquals(new float[] { 2, 0, 0, 0, 0, 3, 0, 0, 0, 0, 4, 0, 1, 2, 3, 1 }, m.getMatrix(), E);

		// scale after translation scales the translation too; the result lands in the left operand
		Matrix4 t = translation(1, 2, 3);
		// t is both the right operand and the output.
		t.multiply(scale(2, 3, 4), t);
		assertArrayEquals(new float[] { 2, 0, 0, 0, 0, 3, 0, 0, 0, 0, 4, 0, 2, 6, 12, 1 }, t.getMatrix(), E);
	}

	@Test
	public void setInverseUndoesScaleAndTranslation() {
		Matrix4 m = new Matrix4();
		m.multiply(translation(1, 2, 3), scale(2, 4, 5));
		// The inverse of T(1,2,3) S(2,4,5) is S^-1 T^-1. Its diagonal is 1/2, 1/4, 1/5, and its
		// translation is -(1/2, 2/4, 3/5) = (-0.5, -0.5, -0.6).
		m.setInverse();
		assertArrayEquals(new float[] { 0.5f, 0, 0, 0, 0, 0.25f, 0, 0, 0, 0, 0.2f, 0, -0.5f, -0.5f, -0.6f, 1 },
				m.getMatrix(), E);
	}
}
