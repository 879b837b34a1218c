package games.text.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class DeviceKeyBoard {

	/**
	 * Focuses the field and asks for the soft keyboard. The request is posted to the field, so a
	 * field that is not on screen yet (e.g. in a dialog about to be shown) gets it once attached.
	 */
	public static void openKeyboard(Activity activity, final EditText editText) {
		final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		editText.post(new Runnable() {
			@Override
			public void run() {
				editText.requestFocus();
				imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
			}
		});
	}

	/**
	 * Hides the soft keyboard shown for the field's window.
	 */
	public static void hideViewKeyBoard(Activity activity, EditText editText) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
}
