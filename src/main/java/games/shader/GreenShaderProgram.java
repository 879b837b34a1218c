/*
 * Green tint effect from effect/greenfilter.glsl with one float uniform, intensity. adjust maps
 * the slider onto it, and getUniformValues uploads it, printing the value each time.
 */
package games.shader;

import android.content.Context;
import android.opengl.GLES20;

public class GreenShaderProgram extends FilterShaderProgram {
    /**
     * value starts at .1, the same as progress 0, so the tint begins at its lowest setting.
     */
    float start = .1f,end =1f,value=.1f;
    String V_VALUE = "intensity";
    int valueLocation;

    public GreenShaderProgram(Context context) {
        super(false, context, "effect/greenfilter");
        setFilter(true);
        if (isFilter) {
            // Runs after super so V_VALUE is already "intensity" when the location is fetched.
            onInit();
        }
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
        // Writes to whichever program is current, so this must follow begin.
        GLES20.glUniform1f(valueLocation,value);
    }

    @Override
    public void adjust(int progress) {
        // Linear map from 0..100 onto .1..1: progress 50 gives .9 * 50 / 100 + .1 = .55, and 100
        // gives 1.0.
        value = ((end - start) * progress/100 + start);
        System.out.println("value = "+value);
    }

}
