package zenroren.alat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Gallery adapter of the collage style bar. Type 1 lists the frames frame1.., type 2 the stickers
 * sticker1.. and type 3 the border patterns pattern1.., count of them, in the array of that type;
 * the arrays of the other types stay null.
 */
@SuppressWarnings("deprecation")
public class ImageAdapter extends BaseAdapter
{
    
    Context con;
    int[] images;
    public int[] imagesFrame;
    public int[] imagesSticker;
    public int[] imagesPatterns;
    
    public ImageAdapter(Context context, int type, int count)
    {
        con = context;
        String name = type == 1 ? "frame" : type == 2 ? "sticker" : "pattern";
        // Position p holds the drawable named name plus p + 1, e.g. sticker1 at 0.
        images = new int[count];
        for (int i = 0; i < count; i++)
        {
            images[i] = con.getResources().getIdentifier(name + (i + 1),
                    "drawable", con.getPackageName());
        }
        if (type == 1)
            imagesFrame = images;
        else if (type == 2)
            imagesSticker = images;
        else
            imagesPatterns = images;
    }
    
    @Override
    public int getCount()
    {
        return images.length;
    }
    
    @Override
    public Object getItem(int position)
    {
        return images[position];
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        ImageView imageView = view instanceof ImageView ? (ImageView) view
                : new ImageView(con);
        // The cell is a square 15% of the display width, as in FontAdapter.
        int side = Math.round(StaticItems.defDisplayW * 0.15f);
        imageView.setLayoutParams(new Gallery.LayoutParams(side, side));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(images[position]);
        return imageView;
    }
}
