/*
 * Renders a photo through a switchable effect shader and lets the user place, select, drag,
 * pinch-scale, rotate and delete text and sticker overlays on top of it. The overlays live in
 * textContainerList, and each entry's touchId is kept equal to its list index so that
 * selectedMeshId can index the list directly. onTouchDown first picks an overlay by ray-triangle
 * tests, then tests three handle meshes (resize, delete, colour) that setCornerMesh pins to the
 * selected overlay's corners. onTouchDrag and onTouchPointerDown transform the selected mesh
 * relative to savedMatrix, the model matrix captured when the gesture began, and onTouchUp
 * re-anchors the handles. myCreate has to run before addtexture, addSticker or removeBorder,
 * because those use the list without a null check.
 */
package com.beldarex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.MotionEvent;

import com.dalrolor.PointConvert;
import com.dalrolor.ReverseContainer;
import com.dalrolor.StackTouchHandler;
import com.dalrolor.TapCounter;
import com.dalrolor.TextContainer;

import games.gl.core.Camera;
import games.gl.core.Intersector;
import games.gl.core.Matrix4;
import games.gl.core.Mesh;
import games.gl.core.Ray;
import games.gl.core.ShaderProgram;
import games.gl.core.Texture;
import games.gl.core.Vector2;
import games.gl.core.Vector3;
import games.shader.BasicShaderProgram;
import games.shader.BlueVingetteShaderProgram;
import games.shader.BlurShaderProgram;
import games.shader.BrownShaderProgram;
import games.shader.ColorMatrixShaderProgram;
import games.shader.CyanFilterShaderProgram;
import games.shader.CyanVingetteShaderProgram;
import games.shader.DreamVisionShaderProgram;
import games.shader.EmbossShaderProgram;
import games.shader.ExposureShaderProgram;
import games.shader.FilterShaderProgram;
import games.shader.GammaShaderProgram;
import games.shader.GrayVingetteShaderProgram;
import games.shader.GreenVingetteShaderProgram;
import games.shader.GreyFilterShaderProgram;
import games.shader.HightLightShadowShaderProgram;
import games.shader.HueShaderProgram;
import games.shader.LomShaderProgram;
import games.shader.MagantaShaderProgram;
import games.shader.NegativeShaderProgram;
import games.shader.OldishShaderProgram;
import games.shader.OrangeFilterShaderProgram;
import games.shader.OrangeVingetteShaderProgram;
import games.shader.PinkFilterShaderProgram;
import games.shader.PinkVingetteShaderProgram;
import games.shader.PixellateShaderProgram;
import games.shader.RedOldishVingetteShaderProgram;
import games.shader.RedVingetteShaderProgram;
import games.shader.SaturationShaderProgram;
import games.shader.SimpleShaderProgram;
import games.shader.SkyBlueVingetteShaderProgram;
import games.shader.SwapBGRShaderProgram;
import games.shader.SwapGBRShaderProgram;
import games.shader.SwapGRBShaderProgram;
import games.shader.SwapRBGShaderProgram;
import games.shader.ToneShaderProgram;
import games.shader.VingetteShaderProgram;
import games.shader.Xmin1ShaderProgram;
import games.shader.Xmin2ShaderProgram;
import games.shader.XminDarkRedShaderProgram;
import games.shader.YellowFilterShaderProgram;
import games.utils.Debug;
import games.utils.LayoutUtils;

import java.util.ArrayList;

public abstract class BaseRender extends MyRender {

	/**
	 * Pixel position of the selected overlay's centre, computed by setCornerMesh. The handle
	 * gestures measure distance and angle from (center_x, window height minus center_y).
	 */
	float center_x;
	float center_y;

	public float scaleValue = 0.2f;
	/**
	 * Drag start and current point after unprojection. They are copied out of
	 * camera.touchPointInSpace because the next unprojectTouch call updates that field. Only
	 * entries 0 and 1 feed the translation.
	 */
	public float normalizedstart[] = new float[4];
	public float normalizedEnd[] = new float[4];
	public boolean isImageSaved = false;
	public boolean isImageShare= false;
	public int imageSaveFlag = 0;

