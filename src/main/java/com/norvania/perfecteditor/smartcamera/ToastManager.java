package com.norvania.perfecteditor.smartcamera;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Toast;

import games.utils.StaticUtils;

public class ToastManager {

	/**
	 * The toast shown after a save: the save message and the folder the image went to.
	 */
	public static void displayToastFromResource(Context context, int duration, int gravity,
			ViewGroup root, String folderName) {
		Toast toast = Toast.makeText(context, StaticUtils.imageSaveToast + " (" + folderName + ")",
				duration);
		toast.setGravity(gravity, 0, 0);
		toast.show();
	}
}
