/*
 * Supplies cells for a row of images from an array of drawable resource ids. getView inflates
 * filter_view for each position, shows that position's id in effectImgView and colours the cell
 * background when the position equals selectedPosition. setSelectedPosition only stores the new
 * index and does not call notifyDataSetChanged itself.
 */
package games.horizontalscroll;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvania.perfecteditor.smartcamera.R;

public class HorizontalGalleryImageAdapter extends BaseAdapter {
		private Context	context;
		int[] list;
		int selectedPosition;

		public HorizontalGalleryImageAdapter(Context context,
				int[] list, int selectionPosition) {
			this.context = context;
			this.list = list;
			this.selectedPosition = selectionPosition;
		}

		public int getCount() {
			return list.length;
		}

		/**
		 * Returns the position itself, not the resource id stored at it.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public void setSelectedPosition(int selectionPosition) {
			selectedPosition = selectionPosition;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// The recycled view is dropped, so every call inflates a fresh layout. A reused cell
			// therefore never keeps an old highlight, since the background is only ever set and
			// never cleared.
			convertView = null;
			
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			RelativeLayout rl = (RelativeLayout) inflater.inflate(
					R.layout.filter_view, null);

			ImageView image = (ImageView) rl.findViewById(R.id.effectImgView);

			image.setImageResource(list[position]);

			if (position == selectedPosition) {
				rl.setBackgroundColor(Color.parseColor("#ce2c69"));
			}
			convertView = rl;
			return convertView;
		}
	}
