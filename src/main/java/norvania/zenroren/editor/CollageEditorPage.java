/*
 * Collage editor screen. onCreate builds a black square as wide as the display, stacks into it the
 * grid layout chosen by StaticItems.gridNo, a drawing view and a frame overlay, then docks the
 * first bottom toolbar. Images picked or captured through CameraDialog come back to
 * onActivityResult: they are decoded, scaled to cover the selected cell, rotated by their EXIF
 * orientation, and placed in StaticItems.selectimageView with a Zoom touch listener. The views are
 * held in static fields so ViewVisibility can swap the two toolbars from a static context. Runtime
 * permissions are requested at the end of onCreate, and the back key either leaves the second
 * toolbar or asks whether to return to grid selection.
 */
package norvania.zenroren.editor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import zenroren.alat.LoadBitmap;
import zenroren.alat.StaticItems;
import zenroren.alat.Zoom;

import com.norvania.perfecteditor.smartcamera.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import grids.collection.Grid1;
import grids.collection.Grid2;
import grids.collection.Grid3;
import grids.collection.Grid4;
import grids.collection.Grid5;
import grids.collection.Grid6;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class CollageEditorPage extends Activity implements PermissionListener {
	RelativeLayout.LayoutParams param;
	RelativeLayout imagelay;
	/**
	 * Static views are assigned in onCreate; ViewVisibility relies on them, so it must not run
	 * before this activity is created.
	 */
	public static ImageView frameImageView, borderImage;
	private int rotate;
	InterstitialAd mInterstitialAd;
	AdRequest adRequest;
	static TranslateAnimation bottomDown, bottomUp;
	/**
	 * Only the field for the grid family matching StaticItems.gridNo is assigned on a given page.
	 */
	static Grid1 grid1;
	static Grid2 grid2;
	static Grid3 grid3;
	static Grid4 grid4;
	static Grid5 grid5;
	static Grid6 grid6;
	static EditorLayout1 mainbottom;
	static EditorLayout2 secondbottom;
	CollageEditorPage activity;
	static RelativeLayout parent;
	static MyView myview;

	/**
	 * The listener set in initAd shows the ad as soon as it loads, so each call here ends in a
	 * displayed interstitial.
	 */
	private void requestNewInterstitial() {
		adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	/**
	 * The banner loads at once; the interstitial is only configured here, and its first load
	 * happens in requestNewInterstitial.
	 */
	private void initAd() {
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(
				R.string.interstitial_ad_unit_id));

		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if (mInterstitialAd != null) {
					mInterstitialAd.show();
				}
			}

		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_collage);
		this.activity = this;
		// A new collage starts with none of the old one's texts, nor its selected text or cell.
		StaticItems.textid = StaticItems.noOfTextView = StaticItems.id = 0;
		// Drops any bitmap shared by an earlier editor session.
		StaticItems.globalBitmap = null;
		initAd();
		parent = ((RelativeLayout) findViewById(R.id.edit_parent));
		LinearLayout ll = (LinearLayout) findViewById(R.id.adstrip);
		ll.getLayoutParams().width = StaticItems.defDisplayW;
		ll.requestLayout();
		imagelay = new RelativeLayout(this);

		// Square of display width, placed at 16% of display height; e.g. 1080x1920 gives a 1080
		// square with a 307 px top margin.
		param = new RelativeLayout.LayoutParams(StaticItems.defDisplayW,
				StaticItems.defDisplayW);
		param.topMargin = (int) (StaticItems.defDisplayH * .16f);
		imagelay.setLayoutParams(param);
		parent.addView(imagelay);
		imagelay.setBackgroundColor(Color.BLACK);
		// A fresh square param, used by addLayout, myview and the frame, so all three fill the
		// square. Adding them in that order stacks the grid at the bottom and the frame on top.
		param = new RelativeLayout.LayoutParams(StaticItems.defDisplayW,
				StaticItems.defDisplayW);

		addLayout();
		myview = new MyView(this);
		imagelay.addView(myview, param);
		StaticItems.isPaint = false;
		borderImage = new ImageView(this);
		frameImageView = new ImageView(this);
		imagelay.addView(frameImageView, param);
		frameImageView.setScaleType(ScaleType.FIT_XY);

		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mainbottom = new EditorLayout1(this, this, imagelay);
		parent.addView(mainbottom, param);
		// Created but not attached; ViewVisibility swaps it in place of mainbottom.
		secondbottom = new EditorLayout2(this, imagelay);
		// Each slide moves 100 px vertically over 300 ms.
		bottomDown = new TranslateAnimation(0f, 0f, 0f, 100f);
		bottomDown.setDuration(300);
		bottomUp = new TranslateAnimation(0f, 0f, 100f, 0f);
		bottomUp.setDuration(300);
		permissionRequest();

	}

	private void addLayout() {
		// Ranges: 0 gives Grid1, 1–6 Grid2, 7–14 Grid3, 15–23 Grid4, 24–29 Grid5 and 30–53 Grid6.
		// Any other value adds no grid.
		switch (StaticItems.gridNo) {
		case 0:
			grid1 = new Grid1(this);
			imagelay.addView(grid1, param);
			break;
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			grid2 = new Grid2(this);
			imagelay.addView(grid2, param);

			break;
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
			grid3 = new Grid3(this);
			imagelay.addView(grid3, param);
			break;
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
			grid4 = new Grid4(this);
			imagelay.addView(grid4, param);
			break;
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
			grid5 = new Grid5(this);
			imagelay.addView(grid5, param);
			break;
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
		case 40:
		case 41:
		case 42:
		case 43:
		case 44:
		case 45:
		case 46:
		case 47:
		case 48:
		case 49:
		case 50:
		case 51:
		case 52:
		case 53:
			grid6 = new Grid6(this);
			imagelay.addView(grid6, param);
			break;
		}
	}

	/**
	 * Scales the bitmap so its shorter side matches the selected view's longer side, so the image
	 * covers the view. E.g. a 2000x1500 bitmap and a 500x400 view give 500/1500 ≈ 0.333, about
	 * 667x500.
	 */
	private Matrix ratio(Bitmap bmp) {

		float bmpWidth = bmp.getWidth();
		float bmpHeight = bmp.getHeight();

		float scale;
		float scaleWidth = StaticItems.selectimageView.getWidth();
		float scaleHeight = StaticItems.selectimageView.getHeight();

		Matrix mat = new Matrix();

		float value = bmpWidth >= bmpHeight ? bmpHeight : bmpWidth;
		scale = scaleWidth >= scaleHeight ? scaleWidth / value : scaleHeight
				/ value;
		mat.postScale(scale, scale);

		return mat;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		boolean isBitmap = false;
		Bitmap bmp = null;
		Uri imageUri = null;
		// Decode bound from the larger view side; e.g. 500 px gives 500*9/5 = 900.
		int size = Math.max(StaticItems.selectimageView.getWidth(),
				StaticItems.selectimageView.getHeight()) * 9 / 5;
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				try {
					// Any exception in this block, such as a null cursor or a failed decode, falls
					// back to loading the full-size image through MediaStore, which skips scaling
					// and EXIF rotation.
					imageUri = data.getData();
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(imageUri,
							filePathColumn, null, null, null);

					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					// A missing DATA column yields a null path, which sends the pick down the
					// fallback path.
					String mediapath = columnIndex < 0 ? null : cursor.getString(columnIndex);

					cursor.close();

					bmp = LoadBitmap.customDecodeFile(mediapath, size, size);
					bmp = getBitmap(bmp, mediapath);
					isBitmap = true;
				} catch (Exception e) {
					try {
						bmp = MediaStore.Images.Media.getBitmap(
								getContentResolver(), imageUri);
						isBitmap = true;
					} catch (FileNotFoundException e1) {

						e1.printStackTrace();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
				break;

			case 2:
				bmp = LoadBitmap.customDecodeFile(
						StaticItems.capturedImagePath, size, size);
				bmp = getBitmap(bmp, StaticItems.capturedImagePath);
				isBitmap = true;
				break;
			case 4:
				// Copies the shared globalBitmap without scaling or rotation.
				bmp = Bitmap.createBitmap(StaticItems.globalBitmap);
				StaticItems.selectimageView.setImageBitmap(bmp);
				isBitmap = true;
				break;
			}

			if (isBitmap) {
				// MATRIX scale type makes the view draw with its image matrix instead of fitting,
				// which the Zoom listener works with; a new Zoom is attached for each image.
				StaticItems.selectimageView.setScaleType(ScaleType.MATRIX);
				StaticItems.selectimageView.setImageBitmap(bmp);
				StaticItems.selectimageView.setOnTouchListener(new Zoom(this,
						imagelay));
			} else {
				// Reached only when no bitmap was obtained; a cancelled result skips this block
				// entirely.
				Toast.makeText(this, "Please Select another Pic..",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	Bitmap getBitmap(Bitmap bmp, String img) {

		ExifInterface exif = null;
		// The rotate field is reset on each call so an earlier image's angle is never reused.
		rotate = 0;
		try {
			exif = new ExifInterface(img);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// If the EXIF data cannot be read, the image is treated as upright.
		int orientation = exif == null ? ExifInterface.ORIENTATION_NORMAL : exif.getAttributeInt(
				ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

		// Only the three rotation tags change the angle; any other orientation value leaves 0.
		switch (orientation) {
		case ExifInterface.ORIENTATION_ROTATE_270:
			rotate = 270;
			break;
		case ExifInterface.ORIENTATION_ROTATE_180:
			rotate = 180;
			break;
		case ExifInterface.ORIENTATION_ROTATE_90:
			rotate = 90;
			break;
		}
		Matrix matrix = ratio(bmp);
		matrix.postRotate(rotate);
		// Scaling and rotation happen in one filtered copy; e.g. a ROTATE_90 image of 2000x1500 at
		// scale 1/3 comes out about 500x667.
		return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(),
				matrix, true);
	}

	@Override
	public void onBackPressed() {
		// While StaticItems.touch is set, back only restores the first toolbar and clears the
		// touch and paint flags; otherwise it asks about starting a new grid.
		if (StaticItems.touch) {
			ViewVisibility(false);
			StaticItems.touch = false;
			StaticItems.isPaint = false;
		} else {
			createNew();
		}
	}

	public static void ViewVisibility(boolean sec) {

		// true replaces mainbottom with secondbottom and shows the drawing view. false reverses
		// the swap, first hiding the four panels when the gallery panel is open.
		if (sec) {
			mainbottom.startAnimation(bottomDown);
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			parent.removeView(mainbottom);

			secondbottom.startAnimation(bottomUp);
			myview.setVisibility(View.VISIBLE);
			parent.addView(secondbottom, param);
		} else {
			if (secondbottom.gallery.getVisibility() == View.VISIBLE) {
				secondbottom.gallery.setVisibility(View.GONE);
				secondbottom.borderseekLay.setVisibility(View.GONE);
				secondbottom.doodle_lay.setVisibility(View.GONE);
				secondbottom.textlay.setVisibility(View.GONE);
			}

			secondbottom.startAnimation(bottomDown);
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			parent.removeView(secondbottom);

			mainbottom.startAnimation(bottomUp);
			parent.addView(mainbottom, param);
		}
	}

	/**
	 * Mutates and returns the same params. On each axis, the side with the larger current margin
	 * gets thick and the other gets thick/2, an int division, so thick 5 gives 2. All four values
	 * are read before any change, so the vertical update cannot affect the horizontal choice.
	 */
	public static LinearLayout.LayoutParams calculateMargin(
			LinearLayout.LayoutParams param, int thick) {

		int valueL = param.leftMargin;
		int valueR = param.rightMargin;
		int valueT = param.topMargin;
		int valueB = param.bottomMargin;

		if (valueT > valueB) {
			param.bottomMargin = Math.round((thick / 2));
			param.topMargin = thick;
		} else if (valueB > valueT) {
			param.topMargin = Math.round((thick / 2));
			param.bottomMargin = thick;
		} else if ((valueT == valueB) && (valueT > valueL)
				|| (valueT > valueR)) {
			param.topMargin = thick;
			param.bottomMargin = thick;
		} else {
			param.topMargin = Math.round((thick / 2));
			param.bottomMargin = Math.round((thick / 2));
		}

		if (valueL > valueR) {
			param.rightMargin = Math.round((thick / 2));
			param.leftMargin = thick;
		} else if (valueR > valueL) {
			param.leftMargin = Math.round((thick / 2));
			param.rightMargin = thick;
		} else if ((valueL == valueR) && (valueL > valueT)
				|| (valueL > valueB)) {
			param.leftMargin = thick;
			param.rightMargin = thick;
		} else {
			param.leftMargin = Math.round((thick / 2));
			param.rightMargin = Math.round((thick / 2));
		}
		return param;
	}

	void createNew() {
		// Loads an interstitial, which its listener shows when ready, alongside the dialog.
		requestNewInterstitial();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Do u want to choose new grid..? ")
				.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Closes this editor and opens the grid picker; answering No leaves the
						// collage untouched.
						CollageEditorPage.this.finish();
						dialog.dismiss();
						Intent i = new Intent(CollageEditorPage.this,
								GridPagerPage.class);
						startActivity(i);
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	// ------------------get permission----------------
	void permissionRequest() {
		// Runtime permissions exist only above API 22; on older versions they are granted at
		// install, so the grant callback is called directly.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			requestPermission(this);
		} else {
			onPermissionGranted();
		}
	}

	@SuppressLint("InlinedApi")
	private void requestPermission(PermissionListener listener) {
		// Asks for camera and external storage write together; the result arrives in
		// onPermissionGranted or onPermissionDenied.
		TedPermission
				.with(this)
				.setPermissionListener(listener)
				.setDeniedMessage(
						"If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
				.setPermissions(Manifest.permission.CAMERA,
						Manifest.permission.WRITE_EXTERNAL_STORAGE).check();
	}

	@Override
	public void onPermissionGranted() {
	}

	@Override
	public void onPermissionDenied(ArrayList<String> deniedPermissions) {
		Toast.makeText(this,
				"Permission Denied\n" + deniedPermissions.toString(),
				Toast.LENGTH_SHORT).show();
		// Shows the denied list, then offers to ask again or close the screen.
		openPermissionDialog();
	}

	void openPermissionDialog() {
		new android.app.AlertDialog.Builder(this)
				.setTitle("Permission")
				.setMessage(
						"You have to accept all the permissions to successfully run this app.")
				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Uses the activity field, since this inside the anonymous
								// listener is the click listener and not the PermissionListener.
								requestPermission(activity);
							}
						})
				.setNegativeButton(android.R.string.no,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Declining closes the editor.
								finish();
							}
						})
				.setIcon(android.R.drawable.ic_dialog_alert).show();
	}
	// ------------------get permission----------------
}
