/*
 * Vignette over "effect/vignette2" driving the "vignetteEnd_shadow" uniform. The location is
 * cached at construction, adjust maps 0–100 onto 0.1–1.0, and getUniformValues uploads the value.
 */
package games.shader;

import android.content.Context;
import android.opengl.GLES20;

public class VingetteShaderProgram extends FilterShaderProgram {

	int uniformLocation;
	float start = 0.1f;
	float end = 1;
	/**
	 * The default is 0.8 (1 − 0.2 cast to float).
	 */
	float value = (float) (end - 0.2);
	String  uniformName  =  "vignetteEnd_shadow" ;

	public VingetteShaderProgram(Context context) {
		super(false,context, "effect/vignette2");
		setFilter(true);
		// Placed after super() so the field initializers have set uniformName.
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
		
		// For example, 50 gives 0.55; no clamping is applied.
		value = ((float) (end - start)*progress/100 + start ) ;
		
		
	}

}
