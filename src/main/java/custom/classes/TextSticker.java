/*
 * Draws a text string as a sticker that can be moved, scaled and rotated, with a framed box and a
 * close button on its top-left corner. The three-argument constructor loads the close bitmap, sets
 * up the paint and builds three gesture detectors, whose listeners update the shared focus, scale
 * and rotation fields. onDraw turns these fields into a text box and draws it rotated, then calls
 * init to rebuild a rotated hit polygon from the box corners. The next down is tested against that
 * polygon and against the close-button rectangle. Selection is shared through StaticItems.textid:
 * selecting one sticker hides the frame of the previously selected one, and deletion decrements
 * StaticItems.noOfTextView.
 */
package custom.classes;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zenroren.alat.StaticItems;

import com.norvania.perfecteditor.smartcamera.R;

public class TextSticker extends TextView {
	Matrix mMatrix = new Matrix();
	private float mScaleFactor = 1.0f;
	private float mRotationDegrees = 0.f;
	private float mFocusX = 100.f;
	private float mFocusY = 100.f;
	boolean vg=false;
	
	
	RelativeLayout parentLay;
	
	String drawText ="ndcxn,xcn,xnc,nx,c,zc";
	
	/**
	 * When true, onDraw adds the frame and close button; onTouchEvent clears it on the previously
	 * selected sticker, so only the selected one keeps it.
	 */
	public boolean draw=true;
	
	Rect rectAndroid,close;
	Context context;
	int w, h;
	int height;
	int width;
	Bitmap bmp;
	
	Polygon hitPolygon;
	
	
	int bitWidth,bitHeight;
	/**
	 * Corners of the unrotated box in the order top-left, top-right, bottom-right, bottom-left;
	 * the apoint arrays hold the same corners after rotation.
	 */
	float point1[] = new float[2];
	float point2[] = new float[2];
	float point3[] = new float[2];
	float point4[] = new float[2];
	float apoint1[] = new float[2];
	float apoint2[] = new float[2];
	float apoint3[] = new float[2];
	float apoint4[] = new float[2];
	/**
	 * The four corners as interleaved x,y pairs, in ring order so the polygon follows the box
	 * outline.
	 */
	float vertices[] = new float[8];
	int xpoints[];
	int ypoints[];
	
	private Rect closeRect;
		
	
	/**
	 * Computed once at construction from the stored display width, so StaticItems.defDisplayW must
	 * be set first; for example, 1080 pixels gives 64.
	 */
	int textSize=(int) (StaticItems.defDisplayW * 0.06f);
	
	private ScaleGestureDetector mScaleDetector;
	private RotateGestureDetector mRotateDetector;
	private MoveGestureDetector mMoveDetector;
	
	Context con;
	boolean touch=false;
	
	Typeface typeface;
	
	Bitmap closebit;	
	
	
	public TextSticker(Context context) {
		super(context);
	}

	/**
	 * Only this constructor sets the parent, text, close bitmap, paint and detectors that the
	 * drawing and touch code read.
	 */
	public TextSticker(Context context,RelativeLayout parent,String text) {
		super(context);
		this.con = context;
		
		setFocusable(true);
				
		closebit=BitmapFactory.decodeResource(con.getResources(), R.drawable.close_btn);
		bitWidth=closebit.getWidth();
		bitHeight=closebit.getHeight();
		parentLay=parent;
		drawText=text;
		v=this;
		setstyle();

		

		this.mScaleDetector = new ScaleGestureDetector(con, new ScaleListener());
		this.mRotateDetector = new RotateGestureDetector(con, new RotateListener());
		this.mMoveDetector = new MoveGestureDetector(con, new MoveListener());

	}

	View v;

