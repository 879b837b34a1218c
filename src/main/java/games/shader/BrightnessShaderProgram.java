/*
 * Passes a brightness factor to the effect/bright shader as the uniform temp. adjust maps progress
 * 0..100 onto 1..3, so the default of 1.0 matches progress 0.
 */
package games.shader;

import android.content.Context;
import android.opengl.GLES20;

public class BrightnessShaderProgram extends FilterShaderProgram {

	int valueLocation;

	float start = 1.0f;
	float end = 3.0f;
	float value = 1.0f;
	String V_VALUE = "temp";

	public BrightnessShaderProgram(Context context) {
		super(false, context, "effect/bright");
		setFilter(true);
		if (isFilter) {
			onInit();
		}
	}

	@Override
	void setFilter(boolean isFilter) {
		this.isFilter = isFilter;

	}

	@Override
	public void onInit() {
		valueLocation = getUniformaLoc(V_VALUE);
	}

	@Override
	public void getUniformValues() {
		GLES20.glUniform1f(valueLocation, value);
	}

	@Override
	public void adjust(int progress) {
		// Progress 50 gives 2*50/100+1 = 2.0.
		value = ((end - start) * progress) / 100 + start;
	}
}
