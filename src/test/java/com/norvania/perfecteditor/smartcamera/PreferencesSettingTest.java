/*
 * Builds the PreferencesSetting activity, finds its PreferenceFragment under android.R.id.content,
 * and taps preferences by their row in the fragment's list. Format rows are checked through their
 * summary and through the HomeActivity static fields they set, which tearDown resets to ".jpg".
 * The other rows are checked through the intents they start.
 */
package com.norvania.perfecteditor.smartcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import games.utils.StaticUtils;

/** The settings. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesSettingTest {

	/**
	 * The package name that the share text and the store links carry.
	 */
	static final String PACKAGE = "com.norvania.perfecteditor.smartcamera";

	PreferencesSetting settings;
	PreferenceFragment fragment;

	@Before
	public void setUp() {
		settings = Robolectric.buildActivity(PreferencesSetting.class).setup().get();
		// Lets posted work finish before the fragment is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
	}

	@After
	public void tearDown() {
		HomeActivity.save_format = ".jpg";
		HomeActivity.share_format = ".jpg";
	}

	/** Taps the row of the preference in the list, as the user does. */
	private String tap(String key) {
		Preference preference = fragment.findPreference(key);
		ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
		// Matches the row by identity with the Preference object. If no row holds it, nothing is
		// clicked and the summary is still returned.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) == preference) {
				list.performItemClick(null, i, i);
			}
		}
		// String.valueOf turns a missing summary into "null" instead of failing.
		return String.valueOf(preference.getSummary());
	}

	private void assertSent(String action, String data) {
		// Takes the next started intent off Robolectric's record.
		Intent sent = shadowOf(settings).getNextStartedActivity();
		assertEquals(action, sent.getAction());
		assertEquals(data, sent.getDataString());
	}

	@Test
	public void tappingAFormatFlipsItBetweenJpgAndPng() {
		// Both formats start at ".jpg", and each tap flips only its own: savef goes to ".png"
		// while share_format stays ".jpg".
		assertEquals(".png", tap("savef"));
		assertEquals(".png", HomeActivity.save_format);
		assertEquals(".jpg", HomeActivity.share_format);
		assertEquals(".png", tap("sharef"));
		assertEquals(".png", HomeActivity.share_format);
		assertEquals(".jpg", tap("savef"));
		assertEquals(".jpg", HomeActivity.save_format);
		assertEquals(".jpg", tap("sharef"));
		assertEquals(".jpg", HomeActivity.share_format);
	}

	@Test
	public void shareRateWriteToUsAndMoreAppsSendTheirIntents() {
		tap("shareus");
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		// Share goes through a chooser that wraps the send intent.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + PACKAGE));
		tap("rate");
		assertSent(Intent.ACTION_VIEW, "market://details?id=" + PACKAGE);
		tap("write_to_us");
		assertSent(Intent.ACTION_SENDTO, "mailto:" + StaticUtils.feedbackMail);
		tap("moreapps");
		assertSent(Intent.ACTION_VIEW, "market://search?q=pub:" + StaticUtils.publisherName);
	}
}
