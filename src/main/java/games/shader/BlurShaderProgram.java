/*
 * Sets the blur_value uniform of the effect/blur shader and prints the value to standard output at
 * lookup, at each upload and at each adjustment. adjust maps progress 0..100 onto 0..10. The
 * second constructor replaces the default of 3 only after the location is fetched.
 */
package games.shader;

import android.content.Context;
import android.opengl.GLES20;

public class BlurShaderProgram extends FilterShaderProgram{

	int valueLocation;
	
	float start =.0f;
	float end = 10.0f;
	float value = 3.0f;
	String V_VALUE = "blur_value";

	public BlurShaderProgram(Context context) {
		super(false, context,"effect/blur");	
		setFilter(true);
		if (isFilter) {
			onInit();
		}
	}

	public BlurShaderProgram(Context context, float value) {
		super(false, context,"effect/blur");	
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
		// This always prints the 3.0 default, even when a value is passed, because the second
		// constructor assigns that value only after onInit returns.
		System.out.println("onInit = "+ value);
		valueLocation = getUniformaLoc(V_VALUE);
	}

	@Override
	public void getUniformValues() {
		System.out.println("getUniformValues = "+ value);
		GLES20.glUniform1f(valueLocation, value);
	}

	@Override
	public void adjust(int progress) {
		// Progress 30 gives 10*30/100 = 3.0.
		value = ((end - start) * progress) / 100 + start;
		 System.out.println("value = "+value );
	}

}
