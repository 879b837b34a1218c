/*
 * Callback that receives a touch point and whether an object was touched.
 */
package com.dalrolor;

import games.gl.core.Vector3;

public interface DoubleClickListener{

	public void OnDoubleClick(Vector3 touch, boolean isObjectTouched);

}
