/*
 * Wraps the "effect/swap_grb" program with the filter flag false. onInit, getUniformValues and
 * adjust are empty, so slider input does nothing and no uniform is uploaded.
 */
package games.shader;

import android.content.Context;

public class SwapGRBShaderProgram extends FilterShaderProgram {

	int uniformLocation;
	float start = 0.1f;
	float end = 1;
	float value = (float) (end);
	String uniformName = "intensity";

	public SwapGRBShaderProgram(Context context) {
		super(false, context, "effect/swap_grb");
		setFilter(false);
	}

	@Override
	void setFilter(boolean b) {
		isFilter = b;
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
