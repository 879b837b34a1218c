/*
 * Negative effect from effect/negative.glsl with nothing to adjust: isFilter is false, the hooks
 * are empty, and adjust ignores progress.
 */
package games.shader;

import android.content.Context;

public class NegativeShaderProgram extends FilterShaderProgram {
    float start = .1f,end =1f,value=1f;
    String V_VALUE = "intensity";
    int valueLocation;
    public NegativeShaderProgram(Context context) {
        super(false, context, "effect/negative");
        // With isFilter false, updateTextureFragment will not call onInit for this program.
        setFilter(false);
    }


    @Override
    void setFilter(boolean isFilter) {

        this.isFilter=isFilter;
    }

    @Override
    public void onInit() {

    }

    @Override
    public void getUniformValues() {

    }


    @Override
    public void adjust(int progress) {

    }
}
