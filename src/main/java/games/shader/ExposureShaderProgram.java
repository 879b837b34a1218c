/*
 * Sets the exposure uniform of the effect/exposure shader. The constructor looks up its location,
 * getUniformValues sends value, and adjust maps progress 0..100 onto 0.1..1.0.
 */
package games.shader;

import android.content.Context;
import android.opengl.GLES20;

public class ExposureShaderProgram extends FilterShaderProgram{

	int valueLocation;
	
	float start =.1f;
	float end = 1.0f;
	float value = 0.6f;
	String V_VALUE = "exposure";

	public ExposureShaderProgram(Context context) {
		super(false, context,"effect/exposure");	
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
		GLES20.glUniform1f(valueLocation, value);
	
	}

	@Override
	public void adjust(int progress) {
		// The default of 0.6 corresponds to a progress of about 56, and progress 100 gives 1.0.
		value = ((end - start) * progress) / 100 + start;
	}

}
