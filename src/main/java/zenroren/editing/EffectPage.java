/*
 * Full-screen portrait screen that previews the shared StaticItems.globalBitmap in a GPUImageView.
 * The user picks a filter from a horizontal strip of thumbnails and tunes it with a SeekBar. The
 * strip's click handler in GifScrollView calls the static switchFilterTo, so the preview view, the
 * seek bar, the current filter and its adjuster are static fields shared with that class. Done
 * renders the chosen filter onto the full-size bitmap and stores the result back into
 * globalBitmap, while back closes without applying anything.
 */
package zenroren.editing;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import zenroren.alat.AppUtils;
import zenroren.alat.StaticItems;

import com.norvania.perfecteditor.smartcamera.R;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class EffectPage extends Activity implements View.OnClickListener
{
    
    Context context = this;
    /**
     * These are static so GifScrollView can reach them, and they point at the views of the most
     * recently created instance.
     */
    static GPUImageView gpuImageView;
    Bitmap effectBitmap;
    GpuEffectAdapter gpueffectAdapter;
    static SeekBar adjuster;
    GifScrollView scroll;
    GPUImageFilter[] filterCollection;
    static GPUImageFilterTools.FilterAdjuster mFilterAdjuster;
    /**
     * Holds the filter last chosen from the strip, or null if none was picked during this visit.
     */
    private static GPUImageFilter mFilter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.grid_editing_page);
        @SuppressWarnings("unused")
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ((RelativeLayout) findViewById(R.id.toplay))
                .getLayoutParams();
        View back = findViewById(R.id.done);
        back.setOnClickListener(this);
        gpuImageView = (GPUImageView) findViewById(R.id.gpuimageeffect_);
        // Each visit starts with no filter; done without a pick leaves globalBitmap unchanged.
        mFilter = null;
        mFilterAdjuster = null;
        if (StaticItems.globalBitmap != null)
        {
            // The preview uses a rescaled bitmap, and the view is sized to that bitmap exactly and
            // centred in its parent.
            effectBitmap = resizeBitmap(StaticItems.globalBitmap);
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) gpuImageView
                    .getLayoutParams();
            param.width = effectBitmap.getWidth();
            param.height = effectBitmap.getHeight();
            param.addRule(RelativeLayout.CENTER_IN_PARENT);
            gpuImageView.setLayoutParams(param);
            gpuImageView.setImage(effectBitmap);
        }
        // scroll view for picture
        scroll = (GifScrollView) findViewById(R.id.effectview);
        // Every strip entry renders its own filter onto this single thumbnail made from
        // globalBitmap.
        gpueffectAdapter = new GpuEffectAdapter(this, AppUtils.getImageThumbnail(StaticItems.globalBitmap, 100));
        scroll.setAdapter(this, gpueffectAdapter);
        adjuster = (SeekBar) findViewById(R.id.adjuster);
        adjuster.bringToFront();
        adjuster.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            
            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
            
            }
            
            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
            
            }
            
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                    boolean fromUser)
            {
                // Before any filter is picked there is no adjuster, so moving the bar only
                // triggers a re-render.
                if (mFilterAdjuster != null)
                {
                    mFilterAdjuster.adjust(progress);
                    System.out.println("" + progress);
                }
                gpuImageView.requestRender();
            }
        });
    }
    
    /**
     * Scales by a fixed factor chosen by comparing the image to the display width. The factor is
     * 0.75 if the width is at least the display width, else 0.75 if the height exceeds it, else
     * 1.5 if the width is under 90% of it; otherwise the bitmap is returned unchanged. With a
     * display width of 1080, a 1200x900 image becomes 900x675, a 600x800 image becomes 900x1200,
     * and a 1000x800 image is unchanged.
     */
    private Bitmap resizeBitmap(Bitmap b)
    {
        int w = b.getWidth();
        int h = b.getHeight();
        int picWidth = StaticItems.defDisplayW;
        int new_w;
        Bitmap bmpScaled;
        new_w = picWidth;
        Matrix matrix = new Matrix();
        if (w >= new_w)
        {
            float sx = 0.75f;
            matrix.postScale(sx, sx);
            bmpScaled = Bitmap.createBitmap(b, 0, 0, w, h,
                    matrix, true);
            return bmpScaled;
        }
        else if (h > new_w)
        {
            float sy = 0.75f;
            matrix.postScale(sy, sy);
            bmpScaled = Bitmap.createBitmap(b, 0, 0, w, h,
                    matrix, true);
            return bmpScaled;
        }
        else if (w < new_w * 0.9f)
        {
            float sx = 1.5f;
            matrix.postScale(sx, sx);
            bmpScaled = Bitmap.createBitmap(b, 0, 0, w, h,
                    matrix, true);
            return bmpScaled;
        }
        return b;
       
    }
    
    /**
     * A null filter is ignored and the previous one stays active. A fresh adjuster is built for
     * each filter, but the bar's current position is not applied to it until the bar moves again.
     */
    static void switchFilterTo(GPUImageFilter filter)
    {
        if (filter != null)
        {
            mFilter = filter;
            gpuImageView.setFilter(mFilter);
            mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(mFilter);
        }
    }
    
    @Override
    public void onClick(View v)
    {
        
        if (v.getId() == R.id.done)
        {
            if (mFilter != null)
            {
                // The filter is rendered off-screen onto the full-size globalBitmap rather than
                // the scaled preview, so the stored result keeps the source resolution.
                GPUImage gpuImage = new GPUImage(context);
                gpuImage.setFilter(mFilter);
                Bitmap copy = Bitmap.createBitmap(StaticItems.globalBitmap);
                StaticItems.globalBitmap = gpuImage
                        .getBitmapWithFilterApplied(copy);
            }
            setResult(RESULT_OK);
            finish();
        }
    }
    
    @Override
    public void onBackPressed()
    {
        // Only done sets RESULT_OK, so leaving through back reports the default cancelled result
        // to the caller.
        finish();
    }
    
}
