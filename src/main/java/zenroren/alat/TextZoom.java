/*
 * Touch listener that lets a TextView inside a RelativeLayout be dragged by shifting all four of
 * its margins by the finger's movement since the press. Each touch records the view's id in
 * StaticItems.textid and raises the view above its siblings on press and on release.
 */
package zenroren.alat;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TextZoom implements View.OnTouchListener
{
    Context con;
    int clickCount = 0;
    long startTime;
    final static float MAX_DURATION = 500;
    TextView txt;
    private int initialX;
    private int initialY;
    RelativeLayout rl;
    
    public TextZoom(Context context, RelativeLayout layout)
    {
        con = context;
        rl = layout;
    }
    
    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        int currentX, currentY;
        txt = (TextView) view;
        StaticItems.textid = view.getId();
        switch (event.getActionMasked())
        {
            
            case MotionEvent.ACTION_DOWN:
                // getX and getY are relative to the view itself, so these mark where inside the
                // text the finger landed.
                initialX = (int) event.getX();
                initialY = (int) event.getY();
                txt.bringToFront();
                // clickCount goes 1, then 2 and back to 0. startTime is set on the first press of
                // each pair.
                clickCount++;
                if (clickCount == 1)
                {
                    startTime = System.currentTimeMillis();
                }
                long duration = System.currentTimeMillis() - startTime;
                if (clickCount == 2)
                {
                    clickCount = 0;
                }
                break;
            
            case MotionEvent.ACTION_MOVE:
                currentX = (int) event.getX();
                currentY = (int) event.getY();
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) txt
                        .getLayoutParams();
                // The delta is taken against the grab point inside the view, which moves with the
                // view itself. For example, a grab at x=20 with the finger now at x=35 adds 15 to
                // leftMargin and subtracts 15 from rightMargin, so the width stays the same.
                int left = lp.leftMargin + (currentX - initialX);
                int top = lp.topMargin + (currentY - initialY);
                int right = lp.rightMargin - (currentX - initialX);
                int bottom = lp.bottomMargin - (currentY - initialY);
                lp.rightMargin = right;
                lp.leftMargin = left;
                lp.bottomMargin = bottom;
                lp.topMargin = top;
                txt.setLayoutParams(lp);
                break;
            case MotionEvent.ACTION_UP:
                txt.bringToFront();
                break;
        }
        // Returning true consumes every event, so the view keeps receiving the MOVE and UP events
        // that follow a DOWN.
        return true;
    }
}
