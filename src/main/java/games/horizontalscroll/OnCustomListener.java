/*
 * Callback that receives a clicked view and its position.
 */
package games.horizontalscroll;

import android.view.View;

public interface OnCustomListener {
	void onItemClick(View v, int position);
}
