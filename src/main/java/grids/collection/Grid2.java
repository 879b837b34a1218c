/*
 * Builds a two-cell collage frame by inflating one layout from a resource array, indexed by the
 * shared grid number, and attaching the same listener to both image cells. A click records the
 * tapped cell in shared static state before opening a camera dialog. thikness recomputes both
 * cells' margins from one thickness value.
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

public class Grid2 extends RelativeLayout
{
	public ImageView img1;
	public ImageView img2;

	Context con;

	public TypedArray imageList;

	public Grid2(Context context)
	{

		super(context);

		con = context;

		imageList = con.getResources().obtainTypedArray(R.array.gridlaytwo);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The offset of one maps the shared grid number onto this array, so gridNo 3 gives index
		// 2. The array is recycled right after, so imageList must not be read again.
		LinearLayout child_linear = (LinearLayout) inflater.inflate(imageList.getResourceId(StaticItems.gridNo - 1, 0), this, false);
		imageList.recycle();
		addView(child_linear);
		img1 = (ImageView) findViewById(R.id.img1);
		img2 = (ImageView) findViewById(R.id.img2);

		img1.setOnClickListener(cellClickListener);
		img2.setOnClickListener(cellClickListener);
	}

	public Grid2(Context context, boolean flag)
	{
		super(context);

	}

	public void thikness(int thick)
	{

		// This cast holds only while the cell's parent in the inflated layout is a LinearLayout.
		LinearLayout.LayoutParams img1Params = (LinearLayout.LayoutParams) img1.getLayoutParams();
		img1Params = CollageEditorPage.calculateMargin(img1Params, thick);

		img1.setLayoutParams(img1Params);

		LinearLayout.LayoutParams img2Params = (LinearLayout.LayoutParams) img2.getLayoutParams();
		img2Params = CollageEditorPage.calculateMargin(img2Params, thick);
		img2.setLayoutParams(img2Params);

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
			if (v == img1)
			{
				StaticItems.selectimageView = img1;
				new CameraDialog(con);
			}
			if (v == img2)
			{
				StaticItems.selectimageView = img2;
				new CameraDialog(con);

			}
		}
	};

}