	String TAG = "BaseRender";

	SharedPreferences preferences;
	public ShaderProgram simpleShader;
	public FilterShaderProgram effectShader;
	ShaderProgram fboShaderProgram;
	/**
	 * Index into textContainerList of the overlay being edited, or -1 after a delete. It is valid
	 * only while every touchId matches its list position.
	 */
	public int selectedMeshId;
	public ArrayList<TextContainer> textContainerList;

	public boolean isRender = true;
	/**
	 * True while a selected overlay shows its handles. It gates the handle hit tests in
	 * onTouchDown and is cleared by removeBorder.
	 */
	boolean isTextRender = false;
	/**
	 * Pixel bounds of the image plane, refreshed by updateScissorPoint from the image mesh's
	 * vertex array.
	 */
	public float left = 0.0f;
	public float top = 0.0f;
	public int imageWidth = 0;
	public int imagHeight = 0;
	/**
	 * True from a touch-down that hits an overlay or the resize handle until the matching
	 * touch-up; drag handling is ignored while it is false.
	 */
	public boolean isObjectTouch = false;
	boolean isResizeMesh = false;
	boolean isDeleteMesh = false;
	boolean isColorMesh = false;
	/**
	 * Touch points of the resize-handle gesture: where it started and the latest drag point.
	 */
	Vector3 startTouch = new Vector3();
	Vector3 endTouch = new Vector3();

	/**
	 * Type codes compared with TextContainer.getIsTextSticker(): 0 marks a text overlay, 1 a
	 * sticker.
	 */
	int text = 0;
	int sticker = 1;

	OnCustomViewListener listener;
	public BaseRender(EditorFragment ctx,Handler removeImagehandler) {
		super(ctx,removeImagehandler);
	}
	/**
	 * Stores the tap counter that myCreate hands to StackTouchHandler; the other constructors
	 * leave the field as the superclass sets it.
	 */
	public BaseRender(EditorFragment ctx,Handler removeImagehandler,TapCounter tapCounter) {
		super(ctx,removeImagehandler);
		this.tapCounter=tapCounter;
	}
	public BaseRender(EditorFragment ctx,Handler removeImagehandler,String model, String manufacture) {
		super(ctx,removeImagehandler,model, manufacture);
	}

	@Override
	public void myCreate() {
		// Builds the shaders, the empty overlay list and the stack touch handler over that same
		// list, so overlays added later are visible to the handler.
		simpleShader = new ShaderProgram(false, ctx.getActivity(), "shaders/main_shader");
		effectShader = new SimpleShaderProgram(getContext());
		fboShaderProgram = new ShaderProgram(getContext(), "shaders/fbovsh.glsl", "shaders/fbofsh.glsl", new String[] { "in_pos", "in_color" });
		textContainerList = new ArrayList<TextContainer>();
		stackTouchHandler = new StackTouchHandler(textContainerList,ctx.getContext(),tapCounter);
		fixedTexture();
	}

	@SuppressLint("NewApi")
	@Override
	public void draw() {
		childDraw();
	}

