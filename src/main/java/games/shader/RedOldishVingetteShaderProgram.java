/*
 * Vignette over the "effect/redish_blue_vignette" program driven by one float uniform. Its
 * location is cached at construction, a 0–100 slider is mapped onto 0.1–1.0, and getUniformValues
 * uploads the result.
 */
package games.shader;

import android.content.Context;
import android.opengl.GLES20;

public class RedOldishVingetteShaderProgram extends FilterShaderProgram {

	int uniformLocation;
	float start = 0.1f;
	float end = 1;
	/**
	 * The default is 0.9 (1 − 0.1, cast from double).
	 */
	float value = (float) (end - 0.1);
	String  uniformName  =  "vignetteEnd_new" ;

	public RedOldishVingetteShaderProgram(Context context) {
		super(false,context, "effect/redish_blue_vignette");
		setFilter(true);
		// This runs after the field initializers, so uniformName is non-null when onInit looks it
		// up.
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
		
		// For example, 0 gives 0.1 and 100 gives 1.0; values outside 0–100 are not clamped.
		value = ((float) (end - start)*progress/100 + start ) ;
		
		
	}

}
