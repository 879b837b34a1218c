/*
 * Callback for a single click on a custom view.
 */
package com.beldarex;

public interface OnCustomViewListener {

	public void onOneClick();

}