	public void setOneClickListener(OnCustomViewListener listener) {
		this.listener = listener;
	}
	/**
	 * Resolves what a new touch hit: first an overlay, then one of the handles around the current
	 * selection, and finally it shows the matching editing panel or clears every border. mode is
	 * reset to DRAG and lastEvent to null on every touch-down, so a rotation starts only after a
	 * second finger or a resize-handle hit.
	 */
	@Override
	public synchronized void onTouchDown(Vector3 touch) {
		if(listener != null)
			listener.onOneClick();
		start.x = touch.x;
		start.y = touch.y;
		mode = DRAG;
		lastEvent = null;
		if(textContainerList != null){
			// Walks the list from the last-added entry backwards and stops at the first hit, so
			// when overlays overlap the newest one under the finger is picked.
			for(TextContainer container : ReverseContainer.reversed(textContainerList)){
				
				// The camera matrices are set from this mesh's model matrix before the pick ray is
				// built, the same way renderTexture sets them before drawing a mesh.
				camera.updateMatrices(container.texMesh.modelMatrix);
				Ray ray = camera.getPickRay(new Vector3(touch.x, touch.y, touch.z));
				if(Intersector.intersectRayTriangles(ray, container.texMesh.vertices, null)){
					isObjectTouch = true;
					isResizeMesh = false;
					isDeleteMesh = false;
					isColorMesh = false;
					isTextRender = true;
					ctx.requestRender();


					// Baseline for the gesture: each later drag event restores this matrix and
					// applies the total movement since touch-down, so steps don't accumulate.
					savedMatrix.setReferenceValues(container.texMesh.modelMatrix.getReferenceValues());
					selectedMeshId = container.touchId;
					Debug.showLogWithCustomTag(TAG, "in object touch->", selectedMeshId);
					container.setIsBorder(true);
					// Clears the border on every entry except the one at selectedMeshId, which
					// leaves exactly one outlined overlay.
					if(textContainerList.size()>0&&isObjectTouch){
						for(int i=0;i<selectedMeshId;i++){
							textContainerList.get(i).setIsBorder(false);
							ctx.requestRender();
						}
						for(int i=selectedMeshId+1;i<textContainerList.size();i++){
							textContainerList.get(i).setIsBorder(false);
							ctx.requestRender();
						}
					}
					break;
				}
				else
					isObjectTouch = false;
			}
			// Shares the hit result with the stack touch handler, which receives the touch again
			// in onTouchUp.
			stackTouchHandler.isObjectTouched=isObjectTouch;
		}

		// The handles are tested only while a selection is shown, including one made by the loop
		// just above.
		if(isTextRender){
			if(!isResizeMesh){
				camera.updateMatrices(resizeMesh.modelMatrix);
				Ray ray = camera.getPickRay(new Vector3(touch.x, touch.y, touch.z));
				if(Intersector.intersectRayTriangles(ray, resizeMesh.vertices, null)){
					startTouch.set(touch.x, touch.y, 0.0f);
					isObjectTouch = true;
					isResizeMesh = true;
					// The resize handle turns a one-finger drag into scale and rotate about the
					// overlay centre. lastEvent is made non-null so that the rotation step in
					// onTouchDrag runs; its contents are not read there.
					mode = ZOOM;
					lastEvent = new float[2];
					lastEvent[0] = 2;
					savedMatrix.setReferenceValues(textContainerList.get(selectedMeshId).texMesh.modelMatrix.getReferenceValues());
					oldDist = spacing(new Vector3(center_x, LayoutUtils.getWindowHeight()-center_y, 0.0f),startTouch);
					oldAngle = rotation(new Vector3(center_x, LayoutUtils.getWindowHeight()-center_y, 0.0f),startTouch);
				}
			}
			if(!isDeleteMesh){
				camera.updateMatrices(deletMesh.modelMatrix);
				Ray ray = camera.getPickRay(new Vector3(touch.x, touch.y, touch.z));
				if(Intersector.intersectRayTriangles(ray, deletMesh.vertices, null)){
					ctx.isTouchRun = false;
					startTouch.set(touch.x, touch.y, 0.0f);
					// Removing the entry shifts every later entry down by one index.
					textContainerList.remove(selectedMeshId);


					selectedMeshId = -1;
					isTextRender = false;
					isObjectTouch = false;


					//re-initializing touch id of each text
					if(textContainerList.size()>0)
						for(int i=0;i<textContainerList.size();i++){
							// Renumbers the remaining entries to their new positions. For example,
							// after deleting index 1 out of 3, the old entry 2 gets touchId 1.
							textContainerList.get(i).touchId=i;

						}

					Debug.showLogWithCustomTag(TAG, "textContainerList size->", textContainerList.size());


					if(textContainerList.size() == 0)
						ctx.hideStickerNTextFont();
					ctx.requestRender();
				}
			}
			if(!isColorMesh){
				camera.updateMatrices(colorPalateMesh.modelMatrix);
				Ray ray = camera.getPickRay(new Vector3(touch.x, touch.y, touch.z));
				// The colour handle responds only for a text overlay. Any other touch, including
				// one right after a delete (selectedMeshId is then -1), hides both the sticker and
				// the text-font panels.
				if(Intersector.intersectRayTriangles(ray, colorPalateMesh.vertices, null) && selectedMeshId >= 0
						&& textContainerList.get(selectedMeshId).getIsTextSticker() == text){
					startTouch.set(touch.x, touch.y, 0.0f);
					Debug.showLogWithCustomTag(TAG, "color mesh touch");
					ctx.hideTextFontGal();
				}else
					ctx.hideStickerNTextFont();
			}		
		}

		if(isObjectTouch&&textContainerList.size()>0){

			// An out-of-range selection returns early, which also skips removeBorder below.
			if(selectedMeshId<textContainerList.size()&&selectedMeshId>=0){
				TextContainer photo=textContainerList.get(selectedMeshId);

				if(photo.getIsTextSticker() == sticker){
					ctx.showOnStickerClick();
				}
				else{
					ctx.showOnTextClick();
				}
			}
			else {
				return;
			}
		}
		// A touch that missed every overlay drops the selection and all borders.
		if(!isObjectTouch){
			removeBorder();
		}
	}

