/*
 * Static helpers that start the gallery picker or the camera for a result. They also build a path
 * for camera output: on external storage when it is mounted writable, otherwise in app-private
 * storage. clickCameraAccept chooses between a plain capture and one that writes to a temp file.
 * For the temp file, the path is left in imagePath for the caller to read when the result returns.
 */
package com.norvania.perfecteditor.smartcamera;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

public class ImagePick {

	static String TAG = "OpenGalleryCamera";

	/**
	 * Set by openFileCamera just before the camera starts; it holds the file the camera was asked
	 * to write.
	 */
	public static String imagePath;

	public static void pickFromGallery(Activity context, int galleryRequestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		context.startActivityForResult(intent, galleryRequestCode);
	}

	public static void clickCamera(Activity activity, int intentValue) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		activity.startActivityForResult(intent, intentValue);
	}

	/**
	 * Creates the folder if absent and returns folder/filename.extension; "temp", "jpg" and "temp"
	 * give <root>/temp/temp.jpg.
	 */
	public static String getFilePath(Context cont, String filename,
			String extension, String imageFolder) {
		File file;
		String filepath;

		if (isExternalStorageAvailable()) {
			filepath = Environment.getExternalStorageDirectory().getPath();
			file = new File(filepath, imageFolder);

		} else {
			ContextWrapper contwrap = new ContextWrapper(cont);
			filepath = contwrap.getFilesDir().getPath();
			// getDir returns an app-private directory, creating it when needed.
			file = contwrap.getDir(imageFolder, Context.MODE_PRIVATE);
		}

		if (!file.exists()) {
			file.mkdirs();
		}

		return file.getAbsolutePath() + "/" + filename + "." + extension;

	}

	/**
	 * True only when storage is mounted read-write; read-only media counts as unavailable.
	 */
	public static boolean isExternalStorageAvailable() {
		boolean mExternalStorageAvailable = false;
		boolean mExternalStorageWriteable = false;
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// Can read and write the media
			mExternalStorageAvailable = mExternalStorageWriteable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			// Can only read the media
			mExternalStorageAvailable = true;
			mExternalStorageWriteable = false;
		} else {
			// Can't read or write
			mExternalStorageAvailable = mExternalStorageWriteable = false;
		}

		return (mExternalStorageAvailable && mExternalStorageWriteable) ? true
				: false;
	}

	/**
	 * Uses the same temp.jpg path on every call.
	 */
	private static void openFileCamera(Activity context, int intentValue) {

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		imagePath = getFilePath(context, "temp", "jpg", "temp");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imagePath)));
		context.startActivityForResult(intent, intentValue);

	}

	public static void clickCameraAccept(Activity activity,
			String manufacturer, String model, int intentValue) {
		
		// That one device gets a capture with no output file; every other device gets the
		// temp-file capture.
		if(manufacturer.equals("LGE") && model.equals("LG-P970")){
			clickCamera(activity, intentValue);
		}else{
			openFileCamera(activity, intentValue);
		}

	}

}
