package games.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

public class CropSaveImage {

	/**
	 * The source rectangle runs from (left, top) to right across and spans height down, and is
	 * trimmed 4 px top and bottom, 2 px left and 3 px right. It is then scaled onto
	 * (0,0)-(right-left,height).
	 */
	public static Bitmap cropGLScreenImage(Bitmap image, float left, float top, int right, int height) {
		    Rect rectSrc = new Rect();
		    rectSrc.top = (int) top+4;
		    rectSrc.left = (int) left+2;
		    rectSrc.bottom = (int) top + height-4;
		    rectSrc.right = right-3;
		 
		    RectF rectDest = new RectF(0, 0, right - (int) left, height);
		 
		    Bitmap cropped = Bitmap.createBitmap(right - (int) left, height, Bitmap.Config.ARGB_8888);
		    Canvas canvas = new Canvas(cropped);
		    canvas.drawBitmap(image, rectSrc, rectDest, null);
		    return cropped;
		}

}
