/*
 * Builds a five-cell collage frame from a layout picked by the shared grid number, with a single
 * listener on all five image cells. Unlike the per-branch dialogs of the smaller grids, the
 * listener here only records which cell was tapped and then opens one camera dialog after the
 * checks. thikness runs each cell's params through the editor's margin calculation and writes them
 * back, then calls Zoom.select when StaticItems.id is nonzero.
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

public class Grid5 extends RelativeLayout
{
	ImageView img1;
	ImageView img2;
	ImageView img3;
	ImageView img4;
	ImageView img5;
	public TypedArray imageList;
	Context con;

	public Grid5(Context context)
	{

		super(context);
		con = context;
		imageList = con.getResources().obtainTypedArray(R.array.gridlayfive);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Subtracting 24 maps the grid number onto this array, so gridNo 24 gives index 0 and
		// gridNo 28 gives index 4. Every layout it can pick must define img1 to img5, or the
		// lookups below return null.
		LinearLayout child_linear = (LinearLayout) inflater.inflate(imageList.getResourceId(StaticItems.gridNo - 24, 0), this, false);
		imageList.recycle();
		addView(child_linear);

		img1 = (ImageView) findViewById(R.id.img1);
		img2 = (ImageView) findViewById(R.id.img2);
		img3 = (ImageView) findViewById(R.id.img3);
		img4 = (ImageView) findViewById(R.id.img4);
		img5 = (ImageView) findViewById(R.id.img5);

		img1.setOnClickListener(cellClickListener);
		img2.setOnClickListener(cellClickListener);
		img3.setOnClickListener(cellClickListener);
		img4.setOnClickListener(cellClickListener);
		img5.setOnClickListener(cellClickListener);

	}

	/**
	 * Skips inflation, so img1 to img5 remain null and thikness would fail on such an instance.
	 */
	public Grid5(Context context, boolean flag)
	{
		super(context);

	}

	/**
	 * The cast in each step requires every cell to sit directly inside a LinearLayout in the
	 * inflated layout.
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

		LinearLayout.LayoutParams img5Params = (LinearLayout.LayoutParams) img5.getLayoutParams();

		img5Params = CollageEditorPage.calculateMargin(img5Params, thick);

		img5.setLayoutParams(img5Params);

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
			// Each branch only records the selection; the dialog is created once below, whichever
			// cell the click came from.
			if (v == img1)
			{
				StaticItems.selectimageView = img1;
			}
			if (v == img2)
			{
				StaticItems.selectimageView = img2;
			}
			if (v == img3)
			{
				StaticItems.selectimageView = img3;
			}
			if (v == img4)
			{
				StaticItems.selectimageView = img4;
			}
			if (v == img5)
			{
				StaticItems.selectimageView = img5;
			}

			// The listener is attached only to the five cells, so selectimageView already holds
			// the tapped cell when this dialog is built.
			new CameraDialog(con);
		}
	};

}
