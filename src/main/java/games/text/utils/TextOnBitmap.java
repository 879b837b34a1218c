/*
 * Renders a string into a new ARGB bitmap in a font loaded from the app's assets, sizing the
 * bitmap from the paint's text metrics plus fixed padding.
 */
package games.text.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

public class TextOnBitmap {

	public static Bitmap textAsBitmap(Activity mContext, String text, float textSize, int textColor, String fontFamilyName) {
		Paint paint = new Paint();
		paint.setTextSize(textSize);
		paint.setColor(textColor);
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setTypeface(Typeface.createFromAsset(mContext.getAssets(), fontFamilyName));
		int width = (int) (paint.measureText(text) + 0.5f); // round
		float baseline = (int) (-paint.ascent() + 0.5f); // ascent() is negative
		int height = (int) (baseline + paint.descent() + 0.5f);
		// Adds 26 px of width and 35 px of height as padding; with ascent -20 and descent 5, the
		// baseline is 20, the text height 25 and the bitmap 60 px tall.
		Bitmap image = Bitmap.createBitmap(width + 26, height + 35, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(image);
		canvas.drawText(text, 8, 10 + baseline, paint);
		return image;
	}
}
