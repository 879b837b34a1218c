package games.crop.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An image view with a crop window over its bitmap. The window is moved by dragging inside it and
 * resized by dragging its edges or corners. While the aspect ratio is fixed, every resize keeps the
 * window at that ratio. All window coordinates are view pixels; getCroppedImage maps them to the
 * bitmap.
 */
public class CropImageView extends ImageView {

	/** Guideline modes of setGuidelines: never, only while the window is touched, always. */
	public static final int GUIDELINES_OFF = 0, GUIDELINES_ON_TOUCH = 1, GUIDELINES_ON = 2;

	static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, MOVE = 16, NONE = 0;

	Bitmap bitmap;
	/** The crop window, inside imageRect. Empty until the image has been laid out. */
	RectF window = new RectF();
	/** Where the bitmap is drawn in the view. */
	RectF imageRect = new RectF();
	int aspectRatioX = 1, aspectRatioY = 1;
	boolean isFixedAspectRatio = false;
	boolean isFixedNow = false;
	int guidelines = GUIDELINES_ON_TOUCH;
	int handle = NONE;
	float lastX, lastY;
	float touchRadius, minSize;
	Paint borderPaint, guidePaint, shadePaint;

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		float density = getResources().getDisplayMetrics().density;
		touchRadius = 24 * density;
		minSize = 40 * density;
		// The bitmap is always shown whole and undistorted, which the window mapping relies on.
		setScaleType(ScaleType.FIT_CENTER);
		borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setColor(Color.WHITE);
		borderPaint.setStrokeWidth(3 * density);
		guidePaint = new Paint(borderPaint);
		guidePaint.setStrokeWidth(1);
		shadePaint = new Paint();
		shadePaint.setColor(0x99000000);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		bitmap = bm;
		window.setEmpty();
		if (getWidth() > 0)
			updateImageRect();
	}

	/**
	 * Sets the ratio width:height, e.g. 16 and 9. While the ratio is fixed the window is made
	 * again at once, as the largest window of that ratio centred on the image.
	 */
	public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
		this.aspectRatioX = aspectRatioX;
		this.aspectRatioY = aspectRatioY;
		if (isFixedAspectRatio)
			initWindow();
	}

	/**
	 * Fixing the ratio makes the window again at the current ratio. Freeing it keeps the window as
	 * it is.
	 */
	public void setFixedAspectRatio(boolean fixed) {
		isFixedAspectRatio = fixed;
		if (fixed)
			initWindow();
	}

	/**
	 * Freezes the window where it is: touches neither move nor resize it while this is true.
	 */
	public void setFixedNow(boolean fixed) {
		isFixedNow = fixed;
		handle = NONE;
		invalidate();
	}

	public void setGuidelines(int guidelines) {
		this.guidelines = guidelines;
		invalidate();
	}

	/**
	 * The bitmap's pixels under the window. Before the image has been laid out there is no window,
	 * and the whole bitmap is returned.
	 */
	public Bitmap getCroppedImage() {
		if (bitmap == null || window.isEmpty() || imageRect.isEmpty())
			return bitmap;
		float scaleX = bitmap.getWidth() / imageRect.width();
		float scaleY = bitmap.getHeight() / imageRect.height();
		int x = clamp(Math.round((window.left - imageRect.left) * scaleX), 0, bitmap.getWidth() - 1);
		int y = clamp(Math.round((window.top - imageRect.top) * scaleY), 0, bitmap.getHeight() - 1);
		int w = clamp(Math.round(window.width() * scaleX), 1, bitmap.getWidth() - x);
		int h = clamp(Math.round(window.height() * scaleY), 1, bitmap.getHeight() - y);
		return Bitmap.createBitmap(bitmap, x, y, w, h);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		updateImageRect();
	}

	/**
	 * Finds where the image matrix draws the bitmap. When that changed (new bitmap or new size),
	 * the window is made again.
	 */
	private void updateImageRect() {
		Drawable drawable = getDrawable();
		if (drawable == null)
			return;
		RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		getImageMatrix().mapRect(rect);
		rect.offset(getPaddingLeft(), getPaddingTop());
		if (!rect.equals(imageRect) || window.isEmpty()) {
			imageRect.set(rect);
			initWindow();
		}
	}

	/**
	 * A free window starts 10% in from each side of the image. A fixed one is the largest window
	 * of the ratio, centred.
	 */
	private void initWindow() {
		if (imageRect.isEmpty()) {
			window.setEmpty();
			return;
		}
		if (isFixedAspectRatio) {
			float ratio = (float) aspectRatioX / aspectRatioY;
			float w = imageRect.width(), h = w / ratio;
			if (h > imageRect.height()) {
				h = imageRect.height();
				w = h * ratio;
			}
			window.set(imageRect.centerX() - w / 2, imageRect.centerY() - h / 2,
					imageRect.centerX() + w / 2, imageRect.centerY() + h / 2);
		} else {
			window.set(imageRect);
			window.inset(imageRect.width() / 10, imageRect.height() / 10);
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (isFixedNow || window.isEmpty())
				return false;
			handle = findHandle(x, y);
			if (handle == NONE)
				return false;
			if (getParent() != null)
				getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			if (handle == MOVE)
				moveWindow(x - lastX, y - lastY);
			else if (handle != NONE)
				resizeWindow(x - lastX, y - lastY);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			handle = NONE;
			break;
		}
		lastX = x;
		lastY = y;
		invalidate();
		return true;
	}

	/**
	 * The edges within touchRadius of the point, as LEFT|TOP... bits, or MOVE inside the window.
	 * Of two opposite edges, the nearer one wins.
	 */
	private int findHandle(float x, float y) {
		int found = NONE;
		boolean inRows = y > window.top - touchRadius && y < window.bottom + touchRadius;
		boolean inColumns = x > window.left - touchRadius && x < window.right + touchRadius;
		if (inRows) {
			float toLeft = Math.abs(x - window.left), toRight = Math.abs(x - window.right);
			if (Math.min(toLeft, toRight) < touchRadius)
				found |= toLeft < toRight ? LEFT : RIGHT;
		}
		if (inColumns) {
			float toTop = Math.abs(y - window.top), toBottom = Math.abs(y - window.bottom);
			if (Math.min(toTop, toBottom) < touchRadius)
				found |= toTop < toBottom ? TOP : BOTTOM;
		}
		if (found == NONE && window.contains(x, y))
			found = MOVE;
		return found;
	}

	private void moveWindow(float dx, float dy) {
		dx = Math.max(imageRect.left - window.left, Math.min(dx, imageRect.right - window.right));
		dy = Math.max(imageRect.top - window.top, Math.min(dy, imageRect.bottom - window.bottom));
		window.offset(dx, dy);
	}

	/**
	 * Moves the dragged edges, within the image and no smaller than minSize. With a fixed ratio the
	 * other side follows: the side opposite a dragged edge stays put, and a side with no dragged
	 * edge stays centred.
	 */
	private void resizeWindow(float dx, float dy) {
		RectF r = new RectF(window);
		if ((handle & LEFT) != 0)
			r.left = Math.max(imageRect.left, Math.min(r.left + dx, r.right - minSize));
		if ((handle & RIGHT) != 0)
			r.right = Math.min(imageRect.right, Math.max(r.right + dx, r.left + minSize));
		if ((handle & TOP) != 0)
			r.top = Math.max(imageRect.top, Math.min(r.top + dy, r.bottom - minSize));
		if ((handle & BOTTOM) != 0)
			r.bottom = Math.min(imageRect.bottom, Math.max(r.bottom + dy, r.top + minSize));
		if (isFixedAspectRatio) {
			float ratio = (float) aspectRatioX / aspectRatioY;
			boolean horizontal = (handle & (LEFT | RIGHT)) != 0, vertical = (handle & (TOP | BOTTOM)) != 0;
			// At a corner, the axis dragged further leads.
			boolean byWidth = horizontal && (!vertical || Math.abs(dx) >= Math.abs(dy) * ratio);
			float w = byWidth ? r.width() : r.height() * ratio;
			float maxW = (handle & LEFT) != 0 ? r.right - imageRect.left
					: (handle & RIGHT) != 0 ? imageRect.right - r.left
					: 2 * Math.min(r.centerX() - imageRect.left, imageRect.right - r.centerX());
			float maxH = (handle & TOP) != 0 ? r.bottom - imageRect.top
					: (handle & BOTTOM) != 0 ? imageRect.bottom - r.top
					: 2 * Math.min(r.centerY() - imageRect.top, imageRect.bottom - r.centerY());
			w = Math.min(w, Math.min(maxW, maxH * ratio));
			float h = w / ratio;
			if (w < minSize || h < minSize)
				return;
			float cx = window.centerX(), cy = window.centerY();
			r.left = (handle & LEFT) != 0 ? r.right - w : (handle & RIGHT) != 0 ? r.left : cx - w / 2;
			r.right = r.left + w;
			r.top = (handle & TOP) != 0 ? r.bottom - h : (handle & BOTTOM) != 0 ? r.top : cy - h / 2;
			r.bottom = r.top + h;
		}
		window.set(r);
	}

	private static int clamp(int value, int min, int max) {
		return Math.max(min, Math.min(value, max));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (window.isEmpty())
			return;
		// Shade the image outside the window.
		canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, window.top, shadePaint);
		canvas.drawRect(imageRect.left, window.bottom, imageRect.right, imageRect.bottom, shadePaint);
		canvas.drawRect(imageRect.left, window.top, window.left, window.bottom, shadePaint);
		canvas.drawRect(window.right, window.top, imageRect.right, window.bottom, shadePaint);
		if (guidelines == GUIDELINES_ON || (guidelines == GUIDELINES_ON_TOUCH && handle != NONE)) {
			for (int i = 1; i < 3; i++) {
				float gx = window.left + window.width() * i / 3;
				float gy = window.top + window.height() * i / 3;
				canvas.drawLine(gx, window.top, gx, window.bottom, guidePaint);
				canvas.drawLine(window.left, gy, window.right, gy, guidePaint);
			}
		}
		canvas.drawRect(window, borderPaint);
	}
}
