/*
 * Pink tint effect from effect/pink.glsl with one float uniform, intensity. adjust maps the slider
 * onto it, and getUniformValues uploads it to the bound program.
 */
package games.shader;

import android.content.Context;
import android.opengl.GLES20;

public class PinkShaderProgram extends FilterShaderProgram {

    /**
     * value starts at .1, the same as progress 0, so the tint begins at its lowest setting.
     */
    float start = .1f,end =1f,value=.1f;
    String V_VALUE = "intensity";
    int valueLocation;
    public PinkShaderProgram(Context context) {
        super(false, context, "effect/pink");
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
        // Linear map from 0..100 onto .1..1: progress 25 gives .9 * 25 / 100 + .1 = .325, and 100
        // gives 1.0.
        value = ((end - start) * progress/100 + start);
    }

}
