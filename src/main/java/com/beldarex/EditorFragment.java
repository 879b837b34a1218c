package com.beldarex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.dalrolor.DoubleClickListener;
import com.dalrolor.PointConvert;
import com.norvania.perfecteditor.smartcamera.BeautyEditor;
import com.norvania.perfecteditor.smartcamera.R;
import com.norvania.perfecteditor.smartcamera.ToastManager;

import games.gl.core.BitmapUtils;
import games.gl.core.Vector3;
import games.utils.Debug;
import games.utils.SaveImage;
import games.utils.TextAlert;

/**
 * this class is a Editor fragment which contain the panels
 * seek bar panel for pixelate,saturation and tone seek bar
 * text font panel
 * gallery panel for different item select and image galleries
 * 
 * this class handles click and seek bar listener methods.
 *
 */
public class EditorFragment extends EditorVariables {

	
	/**
	 * The renderer and render mode are set here, before the view exists, because GLFragment hands
	 * both to the GLSurfaceView only when the view is created. With RENDERMODE_WHEN_DIRTY nothing
	 * redraws until requestRender is called, which is why each change below is followed by one.
	 */
	public EditorFragment() {
		//here we pass the render and handler to render object as well as model and manufacture  object so that
		//we decide behavior of items according to device
		manufacturer = Build.MANUFACTURER;
		model = Build.MODEL;
		Debug.showLogWithCustomTag(TAG,"model-->",model);
		Debug.showLogWithCustomTag(TAG,"manufacture-->",manufacturer);
		imageRender  = new ImageRender(this, drawHandler,_tapCounter);
		setRenderer(imageRender);
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

	}

	String TAG = "EditorVariables";
	@Override
	public void editorCreate() {
		// when user double clicked on image that time we give alert message to
		// user as per which clicked layout is visible
		_tapCounter.setOnDoubleclick(new DoubleClickListener() {

			@Override
			public void OnDoubleClick(Vector3 touchpoint,
					boolean isObjectTouched) {
				// The alert appears only for a double tap on an object while the text font panel
				// is showing. Other double taps on objects do nothing.
				if (isObjectTouched) {
					if (textFontLayout.getVisibility() == View.VISIBLE) {
						TextAlert.showTextAlert(fragment, getString(R.string.text_alert_title),getString(R.string.text_alert_message));
					}
				} else
					Debug.showLogWithCustomTag(TAG,"nottt");
			}
		});

		

	}
	
