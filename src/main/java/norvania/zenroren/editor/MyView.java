package norvania.zenroren.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import zenroren.alat.StaticItems;

/**
 * Doodle layer over the collage. While StaticItems.isPaint is set, a finger paints a stroke in
 * StaticItems.color and StaticItems.paintSize, read when the stroke starts, so earlier strokes
 * keep their colour and size. Otherwise touches pass through to the cells below.
 */
public class MyView extends View {

	ArrayList<Path> paths = new ArrayList<Path>();
	ArrayList<Paint> paints = new ArrayList<Paint>();
	Path path;
	float lastX, lastY;

	public MyView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (int i = 0; i < paths.size(); i++) {
			canvas.drawPath(paths.get(i), paints.get(i));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!StaticItems.isPaint) {
			return false;
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setColor(StaticItems.color);
			paint.setStrokeWidth(StaticItems.paintSize);
			path = new Path();
			path.moveTo(x, y);
			// A tap alone leaves a round dot.
			path.lineTo(x, y);
			paths.add(path);
			paints.add(paint);
			break;
		case MotionEvent.ACTION_MOVE:
			// Curves through the midpoints smooth the stroke between touch samples.
			if (path != null) {
				path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (path != null) {
				path.lineTo(x, y);
			}
			path = null;
			break;
		}
		lastX = x;
		lastY = y;
		invalidate();
		return true;
	}
}
