/*
 * An image view whose layer bitmap is erased by touch to reveal a base image. setBitmap paints the
 * original into the layer, and onDraw draws effectBitmap or originalBitmap underneath it. Each
 * move stamps a blurred CLEAR circle into the layer, so the base shows through there. Every
 * touch-down first snapshots the drawing view into an undo list, and undoDrawing paints the newest
 * snapshot back. setContext must run before touch events or undo, since both read editorFragment.
 */
package games.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.Toast;

import com.norvania.perfecteditor.smartcamera.EffectPallete;
import com.beldarex.EditorVariables;

import games.gl.core.BitmapUtils;

import java.util.ArrayList;

public class DrawingView extends ImageView {

	private Bitmap bitmap;

	private Canvas drawingCanvas;

	private Paint mPaint;
	/**
	 * When false, onTouchEvent ignores the event and returns false.
	 */
	boolean isTouchEnable = true;

	boolean isChange = false;

	Paint myPaint;

	/**
	 * Set by moves and cleared on touch-up; while it is set, onDraw outlines the brush at the last
	 * point.
	 */
	boolean isDrawCircle=false;

	EditorVariables editorFragment;

	/**
	 * MODE picks what lies under the layer: EFFECT shows effectBitmap and ORIGINAL shows originalBitmap.
	 */
	int ORIGINAL=11,EFFECT=12;

	/**
	 * The two are always set together; LASTMODE lets the switch methods skip change() when the
	 * mode is already current.
	 */
	int MODE=EFFECT,LASTMODE=EFFECT;

	int viewHeight=500,viewWidth=500;
	int brushSize=30;
	/**
	 * Used as the blur radius of the erase paint, so a larger value gives a softer edge.
	 */
	int	brushOpacity=8;
	
	ArrayList<Bitmap> undoBitmapList=new ArrayList<Bitmap>();
	
	String TAG="DrawingView";

	public DrawingView(Context context, int width, int height) {
		super(context);

		viewWidth = width;
		viewHeight = height;
		
		mPaint = new Paint();

		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		drawingCanvas = new Canvas(bitmap);
		drawingCanvas.drawColor(Color.TRANSPARENT);

		mPath = new Path();
		normalPaint();
	}

	/**
	 * Creates no layer bitmap, so init must run before setBitmap or any drawing.
	 */
	public DrawingView(Context context, AttributeSet attrs) {
		super(context, attrs);

		mPaint = new Paint();
		mPath = new Path();
		normalPaint();
	}
	
	/**
	 * Only stores the value; mPaint keeps its old blur until normalPaint runs.
	 */
	public void setBrushOpacity(int  value)
	{
		brushOpacity=value;
	}
	public void setBrushSize(int size)
	{
		brushSize=size;
	}
	
	public void init(int width,int height){

		viewWidth = width;
		viewHeight = height;
		bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
		drawingCanvas = new Canvas(bitmap);
		drawingCanvas.drawColor(Color.TRANSPARENT);
	}

	Bitmap originalBitmap,effectBitmap;

	/**
	 * original is painted onto the layer, and it goes on the undo list only when isFirstTime is true.
	 */
	public void setBitmap(Bitmap original,Bitmap effect,boolean isFirstTime)
	{
		originalBitmap=original;
	
		effectBitmap=effect;
		// Drawn over the existing layer, so wherever original is opaque it hides earlier erasing.
		drawingCanvas.drawBitmap(originalBitmap, new Matrix(), null);
		
		if(isFirstTime)
		undoBitmapList.add(original);
	}

	public void normalPaint() {
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);

		mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(1);
		// CLEAR with a transparent color wipes the layer wherever a circle lands, and the blur of
		// radius brushOpacity feathers the edge.
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		mPaint.setColor(Color.TRANSPARENT);
		mPaint.setMaskFilter(new BlurMaskFilter(brushOpacity, BlurMaskFilter.Blur.NORMAL));
	