	@Override
	public void onTouchUp(Vector3 touch) {
		super.onTouchUp(touch);

		if(textContainerList != null){

			if(isObjectTouch){
				isTextRender = true;
				// Leaves the touch flags set when the selection index is out of range.
				if(selectedMeshId > textContainerList.size()-1 || selectedMeshId < 0){
					return;
				}
				// Moves the handles to the corners of the overlay as it now stands after the drag.
				setCornerMesh();
				ctx.requestRender();
			}
			isObjectTouch = false;
			isResizeMesh = false;

			if(textContainerList.size()>0&&selectedMeshId <=textContainerList.size()-1&&selectedMeshId>=0){
				stackTouchHandler.touch(selectedMeshId, touch);
			}
		}
	}
	/**
	 * controller callback on touch move
	 * @param touch
	 * @param startedFrom
	 */
	@Override
	public void onTouchDrag(Vector3 touch, Vector3 startedFrom,MotionEvent e) {
		// Both points are unprojected before the empty-list check, so normalizedstart and
		// normalizedEnd are always refreshed.
		camera.unprojectTouch(startedFrom);
		System.arraycopy( camera.touchPointInSpace, 0,normalizedstart, 0, 4 );
		camera.unprojectTouch(touch);
		System.arraycopy( camera.touchPointInSpace, 0,normalizedEnd, 0, 4 );


		if(textContainerList == null || textContainerList.size() == 0 )
			return;


		//reset tap counter once the finger has moved past the threshold
		int dx =  (int) e.getX() - (int) start.x;
		int dy =  (int) e.getY() - (int) start.y;

		// A move of more than 10 pixels on either axis from the touch-down point cancels the
		// pending tap count. For example, dx = 12 resets it, while dx = 8 with dy = -5 does not.
		if((dx > 10 || dx < -10) || (dy < -10 || dy > 10)){
			stackTouchHandler.tapCounter.lastTapCount=0;
		}

		// A normal overlay gesture, as opposed to dragging the resize handle.
		if(!isResizeMesh){
			//Detect when touch is on previous selected bounding box mesh

			if(!isObjectTouch || selectedMeshId >= textContainerList.size() || selectedMeshId < 0)
				return;
			TextContainer text = textContainerList.get(selectedMeshId);
			Mesh mesh = text.texMesh;
			Debug.showLogWithCustomTag(TAG, "in drag");
			setCornerMesh();
			// Translates by the whole distance in unprojected space since the drag started,
			// applied to the restored baseline. For example, a start x of 0.1 and a current x of
			// 0.4 moves the overlay by 0.3.
			if (mode == DRAG) {
				mesh.modelMatrix.setReferenceValues(savedMatrix.getReferenceValues());
				mesh.setModelMatrix(savedMatrix.getReferenceValues());
				float diff_x = normalizedEnd[0] - normalizedstart[0];
				float diff_y = normalizedEnd[1] - normalizedstart[1];
				Matrix4 translateMatrix = new Matrix4();
				translateMatrix.setIdentity();
				translateMatrix.translate(diff_x, diff_y, 0f);
				mesh.postMultiply(translateMatrix);
			} else if (mode == ZOOM) {
				// Pinch scale is the finger spacing relative to oldDist: 300 against 200 gives
				// 1.5. Spacings of 10 pixels or less are ignored.
				float newDist = spacing(e);
				if (newDist > 10f) {
					mesh.modelMatrix.setReferenceValues(savedMatrix.getReferenceValues());
					float scale = newDist / oldDist;
					mesh.scale(scale, scale, 1.0f);
				}
				if (lastEvent != null && e.getPointerCount() == 2) {
					newAngle = rotation(e);
					float rotateDegree = (newAngle - oldAngle);
					// The angle change since the gesture began is applied with its sign inverted,
					// about the z axis.
					mesh.rotate(-rotateDegree, 0f, 0f, 1f);
				}

			}
		}else{

			//Detect when touch is on previous selected bounding box mesh

			if(isResizeMesh && isObjectTouch && selectedMeshId < textContainerList.size() && selectedMeshId >= 0){
				TextContainer text = textContainerList.get(selectedMeshId);
				Mesh mesh = text.texMesh;
				setCornerMesh();
				if (mode == DRAG) {
					mesh.modelMatrix.setReferenceValues(savedMatrix.getReferenceValues());
					mesh.setModelMatrix(savedMatrix.getReferenceValues());
					float diff_x = normalizedEnd[0] - normalizedstart[0];
					float diff_y = normalizedEnd[1] - normalizedstart[1];
					Matrix4 translateMatrix = new Matrix4();
					translateMatrix.setIdentity();
					translateMatrix.translate(diff_x, diff_y, 0f);
					mesh.modelMatrix.postMultiply(translateMatrix);
				} else if (mode == ZOOM) {
					// endTouch takes this drag event's point first, so distance and angle follow it.
					endTouch.set(touch.x, touch.y, 0.0f);
					// Scale is the centre-to-finger distance relative to oldDist, which was taken
					// at touch-down. For example, 150 against 100 enlarges the overlay 1.5 times.
					float newDist = spacing(new Vector3(center_x, LayoutUtils.getWindowHeight()-center_y, 0.0f),endTouch);
					if (newDist > 10f) {
						mesh.modelMatrix.setReferenceValues(savedMatrix.getReferenceValues());
						float scale = newDist / oldDist;
						mesh.scale(scale, scale, 1.0f);
					}
					if (lastEvent != null) {
						newAngle = rotation(new Vector3(center_x, LayoutUtils.getWindowHeight()-center_y, 0.0f),endTouch);
						float rotateDegree = (newAngle - oldAngle);
						mesh.rotate(-rotateDegree, 0f, 0f, 1f);
					}
				}
			}

		}
	}

