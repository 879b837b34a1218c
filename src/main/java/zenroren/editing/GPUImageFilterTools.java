/*
 * Turns a 0-100 slider position into the main parameter of a GPUImage filter. A FilterAdjuster is
 * built around one filter and keeps it for its whole life. Each adjust call tests the filter's
 * runtime type against a fixed chain of classes, then calls the matching setter with a value from
 * range, a straight line between that parameter's two ends. No state is kept between calls other
 * than the filter, so calls can come in any order and each one overwrites the last.
 */
package zenroren.editing;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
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

/**
 * Helpers for the GPUImage filters of EffectPage.
 */
public class GPUImageFilterTools
{
    
    /**
     * Drives the main setting of one filter from the 0-100 slider, over a range that fits that
     * setting, e.g. 50 gives contrast 1.0 (unchanged) and hue 180 degrees. Filters with no such
     * setting (invert, grayscale and the extended ones) are left as they are.
     */
    public static class FilterAdjuster
    {
        /**
         * Held from construction on; adjust changes it in place through its setters rather than
         * replacing it.
         */
        private final GPUImageFilter filter;
        
        public FilterAdjuster(GPUImageFilter filter)
        {
            this.filter = filter;
        }
        
        /**
         * The percentage is not clamped, so values past 0-100 extrapolate: 120 on contrast gives 2
         * * 120 / 100 = 2.4.
         */
        public void adjust(int percentage)
        {
            // Only the first matching instanceof branch runs, so if one listed class extends
            // another, the one higher in the chain decides which setter is called.
            if (filter instanceof GPUImageContrastFilter)
                ((GPUImageContrastFilter) filter).setContrast(range(percentage, 0.0f, 2.0f));
            else if (filter instanceof GPUImageGammaFilter)
                ((GPUImageGammaFilter) filter).setGamma(range(percentage, 0.0f, 3.0f));
            else if (filter instanceof GPUImagePixelationFilter)
                ((GPUImagePixelationFilter) filter).setPixel(range(percentage, 1.0f, 100.0f));
            else if (filter instanceof GPUImageHueFilter)
                ((GPUImageHueFilter) filter).setHue(range(percentage, 0.0f, 360.0f));
            else if (filter instanceof GPUImageBrightnessFilter)
                ((GPUImageBrightnessFilter) filter).setBrightness(range(percentage, -1.0f, 1.0f));
            else if (filter instanceof GPUImageSepiaFilter)
                ((GPUImageSepiaFilter) filter).setIntensity(range(percentage, 0.0f, 2.0f));
            else if (filter instanceof GPUImageSharpenFilter)
                ((GPUImageSharpenFilter) filter).setSharpness(range(percentage, -4.0f, 4.0f));
            else if (filter instanceof GPUImageSaturationFilter)
                ((GPUImageSaturationFilter) filter).setSaturation(range(percentage, 0.0f, 2.0f));
            else if (filter instanceof GPUImageExposureFilter)
                ((GPUImageExposureFilter) filter).setExposure(range(percentage, -10.0f, 10.0f));
            else if (filter instanceof GPUImageHighlightShadowFilter)
            {
                // Raising the slider lifts the shadows from 0 and lowers the highlights from 1.
                ((GPUImageHighlightShadowFilter) filter).setShadows(range(percentage, 0.0f, 1.0f));
                ((GPUImageHighlightShadowFilter) filter).setHighlights(range(percentage, 1.0f, 0.0f));
            }
            else if (filter instanceof GPUImageMonochromeFilter)
                ((GPUImageMonochromeFilter) filter).setIntensity(range(percentage, 0.0f, 1.0f));
            else if (filter instanceof GPUImageRGBFilter)
                ((GPUImageRGBFilter) filter).setRed(range(percentage, 0.0f, 1.0f));
            else if (filter instanceof GPUImageWhiteBalanceFilter)
                ((GPUImageWhiteBalanceFilter) filter).setTemperature(range(percentage, 2000.0f, 8000.0f));
            else if (filter instanceof GPUImageVignetteFilter)
                ((GPUImageVignetteFilter) filter).setVignetteStart(range(percentage, 0.0f, 1.0f));
            else if (filter instanceof GPUImageCrosshatchFilter)
            {
                ((GPUImageCrosshatchFilter) filter).setCrossHatchSpacing(range(percentage, 0.0f, 0.06f));
                ((GPUImageCrosshatchFilter) filter).setLineWidth(range(percentage, 0.0f, 0.006f));
            }
        }
        
        private static float range(int percentage, float start, float end)
        {
            // Linear, with percentage 0 at start and 100 at end; the float difference makes the
            // division float, so nothing truncates. Brightness at 25 gives 2 * 25 / 100 - 1 =
            // -0.5. A reversed range such as the highlights' 1 to 0 falls instead, so 30 gives
            // 0.7.
            return (end - start) * percentage / 100.0f + start;
        }
    }
}
