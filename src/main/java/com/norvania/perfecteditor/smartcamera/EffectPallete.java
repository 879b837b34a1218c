/*
 * Hosts an EditorFragment in R.id.container. On create it sets up an interstitial that shows
 * itself once loaded, records the device maker and model, and gives LayoutUtils this context
 * before adding the fragment. Back presses go to the fragment's onBack instead of the default
 * handling.
 */
package com.norvania.perfecteditor.smartcamera;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.beldarex.EditorFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import games.utils.LayoutUtils;

public class EffectPallete extends FragmentActivity {
	
	public String manufacturer;
	public String model;

	AdRequest adRequest;
	InterstitialAd mInterstitialAd;

	/**
	 * Loading is enough to show the ad, because the listener from initAd shows it as soon as it
	 * has loaded.
	 */
	public void requestNewInterstitial() {
		adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
    }
	
	private void initAd() {
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
		mInterstitialAd.setAdListener(new AdListener() {
	        public void onAdLoaded() {
	            if (mInterstitialAd != null) {
	            	mInterstitialAd.show();
	            }
	        }
	    });
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editor_pallete);
		initAd();
		this.manufacturer = Build.MANUFACTURER;
		this.model = Build.MODEL;
		LayoutUtils.setContext(this);
		setMainFragment();
	}
	
	EditorFragment mainFragment;
	

	Fragment currentFragment;

	/**
	 * Replaces whatever is in the container and commits at once; the tag lets the fragment be
	 * looked up later.
	 */
	public void changeScreen(Fragment fragment,FragmentTransaction transaction, String tag) {
		currentFragment = fragment;
		transaction.replace(R.id.container, currentFragment, tag).commit();
	}
	
	public void setMainFragment() {
		mainFragment = new EditorFragment();
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		changeScreen(mainFragment, transaction, "mainfragment");
	}
	
	/**
	 * mainFragment is set in onCreate, so every back press reaches the fragment rather than
	 * closing the activity.
	 */
	@Override
	public void onBackPressed() {
		mainFragment.onBack();
	}
}
