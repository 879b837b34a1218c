// Stand-in for the Android port of the JH Labs sharpen filter: hands the int[] pixels on to
// com.jhlabs:filters.
package com.jabistudio.androidjhlabs.filter;

import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;

public class SharpenFilter extends com.jhlabs.image.SharpenFilter {

	public int[] filter(int[] src, int width, int height) {
		return filter(this, src, width, height);
	}

	static int[] filter(BufferedImageOp op, int[] src, int width, int height) {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(0, 0, width, height, src, 0, width);
		return op.filter(image, null).getRGB(0, 0, width, height, null, 0, width);
	}
}
