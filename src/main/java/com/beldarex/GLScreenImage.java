package com.beldarex;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.preference.PreferenceManager;

import com.norvania.perfecteditor.smartcamera.EffectPallete;

import games.utils.Debug;
import games.utils.SaveImage;
import games.utils.StaticUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

/**
 * this class is for image save or share details in this class we read the
 * rendered surface into a bitmap and save the image or share the image
 * 
 */
public class GLScreenImage {

	public GLScreenImage() {
	}

	/**
	 * this is used for save the image
	 * 
	 * @param ctx
	 *            is current activity, used to save the image in the gallery.
	 * @param screenWidth
	 *            width of the area read from the surface
	 * @param screenHeight
	 *            height of the area read from the surface
	 */
	public static void saveBitmap(EffectPallete ctx, int screenWidth,int screenHeight) {
		int w = screenWidth;
		int h = screenHeight;
		int bitmapBuffer[] = new int[w * h];
		// This direct buffer holds w*h*16 bytes in native order. Only the first w*h ints (w*h*4
		// RGBA bytes) are filled and copied; for 1080x1920 that is 2,073,600 ints.
		IntBuffer intBuffer = ByteBuffer.allocateDirect(w * h * 16)
				.order(ByteOrder.nativeOrder()).asIntBuffer();
		// This must run on the GL thread with the context current. It reads from the bottom-left
		// corner.
		GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE,intBuffer);
		

		intBuffer.get(bitmapBuffer);
		// swap red and blue channels
		for (int j = 0; j < bitmapBuffer.length; j++) {
		    int pix = bitmapBuffer[j];
		    // With little-endian native order, RGBA bytes arrive as 0xAABBGGRR, while Bitmap
		    // expects 0xAARRGGBB. Opaque red 0xFF0000FF becomes 0xFFFF0000.
		    bitmapBuffer[j] = pix & ~0xff00ff | (pix & 0xff) << 16 | (pix & 0xff0000) >> 16;
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		// GL rows run bottom-up, so setPixels starts at the last row (offset w*h-w) with stride -w
		// to flip the image. For w=4 and h=3 the offset is 8.
		bitmap.setPixels(bitmapBuffer, w * h - w, -w, 0, 0, w, h);
		
	    if (bitmap != null) {
			try {
				// A stored 1, or no stored value, saves JPEG; any other value saves PNG, where
				// quality 100 has no effect.
				int val = getFormat(ctx, "imgformat", 1);
				if (val == 1) {
					SaveImage.saveInGalleryImage(ctx, bitmap,StaticUtils.fileName,StaticUtils.folderName, "jpg",Bitmap.CompressFormat.JPEG, 100, true);
					Debug.showLogWithCustomTag("SaveBitmap", "in jpg");
				} else {
					SaveImage.saveInGalleryImage(ctx, bitmap,StaticUtils.fileName, StaticUtils.folderName, "png",Bitmap.CompressFormat.PNG, 100, true);
					Debug.showLogWithCustomTag("SaveBitmap", "in png");
				}

			} catch (IOException e) {

				// SaveImage logs a failed write itself and leaves SaveImage.imagePath null for the
				// caller.
				e.printStackTrace();
			}
		}

		
	}

	/**
	 * returns the image format saved in the preferences under the given key.
	 * 
	 * @param activity
	 *            context used to read the default shared preferences.
	 * @param key_name
	 *            preference key of the saved format
	 * @param def
	 *            default imageFormat value, 1 identifies jpeg.
	 * @return format is an imageFormat (two format exist jpg and png).
	 */
	public static int getFormat(Context activity, String key_name, int def) {
		int format = 0;
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(activity);
		format = preferences.getInt(key_name, def);

		return format;
	}
	
	/**
	 * This does the same read-back, swap and flip as saveBitmap, but returns the bitmap without
	 * writing it.
	 */
	public static Bitmap getBitmap(EffectPallete ctx, int screenWidth,int screenHeight) {
		int w = screenWidth;
		int h = screenHeight;
		int bitmapBuffer[] = new int[w * h];
		IntBuffer intBuffer = ByteBuffer.allocateDirect(w * h * 16)
				.order(ByteOrder.nativeOrder()).asIntBuffer();
		GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE,intBuffer);
		

		intBuffer.get(bitmapBuffer);
		// swap red and blue channels
		for (int j = 0; j < bitmapBuffer.length; j++) {
		    int pix = bitmapBuffer[j];
		    bitmapBuffer[j] = pix & ~0xff00ff | (pix & 0xff) << 16 | (pix & 0xff0000) >> 16;
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(bitmapBuffer, w * h - w, -w, 0, 0, w, h);
		
		return bitmap;
	}

	/**
	 * this is used for share the image
	 * 
	 * @param ctx
	 *            is current activity, used to save a temporary image and share it.
	 * @param screenWidth
	 *            width of the area read from the surface
	 * @param screenHeight
	 *            height of the area read from the surface
	 */
	public static void shareBitmap(EffectPallete ctx,int screenWidth,int screenHeight) {

		int w = screenWidth;
		int h = screenHeight;

		int bitmapBuffer[] = new int[w * h];
		IntBuffer intBuffer = ByteBuffer.allocateDirect(w * h * 16)
				.order(ByteOrder.nativeOrder()).asIntBuffer();
		GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE,intBuffer);
		
		intBuffer.get(bitmapBuffer);
		// swap red and blue channels
		for (int j = 0; j < bitmapBuffer.length; j++) {
		    int pix = bitmapBuffer[j];
		    bitmapBuffer[j] = pix & ~0xff00ff | (pix & 0xff) << 16 | (pix & 0xff0000) >> 16;
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(bitmapBuffer, w * h - w, -w, 0, 0, w, h);

		try {

			if (bitmap != null) {
				// Sharing reads its own "shareformat" preference, separate from the "imgformat"
				// used for saving.
				int val = getFormat(ctx, "shareformat", 1);
				if (val == 1) {
					SaveImage.saveTemporaryImage(ctx, bitmap,StaticUtils.fileName, "temp", "jpg",
							Bitmap.CompressFormat.JPEG, 100, true);
					Debug.showLogWithCustomTag("ShareBitmap", "in jpg");
				} else {
					SaveImage.saveTemporaryImage(ctx, bitmap,StaticUtils.fileName, "temp", "png",
							Bitmap.CompressFormat.PNG, 100, true);
					Debug.showLogWithCustomTag("ShareBitmap", "in png");
				}
				// This shares whatever path SaveImage.imagePath holds after the temporary save. It
				// is skipped if that save failed.
				SaveImage.shareImage(ctx, SaveImage.imagePath,StaticUtils.mailSubject);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
