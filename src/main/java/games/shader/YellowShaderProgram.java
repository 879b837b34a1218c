/*
 * Single-uniform yellow tint on "effect/yellow". Both constructors cache the "intensity" location,
 * adjust maps 0–100 onto 0.1–1.0 (for example, 50 gives 0.55), and getUniformValues uploads the
 * current value.
 */
package games.shader;

import android.content.Context;
import android.opengl.GLES20;

public class YellowShaderProgram extends FilterShaderProgram {

	int uniformLocation;
	float start = 0.1f;
	float end = 1;
	float value = (float)0.1f;
	String  uniformName  =  "intensity" ;

	public YellowShaderProgram(Context context) {
		super(false,context, "effect/yellow");
		setFilter(true);
		if (isFilter)
		onInit();
	}
	
	public YellowShaderProgram(Context context,float val) {
		super(false,context, "effect/yellow");
		setFilter(true);
		if (isFilter)
		onInit();
		// Overrides the 0.1 default after init; the location lookup does not depend on value.
		value = val;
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
		
		value = ((float) (end - start)*progress/100 + start ) ;
		
		
	}

}
