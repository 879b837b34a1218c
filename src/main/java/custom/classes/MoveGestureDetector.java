package custom.classes;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Reports how far the focus, the mean point of the fingers down, moved since the last move event.
 * When a finger goes down or up the focus starts again from the new set of fingers, so that it
 * does not jump.
 */
public class MoveGestureDetector {

	private final SimpleOnMoveGestureListener listener;
	private final PointF focus = new PointF();
	private final PointF focusDelta = new PointF();

	public MoveGestureDetector(Context context, SimpleOnMoveGestureListener listener) {
		this.listener = listener;
	}

	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		// The finger going up is left out of the focus.
		int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
		float sumX = 0, sumY = 0;
		int count = 0;
		for (int i = 0; i < event.getPointerCount(); i++) {
			if (i != skip) {
				sumX += event.getX(i);
				sumY += event.getY(i);
				count++;
			}
		}
		if (count == 0) {
			return false;
		}
		float x = sumX / count, y = sumY / count;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			focus.set(x, y);
			return true;
		case MotionEvent.ACTION_MOVE:
			focusDelta.set(x - focus.x, y - focus.y);
			focus.set(x, y);
			return listener.onMove(this);
		}
		return false;
	}

	/**
	 * Focus movement of the last move event, in pixels.
	 */
	public PointF getFocusDelta() {
		return focusDelta;
	}

	public static class SimpleOnMoveGestureListener {
		public boolean onMove(MoveGestureDetector detector) {
			return false;
		}
	}
}
