/*
 * Checks under Robolectric how LoadBitmap.calSize turns decoded bounds and a target size into a
 * sample size.
 */
package zenroren.alat;

import static org.junit.Assert.assertEquals;

import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadBitmapTest {

	private static BitmapFactory.Options bounds(int width, int height) {
		BitmapFactory.Options ops = new BitmapFactory.Options();
		ops.outWidth = width;
		ops.outHeight = height;
		return ops;
	}

	@Test
	public void sampleSizeTakesTheSmallerRatioAndKeepsSmallImages() {
		// 4000/1000 is 4 and 3000/1000 is 3, and the expected 3 is the smaller ratio.
		assertEquals(3, LoadBitmap.calSize(bounds(4000, 3000), 1000, 1000));
		// Both sides are under the 1000 target, so the expected sample size is 1.
		assertEquals(1, LoadBitmap.calSize(bounds(800, 600), 1000, 1000));
	}
}
