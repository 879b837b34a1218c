/*
 * Each static method builds one Intent from the calling activity's package name or a StaticUtils
 * string and starts it at once from that activity, so no state is kept and the calls may come in
 * any order.
 */
package com.norvania.perfecteditor.smartcamera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import games.utils.StaticUtils;

/**
 * The settings' share, rate, write to us and more apps, each as the Intent the platform handles.
 */
public class FeedbackActivity {

	public static void share(Activity activity) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, StaticUtils.shareAppSubject);
		share.putExtra(Intent.EXTRA_TEXT, StaticUtils.beforeLinkText
				+ " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
		// The chooser lets the user pick the app for each share instead of a default one.
		activity.startActivity(Intent.createChooser(share, "Share"));
	}

	public static void rate(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + activity.getPackageName())));
	}

	public static void feedback(Activity activity) {
		// ACTION_SENDTO with a mailto: Uri leaves only mail apps to handle it, and the subject is
		// the app's name.
		Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + StaticUtils.feedbackMail));
		mail.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
		activity.startActivity(mail);
	}

	public static void moreapps(Activity activity) {
		// This opens the store's search for the publisher in StaticUtils.publisherName.
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://search?q=pub:" + StaticUtils.publisherName)));
	}
}
