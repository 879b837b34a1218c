/*
 * Effect from effect/mirror.glsl with one float uniform, temp, ranging .1..1.5. adjust maps the
 * slider onto it, and getUniformValues sends it to the bound program.
 */
package games.shader;

import android.content.Context;
import android.opengl.GLES20;

public class MirrorShaderProgram extends FilterShaderProgram {
    float start = .1f,end =1.5F,value=.60f;
    String  V_VALUE = "temp";
    int valueLocation;
    public MirrorShaderProgram(Context context) {
        super(false, context, "effect/mirror");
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
        // Linear map from 0..100 onto .1..1.5: progress 50 gives 1.4 * 50 / 100 + .1 = .8, and 100
        // gives 1.5; the default .60 matches progress of about 35.7.
        value = ((end - start) * progress/100 + start);
    }

}
