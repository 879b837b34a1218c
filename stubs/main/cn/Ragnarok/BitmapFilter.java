// Stand-in for the Ragnarok BitmapFilter library: style 6 pixelates the bitmap in square blocks
// of the given size, each block filled with the colour at its centre.
package cn.Ragnarok;

import android.graphics.Bitmap;

public class BitmapFilter {

	public static final int PIXELATE_STYLE = 6;

	public static Bitmap changeStyle(Bitmap bitmap, int style, int blockSize) {
		Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		if (style != PIXELATE_STYLE) {
			return result;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int y = 0; y < height; y += blockSize) {
			for (int x = 0; x < width; x += blockSize) {
				int color = pixels[Math.min(y + blockSize / 2, height - 1) * width
						+ Math.min(x + blockSize / 2, width - 1)];
				for (int j = y; j < Math.min(y + blockSize, height); j++) {
					for (int i = x; i < Math.min(x + blockSize, width); i++) {
						pixels[j * width + i] = color;
					}
				}
			}
		}
		result.setPixels(pixels, 0, width, 0, 0, width, height);
		return result;
	}
}