	/*
	 * Controller->Callback function on touch Down with second finger
	 */
	@Override
	public void onTouchPointerDown(MotionEvent e) {

		if(textContainerList == null || textContainerList.size() == 0 )
			return;

		// The second finger starts a pinch. The matrix is saved and mode switches to ZOOM only when
		// the fingers are more than 10 pixels apart. The first and second pointer positions are
		// stored, and their angle becomes the rotation baseline.
		oldDist = spacing(e);
		// oldDist is stored even without a valid selection; in that case the early return leaves
		// mode, savedMatrix and lastEvent unchanged.
		if(selectedMeshId < 0 || selectedMeshId >= textContainerList.size())
			return;
		Mesh mesh = textContainerList.get(selectedMeshId).texMesh;
		if (oldDist > 10f) {
			savedMatrix.setReferenceValues(mesh.modelMatrix.getReferenceValues());
			mode = ZOOM;
		}
		lastEvent = new float[4];
		lastEvent[0] = e.getX(0);
		lastEvent[1] = e.getX(1);
		lastEvent[2] = e.getY(0);
		lastEvent[3] = e.getY(1);
		oldAngle = rotation(e);
	}

	@Override
	public void myResize() {

	}

	public void addtexture(Bitmap bitmap,String textString,int textColor,String fontTypeFace){
		// The new entry's touchId is the list size before the add, which equals its index.
		textContainerList.add(new TextContainer(ctx, bitmap,textContainerList.size(),textColor,fontTypeFace,false,text));
		textContainerList.get(textContainerList.size() - 1).setTextString(textString);
		// The new text is the one the open font and colour panels work on.
		removeBorder();
		selectedMeshId = textContainerList.size() - 1;
	}

