package games.text.utils;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

public class CustomToast {

	/**
	 * Shows a short toast in the middle of the screen.
	 */
	public static void showToastCenter(Activity activity, String text) {
		Toast toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
