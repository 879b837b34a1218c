/*
 * Sends the emboss uniform of the effect/emboss shader. The location is fetched in the
 * constructor, getUniformValues uploads value, and adjust maps progress 0..100 onto 1..10.
 */
package games.shader;

import android.content.Context;
import android.opengl.GLES20;

public class EmbossShaderProgram extends FilterShaderProgram{

	int valueLocation;
	
	float start =1.0f;
	float end = 10.0f;
	float value = 5.0f;
	String V_VALUE = "emboss";

	public EmbossShaderProgram(Context context) {
		super(false, context,"effect/emboss");	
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
		// Progress 50 gives 9*50/100+1 = 5.5, slightly above the 5.0 default.
		value = ((end - start) * progress) / 100 + start;
	}

}
