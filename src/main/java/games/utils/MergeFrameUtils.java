/*
 * Builds frame overlays by drawing one decoded drawable resource into corners of a transparent
 * bitmap the size of the input. Each single-corner method decodes the resource with a 500 by 500
 * sampling request, turns it by 0, 90, 180 or 270 degrees so one artwork fits every corner, and
 * draws it flush against that corner. The input bitmap supplies only its width and height; its
 * pixels are not drawn. The multi-corner methods layer single-corner results onto one canvas and
 * decode the resource again for each corner.
 */
package games.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import games.gl.core.BitmapUtils;

public class MergeFrameUtils {

	
	/**
	 * Returns a new filtered bitmap sized to the bounding box of the rotated source, so at 90 or
	 * 270 degrees a 200x100 source comes back 100x200; the source itself is unchanged.
	 */
	public static Bitmap rotateBitmap(Bitmap source, float degree) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
				source.getHeight(), matrix, true);
	}

	/**
	 * The piece is drawn unrotated at bottom-right: with a 1000x800 input and a 300x200 piece it
	 * lands at (700, 600), and a piece larger than the input gets negative offsets and is clipped.
	 */
	public static Bitmap mergeFrameRightBottom(Activity activity,Bitmap subBitmap, int id) {
		Bitmap resultBitmap = Bitmap.createBitmap(subBitmap.getWidth(),
				subBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Bitmap topBitmap = BitmapUtils.decodeSampledBitmapFromResource(activity,
				id, 500, 500);
		Canvas canvas = new Canvas(resultBitmap);
		canvas.drawBitmap(topBitmap, subBitmap.getWidth() - topBitmap.getWidth(),
				subBitmap.getHeight() - topBitmap.getHeight(), new Paint());
		return resultBitmap;
	}

	/**
	 * Rotation comes before the offset is computed, so the bottom alignment uses the turned
	 * height.
	 */
	public static Bitmap mergeFrameLeftBottom(Activity activity,Bitmap subBitmap, int id) {
		Bitmap resultBitmap = Bitmap.createBitmap(subBitmap.getWidth(),
				subBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Bitmap topBitmap = BitmapUtils.decodeSampledBitmapFromResource(activity,
				id, 500, 500);
		Canvas canvas = new Canvas(resultBitmap);
		topBitmap = rotateBitmap(topBitmap, 90);
		canvas.drawBitmap(topBitmap, 0, subBitmap.getHeight()
				- topBitmap.getHeight(), new Paint());
		return resultBitmap;
	}

	/**
	 * Drawn at the origin after a half turn, so no offset depends on the piece's size.
	 */
	public static Bitmap mergeFrameLeftTop(Activity activity,Bitmap subBitmap, int id) {
		Bitmap resultBitmap = Bitmap.createBitmap(subBitmap.getWidth(),
				subBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Bitmap topBitmap = BitmapUtils.decodeSampledBitmapFromResource(activity,
				id, 500, 500);
		Canvas canvas = new Canvas(resultBitmap);
		topBitmap = rotateBitmap(topBitmap, 180);
		canvas.drawBitmap(topBitmap, 0, 0, new Paint());
		return resultBitmap;
	}

	/**
	 * Pinned to the right edge at y 0, using the width after the 270-degree turn.
	 */
	public static Bitmap mergeFrameRightTop(Activity activity,Bitmap subBitmap, int id) {
		Bitmap resultBitmap = Bitmap.createBitmap(subBitmap.getWidth(),
				subBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Bitmap topBitmap = BitmapUtils.decodeSampledBitmapFromResource(activity,
				id, 500, 500);
		Canvas canvas = new Canvas(resultBitmap);
		topBitmap = rotateBitmap(topBitmap, 270);
		canvas.drawBitmap(topBitmap, subBitmap.getWidth() - topBitmap.getWidth(), 0,
				new Paint());
		return resultBitmap;
	}

	
	/**
	 * Each helper returns a canvas-sized bitmap that is transparent outside its corner, so drawing
	 * both at the origin with an identity matrix layers two corners. Passing resultBitmap to the
	 * second helper gives the same result as subBitmap, since only its size is read and the two
	 * sizes match.
	 */
	public static Bitmap mergeLeftRightTop(Activity activity,Bitmap subBitmap, int id) {
		Bitmap resultBitmap = Bitmap.createBitmap(subBitmap.getWidth(),
				subBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(resultBitmap);
		Bitmap tempBitmap=mergeFrameLeftTop(activity, subBitmap, id);
		canvas.drawBitmap(tempBitmap, new Matrix(), new Paint());
		tempBitmap=mergeFrameRightTop(activity, resultBitmap, id);
		canvas.drawBitmap(tempBitmap, new Matrix(), new Paint());
		return resultBitmap;
	}
	
	/**
	 * Same layering as above, using the two bottom corners.
	 */
	public static Bitmap mergeLeftRightBottom(Activity activity,Bitmap subBitmap, int id) {
		Bitmap resultBitmap = Bitmap.createBitmap(subBitmap.getWidth(),
				subBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(resultBitmap);
		Bitmap tempBitmap=mergeFrameLeftBottom(activity, subBitmap, id);
		canvas.drawBitmap(tempBitmap, new Matrix(), new Paint());
		tempBitmap=mergeFrameRightBottom(activity, resultBitmap, id);
		canvas.drawBitmap(tempBitmap, new Matrix(), new Paint());
		return resultBitmap;
	}
	
	/**
	 * Layers the bottom-left and top-right corners the same way.
	 */
	public static Bitmap mergeLeftBottomRightTop(Activity activity,Bitmap subBitmap, int id) {
		Bitmap resultBitmap = Bitmap.createBitmap(subBitmap.getWidth(),
				subBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(resultBitmap);
		Bitmap tempBitmap=mergeFrameLeftBottom(activity, subBitmap, id);
		canvas.drawBitmap(tempBitmap, new Matrix(), new Paint());
		tempBitmap=mergeFrameRightTop(activity, resultBitmap, id);
		canvas.drawBitmap(tempBitmap, new Matrix(), new Paint());
		return resultBitmap;
	}

	/**
	 * Layers the top-left and bottom-right corners the same way.
	 */
	public static Bitmap mergeLeftTopRightBottom(Activity activity,Bitmap subBitmap, int id) {
		Bitmap resultBitmap = Bitmap.createBitmap(subBitmap.getWidth(),
				subBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(resultBitmap);
		Bitmap tempBitmap=mergeFrameLeftTop(activity, subBitmap, id);
		canvas.drawBitmap(tempBitmap, new Matrix(), new Paint());
		tempBitmap=mergeFrameRightBottom(activity, resultBitmap, id);
		canvas.drawBitmap(tempBitmap, new Matrix(), new Paint());
		return resultBitmap;
	}
	/**
	 * Decodes the resource four times, once per corner; resultBitmap and subBitmap work equally as
	 * size sources because their dimensions match.
	 */
	public static Bitmap mergeFrameAllFourCorner(Activity activity,Bitmap subBitmap, int id) {
		Bitmap resultBitmap = Bitmap.createBitmap(subBitmap.getWidth(),
				subBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(resultBitmap);
		Bitmap tempBitmap;
		tempBitmap=mergeFrameLeftTop(activity, subBitmap, id);
		canvas.drawBitmap(tempBitmap, new Matrix(), new Paint());
		tempBitmap=mergeFrameRightBottom(activity, resultBitmap, id);
		canvas.drawBitmap(tempBitmap, new Matrix(), new Paint());
		tempBitmap=mergeFrameLeftBottom(activity, subBitmap, id);
		canvas.drawBitmap(tempBitmap, new Matrix(), new Paint());
		tempBitmap=mergeFrameRightTop(activity, resultBitmap, id);
		canvas.drawBitmap(tempBitmap, new Matrix(), new Paint());
		return resultBitmap;
	}
	
}