	public void addSticker(int drawableId){
		// Adds the sticker at the end with touchId equal to its index, and leaves the selection
		// and borders as they are.
		textContainerList.add(new TextContainer(ctx, drawableId,textContainerList.size(),sticker));
	}

	/**
	 *  set corner mesh when photo start interacting with user.
	 */
	public void setCornerMesh(){

		// Copies the overlay's current transform onto its fboMesh so that the corner getters
		// return the corners as they are now placed.
		textContainerList.get(selectedMeshId).fboMesh.modelMatrix.setReferenceValues(textContainerList.get(selectedMeshId).texMesh.modelMatrix.getReferenceValues());



		float[] lup = textContainerList.get(selectedMeshId).fboMesh.getVerticesLeftUpCorner();
		float[] rup = textContainerList.get(selectedMeshId).fboMesh.getVerticesRightUpCorner();
		float[] rdown = textContainerList.get(selectedMeshId).fboMesh.getVerticesRightBottomCorner();



		float center[] = new float[2];
		// The centre is the midpoint of the upper-left and lower-right corners.
		center[0] = lup[0] + (rdown[0] - lup[0])/2;
		center[1] = lup[1] + (rdown[1] - lup[1])/2;
		float val=1;float divideVal = (float) LayoutUtils.getWindowWidth() / (float) LayoutUtils.getWindowHeight();
		// The x range runs from -aspect to +aspect and is paired with 0 to window width; the y
		// range runs from -1 to 1 and is paired with 0 to window height. On a 1080x1920 window the
		// aspect is 0.5625.
		center_x = (float) PointConvert.ConvertFromRange1ToRange2Output(-divideVal,divideVal , 0.0, LayoutUtils.getWindowWidth(), center[0]);
		center_y = (float) PointConvert.ConvertFromRange1ToRange2Output(-val,val , 0.0, LayoutUtils.getWindowHeight(), center[1]);


		// Resize handle on the lower-right corner, delete on the upper-left, colour palette on the
		// upper-right.
		resizeMesh.modelMatrix.setToTranslate(rdown[0], rdown[1], 0.0f);
		deletMesh.modelMatrix.setToTranslate(lup[0], lup[1], 0.0f);
		colorPalateMesh.modelMatrix.setToTranslate(rup[0], rup[1], 0.0f);
	}

	/**
	 * Clearing isTextRender also turns off the handle hit tests until an overlay is touched again.
	 */
	public void removeBorder(){
		for(TextContainer container : textContainerList){
			container.setIsBorder(false);
		}
		isTextRender = false;
		ctx.requestRender();
	}

	/**
	 * Uploads bmp as the image texture and sizes the image plane. flag 1 uses the bitmap's own
	 * size, any other flag doubles both dimensions, and each extent gets 0.01 added. The first
	 * call builds the texture and the mesh; later calls update both in place.
	 */
	public void initTexture(int flag){

		// Rescales the bitmap to the view width, keeping its aspect ratio.
		if(bmp != null)
			bmp = scaleBitmapWidth(bmp, width);
		if(bmp != null && imageTexture == null){
			bmp = scaleBitmapWidth(bmp, width);

			imageTexture = new Texture(bmp, false);

			Vector2 uv =null;
			if(flag == 1){
				uv = getBitmapRatio(width, height, bmp.getWidth(), bmp.getHeight());
			}else{
				uv = getBitmapRatio(width, height, bmp.getWidth()*2, bmp.getHeight()*2);
			}
			uv.x=uv.x+0.01f;
			uv.y=uv.y+0.01f;
			imageMesh = new Mesh();
			imageMesh = imageMesh.getPlane(uv,new float[]{1.0f, 1.0f, 1.0f, 1.0f});

			imageMesh.modelMatrix.setIdentity();
			updateScissorPoint();

		}else if(imageTexture != null && bmp != null){

			imageTexture.updateTexture(bmp, false);
			Vector2 uv =null;
			if(flag == 1){
				uv = getBitmapRatio(width, height, bmp.getWidth(), bmp.getHeight());
			}else{
				uv = getBitmapRatio(width, height, bmp.getWidth()*2, bmp.getHeight()*2);
			}		
			uv.x=uv.x+0.01f;
			uv.y=uv.y+0.01f;
			imageMesh.changeUV(uv);

			updateScissorPoint();
		}
	}