	void setstyle() {
		
		
		
		strokePaint = new Paint();
		strokePaint.setStrokeWidth(3);
		strokePaint.setAntiAlias(true);
		strokePaint.setTextAlign(Paint.Align.CENTER);
		
		// Estimated width is 11 pixels per character for up to six characters and 8 otherwise; for
		// example, five characters give 55 and eleven give 88.
		if(drawText.length()<=6)width=drawText.length()*11;
		else width=drawText.length()*8;

		size = (int) (width * mScaleFactor);

	}
	
	
		/**
		 * On Delete the view leaves its parent and the shared text-view count drops by one; Cancel
		 * changes nothing.
		 */
		void confirmDelete()
	{
		AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(con);		
        alertDialogBuilder.setTitle("Delete Text..");        
        alertDialogBuilder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog,int id) {
        
        	  parentLay.removeView(v);
        	  parentLay.invalidate();
        	  
        	  StaticItems.noOfTextView--;
        	  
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

	int size;

	private Paint strokePaint;

	/**
	 * Color and typeface are kept in this class's own fields for onDraw; the TextView versions of
	 * these methods are not called.
	 */
	@Override
	public void setTextColor(int c) {
		color = c;
	}

	public int getTextColor() {
		return color;
	}

	

	int color;
	@Override
	public Typeface getTypeface()
	{
		return typeface;
	}
	@Override
	public void setTypeface(Typeface f)
	{
		typeface=f;
	}
	

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {

		height =(int)( textSize * mScaleFactor);
		canvas.save();
		
		
		strokePaint.setColor(getTextColor());
		// The font size grows by 7 pixels per unit of scale; for example, textSize 64 at scale 2
		// gives 78.
		strokePaint.setTextSize(textSize+(7*mScaleFactor) );
		strokePaint.setTypeface(getTypeface());
		
		Rect textBounds=new Rect();		
		strokePaint.getTextBounds(drawText, 0,drawText.length(), textBounds);
		
		
		w = textBounds.right+textBounds.left;
		h = textBounds.bottom-textBounds.top;
		
		// The box runs from focusX - w to focusX + w/2, and from focusY - 2h down to focusY. For
		// example, focus 100,100 with w 200 and h 50 gives l -100, t 0, r 200, b 100.
		int l=(int)mFocusX-w;
		int t=(int)mFocusY-(h*2);
		int r= (int)(l+ (w * 1.5));
		
		int b=t+(h*2);
		
		
		rectAndroid = new Rect(l,t, r, b);		
		
		
		// Text and frame turn around the box center, and init applies the same angle and center to
		// the corners so the hit polygon matches what is drawn.
		canvas.rotate(mRotationDegrees, rectAndroid.exactCenterX(),
		rectAndroid.exactCenterY());		
				
		strokePaint.setStyle(Paint.Style.FILL);
		
		// With centered alignment, the middle of the text's baseline sits at the box center.
		canvas.drawText(drawText,rectAndroid.exactCenterX(),
		rectAndroid.exactCenterY(),strokePaint);

		
		if(draw)
		{
		
		strokePaint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(rectAndroid, strokePaint);
		
		
		// The close bitmap is drawn centered on the box's top-left corner inside the rotated
		// canvas.
		close=new Rect(rectAndroid.left-(bitWidth/2),rectAndroid.top-(bitHeight/2),rectAndroid.left+(bitWidth/2),rectAndroid.top+(bitHeight/2));
		// This rectangle is the close button's tap area. apoint1 is the rotated top-left corner
		// left by the previous draw's init, since init runs below; on the first draw it is 0,0.
		closeRect=new Rect((int)(apoint1[0]-(bitWidth/2)),(int)(apoint1[1]-(bitHeight/2)),(int)(apoint1[0]+(bitWidth/2)),(int)(apoint1[1]+(bitHeight/2)));
		
		canvas.drawBitmap(closebit, null, close, new Paint());
		
		}
		
		
		// Restoring before init and super.onDraw keeps the rotation off anything drawn afterwards.
		canvas.restore();
		
		init(rectAndroid);

		super.onDraw(canvas);

	}
	
	
	/**
	 * Builds the corner arrays from the unrotated box, then rotates them around the box center so
	 * that mapCorners replaces hitPolygon with the turned outline.
	 */
	private void init(Rect bounds) {
		xpoints = new int[4];
		ypoints = new int[4];

		xpoints[0] = bounds.left;
		xpoints[1] = bounds.right;
		xpoints[2] = bounds.right;
		xpoints[3] = bounds.left;
		ypoints[0] = bounds.top;
		ypoints[1] = bounds.top;
		ypoints[2] = bounds.bottom;
		ypoints[3] = bounds.bottom;		
		
		
		vertices[0] = xpoints[0];
		vertices[1] = ypoints[0];
		vertices[2] = xpoints[1];
		vertices[3] = ypoints[1];
		vertices[4] = xpoints[2];
		vertices[5] = ypoints[2];
		vertices[6] = xpoints[3];
		vertices[7] = ypoints[3];

		hitPolygon = new Polygon(vertices);

		point1[0] = xpoints[0];
		point1[1] = ypoints[0];

		point2[0] = xpoints[1];
		point2[1] = ypoints[1];

		point3[0] = xpoints[2];
		point3[1] = ypoints[2];

		point4[0] = xpoints[3];
		point4[1] = ypoints[3];

		hitPolygon = new Polygon(vertices);

		Matrix rotation = new Matrix();

		// rotate the corner points to match the drawn text box
		rotation.postRotate(mRotationDegrees, bounds.centerX(), bounds.centerY());
		mapCorners(rotation);

	}
	
	

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// All three detectors see every event, so moving, pinching and twisting can mix within one
		// gesture.
		mScaleDetector.onTouchEvent(ev);
		mRotateDetector.onTouchEvent(ev);
		mMoveDetector.onTouchEvent(ev);

		switch (ev.getActionMasked()) {
		
		case MotionEvent.ACTION_DOWN:
			
			
				// hitPolygon exists only after the first onDraw. A down inside it selects this sticker.
				if (hitPolygon.contains((int) ev.getX(), (int) ev.getY())) {
					
					touch=true;
				
					
				
				// There is nothing to hide when no sticker is selected (textid 0) or when this one
				// already is; otherwise the previous sticker loses its frame.
				if(StaticItems.textid==0 || StaticItems.textid==v.getId());
				else
				{
					
				// The lookup is by id among parentLay's views, so each sticker needs a distinct id
				// for the handover to reach the right view.
				TextSticker txtView=(TextSticker) parentLay.findViewById(StaticItems.textid);
											
				if(txtView!=null)
				{
					txtView.draw=false;
					txtView.invalidate();
				}
				
				}
						
				
				draw=true;			
						
				StaticItems.textid=v.getId();
				
				}
				else {
					// Only the part of the close button lying outside the polygon reaches this
					// branch, and it counts only while the frame is drawn.
					if (draw && closeRect.contains((int) ev.getX(), (int) ev.getY()))
					{
						confirmDelete();
					}
					touch=false;
				}				
			
				
		break;
			

		default:
			break;
		}
									
		// Every event redraws, which also refreshes the hit polygon through onDraw and init.
		invalidate();		
		
		// Returning false on a down outside the sticker means the rest of that gesture is not
		// delivered here.
		return touch;

	}

