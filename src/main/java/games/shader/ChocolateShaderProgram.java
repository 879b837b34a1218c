/*
 * Feeds the intensity uniform of the effect/chocolate shader. The location is fetched in the
 * constructor, value is uploaded on each getUniformValues call, and adjust maps progress 0..100
 * onto 0.1..1.0.
 */
package games.shader;

import android.content.Context;
import android.opengl.GLES20;

public class ChocolateShaderProgram extends FilterShaderProgram{

	int valueLocation;
	
	float start =.1f;
	float end = 1.0f;
	float value = 0.1f;
	String V_VALUE = "intensity";

	public ChocolateShaderProgram(Context context) {
		super(false, context,"effect/chocolate");	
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
		// Progress 100 gives 1.0, and 0 gives the 0.1 default.
		value = ((end - start) * progress) / 100 + start;
	}

}
