/*
 * Supplies grid tiles for the overlay images and builds GPUImage overlay blend filters from the
 * same drawable table. When no recycled view is given, getView inflates a tile, sizes it from the
 * display width, sets that position's drawable as its background and tags it with a holder.
 * getOverLayFilter turns a type and a position into a filter. Position 0 blends with a blank
 * bitmap the size of the global image, and any other position blends with the decoded overlay
 * drawable.
 */
package zenroren.editing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import zenroren.alat.StaticItems;

import com.norvania.perfecteditor.smartcamera.R;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

public class OverlayGpuAdapter extends BaseAdapter {
	Context con;
	private Holder holder;
	/**
	 * The only type getOverLayFilter handles; any other type gives null.
	 */
	static final int OVERLAY = 1;

	/**
	 * Index 0 is the no-effect tile, which createBlendFilter handles apart from the others.
	 */
	public int[] overlayContainer = { R.drawable.noeffect, R.drawable.ol01,
			R.drawable.ol02, R.drawable.ol03, R.drawable.ol04, R.drawable.ol05,
			R.drawable.ol06, R.drawable.ol07, R.drawable.ol08, R.drawable.ol09,
			R.drawable.ol10, R.drawable.ol11, R.drawable.ol12, R.drawable.ol13,
			R.drawable.ol14, R.drawable.ol15, R.drawable.ol16, R.drawable.ol17,
			R.drawable.ol18, R.drawable.ol19, R.drawable.ol02, R.drawable.ol21,
			R.drawable.ol21, R.drawable.ol22, R.drawable.ol23, R.drawable.ol24,
			R.drawable.ol25, };

	public OverlayGpuAdapter(Context con) {
		super();
		this.con = con;
	}

	@Override
	public int getCount() {
		return overlayContainer.length;
	}

	@Override
	public Object getItem(int pos) {
		return overlayContainer[pos];
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		View view;
		if (convertView == null) {
			view = View.inflate(con, R.layout.grid_photo_item, null);
			holder = new Holder();
			holder.image = (ImageView) view.findViewById(R.id.imageView1);
			holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			view.setBackgroundResource(R.drawable.btn_default_disabled_holo_light);
			// The tile is square with a side of 0.16 of the display width; a 1080-pixel display
			// gives 173 by 173.
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
					Math.round(StaticItems.defDisplayW * 0.16f),
					Math.round(StaticItems.defDisplayW * 0.16f));
			param.setMargins(2, 2, 2, 2);
			holder.image.setLayoutParams(param);
			holder.image.setBackgroundResource((overlayContainer[pos]));
			view.setTag(holder);
		} else {
			view = (RelativeLayout) convertView;
			holder = (Holder) view.getTag();
		}
		return view;
	}


	GPUImageFilter getOverLayFilter(int type, int pos) {
		switch (type) {

		case OVERLAY:
			return createBlendFilter(con,
					GPUImageOverlayBlendFilter.class, pos);


		default:
			return null;
		}
	}

	private class Holder {
		public ImageView image;
	}

	private GPUImageFilter createBlendFilter(Context con,
			Class<? extends GPUImageTwoInputFilter> filterClass, int pos) {
		try {
			// newInstance needs a public no-argument constructor. Any exception while creating the
			// filter or building its bitmap is printed, and null is returned.
			GPUImageTwoInputFilter filter = filterClass.newInstance();
			if(pos!=0)
			filter.setBitmap(BitmapFactory.decodeResource(con.getResources(),
					overlayContainer[pos]));
			else
				filter.setBitmap(Bitmap.createBitmap(StaticItems.globalBitmap.getWidth(),
						StaticItems.globalBitmap.getHeight(), Bitmap.Config.ARGB_8888));
			
			return filter;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