	/**
	 * Maps each corner through the rotation, stores the truncated int results and rebuilds
	 * hitPolygon from them, replacing the unrotated polygon made in init.
	 */
	private void mapCorners(Matrix matrix) {

		matrix.mapPoints(apoint1, point1);
		matrix.mapPoints(apoint2, point2);

		matrix.mapPoints(apoint3, point3);
		matrix.mapPoints(apoint4, point4);

		xpoints[0] = (int) apoint1[0];
		xpoints[1] = (int) apoint2[0];
		xpoints[2] = (int) apoint3[0];
		xpoints[3] = (int) apoint4[0];
		ypoints[0] = (int) apoint1[1];
		ypoints[1] = (int) apoint2[1];
		ypoints[2] = (int) apoint3[1];
		ypoints[3] = (int) apoint4[1];

		vertices[0] = xpoints[0];
		vertices[1] = ypoints[0];
		vertices[2] = xpoints[1];
		vertices[3] = ypoints[1];
		vertices[4] = xpoints[2];
		vertices[5] = ypoints[2];
		vertices[6] = xpoints[3];
		vertices[7] = ypoints[3];

		hitPolygon = new Polygon(vertices);
	}

	

	private class ScaleListener extends
			ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {

			mScaleFactor *= detector.getScaleFactor();
			// Don't let the object get too small or too large.
			mScaleFactor = Math.max(1f, Math.min(mScaleFactor, 10.0f));
			size = (int) (width * mScaleFactor);
			
			
			return true;
		}
	}

	private class RotateListener extends
			RotateGestureDetector.SimpleOnRotateGestureListener {
		@Override
		public boolean onRotate(RotateGestureDetector detector) {

			// Rotation accumulates without bounds, and both onDraw and init read it.
			mRotationDegrees -= detector.getRotationDegreesDelta();
			
			return true;

		}
	}

	private class MoveListener extends
			MoveGestureDetector.SimpleOnMoveGestureListener {
		@Override
		public boolean onMove(MoveGestureDetector detector) {

			PointF d = detector.getFocusDelta();
			// Dragging shifts the focus, and onDraw positions the whole box from it.
			mFocusX += d.x;
			mFocusY += d.y;

			return true;
		}
	}

}
