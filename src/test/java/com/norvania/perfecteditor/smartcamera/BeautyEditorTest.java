/*
 * Drives the BeautyEditor activity under Robolectric and checks what it shows, saves and starts.
 * Each test puts a generated photo in HomeActivity.selectedBitmap, builds the editor and lets the
 * main looper idle so the loading task's result lands. The helpers click buttons, work the shared
 * slider through its listener and read back the image view's bitmap. Saved files are read from the
 * Perfect_Photo folder on external storage, and toasts and dialogs through Robolectric's shadows.
 * The static fields the editor and HomeActivity share are reset after every test, because they
 * outlive each activity and would carry one test's photo, format or hand-off bitmap into the next.
 */
package com.norvania.perfecteditor.smartcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.Random;

import games.utils.StaticUtils;

/** The beauty editor. */
@RunWith(RobolectricTestRunner.class)
public class BeautyEditorTest {

	/** Grey 128 after smoothness 20 (a flat photo stays flat), brightness 20 and contrast 10 (x1.21 about 128). */
	static final int AUTO_GREY = Color.rgb(152, 152, 152);

	/**
	 * Running the task's work inline on the calling thread leaves only its posted result on the
	 * main looper. Each helper drains that with idle(), so no test waits on a real thread.
	 */
	@Before
	public void setUp() {
		// LoadData runs at once; its result arrives when the main looper idles.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void tearDown() {
		// Cleared so a later test never opens on this test's photo. save_format goes back to
		// ".jpg" because the save test switches it to ".png".
		HomeActivity.selectedBitmap = null;
		HomeActivity.save_format = ".jpg";
		BeautyEditor.smoothBitmap = null;
	}

	static Bitmap grey(int width, int height) {
		Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// One flat colour means every pixel comes out of the editor alike, so a single sampled
		// pixel stands for the whole photo.
		photo.eraseColor(Color.rgb(128, 128, 128));
		return photo;
	}

