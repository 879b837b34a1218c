/*
 * Effect from effect/oldish.glsl with one float uniform, sensitivity. adjust maps the slider onto
 * it, and getUniformValues sends it to the bound program.
 */
package games.shader;

import android.content.Context;
import android.opengl.GLES20;

public class OldishShaderProgram extends FilterShaderProgram {
   float start = .1f,end =1.0f,value=.7f;
    String V_VALUE = "sensitivity";
    int valueLocation;
    public OldishShaderProgram(Context context) {
        super(false, context, "effect/oldish");
        setFilter(true);
        if (isFilter) {
            // Called after super so V_VALUE is set when the location is fetched.
            onInit();
        }
    }


    @Override
    void setFilter(boolean isFilter) {
        this.isFilter=isFilter;
    }

    @Override
    public void onInit() {

        valueLocation = getUniformaLoc(V_VALUE);

    }

    @Override
    public void getUniformValues() {

        GLES20.glUniform1f(valueLocation,value);

    }
    @Override
    public void adjust(int progress) {
        // Linear map from 0..100 onto .1..1.0: progress 50 gives .9 * 50 / 100 + .1 = .55; the
        // default .7 matches progress of about 66.7.
        value = ((end - start) * progress/100 + start);
    }
}
