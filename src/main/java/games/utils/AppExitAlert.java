package games.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.norvania.perfecteditor.smartcamera.BeautyEditor;

public class AppExitAlert {

	/**
	 * Asks before leaving the editor. The message may hold a %s for the folder the saved photos go
	 * to. YES returns to the beauty editor, the screen that opened this one and closed itself, the
	 * same way as the editor's back button: with the "add" extra set to true, closing the editor.
	 */
	public static void exitEditorAlert(final Activity activity, String message, String folderName) {
		final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
		alertDialog.setMessage(String.format(message, folderName));
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "YES", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent back = new Intent(activity, BeautyEditor.class);
				back.putExtra("add", true);
				activity.startActivity(back);
				activity.finish();
			}
		});
		alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Nope", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				alertDialog.cancel();
			}
		});
		alertDialog.show();
	}
}
