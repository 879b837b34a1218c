/*
 * Builds a four-cell collage frame: the constructor inflates a layout chosen by the shared grid
 * number and attaches one listener to all four image cells. The listener stores whichever cell was
 * tapped in StaticItems.selectimageView, then constructs a camera dialog, so the selection is set
 * before the dialog exists. thikness applies the same border thickness to every cell's margins and
 * may finish with Zoom.select.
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

public class Grid4 extends RelativeLayout
{
	public ImageView img1;
	public ImageView img2;
	public ImageView img3;
	public ImageView img4;

	public TypedArray imageList;
	Context con;

	public Grid4(Context context)
	{

		super(context);
		con = context;
		imageList = con.getResources().obtainTypedArray(R.array.gridlayfour);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The offset of 15 maps the grid number onto this array, so gridNo 15 selects index 0 and
		// gridNo 18 selects index 3.
		LinearLayout child_linear = (LinearLayout) inflater.inflate(imageList.getResourceId(StaticItems.gridNo - 15, 0), this, false);
		imageList.recycle();
		addView(child_linear);

		img1 = (ImageView) findViewById(R.id.img1);
		img2 = (ImageView) findViewById(R.id.img2);
		img3 = (ImageView) findViewById(R.id.img3);
		img4 = (ImageView) findViewById(R.id.img4);

		img1.setOnClickListener(cellClickListener);
		img2.setOnClickListener(cellClickListener);
		img3.setOnClickListener(cellClickListener);
		img4.setOnClickListener(cellClickListener);

	}

	/**
	 * Only calls super, so the cell fields stay null and no listener is attached.
	 */
	public Grid4(Context context, boolean flag)
	{
		super(context);

	}

	/**
	 * Each setLayoutParams call requests a new layout, so after this method runs all four cells
	 * are measured again with the margins returned by calculateMargin.
	 */
	public void thikness(int thick)
	{
		LinearLayout.LayoutParams img1Params = (LinearLayout.LayoutParams) img1.getLayoutParams();
		img1Params = CollageEditorPage.calculateMargin(img1Params, thick);
		img1.setLayoutParams(img1Params);

		LinearLayout.LayoutParams img2Params = (LinearLayout.LayoutParams) img2.getLayoutParams();

		img2Params = CollageEditorPage.calculateMargin(img2Params, thick);

		img2.setLayoutParams(img2Params);

		LinearLayout.LayoutParams img3Params = (LinearLayout.LayoutParams) img3.getLayoutParams();

		img3Params = CollageEditorPage.calculateMargin(img3Params, thick);

		img3.setLayoutParams(img3Params);

		LinearLayout.LayoutParams img4Params = (LinearLayout.LayoutParams) img4.getLayoutParams();

		img4Params = CollageEditorPage.calculateMargin(img4Params, thick);

		img4.setLayoutParams(img4Params);

		// Zoom.select runs only after every cell's margins are set, and only when StaticItems.id
		// is nonzero.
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
			// Identity checks suffice because the listener is attached only to these four cells.
			// The order of the checks does not matter, since a view matches at most one of them.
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
			if (v == img3)
			{
				StaticItems.selectimageView = img3;
				new CameraDialog(con);

			}
			if (v == img4)
			{
				StaticItems.selectimageView = img4;
				new CameraDialog(con);

			}
		}
	};

}
