/*
 * Sky-blue vignette over "effect/sky_blue_vignette" with one float uniform. The location is cached
 * at construction, adjust maps 0–100 onto 0.1–1.0, and getUniformValues uploads the value.
 */
package games.shader;

import android.content.Context;
import android.opengl.GLES20;

public class SkyBlueVingetteShaderProgram extends FilterShaderProgram {

	int uniformLocation;
	float start = 0.1f;
	float end = 1;
	/**
	 * The default is 0.9 (1 − 0.1 cast to float).
	 */
	float value = (float) (end - 0.1);
	String  uniformName  =  "vignetteEnd_new" ;

	public SkyBlueVingetteShaderProgram(Context context) {
		super(false,context, "effect/sky_blue_vignette");
		setFilter(true);
		// Runs after field initialization, so uniformName is already assigned.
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
		GLES20.glUniform1f(uniformLocation,value);
	}
	@Override
	public void adjust(int progress)
	{
		
		// For example, 75 gives 0.9*75/100+0.1 = 0.775.
		value = ((float) (end - start)*progress/100 + start ) ;
		
		
	}

}
