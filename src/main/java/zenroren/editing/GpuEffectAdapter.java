/*
 * Provides one thumbnail tile for each entry in a fixed array of GPU image filters, each tile
 * showing its filter applied to one shared small bitmap. The array index is the link to
 * GifScrollView, which looks up filterCollection by the tapped tile's index and hands that filter
 * object to EffectPage. getView builds each tile, and a background task renders its preview and
 * sets the ImageView when finished.
 */
package zenroren.editing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import zenroren.alat.StaticItems;

import com.norvania.perfecteditor.smartcamera.R;

import gpuimage.extended.GPUImageCoffeeCream;
import gpuimage.extended.GPUImageFilterEffect;
import gpuimage.extended.GPUImageFunnyStrech;
import gpuimage.extended.GPUImageLomo;
import gpuimage.extended.GPUImageLumerence;
import gpuimage.extended.GPUImageNewEdgeDetection;
import gpuimage.extended.GPUImageSeventies;
import gpuimage.extended.GPUImageToon;
import gpuimage.extended.GPUImageTwirl;
import gpuimage.extended.GPUImageWrap;
import gpuimage.extended.GPUImageXmin;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

public class GpuEffectAdapter extends BaseAdapter
{
    
    public GPUImageFilter[] filterCollection;
    Context context;
    public int currPosition = 0;
    Bitmap effectBitmap;
    /**
     * Because this is a field, it refers only to the tile most recently built or reused.
     */
    Holder holder;
    
    public GpuEffectAdapter(Context context, Bitmap thumbnail)
    {
        this.context = context;
        this.effectBitmap = thumbnail;
        // Order matters, because a tile's index equals its array index when the tile is tapped.
        // Brightness appears twice, once at -0.3 and once built with no argument.
        filterCollection = new GPUImageFilter[] {
                new GPUImageContrastFilter(2.0f),
                new GPUImageGammaFilter(0.5f), new GPUImageColorInvertFilter(),
                new GPUImagePixelationFilter(), new GPUImageHueFilter(180.0f),
                new GPUImageBrightnessFilter(-0.3f),
                new GPUImageGrayscaleFilter(), new GPUImageSepiaFilter(1.74f),
                new GPUImageSharpenFilter(4.0f),
                new GPUImageSaturationFilter(2.0f),
                new GPUImageExposureFilter(1.0f),
                new GPUImageHighlightShadowFilter(1.0f, 1.0f),
                new GPUImageMonochromeFilter(1.0F, new float[] { 0.6f, 0.45f,
                        0.3f, 1.0f }), new GPUImageRGBFilter(0.5F, 0.5F, 0.5F),
                new GPUImageWhiteBalanceFilter(0.0f, 0.0f),
                new GPUImageVignetteFilter(new PointF(0.5f, 0.5f),
                        new float[] { 0.0f, 0.0f, 0.0f }, 0.3f, 0.75f),
                new GPUImageBrightnessFilter(),
                new GPUImageCoffeeCream(),
                new GPUImageFilterEffect(),
                new GPUImageLomo(),
                new GPUImageLumerence(),
                new GPUImageNewEdgeDetection(),
                new GPUImageSeventies(),
                new GPUImageToon(),
                new GPUImageTwirl(),
                new GPUImageWrap(),
                new GPUImageXmin(),
                new GPUImageCrosshatchFilter(0.01f, 0.001f),
                new GPUImageFunnyStrech(0.5f, 0.5f)};
    }
    
    @Override
    public int getCount()
    {
        return filterCollection.length;
    }
    
    @Override
    public Object getItem(int position)
    {
        return filterCollection[position];
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        RelativeLayout rl;
        // Work happens only when no view is passed in. GifScrollView always passes null, so each
        // tile is built and its thumbnail task started once per fill.
        if (convertView == null)
        {
            rl = (RelativeLayout) View.inflate(context, R.layout.grid_photo_item, null);
            holder = new Holder();
            holder.image = (ImageView) rl.findViewById(R.id.imageView1);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            rl.setBackgroundResource(R.drawable.btn_default_disabled_holo_light);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                    Math.round(StaticItems.defDisplayW * 0.16f),
                    Math.round(StaticItems.defDisplayW * 0.16f));
            param.setMargins(2, 2, 2, 2);
            holder.image.setLayoutParams(param);
        	// The task captures this tile's own ImageView and filter, so later changes to the
        	// holder field do not redirect the result.
        	new GalleryIconSeter(holder.image, filterCollection[position], effectBitmap).execute();
            
            rl.setTag(holder);
        }
        else
        {
            rl = (RelativeLayout) convertView;
            holder = (Holder) rl.getTag();
        }
        return rl;
    }
    
    /**
     * Renders one filter onto the thumbnail off the UI thread and then shows the output. Only the
     * task's own bmp field is replaced by the filtered bitmap, and the adapter's effectBitmap
     * field keeps pointing at the source thumbnail.
     */
    private class GalleryIconSeter extends AsyncTask<Void, Void, Void>
    {
        ImageView imageView;
        Bitmap bmp;
        GPUImageFilter filter;
        
        public GalleryIconSeter(ImageView image, GPUImageFilter filter,
                Bitmap bitmap)
        {
            this.imageView = image;
            this.filter = filter;
            this.bmp = bitmap;
        }
        
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }
        
        @Override
        protected Void doInBackground(Void... params)
        {
            // A separate GPUImage instance is created for each tile render.
            GPUImage gpuImage=new GPUImage(context);
            gpuImage.setFilter(filter);
            bmp=gpuImage.getBitmapWithFilterApplied(bmp);
            return null;
        }
        
        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // This runs on the UI thread after doInBackground finishes, which is why the bitmap is
            // set on the view here.
            imageView.setImageBitmap(bmp);
        }
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    /**
     * Keeps only the tile's ImageView, and is stored as the tile's tag when the tile is created.
     */
    private class Holder
    {
        public ImageView image;
    }
}
