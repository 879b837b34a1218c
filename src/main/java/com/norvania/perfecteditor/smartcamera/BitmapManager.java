/*
 * Static helpers around bitmaps and image files. They save a bitmap to external storage and
 * announce the file to the media scanner, or open a file for sharing or viewing through an intent.
 * Others return a mutable copy of a bitmap, or one that is scaled, rotated or captured from a
 * view.
 */
package com.norvania.perfecteditor.smartcamera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

public final class BitmapManager {
	/**
	 * Writes to <external storage>/<folderName>. The name is picName + current millis + format, so
	 * "beauty" + 1234 + ".jpg" gives "beauty1234.jpg". Only a format equal to ".PNG", ignoring
	 * case, is written as PNG; anything else becomes JPEG at quality 100. A failed write is told
	 * in a toast and gives null.
	 */
	public static File saveBitmap(Bitmap finalBitmap, String folderName,String picName, Activity act,String format, Bitmap.CompressFormat form,Context ctx) {
		System.out.println("ok...........=="+format);
		
		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/" + folderName);
		// If the folder already exists nothing happens; if it cannot be made, opening the stream
		// fails and the catch below reports it.
		myDir.mkdirs();
		Long n = System.currentTimeMillis();
		String fname = picName + n  + format;
		File file = new File(myDir, fname);
		// The millisecond stamp makes a clash unlikely; if the name is taken anyway, the old file
		// is replaced.
		if (file.exists())
			file.delete();
		// try-with-resources closes the stream even when compress or flush throws.
		try (FileOutputStream out = new FileOutputStream(file)) {
			if (format.equalsIgnoreCase(".PNG")){
				finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				
			}
			else{
				finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				
			}
			out.flush();
			out.close();
			
			
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(ctx, "Image not saved", Toast.LENGTH_LONG).show();
			return null;
		}
		// The success toast is built with act's llRoot view as its parent, so act must contain a
		// view with that id.
		ToastManager.displayToastFromResource(ctx,Toast.LENGTH_LONG,Gravity.CENTER,(ViewGroup)act.findViewById(R.id.llRoot),folderName);
		// From KitKat on, only the new file is scanned; older versions get a mounted broadcast for
		// the whole external storage root.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		    Uri contentUri = Uri.fromFile(file);
		    mediaScanIntent.setData(contentUri);
		    act.sendBroadcast(mediaScanIntent);
		} else {
		    act.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,Uri.parse("file://" + Environment.getExternalStorageDirectory())));
		}
		return file;
		
	}

	public static void shareImage(File file,Activity act) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		share.setType("image/jpeg/png");
		share.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(file));
		act.startActivity(Intent.createChooser(share,"Share Image"));
	}
	

	public static void viewSavedImage(File file,Activity act) {
		Intent share = new Intent(Intent.ACTION_VIEW);
		share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		share.setDataAndType(Uri.fromFile(file),"image/jpeg/png");
		act.startActivity(share);
	}
	
	/**
	 * Copy with the same config that can be drawn on, unlike the immutable bitmaps createBitmap
	 * gives.
	 */
	public static Bitmap mutableBitmap(Bitmap bmp){
		return bmp.copy(bmp.getConfig(), true);
	}

	/**
	 * Scales each axis on its own, so the aspect can change: 200x100 to 100x100 gives sx 0.5 and
	 * sy 1.
	 */
	public static Bitmap resizeBitmap(Bitmap bmp, int desiredWidth,int desiredHeight) {
		Matrix mat = new Matrix();
		float sx = desiredWidth / (float) bmp.getWidth();
		float sy = desiredHeight / (float) bmp.getHeight();
		mat.postScale(sx, sy);
		bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(),mat, false);
		return bmp;
	}
	
	/**
	 * Keeps the aspect by using a single factor: a 400x200 bitmap with a desired width of 200 uses
	 * sx 0.5 on both axes and becomes 200x100, while a square or taller bitmap uses the height
	 * factor.
	 */
	public static Bitmap resizeBitmapInOneSide(Bitmap bmp, int desiredWidth,int desiredHeight) {
		Matrix mat = new Matrix();
		float sx = desiredWidth / (float) bmp.getWidth();
		float sy = desiredHeight / (float) bmp.getHeight();
		if(bmp.getWidth() > bmp.getHeight() ){
			mat.postScale(sx, sx);
		}
		else{
		mat.postScale(sy, sy);
		}
		bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(),mat, false);
		return bmp;
	}

	/**
	 * The output bounds grow to fit the turned image, so 90 degrees swaps width and height.
	 */
	public static Bitmap rotateBitmap(Bitmap bmp, float degree) {
		Matrix mat = new Matrix();
		mat.postRotate(degree);
		bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(),mat, false);
		return bmp;
	}
	
	/**
	 * The drawing cache is on only long enough to copy it, so the returned bitmap stays usable
	 * after the cache is turned off.
	 */
	public static Bitmap TakeShotOfView(View finalView){
		finalView.setDrawingCacheEnabled(true);
        finalView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Bitmap bm = Bitmap.createBitmap(finalView.getDrawingCache());
        finalView.setDrawingCacheEnabled(false);
        return bm;
	}
	
}
