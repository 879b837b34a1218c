/*
 * Effect over "effect/xmin2" with one float uniform, "change_xmin2". The location is cached in the
 * constructor, adjust maps 0–100 onto 0.1–1.0, and getUniformValues uploads the value.
 */
package games.shader;

import android.content.Context;
import android.opengl.GLES20;

public class Xmin2ShaderProgram extends FilterShaderProgram {

	int uniformLocation;
	float start = 0.1f;
	float end = 1;
	/**
	 * The default is 0.6 (1 − 0.4 cast to float).
	 */
	float value = (float) (end - 0.4);
	String  uniformName  =  "change_xmin2" ;

	public Xmin2ShaderProgram(Context context) {
		super(false,context, "effect/xmin2");
		setFilter(true);
		// Field initializers have run by this point, so the lookup uses the real uniform name.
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
		
		// For example, 0 gives 0.1 and 100 gives 1.0.
		value = ((float) (end - start)*progress/100 + start ) ;
		
		
	}

}