	/**
	 * Both results are in units of screen height, because the x ratio times the aspect ratio
	 * equals imageWidth/screenHeight. For example, on a 1080x1920 screen a 1080x1440 image gives x
	 * = 0.5625 and y = 0.75, matching the ±aspect and ±1 ranges used in setCornerMesh.
	 */
	private Vector2 getBitmapRatio(int screenWidth, int screenHeight, int imageWidth, int imageHeight){
		float screenWidthRatio = ((float)screenWidth / (float) screenHeight);
		float y_val = ((float)imageHeight / (float)screenHeight);

		float x_val = ((float)imageWidth / (float) screenWidth ) * screenWidthRatio;
		Vector2 factor = new Vector2(x_val, y_val);

		return factor;
	}

	/**
	 * The new height keeps the aspect ratio: a 2000x1500 bitmap scaled to a width of 1080 gets a
	 * height of (int)(1080 * 0.75) = 810. Filtering is off.
	 */
	public Bitmap scaleBitmapWidth(Bitmap bitmap,int screenWidth){
		return Bitmap.createScaledBitmap(bitmap, screenWidth, (int) (screenWidth * ((float)bitmap.getHeight() / (float)bitmap.getWidth())), false);
	}

	/**
	 * Converts vertex-array entries 0, 7, 3 and 1 of the image mesh into left, top, imageWidth and
	 * imagHeight, using the same normalized-to-pixel ranges as setCornerMesh.
	 */
	private void updateScissorPoint(){
		float val=1;float divideVal = (float) LayoutUtils.getWindowWidth() / (float) LayoutUtils.getWindowHeight();
		left = (float) PointConvert.ConvertFromRange1ToRange2Output(-divideVal,divideVal , 0.0, LayoutUtils.getWindowWidth(), imageMesh.getVertices()[0]);
		top = (float) PointConvert.ConvertFromRange1ToRange2Output(-val,val , 0.0, LayoutUtils.getWindowHeight(), imageMesh.getVertices()[7]);
		imageWidth =(int) PointConvert.ConvertFromRange1ToRange2Output(-divideVal,divideVal , 0.0, LayoutUtils.getWindowWidth(), imageMesh.getVertices()[3]);
		imagHeight = (int) PointConvert.ConvertFromRange1ToRange2Output(-val,val , 0.0, LayoutUtils.getWindowHeight(), imageMesh.getVertices()[1]);
	}

	/**
	 * Does nothing until initTexture has created imageTexture. The camera is set from the image
	 * mesh's model matrix before rendering.
	 */
	public void renderMainTexture(){
		if(imageTexture != null){
			effectShader.enableBlending();
			effectShader.begin();
			imageTexture.bind(effectShader.u_textureHandle);
			camera.updateMatrices(imageMesh.modelMatrix);
			imageMesh.render(effectShader, camera);
			effectShader.disableBlending();
			effectShader.end();
		}
	}

	/**
	 * Blending is enabled before the program begins and disabled after the mesh is drawn, and the
	 * camera is set from the mesh's model matrix first.
	 */
	public void renderTexture(ShaderProgram program,Texture myTexture,Camera camera,Mesh mesh){
		program.enableBlending();
		program.begin();
		myTexture.bind(program.u_textureHandle);
		camera.updateMatrices(mesh.modelMatrix);
		mesh.render(program, camera);
		program.disableBlending();
		program.end();
	}

