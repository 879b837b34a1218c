/*
 * Drives the effects editor under Robolectric. Setup paints a gradient photo, starts the activity,
 * finds the editor fragment and its renderer, and waits for the first draw. Helpers hold the UI
 * thread until the render thread has caught up (drawn, settled), send taps, drags and brush
 * strokes, and map mesh points to screen pixels through the camera (onScreen). Each test opens a
 * tool by its gallery position (0 pixelate, 1 filters, 2 stickers, 3 crop, 4 rotate, 5 tone, 6
 * saturation, 7 text), acts on it, then checks panels, the active program, the image, or what was
 * saved or started.
 */
package com.beldarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import cn.Ragnarok.BitmapFilter;

import com.dalrolor.TextContainer;
import com.norvania.perfecteditor.smartcamera.BeautyEditor;
import com.norvania.perfecteditor.smartcamera.EffectPallete;
import com.norvania.perfecteditor.smartcamera.R;
import com.norvania.perfecteditor.smartcamera.Start;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import games.adapters.FilterAdapter;
import games.gl.core.BitmapUtils;
import games.gl.core.GlUtils;
import games.gl.core.Mesh;
import games.shader.BasicShaderProgram;
import games.shader.PinkFilterShaderProgram;
import games.shader.SaturationShaderProgram;
import games.shader.SimpleShaderProgram;
import games.shader.SwapGBRShaderProgram;
import games.shader.ToneShaderProgram;
import games.utils.CropSaveImage;
import games.utils.HorizontalListView;
import games.utils.SaveImage;
import games.utils.StaticUtils;

