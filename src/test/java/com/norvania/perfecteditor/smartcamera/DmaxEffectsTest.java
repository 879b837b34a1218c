/*
 * Runs DmaxEffects' brightness and contrast on a two-pixel bitmap whose channels sit near 0 and
 * 255, to check that results are clamped and alpha is kept.
 */
package com.norvania.perfecteditor.smartcamera;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The clamping and the alpha of the per-pixel effects, which the editor's photos don't reach. */
@RunWith(RobolectricTestRunner.class)
public class DmaxEffectsTest {

	@Test
	public void brightnessAndContrastClampToTheRangeAndKeepAlpha() {
		Bitmap src = Bitmap.createBitmap(new int[] { Color.rgb(250, 100, 5), Color.argb(0x80, 255, 0, 255) },
				2, 1, Bitmap.Config.ARGB_8888);
		Bitmap bright = DmaxEffects.doBrightness(src, 40);
		Bitmap contrast = DmaxEffects.createContrast(src, 30);
		// 250 + 40 clamps to 255, while 100 and 5 rise to 140 and 45.
		assertEquals(Color.rgb(255, 140, 45), bright.getPixel(0, 0));
		// Contrast 30 pulls 100 down to 80 and drives 5 below 0 and 250 above 255, both of which
		// are clamped.
		assertEquals(Color.rgb(255, 80, 0), contrast.getPixel(0, 0));
		assertEquals(0x80, Color.alpha(bright.getPixel(1, 0)));
		// Channels already at 0 and 255 stay there, and the alpha of 0x80 passes through
		// unchanged.
		assertEquals(Color.argb(0x80, 255, 0, 255), contrast.getPixel(1, 0));
	}
}
