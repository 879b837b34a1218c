/*
 * CountDownTimer that closes a tap series. When the countdown ends, a count above one goes to the
 * registered listener with the stored touch point and flag. The count is then zeroed, whether or
 * not a listener is set.
 */
package com.dalrolor;

import android.os.CountDownTimer;

import games.gl.core.Vector3;

import java.util.ArrayList;

public class TapCounter extends CountDownTimer{
	public int lastTapCount = 0;
	public boolean isObjectTouched = false;
	public DoubleClickListener doubleClickListener;
	public Vector3 touch;
	private int selectedMesh;
	ArrayList<TextContainer>containers;
	

	public TapCounter(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		
	}

	

	@Override
	public void onFinish() {
		if (lastTapCount> 1) {
			System.out.println("lastTapCont-->>>"+lastTapCount);
			
			if (doubleClickListener != null)
			{
				doubleClickListener.OnDoubleClick(touch, isObjectTouched);
			}
		}
		// Zeroing here makes the next StackTouchHandler.touch record a fresh lastId.
		lastTapCount = 0;
	}
	@Override
	public void onTick(long millisUntilFinished) {
		
	}
	public void setOnDoubleclick(DoubleClickListener listener)
	{
		this.doubleClickListener =listener; 
	}
	
	public void setContainers(ArrayList<TextContainer>containers)
	{
		this.containers =containers;
	}
	public void setSelectedMesh(int selectedMesh)
	{
		this.selectedMesh =selectedMesh;
	}
	
	public void resetCounter()
	{
		this.start();
		 
	}

}