/**
 * The effects editor's tools, through EffectPallete as BeautyEditor's "store" starts it, on a
 * device that reports OpenGL ES 2.0. The renderer stand-in runs the renderer on a thread of its
 * own and draws no pixels, so a test waits for the draw (drawn) before it looks at its results.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectsEditorTest {

	EffectPallete activity;
	EditorFragment editor;
	ImageRender render;

	@Before
	public void startEditor() throws Exception {
		// Called before the activity is built, so its creation already sees the GL ES 2.0 report.
		Start.reportGlEs2();
		// A device's shared storage, where the saved and shared images go.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A gradient, so that every pixel differs from its pixelated block and turns can be told.
		Bitmap photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
		// Red is 2x (0 to 238), green is 2y (0 to 178) and blue stays at 100, so pixel (119, 89)
		// is rgb(238, 178, 100). The rotate test reads its corners from these values.
		for (int y = 0; y < 90; y++)
			for (int x = 0; x < 120; x++)
				photo.setPixel(x, y, Color.rgb(x * 2, y * 2, 100));
		// Set before the activity is built, as the static image the editor opens with.
		BeautyEditor.smoothBitmap = photo;
		activity = Robolectric.buildActivity(EffectPallete.class).setup().get();
		// The editor fragment is found by its tag, and its renderer is kept for the helpers.
		editor = (EditorFragment) activity.getSupportFragmentManager().findFragmentByTag("mainfragment");
		render = editor.imageRender;
		// Lets the main looper run the setup posted during creation before waiting for the first
		// frame.
		idle(200);
		drawn();
	}

	void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Waits until the render thread has run what was queued for it and ended its draw. */
	void drawn() throws InterruptedException {
		// Ten-second deadline; past it the assertion fails instead of the test hanging.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			synchronized (render.mRunOnDraw) {
				// Both must hold under the queue's own lock: nothing left queued for the render
				// thread, and a camera set on the renderer; while that is still null the loop
				// keeps waiting.
				if (render.mRunOnDraw.isEmpty() && render.camera != null)
					break;
			}
			assertTrue("render thread stalled", System.currentTimeMillis() < end);
			Thread.sleep(2);
		}
		// The short sleep gives the draw time to start after the queue empties; the empty
		// synchronized block then returns only once no other thread holds the renderer's monitor.
		Thread.sleep(30);
		synchronized (render) {
		}
		// Runs whatever the draw posted back to the main looper.
		idle(0);
	}

	static View item(HorizontalListView list, int position) {
		// Items sit inside the list's single child ViewGroup, so position is an index into that
		// child.
		return ((ViewGroup) list.getChildAt(0)).getChildAt(position);
	}

	static void tap(HorizontalListView list, int position) {
		item(list, position).performClick();
	}

	HorizontalListView list(int id) {
		return (HorizontalListView) activity.findViewById(id);
	}

	/**
	 * Taps the tool gallery, runs the main looper 50 ms for the panel to open, then waits for the
	 * resulting draw.
	 */
	void tool(int i) throws InterruptedException {
		tap(editor.editBtnGallery, i);
		idle(50);
		drawn();
	}

	void click(int id) throws InterruptedException {
		activity.findViewById(id).performClick();
		idle(50);
		drawn();
	}

	static void touch(View view, int action, float x, float y) {
		// Down time and event time are both now, with no meta state; the event is recycled after
		// dispatch.
		MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A finger on the GL image: down at the first point, moved through the others, up at the last. */
	void gesture(float... xy) {
		View view = editor.getView();
		touch(view, MotionEvent.ACTION_DOWN, xy[0], xy[1]);
		// Pairs after the first are moves. With one pair the loop is skipped and down and up land
		// on the same point, a tap.
		for (int i = 2; i < xy.length; i += 2)
			touch(view, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
		touch(view, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
		idle(0);
	}

	/** Where the point (x, y) of the mesh is on screen, the inverse of the camera's pick ray. */
	PointF onScreen(Mesh mesh, float x, float y) {
		float[] p = new float[4];
		synchronized (render) {
			// Under the renderer's lock, so the render thread does not change the camera
			// mid-computation; the camera takes this mesh's model matrix before its MVP is read.
			render.camera.updateMatrices(mesh.modelMatrix);
			Matrix.multiplyMV(p, 0, render.camera.mvpMatrix.getMatrix(), 0, new float[] { x, y, 0, 1 }, 0);
		}
		int[] viewport = render.camera.mViewport;
		// Perspective divide to normalized device coordinates in -1..1, then the viewport's offset
		// and size: NDC x 0 lands at viewport[0] + viewport[2] / 2, e.g. 540 for a viewport 1080
		// wide starting at 0.
		float sx = viewport[0] + (p[0] / p[3] + 1) / 2 * viewport[2];
		// The same for y, then flipped from GL's bottom-up rows to the screen's top-down ones.
		float sy = GlUtils.SCREEN_HGT - 1 - (viewport[1] + (p[1] / p[3] + 1) / 2 * viewport[3]);
		return new PointF(sx, sy);
	}

	/** The photo's top-left and bottom-right corners on screen, as the GL view draws it. */
	PointF[] photoOnScreen() {
		float[] v = render.imageMesh.getVertices();
		return new PointF[] { onScreen(render.imageMesh, v[0], v[7]), onScreen(render.imageMesh, v[6], v[1]) };
	}

	/** The item at index, once it is added and its scale-in has ended. */
	TextContainer settled(int index) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			synchronized (render) {
				// loadingAnimation false marks the scale-in as ended; the size check keeps it from
				// reading an index not yet added.
				if (render.textContainerList.size() > index && !render.textContainerList.get(index).loadingAnimation)
					break;
			}
			assertTrue("item not added", System.currentTimeMillis() < end);
			Thread.sleep(5);
		}
		drawn();
		return render.textContainerList.get(index);
	}

	static float scaleOf(Mesh mesh) {
		float[] m = mesh.modelMatrix.getMatrix();
		// The model matrix is column-major, so m[0] and m[1] are the scale times the cosine and
		// sine of the turn; the hypotenuse is the scale, and atan2 in angleOf gives the angle.
		// Scale 1.5 turned 30 degrees gives 1.299 and 0.75, hence 1.5 and 30.
		return (float) Math.hypot(m[0], m[1]);
	}

	static float angleOf(Mesh mesh) {
		float[] m = mesh.modelMatrix.getMatrix();
		return (float) Math.toDegrees(Math.atan2(m[1], m[0]));
	}

	/** A brush stroke on the pixelate view: down at (x, y), a short move, up. */
	void stroke(float x, float y) {
		touch(editor.drawingView, MotionEvent.ACTION_DOWN, x, y);
		// A 5 px move, so the stroke has length along x at the same y.
		touch(editor.drawingView, MotionEvent.ACTION_MOVE, x + 5, y);
		touch(editor.drawingView, MotionEvent.ACTION_UP, x + 5, y);
	}

	static Object field(Object owner, String name) throws Exception {
		// getDeclaredField searches only the runtime class, not its superclasses; setAccessible
		// lets private fields be read.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/**
	 * Depth-first, so the first EditText in child order is returned, or null if there is none.
	 */
	static EditText editTextIn(View view) {
		if (view instanceof EditText)
			return (EditText) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				EditText found = editTextIn(((ViewGroup) view).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}

	static AlertDialog dialog() {
		// The most recently created dialog; the test fails if there is none or it is not showing.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog != null && dialog.isShowing());
		return dialog;
	}

	void assertReturnsToBeautyEditor() {
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(BeautyEditor.class.getName(), next.getComponent().getClassName());
		// The return intent must carry the extra add as true, and this activity must be finishing.
		assertTrue(next.getBooleanExtra("add", false));
		assertTrue(activity.isFinishing());
	}

	// 1. filters

	@Test
	public void filterTapBuildsItsProgramAndHighlightsIt() throws Exception {
		tool(1);
		assertEquals(View.VISIBLE, editor.filterLayout.getVisibility());
		// Each pager page is a view holding a HorizontalListView of filters under R.id.list.
		HorizontalListView page = (HorizontalListView) editor.filterViewList.get(0).findViewById(R.id.list);
		tap(page, 1);
		drawn();
		assertTrue(render.effectShader instanceof BasicShaderProgram);
		assertEquals(1, ((FilterAdapter) page.getAdapter()).getSelectedPosition());
		// The selected item is marked by its background colour.
		assertEquals(Color.parseColor("#E32636"), ((ColorDrawable) item(page, 1).getBackground()).getColor());
	}

	@Test
	public void filterIndexIsPagePlusSevenPerPageAndOnlyOneIsHighlighted() throws Exception {
		tool(1);
		// Six pages. A filter's index is page * 7 + position, so page 2 position 3 is 17 and page
		// 5 position 3 is 38; the last page's four items make 39 filters in all.
		assertEquals(6, editor.pagerAdapter.getCount());
		HorizontalListView first = (HorizontalListView) editor.filterViewList.get(0).findViewById(R.id.list);
		HorizontalListView last = (HorizontalListView) editor.filterViewList.get(5).findViewById(R.id.list);
		assertEquals(4, last.getAdapter().getCount());
		tap(first, 1);
		editor.pager.setCurrentItem(2);
		tap((HorizontalListView) editor.filterViewList.get(2).findViewById(R.id.list), 3);
		drawn();
		assertTrue(render.effectShader instanceof SwapGBRShaderProgram);
		// Tapping on another page clears the first page's highlight; -1 means none is selected
		// there.
		assertEquals(-1, ((FilterAdapter) first.getAdapter()).getSelectedPosition());
		editor.pager.setCurrentItem(5);
		tap(last, 3);
		drawn();
		assertTrue(render.effectShader instanceof PinkFilterShaderProgram);
	}

	// 2. tone and saturation

	@Test
	public void saturationAndToneSlidersAdjustTheirProgram() throws Exception {
		tool(6);
		assertEquals(View.VISIBLE, editor.saturationLayout.getVisibility());
		assertTrue(render.effectShader instanceof SaturationShaderProgram);
		// Read by reflection from the program's field named value, which starts at 1.
		assertEquals(1f, (Float) field(render.effectShader, "value"), 0.001f);
		editor.saturationSeek.setProgress(20);
		// The slider at 20 must map to 0.28 in the same program object, with no redraw awaited.
		assertEquals(0.28f, (Float) field(render.effectShader, "value"), 0.001f);

		tool(5);
		assertEquals(View.VISIBLE, editor.toneLayout.getVisibility());
		assertEquals(View.GONE, editor.saturationLayout.getVisibility());
		assertTrue(render.effectShader instanceof ToneShaderProgram);
		editor.toneSeek.setProgress(100);
		// tone is fetched once and read again after the slider moves to 0, so the second check
		// holds only if the program writes into this same array.
		float[] tone = ((games.gl.core.Matrix4) field(render.effectShader, "mat")).getMatrix();
		assertEquals(2.5f, tone[10], 0.001f);
		editor.toneSeek.setProgress(0);
		assertEquals(3.25f, tone[0], 0.001f);
	}

	// 3. stickers

	@Test
	public void stickerIsAddedSelectedDraggedResizedRotatedAndDeleted() throws Exception {
		tool(2);
		assertEquals(View.VISIBLE, editor.stickerLayout.getVisibility());
		// Fifth sticker in the gallery; settled waits until it is added and scaled in.
		tap(list(R.id.sticker_gallery), 4);
		TextContainer sticker = settled(0);
		assertEquals(1, sticker.getIsTextSticker());

		PointF c = onScreen(sticker.texMesh, 0, 0);
		// Element 12 of the column-major model matrix is the x translation, kept to show that the
		// drag moved it right.
		float x = sticker.texMesh.modelMatrix.getMatrix()[12];
		// Down on the sticker's centre selects it; the two moves drag it 40 px right.
		gesture(c.x, c.y, c.x + 20, c.y, c.x + 40, c.y);
		assertTrue(sticker.isBorder);
		assertEquals(0, render.selectedMeshId);
		assertEquals(R.drawable.stickerpress, toolIcon(2));
		assertTrue(sticker.texMesh.modelMatrix.getMatrix()[12] > x + 0.05f);

		// The handle on the bottom-right corner: out by half again and turned 30 degrees.
		c = onScreen(sticker.texMesh, 0, 0);
		PointF h = onScreen(render.resizeMesh, 0, 0);
		float scale = scaleOf(sticker.texMesh);
		// The vector from the sticker's centre to the handle, lengthened by half and turned 30
		// degrees. angleOf is checked by absolute value, as screen y runs down.
		double a = Math.toRadians(30), dx = 1.5 * (h.x - c.x), dy = 1.5 * (h.y - c.y);
		float mx = c.x + (float) (dx * Math.cos(a) - dy * Math.sin(a));
		float my = c.y + (float) (dx * Math.sin(a) + dy * Math.cos(a));
		gesture(h.x + 4, h.y + 4, mx, my, mx, my);
		assertEquals(1.5f, scaleOf(sticker.texMesh) / scale, 0.15f);
		assertEquals(30f, Math.abs(angleOf(sticker.texMesh)), 5f);

		PointF d = onScreen(render.deletMesh, 0, 0);
		// A tap on the delete handle removes the only item, and with nothing left the sticker
		// panel closes.
		gesture(d.x - 4, d.y - 4);
		assertTrue(render.textContainerList.isEmpty());
		assertEquals(View.GONE, editor.stickerLayout.getVisibility());
	}

	/** The drawable that the tool gallery shows at a position: the pressed one while it is marked. */
	int toolIcon(int position) {
		View item = editor.clickedListImageAdapter.getView(position, null, null);
		return shadowOf(((android.widget.ImageView) item.findViewById(R.id.effectImgView)).getDrawable()).getCreatedFromResId();
	}

	// 4. text

	@Test
	public void textToolAddsTextThatADoubleTapEditsAndTheGalleriesRestyle() throws Exception {
		tool(7);
		assertEquals(View.VISIBLE, editor.textFontLayout.getVisibility());
		TextContainer text = settled(0);
		assertEquals(0, text.getIsTextSticker());
		assertEquals(activity.getString(R.string.default_text), text.getTextString());

		PointF c = onScreen(text.texMesh, 0, 0);
		// Two taps in a row, then 600 ms on the main looper so the double tap can be recognized
		// and its dialog posted.
		gesture(c.x, c.y);
		gesture(c.x, c.y);
		idle(600);
		AlertDialog alert = dialog();
		// An empty entry is refused with a toast and leaves the dialog up, so the same dialog is
		// filled again.
		editTextIn(alert.getWindow().getDecorView()).setText("");
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(50);
		assertEquals("Enter text first then click submit", ShadowToast.getTextOfLatestToast());
		editTextIn(alert.getWindow().getDecorView()).setText("Hello");
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(50);
		drawn();
		assertEquals("Hello", text.getTextString());
		assertEquals(R.drawable.textpress, toolIcon(7));

		tap(editor.textFontGallery, 3);
		// The typeface is stored as a path under font/ with the name at that gallery position.
		assertEquals("font/" + editor.fontFamily[3], text.getFontTypeface());

		// The colour handle on the top-right corner opens the colour gallery.
		PointF p = onScreen(render.colorPalateMesh, 0, 0);
		gesture(p.x + 4, p.y - 4);
		assertEquals(View.VISIBLE, editor.colorLayout.getVisibility());
		tap(list(R.id.text_color_gallery), 2);
		// The text takes the colour string at the same index, parsed.
		assertEquals(Color.parseColor(editor.textColorCodeList.get(2)), text.getTextColor());
	}

	@Test
	public void onlyATextHasAColourHandleAndANewTextTakesTheFont() throws Exception {
		tool(2);
		tap(list(R.id.sticker_gallery), 4);
		TextContainer sticker = settled(0);
		PointF c = onScreen(sticker.texMesh, 0, 0);
		gesture(c.x, c.y);
		drawn();
		// A sticker has no colour handle: a tap where it would be leaves the colour panel hidden.
		PointF p = onScreen(render.colorPalateMesh, 0, 0);
		gesture(p.x + 4, p.y - 4);
		assertEquals(View.GONE, editor.colorLayout.getVisibility());

		// With the sticker selected, the text tool's font panel works on the text it adds.
		gesture(c.x, c.y);
		tool(7);
		// The text is the second item, after the sticker.
		TextContainer text = settled(1);
		tap(editor.textFontGallery, 3);
		assertEquals("font/" + editor.fontFamily[3], text.getFontTypeface());
	}

	// 5. crop, and the fixed ratio it keeps

	static float ratio(Bitmap bitmap) {
		return (float) bitmap.getWidth() / bitmap.getHeight();
	}

	@Test
	public void cropFreeOneOneFourThreeSixteenNineAndDone() throws Exception {
		// Sizes are taken before cropping, since done replaces the image.
		int width = render.getImg().getWidth(), height = render.getImg().getHeight();
		tool(3);
		assertEquals(View.VISIBLE, editor.cropLayout.getVisibility());
		assertEquals(View.VISIBLE, editor.cropImageView.getVisibility());
		// Save is hidden while the crop view is up and shown again after done.
		assertEquals(View.GONE, activity.findViewById(R.id.save).getVisibility());
		click(R.id.free_crop);
		Bitmap free = editor.cropImageView.getCroppedImage();
		// Free crop starts as a window of 80% of each side, within 2 px.
		assertEquals(width * 0.8f, free.getWidth(), 2);
		assertEquals(height * 0.8f, free.getHeight(), 2);
		click(R.id.one_by_one_crop);
		assertEquals(1f, ratio(editor.cropImageView.getCroppedImage()), 0.02f);
		click(R.id.four_by_three_crop);
		assertEquals(4 / 3f, ratio(editor.cropImageView.getCroppedImage()), 0.02f);
		click(R.id.sixteen_by_nine_crop);
		assertEquals(16 / 9f, ratio(editor.cropImageView.getCroppedImage()), 0.02f);

		click(R.id.done_crop);
		// Done replaces the renderer's image with the last ratio's crop and turns GL rendering
		// back on.
		assertEquals(16 / 9f, ratio(render.getImg()), 0.02f);
		assertEquals(View.GONE, editor.cropLayout.getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.save).getVisibility());
		assertTrue(render.isRender);
	}

	@Test
	public void fixedRatioWindowKeepsItsRatioWhenResizedAndFreeOneDoesNot() throws Exception {
		int width = render.getImg().getWidth(), height = render.getImg().getHeight();
		tool(3);
		click(R.id.sixteen_by_nine_crop);
		// The largest 16:9 window, centred: its bottom-right corner, dragged in and up.
		float bottom = (height + width * 9 / 16f) / 2;
		touch(editor.cropImageView, MotionEvent.ACTION_DOWN, width - 2, bottom - 2);
		// The corner moves from width - 2 to width - 80, 78 px in, so the width drops to width -
		// 78 while the height follows the ratio.
		touch(editor.cropImageView, MotionEvent.ACTION_MOVE, width - 80, bottom - 20);
		touch(editor.cropImageView, MotionEvent.ACTION_UP, width - 80, bottom - 20);
		Bitmap fixed = editor.cropImageView.getCroppedImage();
		assertEquals(width - 78, fixed.getWidth(), 2);
		assertEquals(16 / 9f, ratio(fixed), 0.02f);

		// Free again: the bottom edge, dragged up, leaves the width as it is.
		click(R.id.free_crop);
		// The window's top, (height - width * 9 / 16) / 2, plus its new height gives its bottom
		// edge; the top is 11.25 for 120 x 90.
		bottom = (height - width * 9 / 16f) / 2 + fixed.getHeight();
		touch(editor.cropImageView, MotionEvent.ACTION_DOWN, width - 120, bottom - 2);
		// 58 px up, from bottom - 2 to bottom - 60, with x unchanged.
		touch(editor.cropImageView, MotionEvent.ACTION_MOVE, width - 120, bottom - 60);
		touch(editor.cropImageView, MotionEvent.ACTION_UP, width - 120, bottom - 60);
		Bitmap free = editor.cropImageView.getCroppedImage();
		assertEquals(fixed.getWidth(), free.getWidth(), 2);
		assertEquals(fixed.getHeight() - 58, free.getHeight(), 2);
	}

	// 6. rotate

	@Test
	public void rotateTurnsTheImageNinetyDegreesClockwise() throws Exception {
		tool(4);
		Bitmap turned = render.getImg();
		// The landscape photo turns portrait.
		assertTrue(turned.getHeight() > turned.getWidth());
		int w = turned.getWidth() - 1, h = turned.getHeight() - 1;
		// The photo's bottom-left (most green) is now top-left, its top-left is top-right.
		assertTrue(Color.green(turned.getPixel(0, 0)) > 150 && Color.red(turned.getPixel(0, 0)) < 20);
		assertTrue(Color.green(turned.getPixel(w, 0)) < 20 && Color.red(turned.getPixel(w, 0)) < 20);
		assertTrue(Color.red(turned.getPixel(w, h)) > 200 && Color.green(turned.getPixel(w, h)) < 20);
	}

	// 7. pixelate, and its undo list

	@Test
	public void pixelateBrushErasesToThePixelatedCopyAtTheSliderSizeAndOkTakesIt() throws Exception {
		Bitmap image = render.getImg();
		// Made with the same call and arguments, so its pixels can be compared one for one.
		Bitmap pixelated = BitmapFilter.changeStyle(image, 6, 20);
		tool(0);
		idle(50);
		assertEquals(View.VISIBLE, editor.pixelateLayout.getVisibility());
		assertEquals(View.VISIBLE, editor.drawingView.getVisibility());
		// This pixel must differ between the two, or checking it unchanged later would prove
		// nothing.
		assertNotEquals(image.getPixel(41, 71), pixelated.getPixel(41, 71));
		// The brush's copy lies over the photo.
		int[] at = new int[2];
		editor.drawingView.getLocationOnScreen(at);
		PointF[] photo = photoOnScreen();
		// The drawing view's top-left sits on the photo's, within 3 px.
		assertEquals(photo[0].x, at[0], 3);
		assertEquals(photo[0].y, at[1], 3);

		// Slider 0 gives the small brush and 50 a large one; the two strokes are 160 px apart.
		editor.pixelateSeek.setProgress(0);
		stroke(41, 41);
		editor.pixelateSeek.setProgress(50);
		stroke(201, 41);
		click(R.id.pixelate_ok_btn);
		// The small brush erased (its soft edge partly) only near its stroke, the large one 30 px off.
		Bitmap result = render.getImg();
		assertNotEquals(image.getPixel(41, 41), result.getPixel(41, 41));
		// 30 px below the small stroke keeps the photo; 30 px below the large one takes the
		// pixelated copy.
		assertEquals(image.getPixel(41, 71), result.getPixel(41, 71));
		assertEquals(pixelated.getPixel(201, 41), result.getPixel(201, 41));
		assertEquals(pixelated.getPixel(201, 71), result.getPixel(201, 71));
		assertEquals(View.GONE, editor.pixelateLayout.getVisibility());
		assertEquals(View.GONE, editor.drawingView.getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.save).getVisibility());
	}

	@Test
	public void undoTakesBackTheLastStrokeFirst() throws Exception {
		Bitmap image = render.getImg();
		Bitmap pixelated = BitmapFilter.changeStyle(image, 6, 20);
		tool(0);
		idle(50);
		editor.pixelateSeek.setProgress(50);
		stroke(41, 41);
		stroke(201, 141);
		// A picture of the drawing view shows the pixelated copy wherever a stroke erased.
		Bitmap shown = BitmapUtils.TakeShotOfView(editor.drawingView);
		assertEquals(pixelated.getPixel(41, 41), shown.getPixel(41, 41));
		assertEquals(pixelated.getPixel(201, 141), shown.getPixel(201, 141));

		// Each undo takes back the latest stroke: first the one at (201, 141), then the one at
		// (41, 41).
		click(R.id.pixelate_undo_btn);
		shown = BitmapUtils.TakeShotOfView(editor.drawingView);
		assertEquals(pixelated.getPixel(41, 41), shown.getPixel(41, 41));
		assertEquals(image.getPixel(201, 141), shown.getPixel(201, 141));

		click(R.id.pixelate_undo_btn);
		shown = BitmapUtils.TakeShotOfView(editor.drawingView);
		assertEquals(image.getPixel(41, 41), shown.getPixel(41, 41));
		// The toast text is expected once the second undo has run.
		assertEquals("No more undo available", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pixelateStopsTheGlImageAndEachOpeningPlaysOnlyItsOwnScaleIns() throws Exception {
		tool(0);
		// GL rendering stops while the pixelate view is up.
		assertFalse(render.isRender);
		tool(1);
		tool(0);
		assertFalse(render.isRender);
		// Opened twice, yet the animator set holds only two scale-ins, not the first opening's as
		// well.
		assertEquals(2, editor.set.getChildAnimations().size());
		click(R.id.pixelate_ok_btn);
		assertTrue(render.isRender);
	}

	// 8. save, 9. share

	@Test
	public void saveWritesTheImageToPerfectPhotoWithTheToast() throws Exception {
		// The folder the save must write to; it is expected to hold exactly one file afterwards.
		File folder = new File(SaveImage.getDirectoryPath(activity, StaticUtils.folderName));
		activity.findViewById(R.id.save).performClick();
		idle(0);
		String[] files = folder.list();
		assertEquals(1, files.length);
		// The name is the configured file name, an underscore, then anything, ending in .jpg.
		assertTrue(files[0].startsWith(StaticUtils.fileName + "_") && files[0].endsWith(".jpg"));
		// The photo's area of the screen.
		Bitmap saved = BitmapFactory.decodeFile(new File(folder, files[0]).getPath());
		PointF[] photo = photoOnScreen();
		// The saved image is the photo's on-screen size, within 3 px.
		assertEquals(photo[1].x - photo[0].x, saved.getWidth(), 3);
		assertEquals(photo[1].y - photo[0].y, saved.getHeight(), 3);
		assertTrue(ShadowToast.getTextOfLatestToast().contains(StaticUtils.folderName));
	}

	@Test
	public void shareWritesATemporaryImageAndOpensTheShareChooser() throws Exception {
		click(R.id.share);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		File image = new File(SaveImage.getFilePath(activity, StaticUtils.fileName, "jpg", "temp"));
		assertTrue(image.exists());
		assertEquals(image, new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()));
	}

	@Test
	public void saveWhoseFrameIsDrawnBeforeTheUiThreadWaitsGoesOn() throws Exception {
		final GLSurfaceView view = editor.mGLSurfaceView;
		// Wraps the real view: after asking for a frame it spins until the renderer's isImageSaved
		// is false, so the frame has already saved and notified before the UI thread goes on to
		// wait.
		editor.mGLSurfaceView = new GLSurfaceView(activity) {
			@Override
			public void requestRender() {
				view.requestRender();
				// Returns once the frame has saved and notified.
				while (true) {
					synchronized (render) {
						if (!render.isImageSaved)
							return;
					}
					Thread.yield();
				}
			}
		};
		final boolean[] hung = new boolean[1];
		// After 3 s it sets hung and wakes anything waiting on the editor's monitor, so a lost
		// notify fails the test instead of blocking it.
		Thread rescue = new Thread(() -> {
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				return;
			}
			synchronized (editor) {
				hung[0] = true;
				editor.notifyAll();
			}
		});
		rescue.start();
		activity.findViewById(R.id.save).performClick();
		// If the click returned sooner, the interrupt ends the sleep and the thread returns
		// without setting hung.
		rescue.interrupt();
		assertFalse("the UI thread waited for a notify already sent", hung[0]);
	}

	@Test
	public void aWriteThatFailsIsNeitherToastedAsSavedNorShared() throws Exception {
		activity.findViewById(R.id.save).performClick();
		idle(0);
		// A first, successful save shows one toast.
		assertEquals(1, ShadowToast.shownToastCount());
		// Files where the folders go: nothing can be written.
		File root = Environment.getExternalStorageDirectory();
		// The folder is removed and a plain file made under its name and under temp; the assertion
		// requires both to be created.
		SaveImage.deleteDirectory(new File(root, StaticUtils.folderName));
		assertTrue(new File(root, StaticUtils.folderName).createNewFile() && new File(root, "temp").createNewFile());
		activity.findViewById(R.id.save).performClick();
		click(R.id.share);
		// Still one toast and no started activity: the failed save and share add neither.
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void cropTakesThePhotoFromItsLeftToItsRightEdge() {
		// Red is x: the photo lies from 100 to 150 on a 200 px screen, less 2 px left and 3 right.
		Bitmap screen = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < 100; y++)
			for (int x = 0; x < 200; x++)
				screen.setPixel(x, y, Color.rgb(x, 0, 0));
		// Cropped from x 100 to 150. With red equal to x, the left column reads 102 and the right
		// 146, each within 1, so the columns from 102 to about 147 fill the 50 px.
		Bitmap photo = CropSaveImage.cropGLScreenImage(screen, 100, 0, 150, 100);
		assertEquals(50, photo.getWidth());
		assertEquals(102, Color.red(photo.getPixel(0, 50)), 1);
		assertEquals(146, Color.red(photo.getPixel(49, 50)), 1);
	}

	// 10. back

	@Test
	public void backClosesTheOpenToolThenAsksBeforeLeaving() throws Exception {
		tool(1);
		tap((HorizontalListView) editor.filterViewList.get(0).findViewById(R.id.list), 1);
		// The first back closes the open filter panel and returns the renderer to the plain
		// program, starting nothing.
		activity.onBackPressed();
		drawn();
		assertEquals(View.GONE, editor.filterLayout.getVisibility());
		assertTrue(render.effectShader instanceof SimpleShaderProgram);
		assertEquals(null, shadowOf(activity).getNextStartedActivity());

		// With no tool open, back asks for confirmation, and its positive button leaves for the
		// beauty editor.
		activity.onBackPressed();
		AlertDialog alert = dialog();
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertReturnsToBeautyEditor();
	}

	@Test
	public void backButtonAsksThenReturnsToBeautyEditor() throws Exception {
		// The back button goes straight to the confirmation, as back does with no tool open.
		activity.findViewById(R.id.back_frag).performClick();
		AlertDialog alert = dialog();
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertReturnsToBeautyEditor();
	}
}
