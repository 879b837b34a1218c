/*
 * Process-wide mutable state shared between screens through public static fields: the bitmap being
 * edited, display size, selected view ids and counters, and paint settings. All fields are plain
 * statics with no synchronization.
 */
package zenroren.alat;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

public class StaticItems
{
    public static int id;
    public static int textid = 0;
    public static Bitmap globalBitmap;
    public static int noOfStickerView;
    public static int gridNo = 0;
    /**
     * Stays 0 until some code assigns it. The adapters that size cells from it would then produce
     * zero-sized views.
     */
    public static int defDisplayW;
    public static int defDisplayH;
    public static int noOfTextView = 0;
    public static String capturedImagePath;
    public static ImageView selectimageView;
    public static int color = Color.BLUE;
    public static boolean isPaint;
    public static boolean touch;
    public static int paintSize = 10;
    public static int opacity;
    public static int thickness;
}