		// Outline paint for the brush circle; recreating it resets any color set by setBrushColor.
		myPaint = new Paint();
		myPaint.setAntiAlias(true);
		myPaint.setStyle(Paint.Style.STROKE);
		myPaint.setStrokeWidth(10);

	}
	
	public void setBrushColor(String color)
	{
		myPaint.setColor(Color.parseColor(color));
	}

	public void changeBrushSizeAndOpacity(int brushSize,int brushOpacity) {
		this.brushOpacity = brushOpacity;
		this.brushSize = brushSize;
		normalPaint();
	}

	public void eraser() {

		// Uses a fixed width of 24 and a blur of 12 and ignores brushSize and brushOpacity. With
		// STROKE style, each stamped circle of radius brushSize clears a ring, not a disc.
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);

		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(24);
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		mPaint.setColor(Color.TRANSPARENT);
		mPaint.setMaskFilter(new BlurMaskFilter(12, BlurMaskFilter.Blur.NORMAL));

	}

	private Path mPath;

	private float mX, mY;
	private static final float TOUCH_TOLERANCE = 4;

	private void touch_start(float x, float y) {
		// A touch within 4 px of the top-left corner on both axes is skipped, and mX and mY keep
		// their old values.
		if(x < TOUCH_TOLERANCE && y < TOUCH_TOLERANCE)
			return;

		mX = x;
		mY = y;
		mPath.moveTo(x, y);
	}

	private void touch_move(float x, float y) {
		float dx = Math.abs(x - mX);
		float dy = Math.abs(y - mY);
		if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
			mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);  
		}
		// Stamps at the previous point on every move, so with brushSize 30, two points 70 px apart
		// leave a 10 px gap that is not cleared.
		drawingCanvas.drawCircle(mX, mY,brushSize, mPaint);
		mX = x;
		mY = y;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Until setBitmap supplies originalBitmap only the outline circle is drawn. In EFFECT mode
		// effectBitmap must then be non-null too.
		if(originalBitmap!=null)
		{
			if(MODE==EFFECT) 
			{
				canvas.drawBitmap(effectBitmap, 0, 0, null);
			}
			else
			{
				canvas.drawBitmap(originalBitmap, 0, 0, null);
			}
			// The layer goes on top, so its opaque parts hide the base and its erased parts show
			// it.
			canvas.drawBitmap(bitmap, 0, 0, null);
		}
		if(isDrawCircle)
		{
			canvas.drawCircle(mX, mY, brushSize, myPaint);
		}
		

		super.onDraw(canvas);
	}

	/**
	 * Flattens the other base image under the layer and writes the result back into the layer.
	 * Areas already erased keep the image they showed before the switch, while new erasing reveals
	 * the new base. Both originalBitmap and effectBitmap are needed.
	 */
	public void change() {

		Bitmap drawb = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
		Canvas canv = new Canvas(drawb);
		
		if(MODE!=EFFECT) 
		{
			canv.drawBitmap(effectBitmap, 0, 0, null);
		}
		else
		{
			canv.drawBitmap(originalBitmap, 0, 0, null);
		}

		canv.drawBitmap(bitmap, 0, 0, null);
		drawingCanvas.drawBitmap(drawb, 0, 0, null);
	}

	public void changeToOrigianl() {
		if(LASTMODE!=ORIGINAL) {
			MODE=ORIGINAL;
			LASTMODE=ORIGINAL;
			change();
		}
	}

	public void changeToEffect() {
		if(LASTMODE!=EFFECT) {
			MODE=EFFECT;
			LASTMODE=EFFECT;
			change();
		}
	}

	public void setContext(EditorVariables editorFragment){
		this.editorFragment=editorFragment;

	}

	private void touch_up(){
		mPath.reset();
		
	}
	
	/**
	 * Paints the newest snapshot into the layer and drops it; setBitmap also makes that snapshot
	 * the new originalBitmap. If the list is then empty, a fresh snapshot of the drawing view is
	 * pushed so the next undo has something to restore. For the one model and manufacturer
	 * checked, that snapshot is taken at originalBitmap's size.
	 */
	public void undoDrawing(String model,String manufacture)
	{
		Debug.showLogWithCustomTag(TAG, "undoBitmapList before addd", undoBitmapList.size());
		
		if(undoBitmapList.size()>0 && effectBitmap != null && undoBitmapList.get(undoBitmapList.size()-1) != null)
		{
			setBitmap(undoBitmapList.get(undoBitmapList.size()-1), effectBitmap, false);
			undoBitmapList.remove(undoBitmapList.size()-1);
			mPath.reset();
		}
			
		if(undoBitmapList.size()==0){
		
			if(model.equals("GT-N7000") && manufacture.equals("samsung"))
			{
				undoBitmapList.add(BitmapUtils.TakeShotOfView(editorFragment.drawingView, originalBitmap.getWidth(), originalBitmap.getHeight()));
			}
			else
			{
				undoBitmapList.add(BitmapUtils.TakeShotOfView(editorFragment.drawingView));
			}
		}

		if(undoBitmapList.size()==1)
		Toast.makeText(editorFragment.getActivity(), "No more undo available", Toast.LENGTH_SHORT).show();


		invalidate();	
	}
	public void setTouchEnabled(boolean isTouched)
	{
		isTouchEnable = isTouched;
	}
	
	public void clearUndoList()
	{
		undoBitmapList.clear();
	}

	@Override 
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = false;

		if(isTouchEnable)
		{
			float x = event.getX();
			float y = event.getY();
			Bitmap bmp;

			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				if(editorFragment.drawingView != null)
				{
					Debug.showLogWithCustomTag(TAG, "undoBitmapList before addd", undoBitmapList.size());
					if(((EffectPallete)editorFragment.getActivity()).model.equals("GT-N7000") && ((EffectPallete)editorFragment.getActivity()).manufacturer.equals("samsung"))
					{
						bmp = BitmapUtils.TakeShotOfView(editorFragment.drawingView, originalBitmap.getWidth(), originalBitmap.getHeight());
					}
					else
					{ 
						bmp = BitmapUtils.TakeShotOfView(editorFragment.drawingView);
						Debug.showLogWithCustomTag(TAG, "in other");
					}
					
				// When no snapshot comes back, touch_start is skipped and mX and mY keep their
				// previous values.
				if(bmp != null){
					undoBitmapList.add(bmp);

					if(undoBitmapList.size()>25)
						undoBitmapList.remove(0);	
					Debug.showLogWithCustomTag(TAG, "undoBitmapList afterrr addd", undoBitmapList.size());
					touch_start(x, y);
					invalidate();
				}else
				Debug.showLogWithCustomTag(TAG, "bitmap null");
				}
				break;

			case MotionEvent.ACTION_MOVE:
				if(editorFragment.drawingView != null)
				{
					touch_move(x, y);
				isDrawCircle=true;

				invalidate();
				}
				break;

			case MotionEvent.ACTION_UP:
				if(editorFragment.drawingView != null)
				{
					touch_up();
				isDrawCircle=false;
				invalidate();
				}
				break;
			}
			// Every event is consumed while touch is enabled, so the view keeps getting the rest
			// of the gesture.
			result = true;
		}
		return result;
	}

	/**
	 * Measure specs are ignored; the size is always viewWidth by viewHeight.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
		setMeasuredDimension(viewWidth, viewHeight);
	}
}
