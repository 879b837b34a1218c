/*
 * Hosts an OpenGL ES 2.0 surface inside a fragment and turns raw touch events into abstract
 * callbacks for a subclass. A subclass must call setRenderer and setRenderMode before
 * onViewCreated, because initGLSurfaceView reads both fields there to configure the GLSurfaceView
 * found in the activity layout. Lifecycle calls are forwarded in a fixed order: the surface is
 * paused or resumed first, then the subclass hook runs, and create runs once the surface is set
 * up. The touch listener on the inflated view keeps click, drag and velocity state in fields
 * shared across events.
 */
package com.beldarex;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.perfecteditor.smartcamera.R;

import games.gl.core.GLRenderer;
import games.gl.core.GlUtils;
import games.gl.core.MultisampleConfigChooser;
import games.gl.core.Vector3;

import java.util.Calendar;

public abstract class GLFragment extends Fragment {

	private GLRenderer renderer;
	public GLSurfaceView mGLSurfaceView;
	private MultisampleConfigChooser mConfigChooser;
	/**
	 * One instance is reused for every event and passed to the callbacks, so its x and y are
	 * overwritten by the next event; copy it to keep a point.
	 */
	Vector3 touch = new Vector3();
	Vector3 initialTouch = new Vector3();
	float mDownX, mDownY;
	/**
	 * Distance in raw pixels, on either axis, beyond which a press stops counting as a click.
	 */
	private final float SCROLL_THRESHOLD = 15;
	boolean isOnClick = false;
	long downtime;
	long timediff;
	private VelocityTracker vTracker = null;
	private int renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY;
	boolean longClickActive;
	private long startClickTime;
	/**
	 * Milliseconds of press after which a move clears longClickActive.
	 */
	private static final int MIN_CLICK_DURATION = 800;
	private String TAG = "GLFragment";

	@Override
	public Context getContext() {
		// Returns the host activity, so it is null while the fragment is detached.
		return getActivity();
	}

	/**
	 * This must be set before the view is created
	 * 
	 * @param renderer
	 */
	public void setRenderer(GLRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// create is called only after the surface is configured, so subclasses can use
		// mGLSurfaceView there.
		initGLSurfaceView();
		create();
	}

	private void initGLSurfaceView() {
		mGLSurfaceView = (GLSurfaceView) getActivity().findViewById(R.id.glsurfaceView);

		final ActivityManager activityManager = (ActivityManager) getActivity()
				.getSystemService(Context.ACTIVITY_SERVICE);

		final ConfigurationInfo configurationInfo = activityManager
				.getDeviceConfigurationInfo();

		// check if OpenGL ES 2.0 supported on device
		final boolean supportEs2 = configurationInfo.reqGlEsVersion >= 0x20000;
		// 0x20000 encodes version 2.0 with the major number in the upper 16 bits; when it is lower
		// the renderer is never attached, yet screen dimensions are still recorded below.
		if (supportEs2) {

			// Setup surfaceView

			mGLSurfaceView.setEGLContextClientVersion(2);
			mConfigChooser = new MultisampleConfigChooser();
			mGLSurfaceView.setEGLConfigChooser(mConfigChooser);
			// Set the renderer
			mGLSurfaceView.setRenderer(renderer);
			mGLSurfaceView.setRenderMode(renderMode);
			preserveEGLcontext(true);
			renderer.setContext(getActivity());

		}

		GlUtils.setScreenDimensions(getActivity());

	}
	
	/**
	 * The suppression is scoped to this call, which requires API level 11.
	 */
	@SuppressLint("NewApi")
	private void preserveEGLcontext(boolean flag){
	    // Keep EGL context even the Activity enters pause.
	    mGLSurfaceView.setPreserveEGLContextOnPause(flag);
	}

	/**
	 * To set OnTouchListener on GLSurfaceView
	 */
	public void setOnGLtouchListener(View.OnTouchListener touchListenr) {
		mGLSurfaceView.setOnTouchListener(touchListenr);
	}

	/**
	 * Call this function to forces rendering action
	 */
	public void requestRender() {
		mGLSurfaceView.requestRender();
	}

