// Stand-in for the device's OpenGL ES 2.0 state that the code reads back, as a Robolectric shadow
// of android.opengl.GLES20 on top of Robolectric's own (which hands out shader, program and
// texture ids and reports compile and link success): glViewport is remembered and
// glGetIntegerv(GL_VIEWPORT) returns it. Nothing is drawn.
package standin.renderer;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

@Implements(GLES20.class)
public class StandInGLES20 extends ShadowGLES20 {

	private static final int[] viewport = new int[4];

	@Implementation
	protected static void glViewport(int x, int y, int width, int height) {
		synchronized (viewport) {
			viewport[0] = x;
			viewport[1] = y;
			viewport[2] = width;
			viewport[3] = height;
		}
	}

	@Implementation
	protected static void glGetIntegerv(int pname, int[] params, int offset) {
		if (pname == GLES20.GL_VIEWPORT) {
			synchronized (viewport) {
				System.arraycopy(viewport, 0, params, offset, 4);
			}
		}
	}
}
