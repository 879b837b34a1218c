/*
 * Drives the effect/basic shader through one float uniform, change_value. The constructor looks up
 * its location, getUniformValues uploads the current value, and adjust maps progress 0..100
 * linearly onto 0..1.
 */
package games.shader;

import android.content.Context;
import android.opengl.GLES20;

public class BasicShaderProgram extends FilterShaderProgram{

	int valueLocation;
	
	float start =.0f;
	float end = 1.0f;
	float value = 0.7f;
	String V_VALUE = "change_value";

	public BasicShaderProgram(Context context) {
		super(false, context,"effect/basic");	
		setFilter(true);
		if (isFilter) {
			onInit();
		}
	}

	/**
	 * The given value is stored after the location lookup and replaces the 0.7 default for every
	 * later upload.
	 */
	public BasicShaderProgram(Context context, float value) {
		super(false, context,"effect/basic");	
		setFilter(true);
		if (isFilter) {
			onInit();
		}
		this.value = value;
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
		// Progress 70 gives 0.7, the default.
		value = ((end - start) * progress) / 100 + start;
	}

}
