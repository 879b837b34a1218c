/*
 * Runs a photo retouching screen that starts from the shared selected bitmap and keeps two images:
 * an original and a working copy. Each time a tool's slider is released at a new position, the
 * working copy is rebuilt from the original through a fixed chain of smoothing, sharpening,
 * brightness and contrast. One SeekBar serves all four tools, and editMode decides which stored
 * value it edits and what its maximum is. Processing runs in an AsyncTask behind a progress
 * dialog, which shows the result when done. Rotate turns both images, the original toggle swaps
 * which one is shown, save writes the working copy, and store hands it to EffectPallete through a
 * static field.
 */
package com.norvania.perfecteditor.smartcamera;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jabistudio.androidjhlabs.filter.SharpenFilter;
import com.jabistudio.androidjhlabs.filter.SmartBlurFilter;
import com.jabistudio.androidjhlabs.filter.util.AndroidUtils;

import java.io.File;
import java.util.Random;

public class BeautyEditor extends Activity implements
		SeekBar.OnSeekBarChangeListener, View.OnClickListener {

	/**
	 * editMode starts at 1234 and is set to 458 when a tool is closed; neither matches a pic_
	 * constant, so no tool is active then. width and height are the screen size in pixels, read in
	 * onCreate.
	 */
	int editMode = 1234, width, height, brightness_value,
			smoothness_value, sharpness_value,contrast_value;

	/**
	 * Tool ids held in editMode; each one selects which of the four *_value fields the slider
	 * writes and reads.
	 */
	final int pic_Brightness = 0, pic_Smoothness = 1, pic_Sharpness = 2, pic_Contrast = 3;

	ImageView img;
	SeekBar seek;
	ImageButton bt_Brightness, bt_Rotate, bt_orignal, bt_detail, bt_save,
			bt_Back, bt_smoothness, bt_contrast, bt_store;
	/**
	 * isOrg shows the untouched original instead of the edited copy; isSaved becomes true only
	 * after a write returns a file, and is cleared by any reprocess or rotation.
	 */
	boolean isOrg = false,isSaved = false;
	LinearLayout.LayoutParams topParam, bottomParam;
	Canvas canvas;
	Paint mpaPaint, paint;
	/**
	 * orgBmp is the source that only rotation changes; editedBmp is rebuilt from it on every
	 * adjustment, so filter results never pile up across slider moves.
	 */
	Bitmap orgBmp, tempBmp, editedBmp;
	/**
	 * Static hand-off of the working image, set on save and just before EffectPallete is opened.
	 */
	public static Bitmap smoothBitmap;
	PorterDuffXfermode screen;
	PorterDuffXfermode multiply;

	File forshare;
	
	ProgressDialog mProgressDialog;
	
	/**
	 * wb is a quarter of the screen width, the width each of the four bottom tool buttons gets.
	 */
	int wb, wt;

	AdRequest adRequest;
	InterstitialAd mInterstitialAd;

	/**
	 * Loading is enough to show the ad, because the listener set in initAd shows it once it has
	 * loaded.
	 */
	private void requestNewInterstitial() {
		adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
    }

	/**
	 * Must run before requestNewInterstitial, which uses mInterstitialAd.
	 */
	private void initAd() {
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(
				R.string.interstitial_ad_unit_id));
		mInterstitialAd.setAdListener(new AdListener() {
			public void onAdLoaded() {
				if (mInterstitialAd != null) {
					mInterstitialAd.show();
				}
			}
		});
	}

	/**
	 * Order matters: the screen width must be known and bottomParam built before initializeUI
	 * sizes the buttons, and the bitmaps must exist before autoAdjustImage processes them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.beauty_editor);
		initAd();
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		width = displaymetrics.widthPixels;
		height = displaymetrics.heightPixels;

		wb = width / 4;
		topParam = new LinearLayout.LayoutParams(width / 5,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		bottomParam = new LinearLayout.LayoutParams(wb,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		initializeUI();
		// Both bitmaps start from the selected image; the filters and rotation below build new
		// bitmaps rather than drawing into these.
		orgBmp = Bitmap.createBitmap(HomeActivity.selectedBitmap);
		editedBmp = Bitmap.createBitmap(orgBmp);
		autoAdjustImage();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Records the start position that onStopTrackingTouch compares the release against.
		value = seek.getProgress();
	}
	
	/**
	 * The position where the current drag began, which is the current tool's value, so a release
	 * at the same position is skipped and any other release triggers processing.
	 */
	int value = 100000;
	/**
	 * Only a release at a new position triggers a reprocess. The value goes into the active tool's
	 * field, the working copy is reset from the original, and all four filters run again with
	 * every stored value. For example, after the auto-adjust defaults, dragging brightness from 20
	 * to 35 rebuilds the image with smoothness 20, sharpness 0, brightness 35 and contrast 10.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (seek.getProgress() != value) {
			if (editMode == pic_Brightness) {
				brightness_value = seek.getProgress();
			}
			else if (editMode == pic_Contrast) {
				contrast_value = seek.getProgress();
			}
			else if (editMode == pic_Smoothness) {
				smoothness_value = seek.getProgress();
			}
			else if (editMode == pic_Sharpness) {
				sharpness_value = seek.getProgress();
			}
			// Resetting here makes the chain start from the original instead of from the previous
			// result.
			editedBmp = Bitmap.createBitmap(orgBmp);
			new LoadData().execute();
		}
		value = seek.getProgress();

	}
	
	/**
	 * Runs the filter chain off the UI thread; the dialog cannot be cancelled and stays up until
	 * onPostExecute dismisses it.
	 */
	public class LoadData extends AsyncTask<Void, Integer, Integer> {
		 
		ProgressDialog progressDialog;
		Integer myProgress=0;

		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(BeautyEditor.this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setTitle("Sedang Menerapkan Efek");
			progressDialog.setMessage("Tunggu Sebentar...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		/**
		 * Returns 1 to 8 inclusive, since nextInt(8) gives 0 to 7 and min adds 1; it is used only
		 * as a small first progress step.
		 */
		int getRandom() {
			int min = 1;
			Random rand = new Random();
			return rand.nextInt(8) + min;
		}

		/**
		 * The order is fixed: smoothness, sharpening, brightness, contrast. Each step reads and
		 * replaces editedBmp, so reordering would change the output. The progress numbers are
		 * fixed checkpoints, not measured work.
		 */
		@Override
		protected Integer doInBackground(Void... params) {
			
			progressDialog.setMax(100);

			publishProgress(getRandom());
			applySmoothness();

			publishProgress(25);
			apllyDetail();
			
			publishProgress(50);
			applyBrightness();
			
			publishProgress(75);
			applyContrast();
		    
			publishProgress(100);
			myProgress=100;
		    return myProgress;
		}

		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			progressDialog.setProgress(values[0]);

		}

		/**
		 * Reads isOrg when processing finishes, so a toggle pressed during processing still
		 * decides what is shown.
		 */
		protected void onPostExecute(Integer result) {
			img.setImageBitmap(isOrg ? orgBmp : editedBmp);
			progressDialog.dismiss();
		}
	}

	/**
	 * Smart blur with radius 10 and a threshold equal to smoothness_value (0 to 30 from the
	 * slider); the pixels round-trip through an int array into a new ARGB_8888 bitmap.
	 */
	private synchronized void applySmoothness() {
		isSaved = false;
		SmartBlurFilter filter = new SmartBlurFilter();
		filter.setRadius(10);
		filter.setThreshold(smoothness_value);
		int[] intArrImg = AndroidUtils.bitmapToIntArray(editedBmp);
		intArrImg = filter.filter(intArrImg, editedBmp.getWidth(),
				editedBmp.getHeight());
		editedBmp = Bitmap.createBitmap(intArrImg, editedBmp.getWidth(),
				editedBmp.getHeight(), Bitmap.Config.ARGB_8888);
	}

	/**
	 * Sharpens once per unit of sharpness_value (slider max 3), each pass feeding the next; at 0
	 * the loop is skipped and editedBmp is left as it is.
	 */
	private synchronized void apllyDetail() {
		int val = sharpness_value;
		int[] intArrImg;
		for (int i = 0; i < val; i++) {
			SharpenFilter filter = new SharpenFilter();
			filter.setEdgeAction(SharpenFilter.CLAMP_EDGES);
			intArrImg = AndroidUtils.bitmapToIntArray(editedBmp);
			intArrImg = filter.filter(intArrImg, editedBmp.getWidth(),
					editedBmp.getHeight());
			editedBmp = Bitmap.createBitmap(intArrImg, editedBmp.getWidth(),
					editedBmp.getHeight(), Bitmap.Config.ARGB_8888);
		}
	}

	/**
	 * contrast_value comes from a slider with a 0 to 30 range.
	 */
	private synchronized void applyContrast() {
		editedBmp = DmaxEffects.createContrast(editedBmp, contrast_value);
	}

	/**
	 * brightness_value comes from a slider with a 0 to 50 range.
	 */
	private synchronized void applyBrightness() {
		editedBmp = DmaxEffects.doBrightness(editedBmp, brightness_value);
	}

	/**
	 * Each tool button toggles. A second press on the active tool hides the slider and sets
	 * editMode to 458, leaving no tool active. A press on another tool resets all highlights,
	 * highlights itself, sets the slider maximum and restores that tool's stored value.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Loads an interstitial that shows itself once loaded, then asks whether to leave.
			requestNewInterstitial();
			onBackPressed();
			break;

		case R.id.rotate:
			// Both bitmaps turn 90 degrees clockwise together, so a later reprocess from orgBmp
			// keeps the turn; four presses bring back the starting orientation.
			Matrix mat = new Matrix();
			mat.postRotate(90);
			orgBmp = Bitmap.createBitmap(orgBmp, 0, 0, orgBmp.getWidth(),
					orgBmp.getHeight(), mat, false);
			editedBmp = Bitmap.createBitmap(editedBmp, 0, 0,
					editedBmp.getWidth(), editedBmp.getHeight(), mat, false);
			img.setImageBitmap(isOrg ? orgBmp : editedBmp);
			isSaved = false;
			break;
			
		case R.id.orignl:
			// Swaps the shown image without reprocessing; the button art changes to offer the
			// other view.
			isOrg = !isOrg;
			if (isOrg) {
				bt_orignal.setBackgroundResource(R.drawable.editselector);
				img.setImageBitmap(orgBmp);
			} else {
				bt_orignal.setBackgroundResource(R.drawable.orgselector);
				img.setImageBitmap(editedBmp);
			}
			break;
			
		case R.id.save:	
			// Saving again with no change only shows the toast. A new file is written after the
			// next reprocess, or at the next press after a failed write.
			if(!isSaved){
				// saveBitmap picks PNG or JPEG from the same format string, so only the format
				// text decides the encoding.
				if (HomeActivity.save_format.equalsIgnoreCase(".jpg")) {
					forshare = BitmapManager.saveBitmap(editedBmp, "Perfect_Photo", "beauty", this,
							HomeActivity.save_format, Bitmap.CompressFormat.JPEG,BeautyEditor.this);

				} else {
					forshare = BitmapManager.saveBitmap(editedBmp, "Perfect_Photo", "beauty", this,
							HomeActivity.save_format, Bitmap.CompressFormat.PNG,BeautyEditor.this);
				}
				smoothBitmap = editedBmp;	
				isSaved = forshare != null;
			}
			else{
				ToastManager.displayToastFromResource(BeautyEditor.this,Toast.LENGTH_LONG,Gravity.CENTER,(ViewGroup)findViewById(R.id.llRoot),"Perfect_Photo");	
			}	
			break;
			
		case R.id.store:
			// Hands the working image over through the static field and closes this screen.
			smoothBitmap = editedBmp;
			startActivity(new Intent(BeautyEditor.this, EffectPallete.class));
			finish();
			break;

		case R.id.brightness:
			if (editMode != pic_Brightness) {
				clearButtons();
				bt_Brightness.setBackgroundResource(R.drawable.bright_glow);
				editMode = pic_Brightness;
				// Slider ranges are brightness 50, smoothness 30, sharpness 3 and contrast 30.
				// setProgress here fires onProgressChanged, which does nothing, so switching tools
				// never starts a reprocess.
				seek.setMax(50);
				seek.setProgress(brightness_value);
				seek.setVisibility(View.VISIBLE);
			} else {
				seek.setVisibility(View.INVISIBLE);
				editMode = 458;
				clearButtons();
			}
			break;

		case R.id.smoothness:
			if (editMode != pic_Smoothness) {
				clearButtons();
				bt_smoothness.setBackgroundResource(R.drawable.smooth_glow);
				editMode = pic_Smoothness;
				seek.setMax(30);
				seek.setProgress(smoothness_value);
				seek.setVisibility(View.VISIBLE);
			} else {
				seek.setVisibility(View.INVISIBLE);
				editMode = 458;
				clearButtons();
			}
			break;
		case R.id.detail:
			if (editMode != pic_Sharpness) {
				clearButtons();
				bt_detail.setBackgroundResource(R.drawable.detail_glow);
				editMode = pic_Sharpness;
				seek.setMax(3);
				seek.setProgress(sharpness_value);
				seek.setVisibility(View.VISIBLE);

			} else {
				seek.setVisibility(View.INVISIBLE);
				editMode = 458;
				clearButtons();
			}
			break;
		case R.id.contrast:
			if (editMode != pic_Contrast) {
				editMode = pic_Contrast;
				clearButtons();
				bt_contrast.setBackgroundResource(R.drawable.cont_glow);
				seek.setMax(30);
				seek.setProgress(contrast_value);
				seek.setVisibility(View.VISIBLE);

			} else {
				seek.setVisibility(View.INVISIBLE);
				editMode = 458;
				clearButtons();
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Finds the views and wires this activity as their listener. The top row is sized in sixths
	 * and a third of the screen width, nudged by a few pixels, so width must already be set. The
	 * four tool buttons share bottomParam, and the slider stays hidden until a tool is chosen.
	 */
	public void initializeUI() {
		seek = (SeekBar) findViewById(R.id.seekBar1);
		seek.setOnSeekBarChangeListener(this);

		img = (ImageView) findViewById(R.id.editView);
		
		topParam = new LinearLayout.LayoutParams((width / 6) - 10,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		bt_Back = (ImageButton) findViewById(R.id.back);
		bt_Back.setOnClickListener(this);
		bt_Back.setLayoutParams(topParam);
		
		topParam = new LinearLayout.LayoutParams((width / 3) + 10,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		bt_orignal = (ImageButton) findViewById(R.id.orignl);
		bt_orignal.setOnClickListener(this);
		bt_orignal.setLayoutParams(topParam);
		
		topParam = new LinearLayout.LayoutParams((width / 6) + 10,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		bt_Rotate = (ImageButton) findViewById(R.id.rotate);
		bt_Rotate.setOnClickListener(this);
		bt_Rotate.setLayoutParams(topParam);
		
		topParam = new LinearLayout.LayoutParams((width / 6) - 5,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		bt_save = (ImageButton) findViewById(R.id.save);
		bt_save.setOnClickListener(this);
		bt_save.setLayoutParams(topParam);
		
		topParam = new LinearLayout.LayoutParams((width / 6) - 5,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		bt_store = (ImageButton) findViewById(R.id.store);
		bt_store.setOnClickListener(this);
		bt_store.setLayoutParams(topParam);
		
		bt_Brightness = (ImageButton) findViewById(R.id.brightness);
		bt_Brightness.setOnClickListener(this);
		bt_Brightness.setLayoutParams(bottomParam);
		
		bt_contrast = (ImageButton) findViewById(R.id.contrast);
		bt_contrast.setOnClickListener(this);
		bt_contrast.setLayoutParams(bottomParam);
		
		bt_detail = (ImageButton) findViewById(R.id.detail);
		bt_detail.setLayoutParams(bottomParam);
		bt_detail.setOnClickListener(this);
		
		bt_smoothness = (ImageButton) findViewById(R.id.smoothness);
		bt_smoothness.setOnClickListener(this);
		bt_smoothness.setLayoutParams(bottomParam);

		seek.setVisibility(View.INVISIBLE);
	}

	/**
	 * Returns all four tool buttons to their normal art before one is highlighted.
	 */
	private void clearButtons() {
		
		bt_smoothness.setBackgroundResource(R.drawable.smooth_norm);
		bt_detail.setBackgroundResource(R.drawable.detail_norm);
		bt_Brightness.setBackgroundResource(R.drawable.bright_norm);
		bt_contrast.setBackgroundResource(R.drawable.cont_norm);
	}

	

	/**
	 * Every session starts with smoothness 20, brightness 20, contrast 10 and no sharpening,
	 * processed at once, so the screen opens on the adjusted image.
	 */
	private void autoAdjustImage() {
		editedBmp = Bitmap.createBitmap(orgBmp);
		smoothness_value = 20;
		brightness_value = 20;
		contrast_value = 10;
		sharpness_value = 0;
		new LoadData().execute();
	}

	/**
	 * Asks before leaving: YES opens HomeActivity with the extra "add" set to true and finishes
	 * this screen, while Nope just closes the dialog.
	 */
	@Override
	public void onBackPressed() {
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle("Attention...All unsaved changes will be lost.");
		alertDialog.setMessage("Do you really want to continue?");
		alertDialog.setButton("YES",new DialogInterface.OnClickListener(){
		public void onClick(DialogInterface dialog, int which) {
		Intent back = new Intent(BeautyEditor.this, HomeActivity.class);
		back.putExtra("add", true);
		startActivity(back);
		finish();
		}
		});
		alertDialog.setButton2("Nope",new DialogInterface.OnClickListener(){
		public void onClick(DialogInterface dialog, int which) {
		alertDialog.cancel();
		}
		});
        alertDialog.show();
	}
}
