/*
 * Horizontal strip that fills its single child container with every view an adapter produces,
 * tagging each with its index and attaching a click listener. In effect mode, a tap shows the
 * EffectPage seek bar and switches the preview filter. In overlay mode, a tap passes the tapped
 * index to OverlayPage.setOverlay. In both modes the tapped item gets the focused background, the
 * previously tapped one reverts, and the strip scrolls to centre the item. One of the two setters
 * must run first, because the click listeners read the adapter that setter stores.
 */
package zenroren.editing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import zenroren.alat.StaticItems;

import com.norvania.perfecteditor.smartcamera.R;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class GifScrollView extends HorizontalScrollView
{
    
    Context con;
    GPUImageView overImageView;
    GpuEffectAdapter effectadapter;
    OverlayGpuAdapter overlayadapter;
    /**
     * Holds the item highlighted by the last click in either mode, and is null until the first
     * click.
     */
    View lastview;
    
    public GifScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setSmoothScrollingEnabled(true);
    }
    
    public void setAdapter(Context context, GpuEffectAdapter customListAdapter)
    {
        effectadapter = customListAdapter;
        con = context;
        // A missing child container throws inside the fill method and is only printed here,
        // leaving the strip empty.
        try
        {
            fillViewWithAdapter(customListAdapter);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public void setOverlayAdapter(Context context,
            OverlayGpuAdapter customListAdapter, GPUImageView overImage)
    {
        overlayadapter = customListAdapter;
        con = context;
        overImageView = overImage;
        try
        {
            fillViewWithOverlayAdapter(customListAdapter);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    private void fillViewWithOverlayAdapter(OverlayGpuAdapter customListAdapter)
            throws Exception
    {
        if (getChildCount() == 0)
        {
            throw new Exception(
                    "CenterLockHorizontalScrollView must have one child");
        }
        if (getChildCount() == 0 || customListAdapter == null)
            return;
        ViewGroup parent = (ViewGroup) getChildAt(0);
        parent.removeAllViews();
        for (int i = 0; i < customListAdapter.getCount(); i++)
        {
            // Each item is requested with no recycled view, so the adapter builds a fresh view for
            // every index. The index tag set just after replaces any tag the adapter put on the
            // view.
            View v = customListAdapter.getView(i, null, parent);
            parent.addView(v);
            v.setTag(i);
            v.setOnClickListener(overlayListener);
        }
    }
    
    private void fillViewWithAdapter(GpuEffectAdapter customListAdapter)
            throws Exception
    {
        if (getChildCount() == 0)
        {
            throw new Exception(
                    "CenterLockHorizontalScrollView must have one child");
        }
        // A null adapter returns here before removeAllViews, so any previously added items remain.
        if (getChildCount() == 0 || customListAdapter == null)
            return;
        ViewGroup parent = (ViewGroup) getChildAt(0);
        parent.removeAllViews();
        for (int i = 0; i < customListAdapter.getCount(); i++)
        {
            View v = customListAdapter.getView(i, null, parent);
            parent.addView(v);
            v.setTag(i);
            v.setOnClickListener(effectListener);
        }
    }
    
    public void setCenter(int position)
    {
        ViewGroup parent = (ViewGroup) getChildAt(0);
        View view = parent.getChildAt(position);
        // Puts the item's centre at half the shared display width. For example, an item at left
        // 600 and width 170 with a display width of 1080 gives 600 - 540 + 85 = 145.
        // smoothScrollTo clamps offsets below zero or past the end.
        int scrollX = view.getLeft() - StaticItems.defDisplayW / 2
                + view.getWidth() / 2;
        smoothScrollTo(scrollX, 0);
    }
    
    OnClickListener overlayListener = new OnClickListener()
    {
        
        @Override
        public void onClick(View v)
        {
            if (lastview != null)
            {
                lastview.setBackgroundResource(R.drawable.btn_default_disabled_holo_light);
            }
            v.setBackgroundResource(R.drawable.btn_default_focused_holo_light);
            lastview = v;
            // The tag is the Integer index set during filling; toString and valueOf turn it back
            // into an int.
            OverlayPage.setOverlay(Integer.valueOf(v.getTag().toString()));
            setCenter(Integer.valueOf(v.getTag().toString()));
        }
    };
    
    OnClickListener effectListener = new OnClickListener()
    {
        
        @Override
        public void onClick(View v)
        {
            if (lastview != null)
            {
                lastview.setBackgroundResource(R.drawable.btn_default_disabled_holo_light);
            }
            v.setBackgroundResource(R.drawable.btn_default_focused_holo_light);
            lastview = v;
            EffectPage.adjuster.setVisibility(View.VISIBLE);
            EffectPage.adjuster.bringToFront();
          // The tag index is used directly as an index into filterCollection, so the strip's order
          // must match the adapter's array. The same filter object used for the thumbnail becomes
          // the live preview filter.
          EffectPage.switchFilterTo(effectadapter.filterCollection[Integer
                    .valueOf(v.getTag().toString())]);
            setCenter(Integer.valueOf(v.getTag().toString()));
        }
    };
}
