/*
 * Controls the effect/blue_vignette shader through its vignetteEnd_new uniform. The location is
 * looked up once in the constructor, and each getUniformValues call gives it the current value,
 * which adjust rescales from a 0..100 progress.
 */
package games.shader;

import android.content.Context;
import android.opengl.GLES20;

public class BlueVingetteShaderProgram extends FilterShaderProgram {

	int valueLocation;
	
	float start = 0.1f;
	float end = 1.0f;
	/**
	 * The default 0.9 lies inside adjust's 0.1..1.0 range and matches a progress of about 89.
	 */
	float value = 0.9f;
	String V_VALUE = "vignetteEnd_new";
	
	public BlueVingetteShaderProgram(Context context) {
		super(false, context,"effect/blue_vignette");	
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
		GLES20.glUniform1f(valueLocation,value);
	}
	@Override
	public void adjust(int progress) {
		// Progress 0..100 maps onto 0.1..1.0, and 90 gives 0.91.
		value = ((end - start) * progress)/100 + start;
	}
}
