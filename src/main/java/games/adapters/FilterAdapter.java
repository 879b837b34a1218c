/*
 * Lists filter thumbnails from an array of drawable resource ids, sizing each image as a square
 * based on the window width and giving the selected row a highlight background. Unlike the other
 * adapters it also has getSelectedPosition, so callers can read back the current choice.
 */
package games.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvania.perfecteditor.smartcamera.R;

import games.utils.LayoutUtils;

public class FilterAdapter extends BaseAdapter{
	
	String TAG ="FilterAdapter";
	private Context context;
	int selectedPosition;
	int[] list;
	public FilterAdapter(Context context, int[] list, int selectionPosition) {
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
	public int getSelectedPosition(){
		return selectedPosition;
	}
	@SuppressLint("NewApi") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		RelativeLayout itemView = (RelativeLayout) li.inflate(R.layout.list_view_item, null);
	
		ImageView imageView = (ImageView)itemView.findViewById(R.id.img_view);
		imageView.setImageResource(list[position]);
		
		// Worked example: a window width of 1080 gives (1080 - 70) / 7 = 144 by integer division,
		// so each thumbnail is 144 by 144; the 70 equals seven of the 10-pixel left margins set
		// below.
		int winWdth = (int) LayoutUtils.getWindowWidth();
		int hPadding = 70;
		int lessHiegth=winWdth-hPadding;
		int actualHeight= lessHiegth/7;
		
		// The cast requires img_view's parent in list_view_item to be a RelativeLayout, otherwise
		// a ClassCastException is thrown.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
		
		layoutParams.width=actualHeight;
		layoutParams.height=actualHeight;
		
		layoutParams.setMargins(10, 10, 0, 0);
		imageView.setLayoutParams(layoutParams);
		
		if(position == selectedPosition){
			itemView.setBackgroundColor(Color.parseColor("#E32636"));
		}
		

		
		return itemView;
	}

}
