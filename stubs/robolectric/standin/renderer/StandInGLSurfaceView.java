// Stand-in for the device's GLSurfaceView rendering (its GL thread, EGL surface and display frames),
// as a Robolectric shadow of android.opengl.GLSurfaceView. Robolectric's own GLSurfaceView never
// gets a surface, so its renderer is never called. Here the view's renderer runs on one render
// thread of its own. As on a device, the surface comes once the view is laid out:
// onSurfaceCreated, then onSurfaceChanged with the view's own size, again whenever a layout
// changes that size, each followed by a frame; queued events and requested frames wait for the
// surface. A requested frame is drawn after a short quiet time, as a display frame would come
// (so a caller that requests a frame and then waits for the renderer to notify it is waiting by
// then). The thread ends after a second without work and the next request starts another; a
// renderer that throws fails on the main looper, as the app would crash on a device. Nothing is
// drawn on screen.
package standin.renderer;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.LinkedList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowGLSurfaceView;

@Implements(GLSurfaceView.class)
public class StandInGLSurfaceView extends ShadowGLSurfaceView {

	/** A requested frame is drawn once no request has come for this long. */
	private static final long FRAME_QUIET_MS = 5;
	/** The render thread ends after this long without work; the next request starts another. */
	private static final long IDLE_MS = 1000;

	@RealObject
	private GLSurfaceView view;
	private GLSurfaceView.Renderer renderer;
	private final LinkedList<Runnable> events = new LinkedList<Runnable>();
	private boolean frameRequested;
	private long lastRequest;
	private long lastWork;
	private boolean surfaceCreated;
	/** The view's size from its last layout, and the size the renderer was last given. */
	private int width, height, surfaceWidth, surfaceHeight;
	private Thread renderThread;

	@Implementation
	protected void setRenderer(GLSurfaceView.Renderer renderer) {
		this.renderer = renderer;
		view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom,
					int oldLeft, int oldTop, int oldRight, int oldBottom) {
				synchronized (StandInGLSurfaceView.this) {
					width = right - left;
					height = bottom - top;
					if (width != surfaceWidth || height != surfaceHeight) {
						requestRender();
					}
				}
			}
		});
	}

	@Implementation
	protected synchronized void requestRender() {
		frameRequested = true;
		lastRequest = System.nanoTime();
		wake();
	}

	@Implementation
	protected synchronized void queueEvent(Runnable r) {
		events.add(r);
		wake();
	}

	// Frames come only on request or with a new surface size; there is no EGL to set up and no
	// context to keep, so these do nothing.

	@Implementation
	protected void setRenderMode(int renderMode) {
	}

	@Implementation
	protected void setEGLContextClientVersion(int version) {
	}

	@Implementation
	protected void setEGLConfigChooser(GLSurfaceView.EGLConfigChooser configChooser) {
	}

	@Implementation
	protected void setEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize,
			int depthSize, int stencilSize) {
	}

	@Implementation
	protected void setPreserveEGLContextOnPause(boolean preserveOnPause) {
	}

	@Implementation
	protected void onResume() {
	}

	@Implementation
	protected void onPause() {
	}

	/** Called holding the lock: starts the render thread if there is none, else wakes it. */
	private void wake() {
		if (renderer == null) {
			return;
		}
		lastWork = System.nanoTime();
		if (renderThread == null) {
			renderThread = new Thread(this::renderLoop, "GLThread stand-in");
			renderThread.setDaemon(true);
			renderThread.start();
		} else {
			notifyAll();
		}
	}

	private void renderLoop() {
		try {
			while (true) {
				Runnable event = null;
				boolean resize = false;
				synchronized (this) {
					long now = System.nanoTime();
					boolean surface = width > 0 && height > 0;
					if (surface && (width != surfaceWidth || height != surfaceHeight)) {
						resize = true;
						surfaceWidth = width;
						surfaceHeight = height;
					} else if (surface && !events.isEmpty()) {
						event = events.removeFirst();
					} else if (surface && frameRequested && now - lastRequest >= FRAME_QUIET_MS * 1000000) {
						frameRequested = false;
					} else if (events.isEmpty() && !frameRequested && now - lastWork >= IDLE_MS * 1000000) {
						renderThread = null;
						return;
					} else if (!surface && (frameRequested || !events.isEmpty())) {
						// Work waits for the layout that brings a surface.
						wait();
						continue;
					} else {
						long waitNanos = frameRequested ? lastRequest + FRAME_QUIET_MS * 1000000 - now
								: lastWork + IDLE_MS * 1000000 - now;
						wait(Math.max(1, waitNanos / 1000000));
						continue;
					}
				}
				if (resize) {
					if (!surfaceCreated) {
						surfaceCreated = true;
						renderer.onSurfaceCreated(StandInGL.GL, StandInGL.CONFIG);
					}
					renderer.onSurfaceChanged(StandInGL.GL, surfaceWidth, surfaceHeight);
				} else if (event != null) {
					event.run();
				} else {
					renderer.onDrawFrame(StandInGL.GL);
				}
				synchronized (this) {
					lastWork = System.nanoTime();
				}
			}
		} catch (final Throwable e) {
			synchronized (this) {
				renderThread = null;
			}
			// A failing renderer brings the app down on a device: fail on the main thread.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					throw new IllegalStateException("renderer failed on the render thread", e);
				}
			});
		}
	}
}
