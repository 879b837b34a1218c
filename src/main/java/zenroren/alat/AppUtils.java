package zenroren.alat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import com.norvania.perfecteditor.smartcamera.ImagePick;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Bitmap and file helpers of the collage screens.
 */
public class AppUtils
{
    
    /**
     * Draws the view, with all its children, into a new bitmap of the view's size. Used for the
     * collage save, so the view must already be laid out.
     */
    public static Bitmap takeShot(View view)
    {
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        view.draw(canvas);
        return bmp;
    }
    
    /**
     * A new empty JPEG file in the public Pictures folder, for the camera to write into. The time
     * stamp and the random part of createTempFile keep its name unique. IOException when the
     * folder can't be made or the file can't be created.
     */
    public static File createImageFile() throws IOException
    {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
                .format(new Date());
        File storageDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!storageDir.isDirectory() && !storageDir.mkdirs())
        {
            throw new IOException("Can't create " + storageDir);
        }
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
    }
    
    /**
     * True when the external storage is mounted for reading and writing.
     */
    public static boolean isStorageAvailable(Context context)
    {
        return ImagePick.isExternalStorageAvailable();
    }
    
    /**
     * A scaled copy whose longer side is size pixels, with the aspect ratio kept. For example, a
     * 1000x500 bitmap and size 100 give 100x50. A null bitmap gives null.
     */
    public static Bitmap getImageThumbnail(Bitmap bitmap, int size)
    {
        if (bitmap == null)
        {
            return null;
        }
        float scale = (float) size / Math.max(bitmap.getWidth(), bitmap.getHeight());
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}
