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

/**
 * Six-cell frame built from R.array.gridlaysix.
 */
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
		// Offset 30: gridNo 30 reads entry 0 and gridNo 35 reads entry 5. The root of each
		// referenced layout must be a LinearLayout holding img1 to img6 as direct children.
		LinearLayout child_linear = (LinearLayout) inflater.inflate(imageList.getResourceId(StaticItems.gridNo - 30, 0), this, false);
		imageList.recycle();
		addView(child_linear);

		img1 = (ImageView) findViewById(R.id.img1);
		img2 = (ImageView) findViewById(R.id.img2);
		img3 = (ImageView) findViewById(R.id.img3);
		img4 = (ImageView) findViewById(R.id.img4);
		img5 = (ImageView) findViewById(R.id.img5);
		img6 = (ImageView) findViewById(R.id.img6);

		// The listener is a field initializer and is already non-null here. Every image shares it
		// and tells taps apart by identity.
		img1.setOnClickListener(clicklistener2);
		img2.setOnClickListener(clicklistener2);
		img3.setOnClickListener(clicklistener2);
		img4.setOnClickListener(clicklistener2);
		img5.setOnClickListener(clicklistener2);
		img6.setOnClickListener(clicklistener2);

	}

	/**
	 * Leaves all six images null, so thikness and clicks are unavailable on instances built this
	 * way.
	 */
	public Grid6(Context context, boolean flag)
	{
		super(context);

	}

	/**
	 * Margins are recomputed per cell from that cell's current params and reapplied. Zoom.select
	 * runs only after all six are set, and only when StaticItems.id is non-zero.
	 */
	public void thikness(int thick)
	{
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) img1.getLayoutParams();
		param = CollageEditorPage.calculateMargin(param, thick);
		img1.setLayoutParams(param);

		LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) img2.getLayoutParams();

		param1 = CollageEditorPage.calculateMargin(param1, thick);

		img2.setLayoutParams(param1);

		LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) img3.getLayoutParams();

		param2 = CollageEditorPage.calculateMargin(param2, thick);

		img3.setLayoutParams(param2);

		LinearLayout.LayoutParams param3 = (LinearLayout.LayoutParams) img4.getLayoutParams();

		param3 = CollageEditorPage.calculateMargin(param3, thick);

		img4.setLayoutParams(param3);

		LinearLayout.LayoutParams param4 = (LinearLayout.LayoutParams) img5.getLayoutParams();

		param4 = CollageEditorPage.calculateMargin(param4, thick);

		img5.setLayoutParams(param4);

		LinearLayout.LayoutParams param5 = (LinearLayout.LayoutParams) img6.getLayoutParams();

		param5 = CollageEditorPage.calculateMargin(param5, thick);

		img6.setLayoutParams(param5);

		if (StaticItems.id != 0)
		{
			Zoom.select();
		}

	}

	View.OnClickListener clicklistener2 = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// Only the matching branch assigns the shared StaticItems.selectimageView. A later tap
			// overwrites it.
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

			// Opens after the branches for any view carrying this listener. Attaching it elsewhere
			// would open the dialog with a stale selection.
			new CameraDialog(con);
		}
	};

}
