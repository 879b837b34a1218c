/*
 * Activity that previews overlay blends on a resized version of the shared global bitmap and, on
 * Done, applies the last pick to the global bitmap. onCreate resets the pick to 0, scales the
 * preview and sizes the GPUImageView to it, then hands the adapter and view to the scroll view.
 * setOverlay stores the pick and swaps the preview filter. Because the view and adapter live in
 * static fields set by onCreate, setOverlay works only after onCreate has run.
 */
package zenroren.editing;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zenroren.alat.StaticItems;

import com.norvania.perfecteditor.smartcamera.R;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

@SuppressWarnings("deprecation")
public class OverlayPage extends Activity implements OnClickListener {
	Context con = this;
	GifScrollView scroll;
	static GPUImageView overImageView;
	static Bitmap effectBitmap;
	static OverlayGpuAdapter overlayadapter;
	/**
	 * Last picked position, 0 (the no-effect tile) at each visit until setOverlay runs.
	 */
	static int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.grid_editing_page);
		TextView titletxt = (TextView) findViewById(android.support.coreui.R.id.title);
		titletxt.setText("Overlay Gallery");
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((RelativeLayout) findViewById(R.id.toplay))
				.getLayoutParams();
		findViewById(R.id.done).setOnClickListener(this);
		overImageView = (GPUImageView) findViewById(R.id.gpuimageeffect_);
		position = 0;

		// When the global bitmap is null, the view gets no image or new size.
		effectBitmap = StaticItems.globalBitmap;

		if (StaticItems.globalBitmap != null) {
			effectBitmap = resizeBitmap(StaticItems.globalBitmap);

			RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) overImageView
					.getLayoutParams();
			param.width = effectBitmap.getWidth();
			param.height = effectBitmap.getHeight();
			param.addRule(RelativeLayout.CENTER_IN_PARENT);

			overImageView.setLayoutParams(param);
			overImageView.setImage(effectBitmap);

		}

		scroll = (GifScrollView) findViewById(R.id.effectview);
		overlayadapter = new OverlayGpuAdapter(this);
		scroll.setOverlayAdapter(this, overlayadapter, overImageView);

	}

	/**
	 * Updates the preview only; the pick is replayed on the full bitmap in onClick.
	 */
	static void setOverlay(int pos) {
		position = pos;

		overImageView.setFilter(overlayadapter.getOverLayFilter(OverlayGpuAdapter.OVERLAY, pos));
	}

	/**
	 * Picks one scale against the display width W: 0.75 when the width is at least W or the height
	 * exceeds W, 1.5 when the width is under 0.9 W, otherwise no change. With W at 1080, a 1200 by
	 * 900 image becomes 900 by 675, and a 600 by 800 image becomes 900 by 1200.
	 */
	private Bitmap resizeBitmap(Bitmap b) {
		int w = b.getWidth();
		int h = b.getHeight();
		int new_w = StaticItems.defDisplayW;

		Bitmap mOutBitmap;
		Matrix matrix = new Matrix();
		if (w >= new_w) {
			float scale_size = 0.75f;
			matrix.postScale(scale_size, scale_size);
			mOutBitmap = Bitmap.createBitmap(b, 0, 0, w, h, matrix, true);
			return mOutBitmap;
		}

		if (h > new_w) {
			float scale_size = 0.75f;
			matrix.postScale(scale_size, scale_size);
			mOutBitmap = Bitmap.createBitmap(b, 0, 0, w, h, matrix, true);
			return mOutBitmap;
		}

		if (w < new_w * 0.9f) {
			float scale_size = 1.5f;
			matrix.postScale(scale_size, scale_size);
			mOutBitmap = Bitmap.createBitmap(b, 0, 0, w, h, matrix, true);
			return mOutBitmap;
		}
		return b;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.done) {
			GPUImage image = new GPUImage(con);
			// A fresh filter is built for the chosen position, separate from the one on the
			// preview view.
			image.setFilter(overlayadapter.getOverLayFilter(OverlayGpuAdapter.OVERLAY, position));
			// The filtered result replaces the global bitmap, then RESULT_OK and finish hand
			// control back to the caller.
			Bitmap copy = Bitmap.createBitmap(StaticItems.globalBitmap);
			StaticItems.globalBitmap = image
					.getBitmapWithFilterApplied(copy);

			setResult(Activity.RESULT_OK);
			finish();

		}

	}
	@Override
	public void onBackPressed() {
		// Back closes the page without applying the filter, leaving the global bitmap unchanged.
		finish();
	}

}
