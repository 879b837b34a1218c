/*
 * Tone filter for "effect/tone" that sends a float tone and a diagonal 4×4 colour matrix. adjust
 * splits the 0–100 slider around its middle. The upper part rescales to 0–100, sets the tone and
 * boosts blue. The lower part boosts red, with green fixed at 1.2, more strongly the lower it
 * goes. 50 and 51 change nothing.
 */
package games.shader;

import android.content.Context;
import android.opengl.GLES20;

import games.gl.core.Color;
import games.gl.core.Matrix4;

public class ToneShaderProgram extends FilterShaderProgram {

	int toneLocation;
	int colorMatrixLocation;
	float start = 0.1f;
	float end = 1;
	float value = (float) (end * (0.45));
	String toneUniform = "tone";
	String colorMatrixUniform = "colorMatrix";

	Color color = new Color(1, 1, 1, 1);
	float[] colorMatrix = { color.r, 0, 0, 0, 0, color.g, 0, 0, 0, 0, color.b, 0, 0, 0, 0, color.a };
	Matrix4 mat = new Matrix4(colorMatrix);

	public ToneShaderProgram(Context context) {
		super(false, context, "effect/tone");
		setFilter(true);
		if (isFilter)
			onInit();
	}

	@Override
	void setFilter(boolean b) {
		isFilter = b;
	}

	@Override
	public void onInit() {
		toneLocation = getUniformaLoc(toneUniform);
		colorMatrixLocation = getUniformaLoc(colorMatrixUniform);
	}

	@Override
	public void getUniformValues() {
		GLES20.glUniform1f(toneLocation, value);
		GLES20.glUniformMatrix4fv(colorMatrixLocation, 1, false, mat.getMatrix(), 0);
	}

	@Override
	public void adjust(int progress) {

		if (progress > 51) {

			// For example, 100 maps to 100, giving a value of 1.0 and a blue scale of 1 + 1.5 =
			// 2.5.
			progress = convertRange(52, 100, 0, 100, progress);
			value = (float) (end - start) * progress / 100 + start;

			setBLueMatrix((float) (value *1.5f));

		} else if (progress > 49 && progress < 52) {
			// the middle of the slider leaves the matrix unchanged
		} else {
			// For example, 0 maps to 0, giving a value of 0.1, a reverse of 0.9 and a red scale of
			// 1 + 2.25 = 3.25.
			progress = convertRange(0, 49, 0, 100, progress);
			value = (float) (end - start) * progress / 100 + start;
			// Inverting the value makes red strongest at the far left of the slider and near 1
			// close to the middle.
			float reverse = (float) (1 - value);
			this.setRedMatrix(reverse* 2.5f);
		}

	}

	public int convertRange(int originalStart, int originalEnd, // original range
			int newStart, int newEnd, // desired range
			int value) // value to convert
	{
		// This is double division, so equal original bounds give infinity or NaN instead of
		// throwing; the int cast then yields MAX_VALUE, MIN_VALUE or 0, and it truncates toward
		// zero.
		double scale = (double) (newEnd - newStart) / (originalEnd - originalStart);
		return (int) (newStart + ((value - originalStart) * scale));
	}

	public void setBLueMatrix(float percentage) {
		float[] colorMatrix = { 1, 0, 0, 0, 0, color.g, 0, 0, 0, 0, color.b + percentage, 0, 0, 0, 0, color.a };

		Matrix4 mat = new Matrix4(colorMatrix);
		this.mat.setMatrix(mat);
	}

	public void setRedMatrix(float percentage) {
		float[] colorMatrix = { color.r + percentage, 0, 0, 0, 0, 1.2f, 0, 0, 0, 0, 1, 0, 0, 0, 0, color.a };

		Matrix4 mat = new Matrix4(colorMatrix);

		this.mat.setMatrix(mat);
	}

}
