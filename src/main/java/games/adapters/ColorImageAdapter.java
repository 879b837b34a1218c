/*
 * Shows colour swatches from a list of colour strings: each string is parsed into the background
 * of a thumbnail image, and the row whose index equals selectedPosition also gets a fixed
 * highlight colour on its outer layout. getItem and getItemId both return the position, so callers
 * map a click back to the list by index.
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

import games.utils.Debug;

import java.util.ArrayList;

public class ColorImageAdapter extends BaseAdapter{
	
	String TAG ="ColorImageAdapter";
	private Context context;
	int selectedPosition;
	ArrayList<String> list;
	public ColorImageAdapter(Context context, ArrayList<String> colorsList, int selectionPosition) {
		this.context=context;
		this.list = colorsList;
		this.selectedPosition = selectionPosition;
	}

	@Override
	public int getCount() {
		return list.size();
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
		
		
		ImageView colorBackrnd = (ImageView)itemView.findViewById(R.id.thmb_img_view);
		
		
		// Logging the raw string before parsing shows which value was in use if Color.parseColor
		// throws IllegalArgumentException on a string it cannot read.
		Debug.showLogWithCustomTag(TAG, "adapter", list.get(position));
		colorBackrnd.setBackgroundColor(Color.parseColor(list.get(position)));
		
		
		// Each row is freshly inflated, so rows other than the selected one keep the layout's own
		// background.
		if(position == selectedPosition){
			itemView.setBackgroundColor(Color.parseColor("#ce2c69"));
		}
		
		return itemView;
	}

}
