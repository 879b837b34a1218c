package zenroren.alat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import norvania.zenroren.editor.CollageEditorPage;

/**
 * Touch listener of a collage cell's image, which must use ScaleType.MATRIX. One finger drags the
 * image inside its cell and two fingers pinch it about their midpoint. A touch also selects the
 * cell: StaticItems.selectimageView, its bitmap in StaticItems.globalBitmap and its view id in
 * StaticItems.id, and select() moves the selection mark over it.
 */
public class Zoom implements View.OnTouchListener
{
    
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    /**
     * The collage square of the latest editor. select() looks the cell up in it and adds the mark
     * to it.
     */
    static RelativeLayout lay;
    Context con;
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    PointF start = new PointF();
    PointF mid = new PointF();
    float oldDist = 1f;
    int mode = NONE;
    
    public Zoom(Context context, RelativeLayout imagelay)
    {
        con = context;
        lay = imagelay;
    }
    
    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        ImageView img = (ImageView) view;
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                StaticItems.selectimageView = img;
                if (img.getDrawable() instanceof BitmapDrawable)
                {
                    StaticItems.globalBitmap = ((BitmapDrawable) img.getDrawable()).getBitmap();
                }
                StaticItems.id = img.getId();
                select();
                // Starts from the image's current matrix, so another Zoom on the same view
                // continues where the last one stopped.
                matrix.set(img.getImageMatrix());
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            
            case MotionEvent.ACTION_POINTER_DOWN:
                // Fingers closer than 10 px give no reliable ratio, so they don't start a pinch.
                oldDist = spacing(event);
                if (oldDist > 10f)
                {
                    savedMatrix.set(matrix);
                    mid.set((event.getX(0) + event.getX(1)) / 2,
                            (event.getY(0) + event.getY(1)) / 2);
                    mode = ZOOM;
                }
                break;
            
            case MotionEvent.ACTION_MOVE:
                // Each step starts again from the matrix saved at the down, so the moves don't add
                // up their rounding.
                if (mode == DRAG)
                {
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                }
                else if (mode == ZOOM)
                {
                    float newDist = spacing(event);
                    if (newDist > 10f)
                    {
                        matrix.set(savedMatrix);
                        float scale = newDist / oldDist;
                        matrix.postScale(scale, scale, mid.x, mid.y);
                    }
                }
                img.setImageMatrix(matrix);
                break;
            
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // After a pinch the finger left behind doesn't drag until it is put down again.
                mode = NONE;
                break;
        }
        // Consuming every event keeps MOVE and UP coming to this listener.
        return true;
    }
    
    private float spacing(MotionEvent event)
    {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
    
    /**
     * Places CollageEditorPage.borderImage, a frame with no fill, over the cell whose id is
     * StaticItems.id. Nothing happens before a cell was touched. It is placed at once, and again
     * after the next layout, since new border margins move the cells only then.
     */
    public static void select()
    {
        if (lay == null || CollageEditorPage.borderImage == null)
        {
            return;
        }
        final View cell = lay.findViewById(StaticItems.id);
        if (cell == null)
        {
            return;
        }
        place(cell);
        cell.post(new Runnable()
        {
            @Override
            public void run()
            {
                place(cell);
            }
        });
    }
    
    private static void place(View cell)
    {
        ImageView mark = CollageEditorPage.borderImage;
        // The cell's position in the collage square is the sum of the offsets up to it; select()
        // found it in lay, so the walk ends there.
        int left = 0;
        int top = 0;
        for (View v = cell; v != lay; v = (View) v.getParent())
        {
            left += v.getLeft();
            top += v.getTop();
        }
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                cell.getWidth(), cell.getHeight());
        param.leftMargin = left;
        param.topMargin = top;
        if (mark.getBackground() == null)
        {
            GradientDrawable frame = new GradientDrawable();
            frame.setColor(Color.TRANSPARENT);
            frame.setStroke(Math.max(2, Math.round(StaticItems.defDisplayW * 0.008f)),
                    Color.YELLOW);
            mark.setBackground(frame);
        }
        if (mark.getParent() == lay)
        {
            mark.setLayoutParams(param);
        }
        else
        {
            // The save takes the mark off; the next selection puts it back on top.
            if (mark.getParent() != null)
            {
                ((ViewGroup) mark.getParent()).removeView(mark);
            }
            lay.addView(mark, param);
        }
    }
}
