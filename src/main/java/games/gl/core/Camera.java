package games.gl.core;

import android.opengl.GLES20;
import android.opengl.GLU;
import android.opengl.Matrix;

/**
 * Holds the view, projection and combined matrices for one viewport, and maps screen points back
 * into space.
 */
public class Camera {
	
	public Matrix4 mvpMatrix 		=		new Matrix4();
	public Matrix4 viewMatrix		=		new Matrix4();
	public Matrix4 projectionMatrix	=		new Matrix4();
	public Matrix4 inverseProjection =  new Matrix4();
	
	public Matrix4 modelViewMatrix = new Matrix4();
	
	public Vector3 eye;
	public Vector3 center;
	public Vector3 up;

	
	public int [] mViewport;
	
	public int viewportWidth;
	public int viewportHeight;
	
	public Vector3 tmp = new Vector3();
	
	public float[] touchPointInSpace = new float[4];
	
	final Ray ray =  new Ray(new Vector3(),new Vector3());
	
	public Camera (int viewportWidth, int viewportHeight) {
		
		mViewport = new int[4];
		this.mvpMatrix.setIdentity();
		this.viewMatrix.setIdentity();
		this.projectionMatrix.setIdentity();
		
		// The eye sits at z 1.01 looking toward -z, so with near = 1 the plane z = 0 lies just
		// past the near plane.
		this.eye 		= new Vector3(0.0f,0.0f,1.01f);
		this.center 	= new Vector3(0.0f,0.0f,-5f);
		this.up 		= new Vector3(0.0f,1f,0.0f);
		
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
		
		Matrix.setLookAtM(this.viewMatrix.getMatrix(), 0, eye.x, eye.y, eye.z, center.x, center.y, center.z, up.x, up.y, up.z);
		
		// This issues GLES20 calls, so the Camera must be constructed on the thread that owns the
		// current GL context.
		calculateFrustum(viewportWidth,viewportHeight);
	}
	
	// TODO Should we separate out this component .. Look for projection parameters ... AND expose setter options.
	private void calculateFrustum(int viewportWidth , int viewportHeight) {
		// For a 1080x1920 viewport, ratio = 0.5625, so the near plane spans x -0.5625..0.5625 and
		// y -1..1.
		final float ratio = (float) viewportWidth / viewportHeight;
		final float left = -ratio, right = ratio;
		final float bottom = -1f, top = 1f, near = 1f, far = 10f;

		// Set the OpenGL viewport
		GLES20.glViewport(0, 0, viewportWidth, viewportHeight);
		
		//querying the viewport parameters after setting viewport dimensions
		GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, mViewport, 0);
		
		Matrix.frustumM(this.projectionMatrix.getMatrix(), 0, left, right, bottom, top, near, far);
	}
	
    /**
	 *
	 * Update the matrices with the updated Model matrix
	 * @param modelMatrix
	 */
	public void updateMatrices(Matrix4 modelMatrix) {
		// TODO : Due to same object being passed , there may need adjustment to some matrices
		// Calculating mvp matrix from updated model matrix
		this.mvpMatrix.multiply(this.viewMatrix, modelMatrix);
		// This is taken between the two multiplies, so modelViewMatrix gets view*model without the
		// projection.
		this.modelViewMatrix.setReferenceValues(mvpMatrix.getReferenceValues());
		this.mvpMatrix.multiply(this.projectionMatrix, this.mvpMatrix);
		// This inverts the full MVP rather than just the projection, so unproject yields
		// model-space coordinates.
		this.inverseProjection.setReferenceValues(mvpMatrix.getReferenceValues());
		this.inverseProjection.setInverse();
	}
	
	public void unproject (Vector3 vec, float viewportX, float viewportY, float viewportWidth, float viewportHeight) {
		float x = vec.x, y = vec.y;
		x = x - viewportX;
		// The flip uses GlUtils.SCREEN_HGT, which stays 0 until setScreenDimensions runs; with a
		// height of 1920, touch y 0 becomes 1919.
		y = GlUtils.SCREEN_HGT - y - 1;
		y = y - viewportY;
		// This maps into -1..1, so x = viewportX gives -1 and x = viewportX + width gives +1,
		// while z 0 and 1 become the near (-1) and far (+1) planes.
		vec.x = (2 * x) / viewportWidth - 1;
		vec.y = (2 * y) / viewportHeight - 1;
		vec.z = 2 * vec.z - 1;
		vec.prj(this.inverseProjection);
	}
	
	public  void unproject (Vector3 vec) {
		unproject(vec, this.mViewport[0], this.mViewport[1], this.mViewport[2], this.mViewport[3]);
	}
	
	public void unprojectTouch(Vector3 touch) {
		float winx=touch.x;
		// The window y is flipped with the viewport height, and depth 0.01 puts the point close to
		// the near plane.
		float winy= mViewport[3]-touch.y;
		
		GLU.gluUnProject(winx, winy, 0.01f, this.viewMatrix.getReferenceValues(), 0, this.projectionMatrix.getReferenceValues(), 0, mViewport, 0,touchPointInSpace , 0);
		touchPointInSpace=Matrix4.fixW(touchPointInSpace);
		
	}
	
	/** Creates a ray from the given screen coordinates. The starting point of the ray will be taken at the near clipping plane.
	 * @param point the screen coordinates (origin top-left)
	 * @return the picking Ray. */
	public Ray getPickRay (Vector3 point) {
		
		
		// The same Ray instance is reused, so every call overwrites the Ray returned by the
		// previous one.
		unproject(ray.origin.set(point.x, point.y, 0));
		unproject(ray.direction.set(point.x, point.y, 1));
		// The direction is normalized after subtracting the near point from the far point.
		ray.direction.sub(ray.origin).nor();

		return ray;
	}
}
