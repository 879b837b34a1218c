package com.dalrolor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class PointConvert
{

	/**
	 * Maps valueConverted linearly from the input range onto the output range.
	 * The input range must not be empty.
	 */
	public static double ConvertFromRange1ToRange2Output(double InputMinRange, double InputMaxRange,
			double OutputMinRange, double OutputMaxRange, double valueConverted)
	{

		// Both spans are absolute, so the factor is never negative and the min ends act as
		// anchors. Mapping 5 from 0..10 onto 100..200 gives 5 * 10 + 100 = 150. An empty input
		// span gives infinity or NaN, not an exception.
		double diffOutputRange = Math.abs(OutputMaxRange - OutputMinRange);

		double diffInputRange = Math.abs(InputMaxRange - InputMinRange);

		double convFactor = diffOutputRange / diffInputRange;

		double convertedValue = (valueConverted - InputMinRange) * convFactor + OutputMinRange;

		return convertedValue;

	}

	/**
	 * 
	 * @param bitmap
	 *            is the input bitmap
	 * @param value
	 *            is the scaling value
	 * @return the scaled bitmap, on a canvas of the input's size
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, float value)
	{
		// The canvas keeps the input size and the scale is anchored at the top-left, so values
		// above 1 clip the right and bottom, and values below 1 leave transparent margins.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		Matrix m = new Matrix();
		m.setScale(value, value);

		canvas.drawBitmap(bitmap, m, new Paint());
		return output;
	}

	/**
	 * Returns a copy of the bitmap drawn with low alpha.
	 */
	public static Bitmap alphaImages(Context activity, Bitmap bitmap)
	{

		Paint paint = new Paint();
		// 50 of 255, about 20% opacity.
		paint.setAlpha(50);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);

		Bitmap cs = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(cs);
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawBitmap(bitmap, new Matrix(), paint);
		return cs;
	}

}
