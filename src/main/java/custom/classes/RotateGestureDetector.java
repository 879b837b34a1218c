package custom.classes;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Reports how far the line through the first two fingers turned since the last move event. The
 * angle is taken again whenever a finger goes down or up, so that it does not jump.
 */
public class RotateGestureDetector {

	private final SimpleOnRotateGestureListener listener;
	private float prevAngle;
	private float delta;
	private boolean active;

	public RotateGestureDetector(Context context, SimpleOnRotateGestureListener listener) {
		this.listener = listener;
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_POINTER_DOWN:
			prevAngle = angle(event);
			active = true;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() < 2) {
				break;
			}
			float angle = angle(event);
			if (!active) {
				// The first move after a finger went up only takes the new angle.
				prevAngle = angle;
				active = true;
				break;
			}
			delta = prevAngle - angle;
			// Across the -180/180 seam the short way round is taken.
			if (delta > 180) {
				delta -= 360;
			} else if (delta < -180) {
				delta += 360;
			}
			prevAngle = angle;
			return listener.onRotate(this);
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			active = false;
			break;
		}
		return false;
	}

	/**
	 * Angle of the line from the first to the second finger, in degrees, growing clockwise on the
	 * screen since y points down.
	 */
	private static float angle(MotionEvent event) {
		return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0),
				event.getX(1) - event.getX(0)));
	}

	/**
	 * Turn since the last move event in degrees: the previous angle minus the current one, so a
	 * clockwise turn on the screen is negative.
	 */
	public float getRotationDegreesDelta() {
		return delta;
	}

	public static class SimpleOnRotateGestureListener {
		public boolean onRotate(RotateGestureDetector detector) {
			return false;
		}
	}
}
