package games.gl.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

public class BitmapUtils {

	/**
	 * Decodes a drawable sampled down toward reqWidth x reqHeight: a first pass reads only the
	 * bounds, the second decodes with inSampleSize set to the smaller of the rounded width and
	 * height ratios, so neither side ends much below the request. A resource already within the
	 * box is decoded whole.
	 */
	public static Bitmap decodeSampledBitmapFromResource(Context context, int resId, int reqWidth, int reqHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), resId, options);

		int inSampleSize = 1;
		// Example: 1600 x 1200 into 400 x 400 gives ratios 4 and 3, so 3 is used.
		if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
			final int heightRatio = Math.round((float) options.outHeight / (float) reqHeight);
			final int widthRatio = Math.round((float) options.outWidth / (float) reqWidth);
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(context.getResources(), resId, options);
	}

	/**
	 * Draws the view into a bitmap of its own size. Returns null while the view has no size.
	 */
	public static Bitmap TakeShotOfView(View view) {
		return TakeShotOfView(view, view.getWidth(), view.getHeight());
	}

	/**
	 * Draws the view, unscaled from its top-left corner, into a bitmap of the given size; the part
	 * of the view outside it is cut off. Returns null when either size is 0 or less.
	 */
	public static Bitmap TakeShotOfView(View view, int width, int height) {
		if (width <= 0 || height <= 0)
			return null;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