	/** Opens the editor on the photo, as HomeActivity does, and lets LoadData finish. */
	static BeautyEditor open(Bitmap photo) {
		// Set before the activity is built, so the photo is already there when the editor is
		// created.
		HomeActivity.selectedBitmap = photo;
		BeautyEditor editor = Robolectric.buildActivity(BeautyEditor.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return editor;
	}

	static void click(BeautyEditor editor, int button) {
		editor.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Moves the slider and lets go of it, as the user does. */
	static void slide(BeautyEditor editor, int progress) {
		// setProgress alone fires only the progress callback. The touch start and stop calls are
		// therefore made by hand around it, in the order a drag makes them.
		shadowOf(editor.seek).getOnSeekBarChangeListener().onStartTrackingTouch(editor.seek);
		editor.seek.setProgress(progress);
		shadowOf(editor.seek).getOnSeekBarChangeListener().onStopTrackingTouch(editor.seek);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Through a stream: decodeFile needs java.io opened to Robolectric on this JDK. */
	static Bitmap decode(File file) throws Exception {
		try (FileInputStream in = new FileInputStream(file)) {
			return BitmapFactory.decodeStream(in);
		}
	}

	static Bitmap shown(BeautyEditor editor) {
		// Throws ClassCastException if the image view holds anything but a BitmapDrawable.
		return ((BitmapDrawable) editor.img.getDrawable()).getBitmap();
	}

	@Test
	public void opensWithThePhotoAutoAdjusted() {
		BeautyEditor editor = open(grey(8, 8));
		assertEquals(AUTO_GREY, shown(editor).getPixel(4, 4));
		// The dialog shown while loading must be closed once the auto-adjusted photo is on screen.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void eachToolReprocessesThePhotoFromTheSlider() {
		Bitmap photo = grey(16, 16);
		// Seeded, so every run builds the same picture. Levels 120 to 130 give smoothing and
		// detail some texture to change, where a flat photo would stay flat.
		Random random = new Random(1);
		for (int i = 0; i < 256; i++) {
			int level = 120 + random.nextInt(11);
			// Pixel i fills the grid row by row: i = 17 lands on (1, 1) and i = 255 on (15, 15).
			photo.setPixel(i % 16, i / 16, Color.rgb(level, level, level));
		}
		BeautyEditor editor = open(photo);
		Bitmap auto = shown(editor);
		// tool, its auto-adjusted value, another value (contrast's is where brightness was let go)
		int[][] tools = { { R.id.brightness, 20, 50 }, { R.id.contrast, 10, 20 },
				{ R.id.smoothness, 20, 0 }, { R.id.detail, 0, 3 } };
		for (int[] tool : tools) {
			click(editor, tool[0]);
			// Each tool button loads that tool's current value into the one shared slider.
			assertEquals(tool[1], editor.seek.getProgress());
			slide(editor, tool[2]);
			assertFalse("tool " + Arrays.toString(tool), shown(editor).sameAs(auto));
			// Back to the auto value gives the first result again: each run starts from the original.
			slide(editor, tool[1]);
			assertTrue("tool " + Arrays.toString(tool), shown(editor).sameAs(auto));
		}
	}

	@Test
	public void rotateTurnsPhotoAndOriginalAQuarterClockwise() {
		Bitmap photo = grey(16, 8);
		photo.setPixel(0, 0, Color.RED);
		BeautyEditor editor = open(photo);
		click(editor, R.id.rotate);
		// The rotated bitmap itself is put on screen, not another bitmap.
		assertSame(editor.editedBmp, shown(editor));
		assertEquals(8, editor.editedBmp.getWidth());
		assertEquals(16, editor.editedBmp.getHeight());
		// A 16 x 8 photo turned clockwise becomes 8 x 16, and its top-left pixel moves to (height
		// - 1 - y, x) = (7, 0). The check on orgBmp shows the original is turned as well.
		assertEquals(Color.RED, editor.orgBmp.getPixel(7, 0));
	}

	@Test
	public void originalButtonFlipsBetweenOriginalAndEdited() {
		BeautyEditor editor = open(grey(8, 8));
		// The button shows the untouched grey 128, and a second press brings back the
		// auto-adjusted result.
		click(editor, R.id.orignl);
		assertEquals(Color.rgb(128, 128, 128), shown(editor).getPixel(4, 4));
		click(editor, R.id.orignl);
		assertEquals(AUTO_GREY, shown(editor).getPixel(4, 4));
	}

	@Test
	public void saveWritesIntoPerfectPhotoOnceUntilTheNextChange() throws Exception {
		BeautyEditor editor = open(grey(8, 8));
		File folder = new File(Environment.getExternalStorageDirectory(), "Perfect_Photo");
		click(editor, R.id.save);
		// The second press comes with no change in between, so it must not write another file.
		click(editor, R.id.save);
		File[] saved = folder.listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName(), saved[0].getName().matches("beauty\\d+\\.jpg"));
		// Allowed to miss by 2 because JPEG is lossy.
		assertEquals(152, Color.red(decode(saved[0]).getPixel(4, 4)), 2);
		// Both presses show a toast, though only the first writes a file.
		assertEquals(2, ShadowToast.shownToastCount());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(StaticUtils.imageSaveToast));

		// A rotated photo is a change too: the next save writes a second file (a millisecond on).
		click(editor, R.id.rotate);
		SystemClock.sleep(1);
		click(editor, R.id.save);
		assertEquals(2, folder.listFiles().length);

		// In .png after a change: brightness 40 gives 168, and contrast 10 176.
		HomeActivity.save_format = ".png";
		click(editor, R.id.brightness);
		slide(editor, 40);
		click(editor, R.id.save);
		// Matched by extension because the folder already holds the two .jpg files. PNG is
		// lossless, so the colour is checked exactly.
		File png = folder.listFiles((dir, name) -> name.matches("beauty\\d+\\.png"))[0];
		assertEquals(Color.rgb(176, 176, 176), decode(png).getPixel(4, 4));
	}

	@Test
	public void aFailedSaveSaysSoAndTheNextPressTriesAgain() throws Exception {
		BeautyEditor editor = open(grey(8, 8));
		// A file where the folder should be: nothing can be written into it.
		File folder = new File(Environment.getExternalStorageDirectory(), "Perfect_Photo");
		// createNewFile returns true only if nothing stood at that path, so the folder did not
		// exist before the test.
		assertTrue(folder.createNewFile());
		click(editor, R.id.save);
		// A failed save leaves nothing to share.
		assertNull(editor.forshare);
		assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
		// Once the blocking file is gone, the next press writes, so the failure did not count as a
		// save.
		assertTrue(folder.delete());
		click(editor, R.id.save);
		assertEquals(1, folder.listFiles().length);
	}

	@Test
	public void storeOpensTheEffectsEditorWithTheEditedImage() {
		BeautyEditor editor = open(grey(64, 64));
		click(editor, R.id.store);
		// The edited bitmap reaches the effects editor through this static field, which tearDown
		// clears.
		assertSame(editor.editedBmp, BeautyEditor.smoothBitmap);
		assertTrue(editor.isFinishing());
		Intent next = shadowOf(editor).getNextStartedActivity();
		assertEquals(EffectPallete.class.getName(), next.getComponent().getClassName());
		// The effects editor is built on a device that reports OpenGL ES 2.0.
		Start.reportGlEs2();
		EffectPallete pallete = Robolectric.buildActivity(EffectPallete.class, next).setup().get();
		assertNotNull(pallete.getSupportFragmentManager().findFragmentByTag("mainfragment"));
	}

	@Test
	public void backAsksAndYesReturnsHome() {
		BeautyEditor editor = open(grey(8, 8));
		click(editor, R.id.back);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button closes the question and leaves the editor open.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ask.isShowing());
		assertFalse(editor.isFinishing());

		// The back key raises the same question as the back button.
		editor.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(editor.isFinishing());
		Intent home = shadowOf(editor).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		// The intent back to the home screen carries the "add" extra set to true.
		assertTrue(home.getBooleanExtra("add", false));
		// Building HomeActivity from that intent checks that it starts from it without throwing.
		Robolectric.buildActivity(HomeActivity.class, home).setup();
	}
}
