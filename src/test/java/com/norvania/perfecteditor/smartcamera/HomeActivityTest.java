/*
 * Builds a fresh HomeActivity per test, clicks its gallery, camera, collage and settings buttons,
 * and checks the intents they start. For the gallery and the camera, the test writes a one-colour
 * photo file itself and hands it back through receiveResult. It then checks that BeautyEditor is
 * started and what HomeActivity.selectedBitmap holds. The camera click sets ImagePick.imagePath,
 * which the test reads to know where to write; both statics are cleared after each test.
 */
package com.norvania.perfecteditor.smartcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import games.utils.StaticUtils;
import norvania.zenroren.editor.GridPagerPage;

/** The four buttons of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	/**
	 * Its three channels differ, so decoding with the channels in the wrong order would fail the
	 * checks.
	 */
	static final int PHOTO = Color.rgb(51, 102, 204);

	HomeActivity home;

	@Before
	public void setUp() {
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		HomeActivity.selectedBitmap = null;
		ImagePick.imagePath = null;
	}

	/** Writes a photo of one colour, as the gallery or the camera app would. */
	static File write(File file, int width, int height, Bitmap.CompressFormat format) throws Exception {
		Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		photo.eraseColor(PHOTO);
		// The camera's target folder may not exist yet.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			photo.compress(format, 100, out);
		}
		return file;
	}

	private IntentForResult click(int button) {
		home.findViewById(button).performClick();
		// Reading the for-result record leaves the plain started-activity record in place. Callers
		// therefore drain that one with getNextStartedActivity before asserting what comes next.
		return shadowOf(home).getNextStartedActivityForResult();
	}

	private void assertStarted(Class<?> activity) {
		// Consumes the next plain started-activity record.
		assertEquals(activity.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void galleryPickOpensBeautyEditorWithThePhoto() throws Exception {
		IntentForResult pick = click(R.id.pick_gallery);
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(StaticUtils.FROM_GALLERY, pick.requestCode);
		shadowOf(home).getNextStartedActivity(); // the pick itself
		shadowOf(home).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		// A cancelled pick starts nothing.
		assertNull(shadowOf(home).getNextStartedActivity());

		File png = write(new File(home.getCacheDir(), "pick.png"), 40, 30, Bitmap.CompressFormat.PNG);
		shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		assertStarted(BeautyEditor.class);
		// A 40 x 30 photo keeps its width, and (20, 15) is its centre.
		assertEquals(40, HomeActivity.selectedBitmap.getWidth());
		assertEquals(PHOTO, HomeActivity.selectedBitmap.getPixel(20, 15));
	}

	@Test
	public void cameraPhotoOpensBeautyEditorDecodedDown() throws Exception {
		// Unmounted, the photo would go to a folder of the app's own.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, click(R.id.pick_camera).intent.getAction());
		shadowOf(home).getNextStartedActivity();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		IntentForResult shot = click(R.id.pick_camera);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
		assertEquals(StaticUtils.FROM_CAMERA, shot.requestCode);
		// The camera click set this path, and the test writes the photo there as the camera app
		// would.
		File file = new File(ImagePick.imagePath);
		// The capture intent tells the camera app to write to that same file.
		assertEquals(Uri.fromFile(file), shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		shadowOf(home).getNextStartedActivity(); // the capture itself

		write(file, 2048, 2048, Bitmap.CompressFormat.JPEG);
		shadowOf(home).receiveResult(shot.intent, Activity.RESULT_OK, null);
		assertStarted(BeautyEditor.class);
		// A 2048 x 2048 photo is decoded at half width.
		assertEquals(1024, HomeActivity.selectedBitmap.getWidth());
	}

	@Test
	public void collageOpensTheGridPages() {
		home.findViewById(R.id.collage).performClick();
		// Collage starts its page without a result, so the plain record is checked.
		assertStarted(GridPagerPage.class);
	}

	@Test
	public void settingsOpensPreferences() {
		home.findViewById(R.id.settings).performClick();
		assertStarted(PreferencesSetting.class);
	}
}
