/*
 * Counts repeated taps on the same TextContainer and passes the touch point, flag and selected
 * index to a shared TapCounter. The TapCounter owns the count, and its timer ends each tap series.
 * The handler must be built before touch is called, because the constructor also gives the
 * container list to the TapCounter.
 */
package com.dalrolor;

import android.content.Context;

import games.gl.core.Vector3;

import java.util.ArrayList;

public class StackTouchHandler {

	ArrayList<TextContainer> containers;
	int lastId;
	int currentId;
	long currentTime;
	long elapsedTime;
	public TapCounter tapCounter;
	
	public boolean isObjectTouched;
	

	public StackTouchHandler(ArrayList<TextContainer> containers, Context context,TapCounter tapCounter) {
		super();
		
		this.containers = containers;
		
		this.tapCounter =tapCounter;
		tapCounter.setContainers(containers);
		
	}

	public void update() {
		
	}

	public void touch(int selectedMesh, Vector3 touch) {
		

		currentId = containers.get(selectedMesh).touchId;
		tapCounter.touch =touch;
		tapCounter.isObjectTouched =isObjectTouched;
		// This starts the TapCounter countdown before the count changes; its onFinish reports a
		// count above one.
		tapCounter.resetCounter();


		if (tapCounter.lastTapCount == 0) {
			lastId = containers.get(selectedMesh).touchId;
		}
		if (lastId == currentId) {

			// Repeated taps on one touchId cycle the count 1, 2, 3, then back to 1.
			if (tapCounter.lastTapCount < 3) {
				tapCounter.lastTapCount++;
				
			} else
				tapCounter.lastTapCount = 1;

		} else {
			tapCounter.lastTapCount = 0;// another object was touched, restart the count
			
		}
		tapCounter.setSelectedMesh(selectedMesh);

	}

}
