/*
 * Effect from effect/lom.glsl with one float uniform, lom_value. Its range .5..2.0 is wider than
 * most here, and adjust maps the slider onto it.
 */
package games.shader;

import android.content.Context;
import android.opengl.GLES20;

public class LomShaderProgram extends FilterShaderProgram {
    /**
     * The default .75 corresponds to progress of about 16.7 under the mapping in adjust.
     */
    float start = .5f,end =2.0f,value=.75f;
    String V_VALUE = "lom_value";
    int valueLocation;
    public LomShaderProgram(Context context) {
        super(false, context, "effect/lom");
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
        // Linear map from 0..100 onto .5..2.0: progress 0 gives .5, 50 gives 1.5 * 50 / 100 + .5 =
        // 1.25, and 100 gives 2.0.
        value = ((end - start) * progress/100 + start);
    }
}
