/*
 * Yellow colour filter for "effect/yellowfilter" that writes one float to both the yellow_red and
 * yellow_green uniforms. Both locations are fetched in either constructor, adjust maps 0–100 onto
 * 0.1–1.0 (for example, 50 gives 0.55), and getUniformValues uploads the same value twice.
 */
package games.shader;

import android.content.Context;
import android.opengl.GLES20;

public class YellowFilterShaderProgram extends FilterShaderProgram {

	int yellowRedLocation;
	int yellowGreenLocation;
	float start = 0.1f;
	float end = 1;
	/**
	 * The default of 1.2 lies above anything adjust can produce from 0–100.
	 */
	float value = (float)1.2f;
	String yellowRedUniform = "yellow_red";
	String yellowGreenUniform = "yellow_green";

	public YellowFilterShaderProgram(Context context) {
		super(false, context, "effect/yellowfilter");
		setFilter(true);
		if (isFilter)
			onInit();
	}
	
	public YellowFilterShaderProgram(Context context,float val) {
		super(false, context, "effect/yellowfilter");
		setFilter(true);
		if (isFilter)
			onInit();
		// Set after onInit, which only reads locations, so getUniformValues sends val until adjust
		// replaces it.
		value = val;
	}

	@Override
	void setFilter(boolean b) {
		isFilter = b;
	}

	@Override
	public void onInit() {

		yellowRedLocation = getUniformaLoc(yellowRedUniform);
		yellowGreenLocation = getUniformaLoc(yellowGreenUniform);

	}

	@Override
	public void getUniformValues() {
		// Both uniforms always receive the same value, so red and green shift together.
		GLES20.glUniform1f(yellowRedLocation, value);
		GLES20.glUniform1f(yellowGreenLocation, value);
	}

	@Override
	public void adjust(int progress) {

		value = (float) (end - start) * progress / 100 + start;

	}
}
