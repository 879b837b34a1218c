/*
 * Wraps the "effect/normal" program with the filter flag false. Because the flag is false, onInit
 * is skipped, and every hook is empty, so no uniform is sent.
 */
package games.shader;

import android.content.Context;

public class SimpleShaderProgram extends FilterShaderProgram {

	int uniformLocation;
	float start = 0.1f;
	float end = 1;
	float value = 1;
	String uniformName = "intensity";

	public SimpleShaderProgram(Context context) {
		super(false, context, "effect/normal");
		setFilter(false);
	if (isFilter)	
		onInit();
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
