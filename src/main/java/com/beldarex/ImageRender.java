/*
 * Draws the edited image with its text and sticker containers each frame on the GL thread, and
 * performs save and share captures that other threads request through flags. UI-thread work that
 * needs the GL context is queued with runOnDraw and drained at the start of the next childDraw.
 */
package com.beldarex;

import android.opengl.GLES20;
import android.os.Handler;

import com.dalrolor.TapCounter;
import com.dalrolor.TextContainer;
import com.norvania.perfecteditor.smartcamera.EffectPallete;

import games.utils.Debug;
import games.utils.GLSurfaceViewImage;

/**
 * 
 * this class is Child class of BaseRender this class is extending BaseRender
 * this class renders the main image as well as sticker/text font containers
 * and handles image save and share
 * 
 */
public class ImageRender extends BaseRender {

	public ImageRender(EditorFragment ctx, Handler handler,String model,String manufacture) {
		super(ctx, handler, model,manufacture);
	}

	public ImageRender(EditorFragment ctx, Handler handler,
			TapCounter tapCounter) {
		super(ctx, handler, tapCounter);

	}

	@Override
	public synchronized void childDraw() {
		
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT
				| GLES20.GL_DEPTH_BUFFER_BIT);

		// The clear color set here takes effect on the next frame's glClear, not this one.
		GLES20.glClearColor(.5f, .5f, .5f, 0.5f);
		synchronized (mRunOnDraw) {
			while (!mRunOnDraw.isEmpty()) {
				mRunOnDraw.poll().run();
			}
		}

		if (backgroundTexture != null) {
			renderTexture(simpleShader, backgroundTexture, camera,
					backgroundMesh);
		}

		if (isRender) {
			renderMainTexture();
			Debug.showLogWithCustomTag(TAG,"in render main texture");
            for (TextContainer container : textContainerList) {
				container.updateLoadingAnimation();
				container.texRender(simpleShader, camera);

				if (container.isBorder) {
					container.fboRender(fboShaderProgram, camera);

					if (isTextRender) {
						renderTexture(simpleShader, resizeTexture, camera,
								resizeMesh);
						renderTexture(simpleShader, deletTexture, camera,
								deletMesh);
						if (container.getIsTextSticker() == text) {
							renderTexture(simpleShader, colorPalateTexture,
									camera, colorPalateMesh);
						}
					}

				}

			}
		}

		// The capture runs after all drawing, so it includes this frame; clearing isImageSaved
		// before notify lets the waiting save handler in EditorFragment leave its wait loop, and
		// imageSaveFlag 1 tells it the save step ran.
		if (isImageSaved) {

			GLSurfaceViewImage.saveBitmap((EffectPallete) ctx.getActivity(),
					width, height, imageMesh);

			isImageSaved = false;
			imageSaveFlag = 1;
			
			// wake up the fragment waiting for the save to finish
			synchronized (ctx) {
				ctx.notify();
			}

		}

		if (isImageShare) {
			GLSurfaceViewImage.shareBitmap(ctx.getActivity(), width, height,
					imageMesh);
			isImageShare = false;
		}

	}

	/**
	 * Queued work runs only when a frame is drawn, so in RENDERMODE_WHEN_DIRTY the caller must
	 * follow with requestRender, as EditorFragment does.
	 */
	public void runOnDraw(final Runnable runnable) {
		synchronized (mRunOnDraw) {
			mRunOnDraw.add(runnable);
		}
	}
}
