/*
 * Fills an Android list or grid with image rows taken from two parallel arrays of drawable
 * resource ids: every row shows its normal image, except the row at selectedPosition, which shows
 * its clicked image. The selection lives only in selectedPosition and is read when getView runs,
 * so a change via setSelectedPosition appears only once rows are redrawn.
 */
package games.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvania.perfecteditor.smartcamera.R;

public class ClickedListImageAdapter extends BaseAdapter{
	
	private Context context;
	int selectedPosition;
	int[] normalList;
	int[] clickedList; 
	/**
	 * The row count comes from list alone, so clickedList needs an entry at whatever index is
	 * selected.
	 */
	public ClickedListImageAdapter(Context context, int[] list,int[] clickedList, int selectionPosition) {
		this.context=context;
		this.normalList = list;
		this.selectedPosition = selectionPosition;
		this.clickedList=clickedList;
	}

	@Override
	public int getCount() {
		return normalList.length;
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
		
		RelativeLayout itemView = (RelativeLayout) li.inflate(R.layout.image_view, null);
		ImageView imageView = (ImageView)itemView.findViewById(R.id.effectImgView);
		
	
		// The normal image is set first and then replaced for the selected row; with
		// selectedPosition 2, row 2 shows clickedList[2], and a value such as -1 leaves every row
		// normal.
		imageView.setImageResource(normalList[position]);
		if(position == selectedPosition){
			imageView.setImageResource(clickedList[position]);
		}
		
		return itemView;
	}

}
