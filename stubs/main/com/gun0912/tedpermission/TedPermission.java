// Stand-in for the TedPermission library: check() calls onPermissionGranted at once when all the
// permissions are granted; else its own activity Ask (no UI, declared in the manifest) asks the
// platform for the missing ones and, on the answer, calls onPermissionGranted when all are then
// granted, else onPermissionDenied with those still refused. The denied message is not shown.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

public class TedPermission {

	private final Context context;
	private PermissionListener listener;
	private String[] permissions = new String[0];
	// The listener of the request that Ask is making: one request at a time.
	private static PermissionListener asking;

	private TedPermission(Context context) {
		this.context = context;
	}

	public static TedPermission with(Context context) {
		return new TedPermission(context);
	}

	public TedPermission setPermissionListener(PermissionListener listener) {
		this.listener = listener;
		return this;
	}

	public TedPermission setDeniedMessage(String deniedMessage) {
		return this;
	}

	public TedPermission setPermissions(String... permissions) {
		this.permissions = permissions;
		return this;
	}

	public void check() {
		ArrayList<String> denied = denied(context, permissions);
		if (denied.isEmpty()) {
			listener.onPermissionGranted();
		} else {
			asking = listener;
			context.startActivity(new Intent(context, Ask.class).putExtra("permissions",
					denied.toArray(new String[0])).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}

	private static ArrayList<String> denied(Context context, String[] permissions) {
		ArrayList<String> denied = new ArrayList<String>();
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				denied.add(permission);
			}
		}
		return denied;
	}

	/** Asks the platform for the permissions of its intent and hands the answer to the listener. */
	public static class Ask extends Activity {

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			if (savedInstanceState == null) {
				requestPermissions(getIntent().getStringArrayExtra("permissions"), 1);
			}
		}

		@Override
		public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			ArrayList<String> denied = denied(this, getIntent().getStringArrayExtra("permissions"));
			finish();
			if (denied.isEmpty()) {
				asking.onPermissionGranted();
			} else {
				asking.onPermissionDenied(denied);
			}
		}
	}
}
