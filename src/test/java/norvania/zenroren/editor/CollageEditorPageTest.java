/*
 * Walks the collage maker as the app opens it: GridPagerPage's pages of grids, a tap that starts
 * CollageEditorPage, then that editor's cells, tool bars, dialogs and saves. The editor is built
 * from the intent the pager records. Its cells are filled by answering the camera or gallery
 * intent with a photo the test writes. Selection, bars, the doodle view and the selection mark
 * live in static fields of StaticItems and CollageEditorPage, and reset() clears the StaticItems
 * ones before every test. Most helpers idle the main looper after acting, because dialogs and
 * layout hand their work on through it.
 */
package norvania.zenroren.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.gun0912.tedpermission.TedPermission;
import com.norvania.perfecteditor.smartcamera.R;
import com.norvania.perfecteditor.smartcamera.Start;

import custom.classes.StickerView;
import custom.classes.TextSticker;

import java.io.File;
import java.io.FileOutputStream;

import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import zenroren.alat.AppUtils;
import zenroren.alat.StaticItems;
import zenroren.editing.EffectPage;
import zenroren.editing.OverlayPage;

/** The collage maker, from the grid pages on as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class CollageEditorPageTest {

	/**
	 * Each page holds nine grids, so grid n lies on page n / 9 at position n % 9: grid 24 is item
	 * 6 of grid_view3.
	 */
	private static final int[] PAGES = { R.id.grid_view1, R.id.grid_view2, R.id.grid_view3,
			R.id.grid_view4, R.id.grid_view5, R.id.grid_view6 };
	/**
	 * Public so the sticker gesture tests can send the same events.
	 */
	public static final int DOWN = MotionEvent.ACTION_DOWN, MOVE = MotionEvent.ACTION_MOVE,
			UP = MotionEvent.ACTION_UP, POINTER_DOWN = MotionEvent.ACTION_POINTER_DOWN | 0x100;
	/**
	 * In the order the permission request must list them.
	 */
	private static final String[] ASKED = { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE };
	/**
	 * Static and only ever rising, so each event comes 100 ms after the one before, across tests
	 * too. Gestures that depend on timing, such as a double tap, therefore see real gaps. It
	 * starts at 1000, the down time every event carries.
	 */
	private static long time = 1000;
	private GridPagerPage pager;
	private CollageEditorPage editor;
	private ImageView cell;
	private Bitmap before;
	private Intent request;

	@Before
	public void reset() {
		// These are statics, cleared so no test sees the previous one's selection or texts.
		StaticItems.globalBitmap = null;
		StaticItems.id = 0;
		StaticItems.textid = 0;
		StaticItems.noOfTextView = 0;
		StaticItems.touch = false;
		// Mounted storage, since one test saves into the external Perfect_Photo folder.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void sixPagesOfGridsAndATapOpensTheEditorWithThatGrid() {
		pager = Robolectric.buildActivity(GridPagerPage.class).setup().get();
		idle();
		for (int id : PAGES) {
			// Six pages of nine grids each.
			assertEquals(9, ((GridView) pager.findViewById(id)).getAdapter().getCount());
		}
		View pages = ((ViewGroup) pager.findViewById(R.id.pager)).getChildAt(0);
		// Scrolling two page widths along puts the third page in view.
		pages.scrollTo(2 * pages.getWidth(), 0);
		// A drawing pass tells the window's scroll listeners; Robolectric's window has no surface to draw.
		ReflectionHelpers.callInstanceMethod(pages.getViewTreeObserver(), "dispatchOnScrollChanged");
		// The third dot lights up and the first goes dark.
		assertEquals(R.drawable.dot_active, resOf(pager.findViewById(R.id.select3)));
		assertEquals(R.drawable.dot_normal, resOf(pager.findViewById(R.id.select1)));
		((GridView) pager.findViewById(R.id.grid_view3)).performItemClick(null, 2, 2);
		// Item 2 of the third page is grid 20, and the pager closes once the editor is started.
		assertTrue(pager.isFinishing());
		editor = Robolectric.buildActivity(CollageEditorPage.class, shadowOf(pager).getNextStartedActivity()).setup().get();
		// Grid 20 lays out four cells, so Grid4 is what lands in the editor's layout.
		assertSame(editor.imagelay, CollageEditorPage.grid4.getParent());
	}

	@Test
	public void aCellTakesAGalleryPickUprightAndScaledAndDragsAndPinches() throws Exception {
		open(1, true);
		// Grid 1 has two cells, and img1 is the first.
		cell = (ImageView) editor.imagelay.findViewById(R.id.img1);
		cell.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A tap on an empty cell offers camera or gallery in a CameraDialog.
		assertTrue(dialog instanceof CameraDialog && dialog.isShowing());
		dialog.findViewById(R.id.pick_gallery).performClick();
		Intent pick = shadowOf(editor).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// A 40 x 20 blue photo, marked in EXIF as turned a quarter.
		final File photo = photo(new File(editor.getCacheDir(), "pick.jpg"), 40, 20, Color.BLUE, ExifInterface.ORIENTATION_ROTATE_90);
		Uri uri = Uri.parse("content://com.android.gallery3d.provider/picasa/item/7");
		// The content URI resolves through this cursor: any column lookup gives index 0 and reads
		// back the photo's file path.
		shadowOf(editor.getContentResolver()).setCursor(uri, new BaseCursor() {
			@Override public boolean moveToFirst() { return true; }
			@Override public int getColumnIndex(String column) { return 0; }
			@Override public String getString(int column) { return photo.getPath(); }
			@Override public void close() { }
		});
		shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		// Receiving the photo closes the dialog.
		assertFalse(dialog.isShowing());
		int side = Math.max(cell.getWidth(), cell.getHeight());
		// Turned upright, its short side now across, and that side made the cell's long side.
		assertEquals(side, bitmapOf(cell).getWidth(), 1);
		// The upright 20 x 40 photo keeps its 1 : 2 shape, within rounding of the scale.
		assertEquals(2 * side, bitmapOf(cell).getHeight(), 2);

		touch(cell, DOWN, 10, 10);
		touch(cell, MOVE, 30, 25);
		touch(cell, UP, 30, 25);
		// A one-finger drag from (10, 10) to (30, 25) moves the image by (20, 15) at scale 1.
		assertArrayEquals(new float[] { 1, 20, 15 }, matrixOf(cell), 0.01f);
		touch(cell, DOWN, 10, 10);
		// Two fingers 40 px apart spread to 80, which doubles the scale.
		touch(cell, POINTER_DOWN, 10, 10, 50, 10);
		touch(cell, MOVE, 10, 10, 90, 10);
		// Twice as big about the first midpoint (30, 10), from where the drag left it.
		assertArrayEquals(new float[] { 2, 10, 20 }, matrixOf(cell), 0.01f);
		// Touching a cell selects it: the cell, its bitmap and its id go into StaticItems, and the
		// selection mark is put into the layout.
		assertSame(cell, StaticItems.selectimageView);
		assertSame(bitmapOf(cell), StaticItems.globalBitmap);
		assertEquals(R.id.img1, StaticItems.id);
		assertSame(editor.imagelay, CollageEditorPage.borderImage.getParent());
	}

	@Test
	public void effectFiltersTheSelectedCellAndRefusesWithoutOne() throws Exception {
		Start.reportGlEs2();
		// The effect page's background work runs inline.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		open(0, true);
		CollageEditorPage.mainbottom.effect_bt.performClick();
		// With no cell selected, the effect button only warns and starts nothing.
		assertEquals("Please select image grid..", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(editor).getNextStartedActivity());
		EffectPage page = pageOfSelectedCell(CollageEditorPage.mainbottom.effect_bt, EffectPage.class);
		idle();
		// After idling, the strip holds 29 items, and the last has its thumbnail loaded.
		assertEquals(29, strip(page).getChildCount());
		assertTrue(((ImageView) strip(page).getChildAt(28).findViewById(R.id.imageView1)).getDrawable() instanceof BitmapDrawable);
		// The first item shows the slider; at 25, its contrast filter holds 0.5.
		strip(page).getChildAt(0).performClick();
		SeekBar slider = (SeekBar) page.findViewById(R.id.adjuster);
		assertEquals(View.VISIBLE, slider.getVisibility());
		slider.setProgress(25);
		Object contrast = ((GPUImageView) page.findViewById(R.id.gpuimageeffect_)).getFilter();
		assertEquals(0.5f, (Float) ReflectionHelpers.getField(contrast, "mContrast"), 0.001f);
		done(page);
		// Opened again, done with no filter picked leaves the cell's image as it is.
		Bitmap filtered = StaticItems.globalBitmap;
		CollageEditorPage.mainbottom.effect_bt.performClick();
		Robolectric.buildActivity(EffectPage.class, shadowOf(editor).getNextStartedActivity()).setup().get()
				.findViewById(R.id.done).performClick();
		assertSame(filtered, StaticItems.globalBitmap);
	}

	@Test
	public void overlayBlendsOneOfItsTwentySixOverlaysIntoTheSelectedCell() throws Exception {
		Start.reportGlEs2();
		open(0, true);
		OverlayPage page = pageOfSelectedCell(CollageEditorPage.mainbottom.overlay_bt, OverlayPage.class);
		// The strip holds 27 items, and item 3 puts an overlay blend filter on the preview.
		assertEquals(27, strip(page).getChildCount());
		strip(page).getChildAt(3).performClick();
		assertTrue(((GPUImageView) page.findViewById(R.id.gpuimageeffect_)).getFilter() instanceof GPUImageOverlayBlendFilter);
		done(page);
	}

	@Test
	public void doodleKeepsEachStrokesColourAndSizeAndTheBorderTakesColourPatternAndThickness() {
		open(1, true);
		EditorLayout2 bar = style();
		// Doodle mode: a red stroke at the largest brush size along y = 40, then a blue one at
		// size 0 along y = 120.
		bar.doodle_bt.performClick();
		bar.paintcolor_bt.performClick();
		pick(Color.RED);
		release(bar.paintSeek, bar.paintSeek.getMax());
		stroke(40);
		bar.paintcolor_bt.performClick();
		pick(Color.BLUE);
		release(bar.paintSeek, 0);
		stroke(120);
		// The doodle view is drawn on its own, at the layout's size.
		Bitmap doodle = Bitmap.createBitmap(editor.imagelay.getWidth(), editor.imagelay.getHeight(), Bitmap.Config.ARGB_8888);
		CollageEditorPage.myview.draw(new Canvas(doodle));
		// Red 14 px below its line shows the wide brush. The blue line is there, but 14 px below
		// it is clear, so each stroke keeps the colour and size it was drawn with.
		assertEquals(Color.RED, doodle.getPixel(80, 40 + 14));
		assertEquals(Color.BLUE, doodle.getPixel(80, 120));
		assertEquals(0, Color.alpha(doodle.getPixel(80, 120 + 14)));

		bar.border_bt.performClick();
		bar.border_color.performClick();
		pick(Color.GREEN);
		// The border colour becomes the layout's plain background.
		assertEquals(Color.GREEN, ((ColorDrawable) editor.imagelay.getBackground()).getColor());
		bar.border_pattern.performClick();
		// Item 4 is pattern5, because items count from 0 and drawables from 1.
		bar.gallery.performItemClick(null, 4, 4);
		assertEquals(R.drawable.pattern5, resOf(editor.imagelay));
		bar.border_size.performClick();
		((SeekBar) bar.findViewById(R.id.borderSeek)).setProgress(9);
		// At size 9, each cell of grid 2 gets a margin of 5 on all sides.
		LinearLayout.LayoutParams margins = (LinearLayout.LayoutParams) CollageEditorPage.grid2.img2.getLayoutParams();
		assertArrayEquals(new int[] { 5, 5, 5, 5 }, new int[] { margins.leftMargin, margins.topMargin,
				margins.rightMargin, margins.bottomMargin });
	}

	@Test
	public void framesAndAStickerThatADoubleTapOffersToDelete() {
		open(1, true);
		EditorLayout2 bar = style();
		bar.frame_bt.performClick();
		// Frame item 24 is frame25, counting from 0 against counting from 1.
		bar.gallery.performItemClick(null, 24, 24);
		assertEquals(R.drawable.frame25, resOf(CollageEditorPage.frameImageView));
		bar.sticker_bt.performClick();
		assertEquals(40, bar.gallery.getAdapter().getCount());
		// The fortieth sticker goes on top, as the layout's last child.
		bar.gallery.performItemClick(null, 39, 39);
		View sticker = editor.imagelay.getChildAt(editor.imagelay.getChildCount() - 1);
		assertTrue(sticker instanceof StickerView);
		// Drawing the layout gives the sticker its box before it is touched.
		AppUtils.takeShot(editor.imagelay);
		// A quarter of the sticker's width in from its corner, which is inside it.
		float in = BitmapFactory.decodeResource(editor.getResources(), R.drawable.sticker40).getWidth() / 4f;
		touch(sticker, DOWN, in, in);
		touch(sticker, UP, in, in);
		// A single tap asks nothing.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// A second down 100 ms after the first tap makes a double tap, which asks to delete.
		touch(sticker, DOWN, in, in);
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertNull(sticker.getParent());
	}

	@Test
	public void textIsAddedUnlessEmptyAndTakesAFontAndAColour() {
		open(1, true);
		EditorLayout2 bar = style();
		bar.text_bt.performClick();
		bar.textadd_bt.performClick();
		// Empty text adds no view.
		enterText("");
		assertEquals(0, StaticItems.noOfTextView);
		bar.textadd_bt.performClick();
		enterText("Hello");
		TextSticker text = (TextSticker) editor.imagelay.findViewById(StaticItems.textid);
		// New text starts red.
		assertEquals(Color.RED, text.getTextColor());
		Typeface first = text.getTypeface();
		bar.textfont_bt.performClick();
		// Font item 2 changes the selected text's typeface.
		bar.gallery.performItemClick(null, 2, 2);
		assertNotSame(first, text.getTypeface());
		bar.textcolor_bt.performClick();
		pick(Color.BLUE);
		assertEquals(Color.BLUE, text.getTextColor());
	}

	@Test
	public void aDeletedTextTakesNoFontAndANewCollageKeepsNoCellOfTheOld() throws Exception {
		open(1, true);
		// A filled, selected cell, so the later new collage has a selection to drop.
		tap(fill(R.id.img1, 40, 40, Color.BLUE));
		EditorLayout2 bar = style();
		bar.text_bt.performClick();
		bar.textadd_bt.performClick();
		enterText("One");
		TextSticker one = (TextSticker) editor.imagelay.findViewById(StaticItems.textid);
		bar.textadd_bt.performClick();
		enterText("Two");
		TextSticker two = (TextSticker) editor.imagelay.findViewById(StaticItems.textid);
		// The close button is placed from the box of the draw before.
		AppUtils.takeShot(editor.imagelay);
		AppUtils.takeShot(editor.imagelay);
		// rectAndroid is read by reflection from this package.
		Rect box = ReflectionHelpers.getField(two, "rectAndroid");
		// Eight pixels up and left of its box is the close button.
		touch(two, DOWN, box.left - 8, box.top - 8);
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertNull(two.getParent());
		// With the latest text deleted, a font picked afterwards leaves the remaining text's
		// typeface as it was.
		Typeface font = one.getTypeface();
		bar.textfont_bt.performClick();
		bar.gallery.performItemClick(null, 2, 2);
		assertSame(font, one.getTypeface());

		// After a new collage, yes and a fresh editor, the effect button refuses again, so no cell
		// of the old collage stayed selected.
		CollageEditorPage.mainbottom.new_bt.performClick();
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		open(1, true);
		CollageEditorPage.mainbottom.effect_bt.performClick();
		assertEquals("Please select image grid..", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveWritesTheCollageIntoPerfectPhotoWithoutTheSelectionMark() throws Exception {
		open(1, true);
		tap(fill(R.id.img1, 40, 40, Color.BLUE));
		// On screen, the selected cell carries the yellow selection mark.
		assertTrue(hasYellow(AppUtils.takeShot(editor.imagelay)));
		CollageEditorPage.mainbottom.save_bt.performClick();
		File[] saved = new File(Environment.getExternalStorageDirectory(), "Perfect_Photo").listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().matches("beauty\\d+\\.jpg"));
		Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
		// The file is the full layout width and has no yellow, so the mark is left out of the
		// saved image.
		assertEquals(editor.imagelay.getWidth(), image.getWidth());
		assertFalse(hasYellow(image));
	}

	@Test
	public void backClosesTheStyleBarThenAsksAndNewOpensTheGridPages() {
		open(1, true);
		// With the style bar open, the first back closes it, puts mainbottom back into parent and
		// asks nothing.
		CollageEditorPage.mainbottom.style_bt.performClick();
		editor.onBackPressed();
		assertSame(CollageEditorPage.parent, CollageEditorPage.mainbottom.getParent());
		assertNull(CollageEditorPage.secondbottom.getParent());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Only the second back asks, and no keeps the editor open.
		editor.onBackPressed();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		press(ask, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(editor.isFinishing());
		// New asks a fresh question; yes closes the editor and starts the grid pages.
		CollageEditorPage.mainbottom.new_bt.performClick();
		assertNotSame(ask, ShadowAlertDialog.getLatestAlertDialog());
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(editor.isFinishing());
		assertEquals(GridPagerPage.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theEditorAsksForCameraAndStorageAndARefusalExplains() {
		// With both permissions denied, the editor asks for them through a separate activity.
		open(1, false);
		answer(false);
		// A refusal shows a toast naming the camera permission and a "Permission" dialog, whose
		// positive button asks again.
		assertTrue(ShadowToast.getTextOfLatestToast().contains(Manifest.permission.CAMERA));
		AlertDialog why = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Permission", shadowOf(why).getTitle());
		press(why, AlertDialog.BUTTON_POSITIVE);
		answer(false);
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(why, again);
		// Refused again, no closes the editor.
		press(again, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(editor.isFinishing());
		open(1, false);
		// Granted this time, no new dialog comes and the editor stays open.
		answer(true);
		assertSame(again, ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(editor.isFinishing());
	}

	@Test
	public void gridNumbersAtThePageAndGridBoundariesOpenTheirGridAndLayout() {
		// Page and cell-count boundaries: grid 0 has one cell, 1 to 6 two, 7 to 14 three, 15 to 23
		// four, 24 to 29 five, and 30 onward six. Grid 53 is the last grid of the sixth page.
		int[] numbers = { 0, 1, 6, 7, 8, 9, 14, 15, 23, 24, 29, 30, 45, 53 };
		int[] cells = { 1, 2, 2, 3, 3, 3, 3, 4, 4, 5, 5, 6, 6, 6 };
		for (int i = 0; i < numbers.length; i++) {
			open(numbers[i], true);
			View grid = editor.imagelay.getChildAt(0);
			assertEquals("Grid" + cells[i], grid.getClass().getSimpleName());
			// The layout is found by name, grid_lay plus the number: grid_lay24 for grid 24.
			int layout = editor.getResources().getIdentifier("grid_lay" + numbers[i], "layout", editor.getPackageName());
			// The grid's content must match a fresh inflation of that layout in classes, ids,
			// weights and orientations.
			assertEquals(shape(LayoutInflater.from(editor).inflate(layout, null)), shape(((ViewGroup) grid).getChildAt(0)));
		}
	}

	@Test
	public void theSelectionMarkGoesToTheTouchedCellAndFollowsItWhenTheBorderMovesIt() throws Exception {
		open(1, true);
		ImageView first = fill(R.id.img1, 30, 30, Color.BLUE);
		ImageView second = fill(R.id.img2, 30, 30, Color.RED);
		// Tapping the second cell moves the selection away from the first.
		tap(first);
		tap(second);
		assertSame(second, StaticItems.selectimageView);
		assertSame(bitmapOf(second), StaticItems.globalBitmap);
		assertEquals(R.id.img2, StaticItems.id);
		assertMarkOn(second);
		int left = second.getLeft();
		style().border_size.performClick();
		((SeekBar) CollageEditorPage.secondbottom.findViewById(R.id.borderSeek)).setProgress(29);
		// Border size 29 shifts the cells, and the mark must follow the second cell to its new
		// place.
		idle();
		assertTrue(second.getLeft() != left);
		assertMarkOn(second);
	}

	/** Opens the grid pages, taps grid gridNo and opens the editor that this starts. */
	private void open(int gridNo, boolean grant) {
		// Set on the application before the editor is created, so its permission check sees them.
		if (grant) {
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
		} else {
			shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(ASKED);
		}
		pager = Robolectric.buildActivity(GridPagerPage.class).setup().get();
		((GridView) pager.findViewById(PAGES[gridNo / 9])).performItemClick(null, gridNo % 9, gridNo % 9);
		// The tap records the grid number in StaticItems.
		assertEquals(gridNo, StaticItems.gridNo);
		editor = Robolectric.buildActivity(CollageEditorPage.class, shadowOf(pager).getNextStartedActivity()).setup().get();
		// Lets the editor's posted layout and dialog work run.
		idle();
	}

	/** The editor's request reaches the platform through the stand-in's activity; the user answers. */
	private void answer(boolean grant) {
		// The editor starts the permission activity, and the test builds it from that intent.
		TedPermission.Ask ask = Robolectric.buildActivity(TedPermission.Ask.class, shadowOf(editor).getNextStartedActivity()).setup().get();
		ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
		assertArrayEquals(ASKED, request.requestedPermissions);
		if (grant) {
			// Granted on the application before the result, so the editor's later check agrees
			// with the answer.
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
		}
		int result = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
		ask.onRequestPermissionsResult(request.requestCode, ASKED, new int[] { result, result });
		// Answering closes the permission activity.
		assertTrue(ask.isFinishing());
		idle();
	}

	/** Fills a cell through CameraDialog's camera with a w x h photo of one colour. */
	private ImageView fill(int cellId, int w, int h, int colour) throws Exception {
		ImageView cell = (ImageView) editor.imagelay.findViewById(cellId);
		cell.performClick();
		// The camera button sets StaticItems.capturedImagePath, where the test then writes the
		// photo.
		ShadowDialog.getLatestDialog().findViewById(R.id.pick_camera).performClick();
		Intent capture = shadowOf(editor).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// Written before the result is sent, as the camera app would.
		photo(new File(StaticItems.capturedImagePath), w, h, colour, ExifInterface.ORIENTATION_NORMAL);
		// The result carries no data, so the photo is only at that path.
		shadowOf(editor).receiveResult(capture, Activity.RESULT_OK, null);
		return cell;
	}

	/** Writes a w x h JPEG of one colour, with the EXIF orientation of a camera. */
	private static File photo(File file, int w, int h, int colour, int orientation) throws Exception {
		Bitmap photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		photo.eraseColor(colour);
		try (FileOutputStream out = new FileOutputStream(file)) {
			photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		// The EXIF tag is added after compress, and saveAttributes writes it back into the file.
		ExifInterface exif = new ExifInterface(file.getPath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
		exif.saveAttributes();
		return file;
	}

	/** Fills and selects grid 0's cell, presses the button and opens the page that it starts. */
	private <T extends Activity> T pageOfSelectedCell(View button, Class<T> type) throws Exception {
		cell = tap(fill(R.id.img1, 60, 40, Color.BLUE));
		// The cell's bitmap before the page, so the test can see the page's result replace it.
		before = StaticItems.globalBitmap;
		button.performClick();
		// Kept for the result that done sends back.
		request = shadowOf(editor).getNextStartedActivity();
		return Robolectric.buildActivity(type, request).setup().get();
	}

	/** Done on the page; its result comes back into the selected cell (blank: no GL pixels here). */
	private void done(Activity page) {
		page.findViewById(R.id.done).performClick();
		assertTrue(page.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
		// The page's result is handed back to the editor by hand, with no data.
		shadowOf(editor).receiveResult(request, Activity.RESULT_OK, null);
		assertTrue(bitmapOf(cell).sameAs(StaticItems.globalBitmap));
		// The cell takes StaticItems.globalBitmap and no longer matches the bitmap it had before.
		assertFalse(bitmapOf(cell).sameAs(before));
	}

	private static ViewGroup strip(Activity page) {
		// The items sit in the first child of effectview.
		return (ViewGroup) ((ViewGroup) page.findViewById(R.id.effectview)).getChildAt(0);
	}

	private static ImageView tap(ImageView cell) {
		// A down and an up at (5, 5), 100 ms apart: a tap that selects the cell.
		touch(cell, DOWN, 5, 5);
		touch(cell, UP, 5, 5);
		idle();
		return cell;
	}

	private static EditorLayout2 style() {
		// The style button swaps in secondbottom.
		CollageEditorPage.mainbottom.style_bt.performClick();
		idle();
		return CollageEditorPage.secondbottom;
	}

	/** Sets the latest colour picker's sliders, after its preview, and presses Ok. */
	private static void pick(int colour) {
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		ViewGroup sliders = (ViewGroup) shadowOf(picker).getView();
		// Alpha first, then red, green and blue, matching slider children 1 to 4.
		int[] channels = { Color.alpha(colour), Color.red(colour), Color.green(colour), Color.blue(colour) };
		for (int i = 0; i < 4; i++) {
			((SeekBar) sliders.getChildAt(i + 1)).setProgress(channels[i]);
		}
		press(picker, AlertDialog.BUTTON_POSITIVE);
	}

	/** Presses a dialog button; the dialog hands the press on through the main looper. */
	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	private static void enterText(String text) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		press(dialog, AlertDialog.BUTTON_POSITIVE);
	}

	/** The slider moved to progress and let go. */
	private static void release(SeekBar slider, int progress) {
		// Only the stop callback follows the new progress, as when the user lets go.
		slider.setProgress(progress);
		shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
	}

	private static void stroke(float y) {
		// A level stroke from x 40 to 120, so x 80 lies mid-line.
		touch(CollageEditorPage.myview, DOWN, 40, y);
		touch(CollageEditorPage.myview, MOVE, 80, y);
		touch(CollageEditorPage.myview, MOVE, 120, y);
		touch(CollageEditorPage.myview, UP, 120, y);
	}

	/** One touch event with a pointer at each x, y pair, 100 ms after the last one. */
	public static boolean touch(View view, int action, float... xy) {
		// One pointer per x, y pair; an odd last value is dropped.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			// Pointer ids run from 0 to n - 1, in argument order.
			ids[i].id = i;
			ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = xy[2 * i];
			at[i].y = xy[2 * i + 1];
		}
		// The down time stays 1000 while the event time climbs by 100 ms per event.
		time += 100;
		// Returns whether the view took the event.
		return view.dispatchTouchEvent(MotionEvent.obtain(1000, time, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0x1002, 0));
	}

	private static void assertMarkOn(View cell) {
		idle();
		int[] at = new int[2], mark = new int[2];
		// The mark must sit at the cell's place in the window and have the cell's size.
		cell.getLocationInWindow(at);
		CollageEditorPage.borderImage.getLocationInWindow(mark);
		assertArrayEquals(at, mark);
		assertEquals(cell.getWidth(), CollageEditorPage.borderImage.getWidth());
		assertEquals(cell.getHeight(), CollageEditorPage.borderImage.getHeight());
	}

	private static boolean hasYellow(Bitmap image) {
		for (int i = 0; i < image.getWidth() * image.getHeight(); i++) {
			// Scans row by row. Bright red and green with little blue counts as yellow, and the
			// first such pixel ends the search.
			int p = image.getPixel(i % image.getWidth(), i / image.getWidth());
			if (Color.red(p) > 200 && Color.green(p) > 200 && Color.blue(p) < 100) {
				return true;
			}
		}
		return false;
	}

	/** The view's classes, ids, weights and orientations, nested. */
	private static String shape(View view) {
		// Class name, then id (-1 when the view has none), then 'w' and the weight inside a
		// LinearLayout, 'o' and the orientation for a LinearLayout, then each child in
		// parentheses. A vertical LinearLayout with no id and weight 1 gives
		// "LinearLayout-1w1.0o1(...)".
		StringBuilder s = new StringBuilder(view.getClass().getSimpleName()).append(view.getId());
		if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
			s.append('w').append(((LinearLayout.LayoutParams) view.getLayoutParams()).weight);
		}
		if (view instanceof LinearLayout) {
			s.append('o').append(((LinearLayout) view).getOrientation());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			s.append('(').append(shape(((ViewGroup) view).getChildAt(i))).append(')');
		}
		return s.toString();
	}

	private static Bitmap bitmapOf(ImageView cell) {
		return ((BitmapDrawable) cell.getDrawable()).getBitmap();
	}

	/** Scale, x and y moves of the image's matrix. */
	private static float[] matrixOf(ImageView cell) {
		float[] m = new float[9];
		cell.getImageMatrix().getValues(m);
		// Only scale x and the two moves are checked, so a turn or skew goes unseen.
		return new float[] { m[Matrix.MSCALE_X], m[Matrix.MTRANS_X], m[Matrix.MTRANS_Y] };
	}

	private static int resOf(View view) {
		// Robolectric's shadow drawable records the resource id it was loaded from.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
