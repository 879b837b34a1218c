// Stand-in for the Android port of the JH Labs smart blur filter: hands the int[] pixels on to
// com.jhlabs:filters.
package com.jabistudio.androidjhlabs.filter;

public class SmartBlurFilter extends com.jhlabs.image.SmartBlurFilter {

	public int[] filter(int[] src, int width, int height) {
		return SharpenFilter.filter(this, src, width, height);
	}
}
