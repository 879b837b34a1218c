// Stand-in for the EGL pbuffer of GPUImage's offscreen rendering, as a Robolectric shadow of
// jp.co.cyberagent.android.gpuimage.PixelBuffer (GPUImage.getBitmapWithFilterApplied). The device's
// EGL can't be had under Robolectric: EGLContext.getEGL() builds the native EGLImpl, and the
// javax.microedition.khronos classes are loaded outside Robolectric's sandbox, so they can be
// neither shadowed nor subclassed there. So the buffer is set up without EGL, with the stand-in
// GL10; setRenderer and getBitmap run as they are (the renderer runs, glReadPixels reads nothing,
// and the bitmap of the buffer's size comes back blank), and destroy releases no EGL.
package standin.renderer;

import android.opengl.GLSurfaceView;

import jp.co.cyberagent.android.gpuimage.PixelBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(PixelBuffer.class)
public class StandInPixelBuffer {

	@RealObject
	private PixelBuffer buffer;

	@Implementation
	protected void __constructor__(int width, int height) {
		ReflectionHelpers.setField(buffer, "mWidth", width);
		ReflectionHelpers.setField(buffer, "mHeight", height);
		ReflectionHelpers.setField(buffer, "mEGLConfig", StandInGL.CONFIG);
		ReflectionHelpers.setField(buffer, "mGL", StandInGL.GL);
		ReflectionHelpers.setField(buffer, "mThreadOwner", Thread.currentThread().getName());
	}

	/** Like the real one, draws twice so that the renderer runs its pending work (deleteImage). */
	@Implementation
	protected void destroy() {
		GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(buffer, "mRenderer");
		renderer.onDrawFrame(StandInGL.GL);
		renderer.onDrawFrame(StandInGL.GL);
	}
}
