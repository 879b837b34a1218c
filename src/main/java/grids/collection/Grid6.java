/*
 * Builds a six-cell collage frame: the constructor inflates a layout chosen from a resource array
 * by the shared grid number, finds six image cells in it and gives each the same click listener. A
 * click stores the tapped cell in StaticItems.selectimageView and then opens one camera dialog.
 * thikness is the way to change borders: it sends each cell's linear layout params through the
 * editor's margin calculation, writes them back, and calls Zoom.select when StaticItems.id is
 * nonzero.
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

public class Grid6 extends RelativeLayout
{
	ImageView img1;
	ImageView img2;
	ImageView img3;
	ImageView img4;
	ImageView img5;
	ImageView img6;

	public TypedArray imageList;
	Context con;

	public Grid6(Context context)
	{

		super(context);
		con = context;
		imageList = con.getResources().obtainTypedArray(R.array.gridlaysix);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Subtracting 30 maps the grid number onto this array, so gridNo 30 gives index 0 and
		// gridNo 35 gives index 5. The default 0 is returned only when that entry holds no
		// resource reference.
		LinearLayout child_linear = (LinearLayout) inflater.inflate(imageList.getResourceId(StaticItems.gridNo - 30, 0), this, false);
		imageList.recycle();
		// Inflating with this view as root but without attaching lets the layout get params from
		// this RelativeLayout before addView adds it.
		addView(child_linear);

		img1 = (ImageView) findViewById(R.id.img1);
		img2 = (ImageView) findViewById(R.id.img2);
		img3 = (ImageView) findViewById(R.id.img3);
		img4 = (ImageView) findViewById(R.id.img4);
		img5 = (ImageView) findViewById(R.id.img5);
		img6 = (ImageView) findViewById(R.id.img6);

		// The listener field is initialized before this constructor body runs, so it is non-null
		// here.
		img1.setOnClickListener(cellClickListener);
		img2.setOnClickListener(cellClickListener);
		img3.setOnClickListener(cellClickListener);
		img4.setOnClickListener(cellClickListener);
		img5.setOnClickListener(cellClickListener);
		img6.setOnClickListener(cellClickListener);

	}

	/**
	 * Only calls super, so no cells exist and thikness must not be called on such an instance.
	 */
	public Grid6(Context context, boolean flag)
	{
		super(context);

	}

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

		LinearLayout.LayoutParams img6Params = (LinearLayout.LayoutParams) img6.getLayoutParams();

		img6Params = CollageEditorPage.calculateMargin(img6Params, thick);

		img6.setLayoutParams(img6Params);

		// This check comes after all six cells have their new margins, so any reselection sees the
		// final layout params.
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
			// The checks compare references; because the listener is attached only to these six
			// cells, exactly one check matches per click.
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

			if (v == img6)
			{
				StaticItems.selectimageView = img6;
			}

			// The dialog is constructed after the selection is stored, so the shared field points
			// at the tapped cell when the dialog's constructor runs.
			new CameraDialog(con);
		}
	};

}
