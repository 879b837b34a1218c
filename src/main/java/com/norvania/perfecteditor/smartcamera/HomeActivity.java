package com.norvania.perfecteditor.smartcamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;

import games.utils.StaticUtils;
import norvania.zenroren.editor.GridPagerPage;
import zenroren.alat.LoadBitmap;

/**
 * The launcher: gallery and camera open the beauty editor with the photo, and the collage maker
 * and the settings open from here.
 */
public class HomeActivity extends Activity implements View.OnClickListener {

	/** The photo the beauty editor opens with. */
	public static Bitmap selectedBitmap;
	/** Toggled by PreferencesSetting between ".jpg" and ".png". */
	public static String save_format = ".jpg", share_format = ".jpg";

	/** Photos are decoded down to about this size on their longer side. */
	static final int MAX_SIZE = 1024;

	InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_screen);
		findViewById(R.id.pick_gallery).setOnClickListener(this);
		findViewById(R.id.pick_camera).setOnClickListener(this);
		findViewById(R.id.collage).setOnClickListener(this);
		findViewById(R.id.settings).setOnClickListener(this);
		// The editors come back here with "add" set, and the interstitial shows once it loads.
		if (getIntent().getBooleanExtra("add", false)) {
			mInterstitialAd = new InterstitialAd(this);
			mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
			mInterstitialAd.setAdListener(new AdListener() {
				public void onAdLoaded() {
					mInterstitialAd.show();
				}
			});
			mInterstitialAd.loadAd(new AdRequest.Builder().build());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pick_gallery:
			ImagePick.pickFromGallery(this, StaticUtils.FROM_GALLERY);
			break;
		case R.id.pick_camera:
			ImagePick.clickCameraAccept(this, Build.MANUFACTURER, Build.MODEL, StaticUtils.FROM_CAMERA);
			break;
		case R.id.collage:
			startActivity(new Intent(this, GridPagerPage.class));
			break;
		case R.id.settings:
			startActivity(new Intent(this, PreferencesSetting.class));
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		try {
			if (requestCode == StaticUtils.FROM_GALLERY) {
				selectedBitmap = decode(data.getData());
			} else if (requestCode == StaticUtils.FROM_CAMERA) {
				// The plain capture that ImagePick uses on one device returns a small "data" bitmap.
				if (data != null && data.getExtras() != null && data.getExtras().get("data") != null) {
					selectedBitmap = (Bitmap) data.getExtras().get("data");
				} else {
					selectedBitmap = decode(Uri.fromFile(new File(ImagePick.imagePath)));
				}
			} else {
				return;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		if (selectedBitmap != null) {
			startActivity(new Intent(this, BeautyEditor.class));
		}
	}

	/** Decodes in two passes, the second one sampled down as LoadBitmap does for files. */
	private Bitmap decode(Uri uri) throws IOException {
		BitmapFactory.Options ops = new BitmapFactory.Options();
		ops.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(getContentResolver().openInputStream(uri), null, ops);
		ops.inSampleSize = LoadBitmap.calSize(ops, MAX_SIZE, MAX_SIZE);
		ops.inJustDecodeBounds = false;
		return BitmapFactory.decodeStream(getContentResolver().openInputStream(uri), null, ops);
	}
}
