package games.gl.core;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Forwards the GLSurfaceView callbacks to create, resize and draw, all of which run on the GL
 * rendering thread.
 */
public abstract class GLRenderer implements GLSurfaceView.Renderer {

	/**
	 * This stays null until setContext is called, because nothing in this class assigns it.
	 */
	Context context;
	
	
	@Override
	public void onDrawFrame(GL10 glunused) {
		draw();
	}

	@Override
	public void onSurfaceChanged(GL10 glunused, int width, int height) {
		resize(width, height);
	}

	@Override
	public void onSurfaceCreated(GL10 glunused, EGLConfig config) {
		// onSurfaceCreated runs again after the EGL context is lost, so create must rebuild every
		// GL object.
		create();
	}
	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
	/**
	 * Initializes the Program with Vertex and Fragment shaders.
	 */
	public abstract void create();

	/**
	 * This method should contain code for drawing and redrawing sprites
	 */
	public abstract void draw();

	/**
	 * This must be called after resizing Window
	 *
	 * @param width
	 * @param height
	 */
	public abstract void resize(int width, int height);

}
