/*
 * Shows thumbnails from an array of drawable resource ids in fixed_size_image_view rows, one per
 * position, and paints the outer layout of the row matching selectedPosition with a highlight
 * colour. getItem and getItemId return the position, so callers map a click back to the array by
 * index.
 */
package games.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvania.perfecteditor.smartcamera.R;

public class FixedSizeImageAdapter extends BaseAdapter{
	
	private Context context;
	int selectedPosition;
	int[] list;
	public FixedSizeImageAdapter(Context context, int[] list, int selectionPosition) {
		this.context=context;
		this.list = list;
		this.selectedPosition = selectionPosition;
	}

	@Override
	public int getCount() {
		return list.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setSelectedPosition(int selectedPosition){
		this.selectedPosition = selectedPosition;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		RelativeLayout itemView = (RelativeLayout) li.inflate(R.layout.fixed_size_image_view, null);
	
		ImageView imageView = (ImageView)itemView.findViewById(R.id.thmb_img_view);
		imageView.setImageResource(list[position]);
		
		// A selectedPosition outside 0 to length - 1, such as -1, highlights no row.
		if(position == selectedPosition){
			itemView.setBackgroundColor(Color.parseColor("#ce2c69"));
		}
		
		return itemView;
	}

}
