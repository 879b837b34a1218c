/*
 * Builds a one-cell collage frame by inflating a layout chosen from a resource array by the shared
 * grid number, then wiring its image cell to a click listener. A click stores the cell as the
 * shared selected image view and then opens a camera dialog. thikness resets the cell's margins
 * for a given border thickness.
 */
package grids.collection;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import zenroren.alat.StaticItems;
import zenroren.alat.Zoom;

import com.norvania.perfecteditor.smartcamera.R;

import norvania.zenroren.editor.CameraDialog;
import norvania.zenroren.editor.CollageEditorPage;

public class Grid1 extends RelativeLayout
{
	public ImageView img1;

	Context con;

	public TypedArray imageList;

	public Grid1(Context context)
	{

		super(context);
		con = context;

		imageList = con.getResources().obtainTypedArray(R.array.gridlayone);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The grid number is used directly as the index, so gridNo 0 selects the first layout in
		// the array.
		LinearLayout child_linear = (LinearLayout) inflater.inflate(imageList.getResourceId(StaticItems.gridNo, 0), this, false);
		imageList.recycle();
		addView(child_linear);

		img1 = (ImageView) findViewById(R.id.img1);

		img1.setOnClickListener(cellClickListener);

	}

	/**
	 * Inflates nothing, so img1 stays null and thikness must not be called on such an instance.
	 */
	public Grid1(Context context, boolean flag)
	{
		super(context);

	}

	public void thikness(int thick)
	{

		LinearLayout.LayoutParams img1Params = (LinearLayout.LayoutParams) img1.getLayoutParams();
		img1Params = CollageEditorPage.calculateMargin(img1Params, thick);
		img1.setLayoutParams(img1Params);

		if (StaticItems.id != 0)
		{
			Zoom.select();
		}

	}

	View.OnClickListener cellClickListener = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if (v.getId() == img1.getId())
			{
				StaticItems.selectimageView = img1;
				new CameraDialog(con);
			}
		}
	};

}