	/**
	 * Called when a view has been clicked.
	 * click methods are called from here.
	 * @param v The view that was clicked.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.free_crop:
			
			freeCrop();
			break;

		case R.id.one_by_one_crop:
			inRatioBox(1, 1);
			break;

		case R.id.four_by_three_crop:
			inRatioBox(4, 3);
			break;

		case R.id.sixteen_by_nine_crop:
			inRatioBox(16, 9);
			break;

		case R.id.done_crop:
			cropDoneBtn();
			break;

		case R.id.share:
			// The border change is rendered before the share flag is raised, so the frame read
			// back for sharing comes after it.
			imageRender.removeBorder();
			requestRender();
			imageRender.isImageShare = true;
			requestRender();
			break;

		case R.id.save:

			isSave = true;
			activity.requestNewInterstitial();
			// This is the same order as sharing: first render the border change, then raise
			// isImageSaved so that childDraw reads back a later frame.
			imageRender.removeBorder();
			requestRender();
			imageRender.isImageSaved = true;
			requestRender();
			// wait until the render thread has saved the image
			synchronized (fragment) {
				try {
					while (imageRender.isImageSaved)
						fragment.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			// imageSaveFlag is 1 only after childDraw has saved, and SaveImage.imagePath is null
			// when that save failed. Resetting the flag to 0 keeps a later save from showing this
			// toast again.
			if (imageRender.imageSaveFlag == 1 && SaveImage.imagePath != null) {
				ToastManager.displayToastFromResource(fragment.getActivity(),1,
						Gravity.CENTER,
						(ViewGroup) fragment.getActivity().findViewById(R.id.llRoot),
						"Perfect_Photo");
				imageRender.imageSaveFlag = 0;
			}
			break;

		case R.id.back_frag:
			onBackPressed();
			break;
		case R.id.pixelate_undo_btn:
			drawingView.undoDrawing(activity.model, activity.manufacturer);
			break;
		case R.id.pixelate_ok_btn:
			Bitmap bmp = null;
			// Only this model and manufacturer pair takes the snapshot at the rendered image's
			// width and height. Every other device takes it at the view's own size.
			if (activity.model.equals("GT-N7000")
					&& activity.manufacturer.equals("samsung")) {
				bmp = BitmapUtils
						.TakeShotOfView(drawingView, imageRender.getImg()
								.getWidth(), imageRender.getImg().getHeight());

			} else {
				bmp = BitmapUtils.TakeShotOfView(drawingView);
			}
			imageRender.setImag(bmp);
			// initTexture works on GL state, so it is queued to run on the render thread at the
			// start of the next childDraw. The requestRender below is what triggers that draw.
			imageRender.runOnDraw(new Runnable() {

				@Override
				public void run() {

					imageRender.initTexture(1);

				}
			});
			requestRender();
			pixelCancel();
			drawingView.clearUndoList();
			// -1 clears the gallery selection, and setting the adapter again makes the gallery
			// redraw without it.
			clickedListImageAdapter.setSelectedPosition(-1);
			editBtnGallery.setAdapter(clickedListImageAdapter);
			visibleSave();
			break;
		default:
			break;
		}

	}



	/**
	 * which is called when back button is pressed.
	 * this is used to roll back all unsaved changes.
	 */
	public void onBackPressed() {
		
		activity.requestNewInterstitial();
		final AlertDialog alertDialog;
		alertDialog = new AlertDialog.Builder(
				activity).create();

		// Setting Dialog Title
		alertDialog
				.setTitle("Attention...All unsaved changes will be lost.");

		// Setting Dialog Message
		alertDialog.setMessage("Do you really want to continue?");

		// Setting Positive "Yes" Button
		alertDialog.setButton("YES", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				

				// YES starts BeautyEditor with the "add" extra set to true and finishes this
				// activity, dropping the edits.
				Intent back = new Intent(activity, BeautyEditor.class);
				back.putExtra("add", true);
				startActivity(back);
				activity.finish();
			}
		});

		// Setting Negative "NO" Button
		alertDialog.setButton2("Nope", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				alertDialog.cancel();
			}
		});

		// Showing Alert Message
		alertDialog.show();

	}
	
	/**
	 *  this listener is called when ever user press on the image. 
	 *  @param touch is 3D Vector which stores 3 coordinates x,y,z of image touch points.
	 */
	@Override
	public void touchDown(Vector3 touch) {

		// isTouchRun is set on every down, so the check below always passes. The other touch
		// handlers forward events only while it is true.
		isTouchRun = true;
		if (isTouchRun) {
			imageRender.onTouchDown(touch);
			requestRender();
		}

	}
	
	/**
	 *  this listener is called when ever user raise up the finger.. 
	 *  @param touch is 3D Vector which stores 3 coordinates x,y,z of image touch points.
	 */
	@Override
	public void touchUp(Vector3 touch, float velocity_x, float velocity_y) {

		if (isTouchRun) {
			imageRender.onTouchUp(touch);
			requestRender();
		}

	}
	
	/**
	 *  this listener is called when ever user drag touch point on the image
	 *  @param touch is 3D Vector which stores 3 coordinates x,y,z of image touch points.
	 *  @param startedFrom is 3D Vector which stores 3 coordinates x,y,z of image touch points where the finger is placed on the screen.
	 */
	@Override
	public void touchDrag(Vector3 touch, Vector3 startedFrom, MotionEvent event) {

		if (isTouchRun) {
			imageRender.onTouchDrag(touch, startedFrom, event);
			requestRender();
		}

	}
	
	/**
	 * Notification that the touch surface of the image view has placed another pointer on it
	 * than the finger.
	 * @param event is The MotionEvent object containing full information about the event.
	 * */
	@Override
	public void touchPointerDown(MotionEvent event) {

		if (isTouchRun) {
			imageRender.onTouchPointerDown(event);
			requestRender();
		}
	}
	/**
	 * Notification that the touch surface of the image view has removed another pointer from it
	 * than the finger.
	 * @param event is The MotionEvent object containing full information about the event.
	 * */
	@Override
	public void touchPointerUp(MotionEvent event) {

		if (isTouchRun) {
			imageRender.onTouchPointerUp(event);
			requestRender();
		}

	}

	/**
	 * Notification that the progress level has changed. Clients can use the fromUser parameter to
	 * distinguish user-initiated changes from those that occurred programmatically.
	 * 
	 * @param seekBar The SeekBar whose progress has changed
	 * @param progress The current progress level. This will be in the range 0..max where max was set
	 * by setMax(int). In the pixelate seek bar the progress is mapped to a brush size in the
	 * range 10-50.
	 * @param fromUser True if the progress change was initiated by the user.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {

		// Saturation and tone both pass the raw progress to whichever effectShader is loaded.
		// Nothing is adjusted while it is null.
		if (seekBar == saturationSeek) {
			if (imageRender.effectShader != null)
				imageRender.effectShader.adjust(progress);

		} else if (seekBar == toneSeek) {
			if (imageRender.effectShader != null)
				imageRender.effectShader.adjust(progress);

		} else if (seekBar == pixelateSeek) {
			// This maps progress 0..50 onto brush sizes 10..50, so 0 gives 10 and 50 gives 50. The
			// cast drops any fraction.
			int range = (int) PointConvert.ConvertFromRange1ToRange2Output(0.0, 50.0, 10.0, 50.0, (double)progress);

			drawingView.setBrushSize(range);
		}
		// This runs for every seek bar, pixelate included, since the surface redraws only on
		// request.
		requestRender();

	}
	
	/**
	 * Notification that the user has started a touch gesture.
	 * @param seekBar The SeekBar in which the touch gesture began
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
	
	/**
	 * Notification that the user has finished a touch gesture.
	 * @param seekBar	The SeekBar in which the touch gesture began
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
	/**
	 *layouts are visible or not that is set here.
	 *panels are visible as per user Clicks.
	 */
	public void showOnTextClick() {
		// Only the text font panel is shown, and gallery item 7, the text tool, is marked as selected. The adapter
		// is set again so the gallery redraws the selection.
		isEditLayout = true;
		filterLayout.setVisibility(View.GONE);
		saturationLayout.setVisibility(View.GONE);
		toneLayout.setVisibility(View.GONE);
		textFontLayout.setVisibility(View.VISIBLE);
		stickerLayout.setVisibility(View.GONE);
		colorLayout.setVisibility(View.GONE);
		clickedListImageAdapter.setSelectedPosition(7);

		editBtnGallery.setAdapter(clickedListImageAdapter);
	}
	/**
	 *layouts are visible or not that is set here.
	 *panels are visible as per user Clicks.
	 */
	public void showOnStickerClick() {
		// This works like showOnTextClick, but for the sticker panel and gallery item 2.
		isEditLayout = true;
		filterLayout.setVisibility(View.GONE);
		saturationLayout.setVisibility(View.GONE);
		toneLayout.setVisibility(View.GONE);
		textFontLayout.setVisibility(View.GONE);
		stickerLayout.setVisibility(View.VISIBLE);
		colorLayout.setVisibility(View.GONE);
		clickedListImageAdapter.setSelectedPosition(2);

		editBtnGallery.setAdapter(clickedListImageAdapter);
	}
	
	/**
	 *layouts are visible or not that is set here.
	 *panels are visible as per user Clicks.
	 */
	public void hideStickerNTextFont() {
		textFontLayout.setVisibility(View.GONE);
		stickerLayout.setVisibility(View.GONE);
		clickedListImageAdapter.setSelectedPosition(-1);
		editBtnGallery.setAdapter(clickedListImageAdapter);
		colorLayout.setVisibility(View.GONE);
		// isEditLayout goes false here. hideTextFontGal keeps it true because it leaves the color
		// panel open.
		isEditLayout = false;
	}
	/**
	 *layouts are visible or not that is set here.
	 *panels are visible as per user Clicks.
	 */
	public void hideTextFontGal() {
		textFontLayout.setVisibility(View.GONE);
		stickerLayout.setVisibility(View.GONE);
		clickedListImageAdapter.setSelectedPosition(-1);
		editBtnGallery.setAdapter(clickedListImageAdapter);
		// Unlike hideStickerNTextFont, this shows the color panel, so isEditLayout stays true.
		colorLayout.setVisibility(View.VISIBLE);
		isEditLayout = true;
	}
}
