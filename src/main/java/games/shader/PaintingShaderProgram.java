/*
 * Painting effect from effect/painting.glsl with one float uniform, temp, ranging .1..1.5. The
 * init, upload and adjust steps print their value to standard output.
 */
package games.shader;

import android.content.Context;
import android.opengl.GLES20;

public class PaintingShaderProgram extends FilterShaderProgram {
    float start = .1f,end =1.5F,value=.60f;
    String V_VALUE = "temp";
    int valueLocation;
    public PaintingShaderProgram(Context context) {
        // This constructor neither sets isFilter nor calls onInit, so valueLocation holds 0 until
        // onInit is called. updateTextureFragment calls it only when isFilter is true.
        super(false, context, "effect/painting");
    }

    @Override
    void setFilter(boolean isFilter) {
        this.isFilter=isFilter;

    }
    @Override
    public void onInit() {
        System.out.println("onInit = "+value);
        valueLocation = getUniformaLoc(V_VALUE);
    }
    @Override
    public void getUniformValues() {
        System.out.println("getUniformValues = "+value);
        GLES20.glUniform1f(valueLocation,value);
    }
    @Override
    public void adjust(int progress) {
        // Linear map from 0..100 onto .1..1.5: progress 50 gives 1.4 * 50 / 100 + .1 = .8, and 100
        // gives 1.5.
        value = ((end - start) * progress/100 + start);
        System.out.println("value = "+value);
    }

}
