/*
 * Base for an OpenGL ES 2.0 editor renderer. create() sets a grey clear colour and then calls the
 * subclass's myCreate(). resize() sets the viewport, builds a new Camera, records the surface size
 * and only then calls myResize(), so a subclass sees the current camera and size there.
 * fixedTexture() loads four drawables into textures and flat plane meshes for subclasses to draw.
 * The touch callbacks are empty defaults for subclasses to override; they share the mode, distance
 * and angle fields with the two-point spacing and rotation helpers.
 */
package com.beldarex;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.os.Handler;
import android.view.MotionEvent;

import com.dalrolor.StackTouchHandler;
import com.dalrolor.TapCounter;
import com.norvania.perfecteditor.smartcamera.R;

import games.gl.core.BitmapUtils;
import games.gl.core.Camera;
import games.gl.core.Disposable;
import games.gl.core.GLRenderer;
import games.gl.core.Matrix4;
import games.gl.core.Mesh;
import games.gl.core.Texture;
import games.gl.core.Vector2;
import games.gl.core.Vector3;
import games.utils.LayoutUtils;

import java.util.LinkedList;
import java.util.Queue;

public abstract class MyRender extends GLRenderer implements Disposable {
	/**
	 * Replaced with a new instance on every resize(), so it is null until the first one.
	 */
	public Camera camera;
	/**
	 * Surface size in pixels; both stay zero until resize() runs.
	 */
	public int width;
	public int height;
	public Bitmap bmp;
	public Mesh resizeMesh;
	public Mesh imageMesh;
	public Mesh deletMesh;
	public Mesh colorPalateMesh;

	public Texture resizeTexture;
	public Texture deletTexture;
	public Texture colorPalateTexture;
	Texture imageTexture;
	public abstract void myCreate();

	public abstract void myResize();


	StackTouchHandler stackTouchHandler;
	Texture backgroundTexture;
	Mesh backgroundMesh;

	TapCounter tapCounter;

	EditorFragment ctx; 
	
	Matrix4 savedMatrix=new Matrix4();
	
	Queue<Runnable> mRunOnDraw;
	Handler removeImagehandler;
	/**
	 * Leaves model and manufacture null; only the four-argument constructor sets them.
	 */
	public MyRender(EditorFragment ctx,Handler removeImagehandler) {
		this.ctx = ctx;
		this.removeImagehandler=removeImagehandler;
		mRunOnDraw = new LinkedList<Runnable>();
	}
	String model;
	String manufacture;
	public MyRender(EditorFragment ctx, Handler removeImagehandler, String model, String manufacture) {
		this.manufacture = manufacture;
		this.model = model;
		this.ctx = ctx;
		this.removeImagehandler=removeImagehandler;
		mRunOnDraw = new LinkedList<Runnable>();
	}
	@Override
	public void create() {
		// Grey at half intensity with alpha 0.5, set before myCreate() so a subclass can change it
		// there.
		GLES20.glClearColor(0.5f, 0.5f, 0.5f, 0.5f);
		myCreate();
	}

	@Override
	public void resize(int width, int height) {
		GLES20.glViewport(0, 0, width, height);
		// Built from the new size each time, so a camera from an earlier size is never reused.
		camera = new Camera(width, height);
		this.width = width;
		this.height = height;
		// Runs last so the subclass reads the width, height and camera just stored.
		myResize();

	}

	@Override
	public void dispose() {

	}

