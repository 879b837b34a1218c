/*
 * Magenta effect from effect/magentafilter.glsl that sends one value to two uniforms, magenta_red
 * and magenta_blue. adjust leaves value untouched, so both uniforms receive .7 on every upload.
 */
package games.shader;

import android.content.Context;
import android.opengl.GLES20;

public class MagantaShaderProgram extends FilterShaderProgram {
    float start = .6f,end =1.0f,value=.7f;
     public String R_VALUE = "magenta_red";
     public String B_VALUE = "magenta_blue";
    int R_Location;
    int B_Location;
    public MagantaShaderProgram(Context context) {
        super(false, context, "effect/magentafilter");
        setFilter(true);
        if (isFilter) {
            // Both locations are fetched after super, once the uniform name fields are set.
            onInit();
        }
    }


    @Override
    void setFilter(boolean isFilter) {
        this.isFilter=isFilter;
    }

    @Override
    public void onInit() {

        B_Location = getUniformaLoc(B_VALUE);
        R_Location = getUniformaLoc(R_VALUE);
    }

    @Override
    public void getUniformValues() {

        // The red and blue uniforms get the same number; to vary them separately, a second value
        // field would be needed.
        GLES20.glUniform1f(B_Location,value);
        GLES20.glUniform1f(R_Location,value);
    }



    @Override
    public void adjust(int progress) {

    }
}
