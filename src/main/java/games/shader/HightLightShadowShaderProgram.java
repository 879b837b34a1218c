/*
 * Highlight and shadow effect from effect/high_light_shadows.glsl with two float uniforms. The
 * slider drives shadows through adjust, while highlights is sent as a fixed 1.
 */
package games.shader;

import android.content.Context;
import android.opengl.GLES20;

public class HightLightShadowShaderProgram extends FilterShaderProgram {
    /**
     * value feeds the shadows uniform; hightlight feeds highlights, and no method here changes it.
     */
    float start = .1f,end =1.0f,value=.55f,hightlight=1f;
    String V_VALUE = "shadows";
    String H_Value = "highlights";
    int shadowsLocation;
    int highlightsLocation;
    public HightLightShadowShaderProgram(Context context) {
        super(false, context, "effect/high_light_shadows");
        setFilter(true);
        if (isFilter) {
            // Both locations are fetched after super, once V_VALUE and H_Value are set.
            onInit();
        }
    }


    @Override
    void setFilter(boolean isFilter) {
        this.isFilter=isFilter;
    }

    @Override
    public void onInit() {
        shadowsLocation = getUniformaLoc(V_VALUE);
        highlightsLocation = getUniformaLoc(H_Value);
    }

    @Override
    public void getUniformValues() {
        GLES20.glUniform1f(shadowsLocation,value);
        GLES20.glUniform1f(highlightsLocation,hightlight);
    }

    @Override
    public void adjust(int progress) {
        // Only shadows moves: progress 0 gives .1, 50 gives .9 * 50 / 100 + .1 = .55 (the
        // default), and 100 gives 1.0.
        value = ((end - start) * progress/100 + start);

    }
}
