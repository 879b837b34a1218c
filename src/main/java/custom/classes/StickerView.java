/*
 * Shows a resource bitmap as a sticker that the user can drag, pinch to scale, twist to rotate and
 * delete with a double tap. The three-argument constructor decodes the bitmap and builds four
 * gesture detectors. onTouchEvent feeds every event to all four detectors, and their listeners
 * update the shared focus point, scale and rotation fields. onDraw turns those fields into a
 * destination rectangle and a canvas rotation. That rectangle is also the hit area that decides,
 * on the next down, whether this view keeps the gesture.
 */
package custom.classes;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class StickerView extends ImageView {

	Bitmap bmp;
	/**
	 * Destination of the bitmap, rebuilt on each draw and used as the touch hit area.
	 */
	Rect rect;
	Matrix mMatrix = new Matrix();

	ImageView v;
	
	/**
	 * Starts at one half, which matches the first draw: size is still zero there and the bitmap
	 * fills half its width and height.
	 */
	private float mScaleFactor = .5f;
	private float mRotationDegrees = 0.f;
	private float mFocusX = 0.f;
	private float mFocusY = 0.f;
	private int mImageWidth;
	private int mImageHeight;
	/**
	 * Set on each down from the hit test; it gates redraws and becomes onTouchEvent's return
	 * value.
	 */
	boolean touch=false;
	Context con;	
	RelativeLayout parentLay;

	
	
	
	private ScaleGestureDetector mScaleDetector;
	private RotateGestureDetector mRotateDetector;
	private MoveGestureDetector mMoveDetector;
	private GestureDetector mDoubleTapDetector;
	
	
	

	public StickerView(Context context) {
		super(context);
	}

	/**
	 * Only this constructor sets the bitmap, context, parent and detectors that onDraw,
	 * onTouchEvent and confirmDelete read.
	 */
	public StickerView(Context context, int res,RelativeLayout parent) {
		super(context);
		con=context;
		
		parentLay=parent;
		bmp=BitmapFactory.decodeResource(con.getResources(), res);
		
		
		// The focus starts at half the bitmap size; for example, a 200 by 200 bitmap gives focus
		// 100,100.
		mFocusX=bmp.getWidth()/2;
		mFocusY=bmp.getHeight()/2;
		rect=new Rect((int)mFocusX,(int)mFocusY,bmp.getWidth(), bmp.getHeight());
		
		
		v=this;
		Drawable d = getResources().getDrawable(res);

        mImageHeight = d.getIntrinsicHeight();
        mImageWidth = d.getIntrinsicWidth();
        

        
		this.mScaleDetector = new ScaleGestureDetector(con, new ScaleListener());
		this.mRotateDetector = new RotateGestureDetector(con, new RotateListener());
		this.mMoveDetector = new MoveGestureDetector(con, new MoveListener());
		this.mDoubleTapDetector=new GestureDetector(con,new DoubleTapGestureListener());

	}
	
	
	
	
	/**
	 * Removing v, which is this view, from parentLay ends its drawing and touch handling, while
	 * Cancel leaves everything as it was.
	 */
	void confirmDelete()
	{
		AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(con);		
        alertDialogBuilder.setTitle("Delete sticker");        
        alertDialogBuilder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int id) {
            	// remove this sticker from its parent layout
            	parentLay.removeView(v);
            	parentLay.invalidate();
            	
                dialog.dismiss();
            
            
            }
          });
                
          
          alertDialogBuilder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int id) {
                // if this button is clicked, just close
                // the dialog box and do nothing
                dialog.cancel();
            }
          });
 
       
        
        AlertDialog alertDialog = alertDialogBuilder.create();
        
        alertDialog.show();
	}

	/**
	 * Scaled image width in pixels, zero until the first pinch; onDraw widens the rectangle by
	 * half of it.
	 */
	int size;

	private Paint strokePaint;
	

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {

		canvas.save();
		
		
		// With a 200-pixel bitmap and drawable, focus 100,100 and size 0, this gives l = t = 0 and
		// a rect from 0,0 to 100,100. At size 120 it becomes -60,-60 to 100,100. So when the two
		// widths match, the right and bottom edges stay at the focus and growth extends up and to
		// the left.
		int l=(int)(mFocusX-(mImageWidth/2)-(size/2));
		int t=(int)(mFocusY-(mImageHeight/2)-(size/2));
		
		rect=new Rect(l ,t,l+(bmp.getWidth()/2)+(size/2),t+(bmp.getHeight()/2)+(size/2));	
				
		strokePaint=new Paint();
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(5);
		strokePaint.setAntiAlias(true);
		strokePaint.setColor(Color.RED);
		
		// Rotating around the rectangle's center turns the sticker in place, and save and restore
		// keep the rotation from reaching super.onDraw.
		canvas.rotate(mRotationDegrees,rect.exactCenterX(),rect.exactCenterY());


		canvas.drawBitmap(bmp, null, rect, null);
		
		
		canvas.restore();

		super.onDraw(canvas);

	}
	

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// All four detectors see every event, so a drag, a pinch and a twist can apply together
		// within one gesture.
		mScaleDetector.onTouchEvent(ev);
		mRotateDetector.onTouchEvent(ev);
		mMoveDetector.onTouchEvent(ev);
		mDoubleTapDetector.onTouchEvent(ev);

		switch (ev.getActionMasked()) {
		
		case MotionEvent.ACTION_DOWN:
			
			// The hit test uses the unrotated rectangle from the last draw. Returning false on a
			// down means the view receives no more events of that gesture.
			if(rect.contains((int)ev.getX(), (int)ev.getY()))touch=true;
			else touch=false;
					
		if(touch)	invalidate();
			
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			
			if(touch)invalidate();			
			break;
		case MotionEvent.ACTION_MOVE:
			
			if(touch)invalidate();
			break;
		case MotionEvent.ACTION_UP:
			
			if(touch)invalidate();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			
			
			break;
		}
		return touch;

	}

	private class ScaleListener extends
			ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			

			// Scale multiplies and is clamped to 0.1..5; for example, a 200-pixel image at 0.5
			// pinched by 1.2 gives 0.6 and size 120.
			mScaleFactor *= detector.getScaleFactor();
			// Don't let the object get too small or too large.
			mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 5.0f));
			size=(int)( mImageWidth * mScaleFactor);
			return true;
		}
	}	

	private class RotateListener extends
			RotateGestureDetector.SimpleOnRotateGestureListener {
		@Override
		public boolean onRotate(RotateGestureDetector detector) {
			// Rotation accumulates without bounds, and onDraw applies it as canvas degrees.
			mRotationDegrees -= detector.getRotationDegreesDelta();
			return true;

		}
	}


	private class MoveListener extends
			MoveGestureDetector.SimpleOnMoveGestureListener {
		@Override
		public boolean onMove(MoveGestureDetector detector) {
			PointF d = detector.getFocusDelta();
			// The focus moves by the detector's per-event delta, which shifts the drawn rectangle
			// by the same amount.
			mFocusX += d.x;
			mFocusY += d.y;
			
			return true;
		}
	}
	
	class DoubleTapGestureListener extends GestureDetector.SimpleOnGestureListener{
		  @Override
		  public boolean onDown(MotionEvent e)
		  {
			  return true;
		  }
		  
		  @Override
		  public boolean onDoubleTap(MotionEvent e)
		  {
			  // A double tap asks to delete the sticker through the confirmation dialog.
			  confirmDelete();
	          return true;
		  }
	}

}
