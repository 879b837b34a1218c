/*
 * Supplies a grid of 25 font preview cells, each a fresh square TextView drawn in bold italic with
 * a typeface loaded from the app's font assets. Cell size comes from the shared display width in
 * StaticItems, and the zero-based position is stored as the view's tag.
 */
package zenroren.alat;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.perfecteditor.smartcamera.R;

public class FontAdapter extends BaseAdapter
{
    
    Context con;
    private LayoutInflater inflater = null;
    
    public FontAdapter(Context context)
    {
        this.con = context;
        inflater = (LayoutInflater) con
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    @Override
    public int getCount()
    {
        // The count is fixed, so the assets font/font1.ttf through font/font25.ttf must all exist
        // for every cell to load.
        return 25;
    }

    @Override
    public Object getItem(int position)
    {
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        View vi = inflater.inflate(R.layout.grid_text_gallery, null);
        TextView textView = (TextView) vi.findViewById(R.id.galleryText);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                Math.round(StaticItems.defDisplayW*0.15f),
                Math.round(StaticItems.defDisplayW*0.15f));
        textView.setLayoutParams(param);
        // The position is shifted by one, so position 0 loads font/font1.ttf. The passed-in view
        // is never reused, so every call inflates a layout and reads the typeface from assets
        // again.
        Typeface typeFace = Typeface.createFromAsset(con.getAssets(),
                "font/font" + String.valueOf(position + 1) + ".ttf");
        textView.setTypeface(typeFace, Typeface.BOLD_ITALIC);
        textView.setTag(position);
        return vi;
    }
}
