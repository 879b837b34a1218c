/*
 * Shows a titleless dialog offering the gallery or the camera. Either choice launches an activity
 * for a result on the owning Activity: request code 1 picks an image and code 2 captures a photo,
 * and CollageEditorPage.onActivityResult handles both codes. The dialog dismisses itself after any
 * click.
 */
package norvania.zenroren.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import zenroren.alat.AppUtils;
import zenroren.alat.StaticItems;

import com.norvania.perfecteditor.smartcamera.R;

import java.io.File;
import java.io.IOException;

public class CameraDialog extends Dialog implements android.view.View.OnClickListener {

	/**
	 * Cast to Activity to start the pick and capture intents.
	 */
	Context con;
	
	public CameraDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) { 
		super(context, cancelable, cancelListener); 
	}
	
	public CameraDialog(Context context) {
		super(context);
		con=context;
		init();
	} 
	
	
	/**
	 * Transparent window background, so only the inflated layout shows. show() is called here, so
	 * building the dialog displays it.
	 */
	@SuppressLint("InflateParams") private void init() {
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
	    getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		View view = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.grid_gallery_dialog, null);
		setContentView(view);
		
		view.findViewById(R.id.pick_gallery).setOnClickListener(this);
		view.findViewById(R.id.pick_camera).setOnClickListener(this);
		show();
	}

	@Override
	public void onClick(View v) {
		// Code 1 matches case 1 in CollageEditorPage.onActivityResult.
		if (v.getId() == R.id.pick_gallery) {
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction("android.intent.action.PICK");
			((Activity) con).startActivityForResult(intent, 1);
		}
		if (v.getId() == R.id.pick_camera) {
			try {
				// The file is created before the storage check, and an IOException here ends in
				// the toast below.
				File f = AppUtils.createImageFile();
				if (AppUtils.isStorageAvailable(con)) {
					// Stored statically because case 2 of CollageEditorPage.onActivityResult
					// decodes from this path.
					StaticItems.capturedImagePath =f.getAbsolutePath();
					
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(f));
					((Activity) con)
							.startActivityForResult(intent, 2);
				}
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(con, "Permission issue! go to home and click on camera", Toast.LENGTH_SHORT).show();
			}
		}
		// Runs after every click, even when storage is unavailable or the file could not be
		// created.
		dismiss();
	}

}
