/*
 * Drives the cyan_green and cyan_blue uniforms of the effect/cyanfilter shader, and each upload
 * sends the same value to both. The default of 1.2 lies above anything adjust can produce, since
 * adjust maps progress 0..100 onto 0.1..1.0. The second constructor replaces that default after
 * the lookups.
 */
package games.shader;

import android.content.Context;
import android.opengl.GLES20;

public class CyanFilterShaderProgram extends FilterShaderProgram {

	int greenLocation,blueLocation;
	
	float start = 0.1f;
	float end = 1.0f;
	float value = 1.2f;
	String V_VALUE = "cyan_green";
	String Y_VALUE = "cyan_blue";
	
	public CyanFilterShaderProgram(Context context) {
		super(false, context,"effect/cyanfilter");	
		setFilter(true);
		if (isFilter) {
			onInit();
		}
	}
	
	public CyanFilterShaderProgram(Context context, float value) {
		super(false, context,"effect/cyanfilter");	
		setFilter(true);
		if (isFilter) {
			onInit();
		}
		this.value = value;
	}
	
	@Override
	void setFilter(boolean isFilter) {
		this.isFilter = isFilter;

	}

	@Override
	public void onInit() {
		
		greenLocation = getUniformaLoc(V_VALUE);
		blueLocation = getUniformaLoc(Y_VALUE);
		
	}


	@Override
	public void getUniformValues() {
		
		GLES20.glUniform1f(greenLocation, value);
		// Sends the same value as the green uniform, so both channels always move together.
		GLES20.glUniform1f(blueLocation, value);
		
	}
	@Override
	public void adjust(int progress) {
		
		// Progress 100 gives 1.0, so once adjust is called the 1.2 default cannot be reached
		// again.
		value = ((end - start) * progress)/100 + start;
	}
}
