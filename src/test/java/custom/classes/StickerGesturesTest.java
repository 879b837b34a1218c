/*
 * Puts StickerView and TextSticker views into a RelativeLayout in a plain Activity, feeds them
 * touch events through CollageEditorPageTest.touch, and checks how their boxes move, grow and
 * turn. After each gesture the views are drawn into a 320 x 320 bitmap before their rect or
 * rectAndroid is read. Comparing drawn bitmaps also shows a turn. The last test checks
 * Polygon.contains directly, on a diamond and on a notched shape.
 */
package custom.classes;

import static norvania.zenroren.editor.CollageEditorPageTest.DOWN;
import static norvania.zenroren.editor.CollageEditorPageTest.MOVE;
import static norvania.zenroren.editor.CollageEditorPageTest.POINTER_DOWN;
import static norvania.zenroren.editor.CollageEditorPageTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.norvania.perfecteditor.smartcamera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import zenroren.alat.StaticItems;

/** The gestures of the collage's stickers and texts, and the hit test the texts rest on. */
@RunWith(RobolectricTestRunner.class)
public class StickerGesturesTest {

	private Activity activity;
	private RelativeLayout lay;

	@Before
	public void setUp() {
		// As GridPagerPage stores it for the default 320 px wide screen; TextSticker sizes its text by it.
		StaticItems.defDisplayW = 320;
		// add() increments textid before using it, so each test's texts get ids from 1.
		StaticItems.textid = 0;
		activity = Robolectric.setupActivity(Activity.class);
		lay = new RelativeLayout(activity);
		activity.setContentView(lay);
	}

	@Test
	public void aStickerMovesWithAFingerGrowsUnderAPinchAndTurnsUnderTwo() {
		StickerView sticker = new StickerView(activity, R.drawable.sticker1, lay);
		// -1 is MATCH_PARENT, so the sticker fills the layout.
		lay.addView(sticker, new RelativeLayout.LayoutParams(-1, -1));
		draw(sticker);
		// Copied, because later draws change the sticker's rect in place.
		Rect start = new Rect(sticker.rect);
		// A touch on the sticker's centre is taken, so the view returns true.
		assertTrue(touch(sticker, DOWN, start.centerX(), start.centerY()));
		touch(sticker, MOVE, start.centerX() + 30, start.centerY() + 20);
		draw(sticker);
		// The box moves by exactly the finger's travel, 30 across and 20 down.
		assertEquals(start.left + 30, sticker.rect.left);
		assertEquals(start.top + 20, sticker.rect.top);

		// A pinch narrower than the platform's minimum scaling span is not taken as scaling, so
		// the fingers start 10 px wider than that.
		int span = ViewConfiguration.get(activity).getScaledMinimumScalingSpan() + 10;
		int cx = sticker.rect.centerX(), cy = sticker.rect.centerY(), width = sticker.rect.width();
		touch(sticker, DOWN, cx - span / 2, cy);
		touch(sticker, POINTER_DOWN, cx - span / 2, cy, cx + span / 2, cy);
		touch(sticker, MOVE, cx - span / 2 - 25, cy, cx + span / 2 + 25, cy);
		// The fingers end twice the starting span apart, so the box must grow.
		touch(sticker, MOVE, cx - span, cy, cx + span, cy);
		draw(sticker);
		assertTrue(sticker.rect.width() > width);

		Bitmap straight = draw(sticker);
		cx = sticker.rect.centerX();
		cy = sticker.rect.centerY();
		touch(sticker, DOWN, cx - 40, cy);
		touch(sticker, POINTER_DOWN, cx - 40, cy, cx + 40, cy);
		// The fingers go from 80 px apart on a level line to (±28, ±28) about the centre. That is
		// about 79 px apart on a 45-degree line: almost no change of size, only a turn.
		touch(sticker, MOVE, cx - 28, cy - 28, cx + 28, cy + 28);
		assertFalse(draw(sticker).sameAs(straight));
	}

	@Test
	public void aTextMovesTurnsWithItsHitBoxAndItsCloseButtonOffersDelete() {
		TextSticker text = add("Hello World");
		Rect start = new Rect(text.rectAndroid);
		// Dragged from the box's centre by 40 across and 60 down.
		touch(text, DOWN, start.centerX(), start.centerY());
		touch(text, MOVE, start.centerX() + 40, start.centerY() + 60);
		draw(text);
		Rect box = new Rect(text.rectAndroid);
		assertEquals(start.left + 40, box.left);
		assertEquals(start.top + 60, box.top);

		// A quarter turn: the second finger goes round the first, about their midpoint.
		int cx = box.centerX(), cy = box.centerY(), above = box.top - 5;
		// Five pixels above the unturned box is outside it, so the touch is refused.
		assertFalse(touch(text, DOWN, cx, above));
		touch(text, DOWN, cx, cy);
		touch(text, POINTER_DOWN, cx, cy, cx + 60, cy);
		// The line between the fingers turns from (60, 0) to (0, 60), a quarter turn about their
		// midpoint (cx + 30, cy).
		touch(text, MOVE, cx + 30, cy - 30, cx + 30, cy + 30);
		draw(text);
		// After the turn the same point lies inside the box, so the hit box turned with the text.
		assertTrue(touch(text, DOWN, cx, above));

		TextSticker other = add("Bye bye");
		draw(other);
		// No question is asked before the close button is touched.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Eight pixels up and left of the box lands on the close button, which returns false and
		// asks to delete.
		assertFalse(touch(other, DOWN, other.rectAndroid.left - 8, other.rectAndroid.top - 8));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Yes removes only the touched text; the first text stays in the layout.
		assertNull(other.getParent());
		assertSame(lay, text.getParent());
	}

	@Test
	public void aPolygonHoldsOnlyItsInsideAlsoWhenTurnedOrNotched() {
		Polygon diamond = new Polygon(new float[] { 50, 0, 100, 50, 50, 100, 0, 50 });
		// The diamond's corners are (50, 0), (100, 50), (50, 100) and (0, 50), so a point is
		// inside when |x - 50| + |y - 50| <= 50. (70, 40), at 30, is in; (10, 10), at 80, is out
		// even though it lies within the bounding box.
		assertTrue(diamond.contains(50, 50));
		assertTrue(diamond.contains(70, 40));
		assertFalse(diamond.contains(10, 10));
		assertFalse(diamond.contains(90, 90));
		assertFalse(diamond.contains(150, 50));
		// Five corners with the bottom edge cut in to (50, 50): (20, 60) sits in the left arm and
		// (50, 80) in the notch.
		Polygon notched = new Polygon(new float[] { 0, 0, 100, 0, 100, 100, 50, 50, 0, 100 });
		assertTrue(notched.contains(20, 60));
		assertFalse(notched.contains(50, 80));
	}

	private TextSticker add(String words) {
		TextSticker text = new TextSticker(activity, lay, words);
		// The id is set before the view is added, so a lookup by StaticItems.textid finds it.
		text.setId(++StaticItems.textid);
		lay.addView(text, new RelativeLayout.LayoutParams(-1, -1));
		// The close button is placed from the box of the draw before.
		draw(text);
		draw(text);
		return text;
	}

	private static Bitmap draw(View view) {
		// The same 320 px width as StaticItems.defDisplayW.
		Bitmap shot = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shot));
		return shot;
	}

}
