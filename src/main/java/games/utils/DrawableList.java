/*
 * Collects drawable ids named name plus a number, either 0 to n-1 or 1 to n. With name img and
 * numbering from 1, three images are img1, img2 and img3; a name with no matching drawable gives
 * id 0.
 */
package games.utils;

import android.app.Activity;

public class DrawableList {

	public static int[] getImgListFromDrawble(Activity context,int numberOfImages,String name,boolean isStartWithZero)
	{
		int [] imageList = new int[numberOfImages];
		for (int counter = 0; counter < imageList.length; counter++) {
			int number;
			if(!isStartWithZero)
				number = counter+1;
			else
				number = counter;
			
			String pic = name + number;
			int picId = context.getResources().getIdentifier(pic, "drawable",
					context.getPackageName());
			imageList[counter] = picId;
		}
		return imageList;
	}
}
