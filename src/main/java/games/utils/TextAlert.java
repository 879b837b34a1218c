/*
 * Shows a modal dialog with a single text field and hands non-empty text to the editor's
 * updateText. The soft keyboard is opened with the dialog and hidden when it closes. Touches
 * outside the dialog and the back key are both disabled, so only its two buttons end it.
 */
package games.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.beldarex.EditorVariables;

import games.text.utils.CustomToast;
import games.text.utils.DeviceKeyBoard;

public class TextAlert {
    public static void showTextAlert(final EditorVariables editorFragment, String title,
                                     String message) {

        final AlertDialog alert = new AlertDialog.Builder(editorFragment.getActivity()).create();
        alert.setTitle(title);
        alert.setCanceledOnTouchOutside(false);
        alert.setCancelable(false);
        final EditText input = new EditText(editorFragment.getActivity());
        alert.setView(input);
        // A button click dismisses the dialog first, so on empty input the dialog is shown again
        // with the keyboard to keep the prompt open. The check is an exact empty-string test, so
        // text made only of spaces is accepted.
        alert.setButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String value = input.getText().toString();
                if (value.equalsIgnoreCase("")) {
                    CustomToast.showToastCenter(
                            editorFragment.getActivity(),
                            "Enter text first then click submit");
                    DeviceKeyBoard.openKeyboard(editorFragment.getActivity(), input);
                    alert.show();
                } else {
                    editorFragment.updateText(value);
                    DeviceKeyBoard.hideViewKeyBoard(editorFragment.getActivity(), input);
                }
            }
        });
        // Closes without calling updateText, so whatever was typed is dropped.
        alert.setButton2("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.

                DeviceKeyBoard.hideViewKeyBoard(editorFragment.getActivity(), input);
            }
        });

        DeviceKeyBoard.openKeyboard(editorFragment.getActivity(), input);
        alert.show();

    }
}
