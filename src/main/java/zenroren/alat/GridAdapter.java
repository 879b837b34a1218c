/*
 * Backs an image grid with one of six drawable arrays, chosen by a number passed to the
 * constructor. The selected TypedArray is kept for the adapter's lifetime and read by both
 * getCount and getView. Each cell is a newly inflated layout whose ImageView shows the array entry
 * at that position, inside a square container a quarter of the shared display width.
 */
package zenroren.alat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvania.perfecteditor.smartcamera.R;

public class GridAdapter extends BaseAdapter
{
    
    private Context context;
    private LayoutInflater inflater;
    public TypedArray imageList;
    int itemId;
    
    @SuppressLint("Recycle")
    public GridAdapter(Activity mainActivity, int itemNo)
    {
        context = mainActivity;
        itemId = itemNo;
        inflater = LayoutInflater.from(context);
        // Only item numbers 1 through 6 assign imageList. Any other number leaves it null, and the
        // first getCount call then throws a NullPointerException.
        setTypedArray(itemNo);
    }
    
    @SuppressLint("Recycle")
    private void setTypedArray(int item)
    {
        switch (item)
        {
            case 1:
                imageList=context.getResources().obtainTypedArray(R.array.gridfirst);
                break;
            case 2:
                imageList=context.getResources().obtainTypedArray(R.array.gridsecond);
                break;

            case 3:
                imageList=context.getResources().obtainTypedArray(R.array.gridthird);
                 break;

            case 4:
                imageList=context.getResources().obtainTypedArray(R.array.gridfourth);
               break;

            case 5:
                imageList=context.getResources().obtainTypedArray(R.array.gridfifth);
                break;

            case 6:
                imageList=context.getResources().obtainTypedArray(R.array.gridsix);
                break;
        }
    }
    
    
    @Override
    public int getCount()
    {
       return imageList.length();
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
    public View getView(int position, View view, ViewGroup viewgroup)
    {
          // The recycled view argument is ignored, so every call inflates a new layout and builds
          // a new holder. The holder stored as the tag is not read back anywhere in this class.
          View vi = inflater.inflate(R.layout.gridviewimage, null);
          ViewHolder holder = new ViewHolder();
          holder.imageview = (ImageView) vi.findViewById(R.id.imageView1);
          holder.imageview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
          // 0 is the fallback id returned when the array entry at this position is not a resource
          // reference.
          holder.imageview.setImageResource(imageList.getResourceId(position, 0));
          holder.lin=(RelativeLayout)vi.findViewById(R.id.lin);
          // AbsListView.LayoutParams are used because this container becomes the grid's direct
          // child. For example, a display width of 1080 gives a 270 by 270 pixel cell.
          holder.lin.setLayoutParams(new AbsListView.LayoutParams(
          Math.round(StaticItems.defDisplayW*0.25f), Math.round(StaticItems.defDisplayW*0.25f)));
          vi.setTag(holder);
          return vi;
    }
    
    /**
     * Keeps the cell's image view and container together so they can be stored as the cell's tag.
     */
    static class ViewHolder
    {
        ImageView imageview;
        RelativeLayout lin;
    }
}
