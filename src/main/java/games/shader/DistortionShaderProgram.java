/*
 * Sends the temp uniform of the effect/distortion shader and prints the value to standard output
 * at lookup, at each upload and at each adjustment. Progress 0..100 maps onto 0.1..1.0, so the
 * default of 1.0 equals progress 100.
 */
package games.shader;

import android.content.Context;
import android.opengl.GLES20;

public class DistortionShaderProgram extends FilterShaderProgram {

	int valueLocation;

	float start = 0.1f;
	float end = 1.0f;
	float value = 1.0f;
	String V_VALUE = "temp";

	public DistortionShaderProgram(Context context) {
		super(false, context, "effect/distortion");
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
		System.out.println("onInit = " + value);
		valueLocation = getUniformaLoc(V_VALUE);
	}

	@Override
	public void getUniformValues() {
		System.out.println("getUniformValues = " + value);
		GLES20.glUniform1f(valueLocation, value);
	}

	@Override
	public void adjust(int progress) {
		// Progress 50 gives 0.9*50/100+0.1 = 0.55.
		value = ((end - start) * progress) / 100 + start;
		System.out.println("value = " + value);
	}

}
