package zenroren.alat;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

public class LoadBitmap
{
    /**
     * Decodes in two passes: the first only reads the bounds, the second decodes downsampled to
     * roughly the requested size.
     */
    public static Bitmap customDecodeFile(String path, int reqWidth,
            int reqHeight)
    { // First decode with inJustDecodeBounds=true to check dimensions
        
        final BitmapFactory.Options ops = new BitmapFactory.Options();
        ops.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, ops);
        // Calculate inSampleSize
        ops.inSampleSize = calSize(ops, reqWidth, reqHeight);
        // Decode bitmap with inSampleSize set
        ops.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, ops);
    }
    
    public static Bitmap decodeSample(Resources res, int resID, int reqWidth,
            int reqHeight)
    {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options ops = new BitmapFactory.Options();
        ops.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resID, ops);
        // Calculate inSampleSize
        ops.inSampleSize = calSize(ops, reqWidth, reqHeight);
        // Decode bitmap with inSampleSize set
        ops.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resID, ops);
    }
    
    public static int calSize(BitmapFactory.Options opts, int reqWidth,
            int reqHeight)
    { // Raw height and width of image
        // These are only filled after a bounds-only decode has run on opts.
        final int height = opts.outHeight;
        final int width = opts.outWidth;
        int insamplesize = 1;
        // Images already within the requested box keep a sample size of 1.
        if (height > reqHeight || width > reqWidth)
        {
            // Example: 4000 x 3000 into 1000 x 1000 gives height ratio 3 and width ratio 4, so 3
            // is chosen. A zero request dimension makes its ratio Integer.MAX_VALUE, so the other
            // side decides.
            final int heightRatio = Math.round((float) height
                    / (float) reqHeight);
            final int widthRatio = Math
                    .round((float) width / (float) reqWidth);
            // Choose the smallest ratio as inSampleSize value, this will
            // guarantee a final image width and height that is
            // either equal or larger than the requested height and width.
            insamplesize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return insamplesize;
    }
    
    /**
     * Scales to exactly width by height with no regard for aspect ratio, e.g. 200 x 100 to 100 x
     * 100 uses x 0.5 and y 1.0.
     */
    public static Bitmap createScaleBitmap(Bitmap bmp, int width, int height)
    {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        Matrix scalematrix = new Matrix();
        float sx = (float) width / (float) w;
        float sy = (float) height / (float) h;
        scalematrix.postScale(sx, sy);
        bmp = Bitmap
                .createBitmap(bmp, 0, 0, w, h, scalematrix, true);
        return bmp;
    }
}
