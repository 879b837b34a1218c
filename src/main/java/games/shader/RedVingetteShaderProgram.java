/*
 * Red vignette over "effect/red_vignette" with one float uniform. Its location is cached in the
 * constructor, adjust turns a 0–100 slider into 0.1–1.0, and getUniformValues sends the value.
 */
package games.shader;

import android.content.Context;
import android.opengl.GLES20;

public class RedVingetteShaderProgram extends FilterShaderProgram {

	int uniformLocation;
	float start = 0.1f;
	float end = 1;
	/**
	 * The default is 0.9, slightly inside the 1.0 upper bound that adjust can reach.
	 */
	float value = (float) (end - 0.1);
	String  uniformName  =  "vignetteEnd_new" ;

	public RedVingetteShaderProgram(Context context) {
		super(false,context, "effect/red_vignette");
		setFilter(true);
		// onInit runs only after the subclass fields are initialized, so the uniform name lookup
		// is valid.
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
		
		// Float arithmetic avoids integer truncation, so 25 gives 0.325.
		value = ((float) (end - start)*progress/100 + start ) ;
		
		
	}

}
