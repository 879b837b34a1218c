/*
 * Builds the first row of collage editor buttons from grid_edit_layout1 and sends all five through
 * one click listener. New asks the hosting CollageEditorPage to start over. Effect and Overlay
 * open their editing screens with request code 4, but only once a grid image is held in
 * StaticItems.globalBitmap. Style turns on touch mode and shows the page's views, and Save
 * flattens the parent image layout into a bitmap and writes it. The listener needs the context to
 * be that page and an Activity, and it reads shared state in StaticItems and CollageEditorPage.
 */
package norvania.zenroren.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import zenroren.alat.AppUtils;
import zenroren.alat.StaticItems;
import zenroren.editing.EffectPage;
import zenroren.editing.OverlayPage;

import com.norvania.perfecteditor.smartcamera.BitmapManager;
import com.norvania.perfecteditor.smartcamera.HomeActivity;
import com.norvania.perfecteditor.smartcamera.R;

import custom.classes.TextSticker;

public class EditorLayout1 extends LinearLayout {

	Button new_bt, effect_bt, overlay_bt, style_bt, save_bt;
	Context context;
	RelativeLayout parent;
	Activity activity;
	

	/**
	 * Sets nothing up: the buttons stay null and no listeners are attached, so only the
	 * three-argument constructor gives a working bar.
	 */
	public EditorLayout1(Context context) {
		super(context);
		
	}

	/**
	 * imagelay is the layout that Save captures, removes the border image from and searches for
	 * text stickers.
	 */
	public EditorLayout1(Context context, Activity act ,RelativeLayout imagelay) {
		super(context);
		this.context = context;
		activity = act;
		parent = imagelay;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Get the LinearLayout from res/layout/grid_edit_layout1.xml
		LinearLayout rl = (LinearLayout) inflater.inflate(
				R.layout.grid_edit_layout1, this, false);
		// The inflated row is added before the lookups below, since findViewById searches this
		// view's children.
		this.addView(rl);
		
		new_bt = (Button) this.findViewById(R.id.newid);
		effect_bt = (Button)this.findViewById(R.id.effect);
		overlay_bt = (Button)this.findViewById(R.id.overlay);
		style_bt = (Button)this.findViewById(R.id.style);
		save_bt = (Button)this.findViewById(R.id.save);
		
		new_bt.setOnClickListener(clicklistener);
		effect_bt.setOnClickListener(clicklistener);
	    overlay_bt.setOnClickListener(clicklistener);
	    style_bt.setOnClickListener(clicklistener);
	    save_bt.setOnClickListener(clicklistener);
	    
	}

	OnClickListener clicklistener = new OnClickListener() {
		
		@SuppressLint("NewApi")
		@Override
		public void onClick(View v) {
			if(v==new_bt)
				((CollageEditorPage)context).createNew();
				
			if(v==effect_bt)
			{
				// Without a chosen grid image the editing screen is not opened and a toast is
				// shown instead.
				if(StaticItems.globalBitmap != null)
				{
				Intent editPage = new Intent(context, EffectPage.class);
			
				((Activity) context).startActivityForResult(editPage, 4);
				}
				else
				{
					Toast.makeText(context, "Please select image grid..", Toast.LENGTH_SHORT).show();
				}
				
			}
			if(v==overlay_bt)
			{
				if(StaticItems.globalBitmap != null)
				{
					Intent overlayPage = new Intent(context, OverlayPage.class);
			
					((Activity) context).startActivityForResult(overlayPage, 4);
				}
				else
				{
					Toast.makeText(context, "Please select image grid..", Toast.LENGTH_SHORT).show();
				}
			}
			if(v==style_bt)
			{
				StaticItems.touch = true;
				CollageEditorPage.ViewVisibility(true);
				
			}
			if(v==save_bt)
			{
				// The border image is taken out of the layout so it does not appear in the saved
				// picture.
				if(CollageEditorPage.borderImage != null)
				{
					parent.removeView(CollageEditorPage.borderImage);
				}
				// Hide the selection frame of the current text before taking the shot
				if(StaticItems.textid != 0 && StaticItems.textid != v.getId()) 
				{
					TextSticker txtView = (TextSticker)parent.findViewById(StaticItems.textid);
					if(txtView != null)
					{
						txtView.draw = false;
						txtView.invalidate();
					}
					
				}
				
				Bitmap editedBmp =  AppUtils.takeShot(parent);
				// The save format decides the compression: ".jpg" in any letter case gives JPEG,
				// and any other value gives PNG.
				if(HomeActivity.save_format.equalsIgnoreCase(".jpg"))
				BitmapManager.saveBitmap(editedBmp, "Perfect_Photo", "beauty",
						activity, HomeActivity.save_format, Bitmap.CompressFormat.JPEG, context);
				else
					BitmapManager.saveBitmap(editedBmp, "Perfect_Photo", "beauty",
							activity, HomeActivity.save_format, Bitmap.CompressFormat.PNG, context);

			}
		}
	};
	
}
