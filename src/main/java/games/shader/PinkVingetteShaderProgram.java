/*
 * Pink vignette over the "effect/pink_vignette" program with one float uniform. The constructor
 * caches its location, adjust maps a 0–100 slider onto 0.1–1.0, and getUniformValues uploads the
 * current value.
 */
package games.shader;

import android.content.Context;
import android.opengl.GLES20;

public class PinkVingetteShaderProgram extends FilterShaderProgram {

	int uniformLocation;
	float start = 0.1f;
	float end = 1;
	/**
	 * The starting value is 0.9, which is 1 − 0.1 worked out in double and then cast.
	 */
	float value = (float) (end - 0.1);
	String  uniformName  =  "vignetteEnd_new" ;

	public PinkVingetteShaderProgram(Context context) {
		super(false,context, "effect/pink_vignette");
		setFilter(true);
		// onInit is called here because field initializers run only after super() returns, so
		// uniformName is already set.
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
		
		// For example, 50 gives 0.9*50/100+0.1 = 0.55.
		value = ((float) (end - start)*progress/100 + start ) ;
		
		
	}

}