	/**
	 * Swaps the active image effect by position, from 0 to 41. Positions 3, 4 and 5 build
	 * ColorMatrixShaderProgram with variants 1, 2 and 3.
	 */
	public void changeShaderEffect(Activity activity, int position) {

		// The current program is released before the replacement is built.
		effectShader.dispose();
		switch (position) {
		case 0:
			effectShader = new SimpleShaderProgram(activity);
			break;
		case 1:
			effectShader = new BasicShaderProgram(activity);
			break;
		case 2:
			effectShader = new BlurShaderProgram(activity);
			break;
		case 3:
			effectShader = new ColorMatrixShaderProgram(activity,1);
			break;
		case 4:
			effectShader = new ColorMatrixShaderProgram(activity,2);
			break;
		case 5:
			effectShader = new ColorMatrixShaderProgram(activity,3);
			break;
		case 6:
			effectShader = new ExposureShaderProgram(activity);
			break;
		case 7:
			effectShader = new GammaShaderProgram(activity);
			break;
		case 8:
			effectShader = new HightLightShadowShaderProgram(activity);
			break;
		case 9:
			effectShader = new LomShaderProgram(activity);
			break;
		case 10:
			effectShader = new OldishShaderProgram(activity);
			break;
		case 11:
			effectShader = new YellowFilterShaderProgram(activity);
			break;
		case 12:
			effectShader = new CyanFilterShaderProgram(activity);
			break;
		case 13:
			effectShader = new MagantaShaderProgram(activity);
			break;
		case 14:
			effectShader = new VingetteShaderProgram(activity);
			break;
		case 15:
			effectShader = new Xmin1ShaderProgram(activity);
			break;
		case 16:
			effectShader = new Xmin2ShaderProgram(activity);
			break;
		case 17:
			effectShader = new SwapGBRShaderProgram(activity);
			break;
		case 18:
			effectShader = new SwapGRBShaderProgram(activity);
			break;
		case 19:
			effectShader = new SwapRBGShaderProgram(activity);
			break;
		case 20:
			effectShader = new SwapBGRShaderProgram(activity);
			break;
		case 21:
			effectShader = new SkyBlueVingetteShaderProgram(activity);
			break;
		case 22:
			effectShader = new PinkVingetteShaderProgram(activity);
			break;
		case 23:
			effectShader = new OrangeVingetteShaderProgram(activity);
			break;
		case 24:
			effectShader = new BlueVingetteShaderProgram(activity);
			break;
		case 25:
			effectShader = new BrownShaderProgram(activity);
			break;
		case 26:
			effectShader = new RedVingetteShaderProgram(activity);
			break;
		case 27:
			effectShader = new CyanVingetteShaderProgram(activity);
			break;
		case 28:
			effectShader = new GrayVingetteShaderProgram(activity);
			break;
		case 29:
			effectShader = new RedOldishVingetteShaderProgram(activity);
			break;
		case 30:
			effectShader = new GreenVingetteShaderProgram(activity);
			break;
		case 31:
			effectShader = new DreamVisionShaderProgram(activity);
			break;
		case 32:
			effectShader = new PixellateShaderProgram(activity);
			break;
		case 33:
			effectShader = new EmbossShaderProgram(activity);
			break;
		case 34:
			effectShader = new NegativeShaderProgram(activity);
			break;
		case 35:
			effectShader = new XminDarkRedShaderProgram(activity);
			break;
		case 36:
			effectShader = new OrangeFilterShaderProgram(activity);
			break;
		case 37:
			effectShader = new GreyFilterShaderProgram(activity);
			break;
		case 38:
			effectShader = new PinkFilterShaderProgram(activity);
			break;
		case 39:
			effectShader = new HueShaderProgram(activity);
			break;
		case 40:
			effectShader = new SaturationShaderProgram(activity);
			break;
		case 41:
			effectShader = new ToneShaderProgram(activity);
			break;
		default:
			break;
		}
	}


	public abstract void childDraw();

	/**
	 * Only stores the bitmap; initTexture is what uploads it and resizes the image plane.
	 */
	public void setImag(Bitmap bitmap){
		bmp=bitmap;
		if(bmp!=null){

		}
	}


	public Bitmap getImg(){
		return bmp;	
	}

}
