/*
 * Gamma effect built on effect/gamma.glsl with one float uniform named gamma. adjust maps a 0 to
 * 100 slider onto it, and getUniformValues uploads it while the program is bound.
 */
package games.shader;

import android.content.Context;
import android.opengl.GLES20;

public class GammaShaderProgram extends FilterShaderProgram {
    /**
     * value starts at .52 and is sent as gamma; start and end bound the slider mapping.
     */
    float start = 0.2f,end =1.0f,value=.52f;
    String V_VALUE = "gamma";
    int valueLocation;
    public GammaShaderProgram(Context context) {
        super(false, context, "effect/gamma");
        setFilter(true);
        // onInit runs here rather than from the base constructor because isFilter and V_VALUE are
        // set only after super returns.
        if (isFilter) {
            onInit();
        }
    }


    public GammaShaderProgram( Context context,float defaultValue) {
        super(false, context,"effect/gamma");
        setFilter(true);
        if (isFilter) {
            onInit();
        }
        // Assigned after onInit, which only looks up the location, so this default is what the
        // first getUniformValues uploads.
        this.value=defaultValue;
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
        System.out.println("progress 1111111"+progress);
        // Inverted mapping: progress 0 gives 1 - 0 + 0.2 = 1.2, 50 gives 1 - 0.4 + 0.2 = 0.8, and
        // 100 gives 1 - 0.8 + 0.2 = 0.4. A higher slider therefore lowers gamma.
        value = 1 - (end - start) * progress / 100 + start;
    }

}
