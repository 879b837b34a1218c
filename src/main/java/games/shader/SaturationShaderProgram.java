/*
 * Saturation effect over "effect/saturation" with one "saturation" uniform. The location is looked
 * up at construction, adjust maps 0–100 onto 0.1–1.0, and getUniformValues uploads the current
 * value.
 */
package games.shader;

import android.content.Context;
import android.opengl.GLES20;

public class SaturationShaderProgram extends FilterShaderProgram {
	
	int uniformLocation;
	float start = 0.1f;
	float end = 1;
	/**
	 * The default is 0.45, the same value adjust(39) would produce (0.9*39/100+0.1 = 0.451).
	 */
	float value = (float)(end * (0.45));
	String  uniformName  =  "saturation" ;
	
	public SaturationShaderProgram(Context context) {
		super(false,context, "effect/saturation");
		setFilter(true);
		// Calling onInit after super() ensures uniformName has its initializer value.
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
		
		// For example, 100 gives 1.0; no clamping is applied.
		value = (float) (end - start)*progress/100 + start ;
		
		
	}

}
