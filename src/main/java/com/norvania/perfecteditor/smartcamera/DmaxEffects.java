package com.norvania.perfecteditor.smartcamera;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Per-pixel effects that return new bitmaps. Red, green and blue are clamped to 0..255 and alpha
 * is kept.
 */
public class DmaxEffects {

	/** Adds value to red, green and blue. */
	public static Bitmap doBrightness(Bitmap src, int value) {
		return apply(src, 1, value);
	}

	/**
	 * Stretches red, green and blue about the middle (128) by a factor that grows with value: 0
	 * keeps the image, 30 gives 1.69.
	 */
	public static Bitmap createContrast(Bitmap src, double value) {
		double contrast = Math.pow((100 + value) / 100, 2);
		return apply(src, contrast, 128 - 128 * contrast);
	}

	private static Bitmap apply(Bitmap src, double factor, double offset) {
		int width = src.getWidth();
		int height = src.getHeight();
		int[] pixels = new int[width * height];
		src.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			pixels[i] = Color.argb(Color.alpha(p), clamp(Color.red(p) * factor + offset),
					clamp(Color.green(p) * factor + offset), clamp(Color.blue(p) * factor + offset));
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}

	private static int clamp(double value) {
		return (int) Math.max(0, Math.min(255, value));
	}
}
