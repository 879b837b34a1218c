package games.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

public class CropSaveImage {

	/**
	 * The source rectangle runs from (X, Y) to X1 across and spans Y1 down, and is trimmed 4 px top
	 * and bottom, 2 px left and 3 px right. It is then scaled onto (0,0)-(X1-X,Y1).
	 */
	public static Bitmap cropGLScreenImage(Bitmap image, float X, float Y, int X1, int Y1) {
		    android.graphics.Rect rectSrc = new android.graphics.Rect();
		    rectSrc.top = (int) Y+4;
		    rectSrc.left = (int) X+2;
		    rectSrc.bottom = (int) Y + Y1-4;
		    rectSrc.right = X1-3;
		 
		    android.graphics.RectF rectDest = new RectF(0, 0, X1 - (int) X, Y1);
		 
		    Bitmap bmp2 = Bitmap.createBitmap(X1 - (int) X, Y1, Bitmap.Config.ARGB_8888);
		    Canvas canvas = new Canvas(bmp2);
		    canvas.drawBitmap(image, rectSrc, rectDest, null);
		    return bmp2;
		}

}
