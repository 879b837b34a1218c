package games.gl.core;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/**
 * A 2D GL texture made from a bitmap. Like every GL object it must be made, bound and disposed
 * on the thread that owns the GL context.
 */
public class Texture implements Disposable {

	private static final int NO_TEXTURE = 0; // 0 is never a texture name in OpenGL

	public int textureHandle = NO_TEXTURE;

	/**
	 * Uploads the bitmap; with recycle true the bitmap is recycled afterwards and must not be used
	 * again.
	 */
	public Texture(Bitmap bitmap, boolean recycle) {
		updateTexture(bitmap, recycle);
	}

	/**
	 * Replaces the pixels with the bitmap's. After dispose a new texture name is made, so a
	 * disposed texture can be filled again.
	 */
	public void updateTexture(Bitmap bitmap, boolean recycle) {
		if (textureHandle == NO_TEXTURE) {
			int[] handles = new int[1];
			GLES20.glGenTextures(1, handles, 0);
			textureHandle = handles[0];
		}
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle);
		// Linear filtering and edge clamping, so scaled planes stay smooth and the UVs that
		// Mesh.getPlane with a thickness pushes past 0..1 repeat the edge pixels.
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
		if (recycle)
			bitmap.recycle();
	}

	/**
	 * Binds this texture on unit 0 and points the sampler uniform of the current program at it.
	 */
	public void bind(int uniformHandle) {
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle);
		GLES20.glUniform1i(uniformHandle, 0);
	}

	/**
	 * Binding for the border pass of TextContainer, on unit 0 as well. The border program samples
	 * nothing, so its handle is -1 and GL ignores the uniform.
	 */
	public void bindFbo(int uniformHandle) {
		bind(uniformHandle);
	}

	@Override
	public void dispose() {
		if (textureHandle != NO_TEXTURE) {
			GLES20.glDeleteTextures(1, new int[] { textureHandle }, 0);
			textureHandle = NO_TEXTURE;
		}
	}
}
