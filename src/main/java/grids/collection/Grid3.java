/*
 * Builds a three-cell collage frame from a layout picked by the shared grid number, with one
 * listener shared by all three image cells. The listener compares the clicked view by identity,
 * stores that cell as the selected image view and opens a camera dialog, so at most one branch
 * runs per click. thikness passes each cell's params through the editor's margin calculation, then
 * calls Zoom.select only when StaticItems.id is nonzero.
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

public class Grid3 extends RelativeLayout
{
	public ImageView img1;
	public ImageView img2;
	public ImageView img3;
	public TypedArray imageList;
	Context con;

	public Grid3(Context context)
	{

		super(context);

		con = context;
		imageList = con.getResources().obtainTypedArray(R.array.gridlaythree);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Subtracting 7 maps the grid number onto this array, so gridNo 7 gives index 0 and gridNo
		// 9 gives index 2.
		LinearLayout child_linear = (LinearLayout) inflater.inflate(imageList.getResourceId(StaticItems.gridNo - 7, 0), this, false);
		imageList.recycle();
		addView(child_linear);

		// findViewById searches this view's subtree, so every layout in the array must define img1
		// to img3. A missing id yields null, and the listener calls below then fail.
		img1 = (ImageView) findViewById(R.id.img1);
		img2 = (ImageView) findViewById(R.id.img2);
		img3 = (ImageView) findViewById(R.id.img3);

		// cellClickListener is a field initializer, which runs before this constructor body, so it is
		// already set here.
		img1.setOnClickListener(cellClickListener);
		img2.setOnClickListener(cellClickListener);
		img3.setOnClickListener(cellClickListener);
	}

	public Grid3(Context context, boolean flag)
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
			if (v == img3)
			{
				StaticItems.selectimageView = img3;
				new CameraDialog(con);

			}
		}
	};

}
