/*
 * Loads the effect/dream_vision shader with nothing to adjust. The filter flag is set false and
 * onInit is never called, and the upload and adjust hooks are empty, so progress changes nothing.
 */
package games.shader;

import android.content.Context;

public class DreamVisionShaderProgram extends FilterShaderProgram {

	int valueLocation;
	
	float start = 0.1f;
	float end = 1.0f;
	float value = 1.0f;
	String V_VALUE = "intensity";
	
	public DreamVisionShaderProgram(Context context) {
		super(false, context,"effect/dream_vision");	
		setFilter(false);
	}
	
	
	@Override
	void setFilter(boolean isFilter) {
		this.isFilter = isFilter;

	}


	@Override
	public void onInit() {
	}


	@Override
	public void getUniformValues() {
	}
	@Override
	public void adjust(int progress) {
	}
}