	/**
	 * Calls ctx.getActivity(), so the fragment must be attached to an activity when this runs.
	 */
	public void fixedTexture() {
		Bitmap bmp = BitmapUtils.decodeSampledBitmapFromResource(ctx.getActivity(),
				R.drawable.text_rotate, 400, 400);
		resizeTexture = new Texture(bmp, true);
		// The three icon planes all share this size: the first bitmap's width and height after
		// nor(), then divided by 12 in each axis.
		Vector2 size = new Vector2(bmp.getWidth(), bmp.getHeight());
		size.nor();
		size.x = size.x / 12.0f;
		size.y = size.y / 12.0f;
		resizeMesh = new Mesh();
		resizeMesh = resizeMesh.getPlane(size,
				new float[] { 1.0f, 1.0f, 1.0f, 1.0f });
		resizeMesh.modelMatrix.setIdentity();

		bmp = BitmapUtils.decodeSampledBitmapFromResource(ctx.getActivity(),
				R.drawable.text_cancel, 400, 400);
		deletTexture = new Texture(bmp, true);
		deletMesh = new Mesh();
		deletMesh = deletMesh.getPlane(size,
				new float[] { 1.0f, 1.0f, 1.0f, 1.0f });
		deletMesh.modelMatrix.setIdentity();

		bmp = BitmapUtils.decodeSampledBitmapFromResource(ctx.getActivity(),
				R.drawable.color, 400, 400);
		colorPalateTexture = new Texture(bmp, false);
		colorPalateMesh = new Mesh();
		colorPalateMesh = colorPalateMesh.getPlane(size,
				new float[] { 1.0f, 1.0f, 1.0f, 1.0f });
		colorPalateMesh.modelMatrix.setIdentity();

		bmp = BitmapUtils.decodeSampledBitmapFromResource(ctx.getActivity(),
				R.drawable.background, 800, 800);
		backgroundTexture = new Texture(bmp, true);
		backgroundMesh = new Mesh();
		// Window aspect ratio; e.g. 1080/1920 gives 0.5625, so the background plane is 0.5665 by
		// 1.007.
		float ratio = (float) LayoutUtils.getWindowWidth()
				/ LayoutUtils.getWindowHeight();
		backgroundMesh = backgroundMesh.getPlane(
				new Vector2(ratio + 0.004f, 1.007f), new float[] { 1.0f, 1.0f,
						1.0f, 1.0f });
		backgroundMesh.modelMatrix.setIdentity();
	
	}

	public void onTouchDown(Vector3 touch) {

	}

	public void onTouchDrag(Vector3 touch, Vector3 startedFrom,MotionEvent e) {

	}

	public void onTouchPointerDown(MotionEvent event) {
		
	}

	public void onTouchPointerUp(MotionEvent event) {
		// Any lifted extra finger ends the current gesture, so a subclass's drag or zoom state
		// stops here.
		mode = NONE;
	}

	public void onTouchUp(Vector3 touch) {

	}

	
	/**
	 * Distance between pointers 0 and 1, so the event needs at least two pointers; e.g. (0,0) and
	 * (3,4) give 5.
	 */
	protected float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	
	/**
	 * Angle in degrees of pointer 0 relative to pointer 1, from -180 to 180; e.g. dx=1, dy=1 gives
	 * 45.
	 */
	protected float rotation(MotionEvent event) {
		double delta_x = (event.getX(0) - event.getX(1));
		double delta_y = (event.getY(0) - event.getY(1));
		double radians = Math.atan2(delta_y, delta_x);
		return (float) Math.toDegrees(radians);
	}
	
	/**
	 * Takes start minus end; e.g. start (0,0) and end (1,0) give dx=-1, dy=0, so the result is
	 * 180.
	 */
	protected float rotation( Vector3 startevent, Vector3 endevent) {
		double delta_x = (startevent.x - endevent.x);
		double delta_y = (startevent.y - endevent.y);
		double radians = Math.atan2(delta_y, delta_x);
		return (float) Math.toDegrees(radians);
	}
	
	
	/**
	 * Straight-line distance between two touch points; e.g. (1,1) and (4,5) give 5.
	 */
	@SuppressLint("FloatMath")
	protected float spacing(  Vector3 startevent, Vector3 endevent) {

		float x = startevent.x - endevent.x;
		float y = startevent.y - endevent.y;
		return (float) Math.sqrt(x * x + y * y);
	}

	// We can be in one of these 3 states
	protected final int NONE = 0;
	protected final int DRAG = 1;
	protected final int ZOOM = 2;
	/**
	 * Reset to NONE in onTouchPointerUp; subclasses move it to DRAG or ZOOM.
	 */
	protected int mode = NONE;
	protected float oldDist = 1f;
	protected float oldAngle = 0f;
	protected float newAngle = 0f;
	protected float[] lastEvent = null;
	protected Vector3 start = new Vector3();
	
	
}
