package games.gl.core;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Picks an OpenGL ES 2.0 config with RGBA 8888 and a 16-bit depth buffer, with 4x multisampling
 * where the device offers it and without it otherwise.
 */
public class MultisampleConfigChooser implements GLSurfaceView.EGLConfigChooser {

	private static final int EGL_OPENGL_ES2_BIT = 4;

	@Override
	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
		EGLConfig config = chooseConfig(egl, display, new int[] {
				EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8,
				EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_DEPTH_SIZE, 16,
				EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
				EGL10.EGL_SAMPLE_BUFFERS, 1, EGL10.EGL_SAMPLES, 4,
				EGL10.EGL_NONE });
		if (config == null) {
			config = chooseConfig(egl, display, new int[] {
					EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8,
					EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_DEPTH_SIZE, 16,
					EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
					EGL10.EGL_NONE });
		}
		if (config == null)
			throw new IllegalArgumentException("No RGBA 8888 config with depth");
		return config;
	}

	/**
	 * The first config matching attribs, or null when there is none.
	 */
	private EGLConfig chooseConfig(EGL10 egl, EGLDisplay display, int[] attribs) {
		EGLConfig[] configs = new EGLConfig[1];
		int[] count = new int[1];
		if (!egl.eglChooseConfig(display, attribs, configs, 1, count) || count[0] == 0)
			return null;
		return configs[0];
	}
}
