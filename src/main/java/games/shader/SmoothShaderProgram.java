/*
 * Combined exposure, contrast, tone and colour-matrix effect over the "effect/exposure" program.
 * The constructor caches five uniform locations, and getUniformValues pushes the float fields and
 * the 4×4 colour matrix. setBLueMatrix, setRedMatrix and setOrignal rebuild the matrix; adjust
 * ignores the slider, so the look is changed only through those methods and the public fields.
 */
package games.shader;

import android.content.Context;
import android.opengl.GLES20;

import games.gl.core.Color;
import games.gl.core.Matrix4;

public class SmoothShaderProgram extends FilterShaderProgram {

	int lightenLocation;
	int contrastLocation;
	int blurLocation;
	int toneLocation;
	int colorMatrixLocation;
	float start = 0.1f;
	float end = 1;
	String lightenUniform = "exposure";
	String blurUniform = "blur_value";
	String contrastUniform = "contrast";
	String toneUniform = "tone";
	String colorMatrixUniform = "colorMatrix";

	public float basicShaderValue = 0.2f;
	public float contrastValue = 0.8f;
	public float exposureValue = 0.2f;
	public float toneValue = 0.4f;

	Color color = new Color(1, 1, 1, 1);
	/**
	 * Diagonal 4×4 array with entries at indices 0, 5, 10 and 15, so with colour (1,1,1,1) it
	 * starts as the identity.
	 */
	float[] colorMatrix = { color.r, 0, 0, 0, 0, color.g, 0, 0, 0, 0, color.b, 0, 0, 0, 0, color.a };
	Matrix4 mat = new Matrix4(colorMatrix);

	public SmoothShaderProgram(Context context) {
		super(false, context, "effect/exposure");
		setFilter(true);
		if (isFilter)
			onInit();
	}

	/**
	 * Red stays 1 and blue becomes color.b + percentage; for example, 0.5 gives a blue scale of
	 * 1.5.
	 */
	public void setBLueMatrix(float percentage) {
		float[] colorMatrix = { 1, 0, 0, 0, 0, color.g, 0, 0, 0, 0, color.b + percentage, 0, 0, 0, 0, color.a };

		Matrix4 mat = new Matrix4(colorMatrix);
		this.mat.setMatrix(mat);

	}

	/**
	 * Restores the identity diagonal, keeping alpha at color.a.
	 */
	public void setOrignal() {
		float[] colorMatrix = { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, color.a };

		Matrix4 mat = new Matrix4(colorMatrix);

		this.mat.setMatrix(mat);
		
	}

	/**
	 * Red becomes color.r + percentage and green is fixed at 1.2, so even 0 leaves green boosted.
	 */
	public void setRedMatrix(float percentage) {
		float[] colorMatrix = { color.r + percentage, 0, 0, 0, 0, 1.2f, 0, 0, 0, 0, 1, 0, 0, 0, 0, color.a };

		Matrix4 mat = new Matrix4(colorMatrix);

		this.mat.setMatrix(mat);

		
	}

	@Override
	void setFilter(boolean b) {
		isFilter = b;
	}

	@Override
	public void onInit() {

		contrastLocation = getUniformaLoc(contrastUniform);
		blurLocation = getUniformaLoc(blurUniform);
		lightenLocation = getUniformaLoc(lightenUniform);
		toneLocation = getUniformaLoc(toneUniform);
		colorMatrixLocation = getUniformaLoc(colorMatrixUniform);
	}

	@Override
	public void getUniformValues() {
		GLES20.glUniform1f(contrastLocation, contrastValue);
		// The blur and exposure uniforms both receive basicShaderValue.
		GLES20.glUniform1f(blurLocation, basicShaderValue);
		GLES20.glUniform1f(lightenLocation, basicShaderValue);
		GLES20.glUniform1f(toneLocation, toneValue);
		// OpenGL ES 2.0 requires transpose to be false; for a diagonal matrix, row or column order
		// gives the same result.
		GLES20.glUniformMatrix4fv(colorMatrixLocation, 1, false, mat.getMatrix(), 0);
	}

	@Override
	public void adjust(int progress) {

	}

}