	@Override
	public void onDestroy() {
		dispose();
		if (vTracker != null)
			vTracker.recycle();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// The surface resumes before the subclass hook, so resume runs after the surface has
		// restarted rendering.
		mGLSurfaceView.onResume();
		resume();
		super.onResume();
	}

	@Override
	public void onPause() {
		mGLSurfaceView.onPause();
		pause();
		super.onPause();
	}

	/**
	 * called in onViewCreated after the GLSurfaceView is set up
	 */
	public abstract void create();

	public void setRenderMode(int mode) {
		renderMode = mode;
	}

	public GLSurfaceView getGlsurfaceView() {

		return mGLSurfaceView;

	}

	/**
	 * called in onPause after GLSurfaceView.onPause() called
	 */
	public abstract void pause();

	/**
	 * called in onResume after GLSurfaceView.onResume() called
	 */
	public abstract void resume();

	/**
	 * called in onDestroy before super.onDestroy() called
	 */
	public abstract void dispose();

	/**
	 * called in touchDown listener after consuming touch
	 */
	public abstract void touchDown(Vector3 touchpoint);

	/**
	 * called in pointer down listener after consuming touch
	 */
	public abstract void touchPointerDown(MotionEvent event);

	/**
	 * called in pointer up listener after consuming touch
	 */
	public abstract void touchPointerUp(MotionEvent event);

	/**
	 * called in touchUp listener after consuming touch
	 */
	public abstract void touchUp(Vector3 touchpoint, float velocity_x,
			float velocity_y);

	/**
	 * called in touch move listener after consuming touch
	 */
	public abstract void touchDrag(Vector3 touch, Vector3 startedFrom,
			MotionEvent event);

	/**
	 * this is for call to sub class when onClick come
	 */

	public abstract void onclick();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.editor_fragment_layout, container,
				false);
		view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				touch.set(event.getX(), event.getY(), 0);

				// Masking strips the pointer index, so secondary-finger down and up events reach
				// the POINTER cases.
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					isOnClick = true;
					mDownX = event.getRawX();
					mDownY = event.getRawY();
					downtime = System.currentTimeMillis();
					// The tracker is created once and cleared on each new press, so velocities
					// never mix two gestures.
					if (vTracker == null)
						vTracker = VelocityTracker.obtain();
					else
						vTracker.clear();
					vTracker.addMovement(event);

					initialTouch.set(event.getX(), event.getY(), 0);
					if (!longClickActive) {
						longClickActive = true;
						startClickTime = Calendar.getInstance()
								.getTimeInMillis();
					}
					touchDown(touch);

					break;
				case MotionEvent.ACTION_POINTER_DOWN:

					touchPointerDown(event);

					break;
				case MotionEvent.ACTION_POINTER_UP:
					touchPointerUp(event);

					break;

				case MotionEvent.ACTION_UP:

					// A press counts as a click only if it stayed within SCROLL_THRESHOLD and
					// lasted under 200 ms; for example, down at raw (100,100) and a move to
					// (110,120) gives dy 20 > 15, so onclick is not called.
					timediff = (System.currentTimeMillis() - downtime);

					if (isOnClick == true) {
						if (timediff < 200)
							
							onclick();
					}

					initialTouch.set(0, 0, 0);
					longClickActive = false;

					// These velocities come from the last computeCurrentVelocity call made in
					// ACTION_MOVE.
					touchUp(touch, vTracker.getXVelocity(),
							vTracker.getYVelocity());

					break;

				case MotionEvent.ACTION_MOVE:
					if (vTracker == null)
						vTracker = VelocityTracker.obtain();
					vTracker.addMovement(event);

					// A units value of 10 gives velocities in pixels per 10 milliseconds.
					vTracker.computeCurrentVelocity(10);
					touchDrag(touch, initialTouch, event);
					if (Math.abs(mDownX - event.getRawX()) > SCROLL_THRESHOLD
							|| Math.abs(mDownY - event.getRawY()) > SCROLL_THRESHOLD)
						isOnClick = false;

					if (longClickActive) {

						long currentTime = Calendar.getInstance()
								.getTimeInMillis();
						if (currentTime - startClickTime >= MIN_CLICK_DURATION) {

							longClickActive = false;

						}
					}
					break;

				}
				// Returning true consumes every event, which keeps the following MOVE and UP
				// events coming to this listener.
				return true;
			}

		});

		return view;
	}

}
