/*
 * Sepia effect with one "intensity" uniform. The location is cached when constructed, the slider
 * range 0–100 is mapped to 0.1–1.0, and getUniformValues uploads the value.
 */
package games.shader;

import android.content.Context;
import android.opengl.GLES20;

public class SepiaShaderProgram extends FilterShaderProgram {

	int uniformLocation;
	float start = 0.1f;
	float end = 1;
	/**
	 * 0.1 equals the result of adjust(0), so the unadjusted look matches the slider at zero.
	 */
	float value = (float) 0.10f;
	String uniformName = "intensity";

	public SepiaShaderProgram(Context context) {
		super(false, context, "effect/sepia");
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

		uniformLocation = getUniformaLoc(uniformName);

	}

	@Override
	public void getUniformValues() {
		GLES20.glUniform1f(uniformLocation, value);
	}

	@Override
	public void adjust(int progress) {

		// Out-of-range progress is not clamped; for example, 200 gives 1.9.
		value = (float) (end - start) * progress / 100 + start;

	}

}
