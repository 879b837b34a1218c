/*
 * Forwards messages to Log.d only while the static isDebug flag is true; it starts false, so
 * nothing is logged until code sets it. The default-tag variants use the static TAG, and the
 * custom-tag variants take the tag on each call.
 */
package games.utils;

import android.util.Log;

public class Debug {
	
	public static boolean isDebug = false;
	public static String TAG = "";
	
	public static void showLogWithDefaultTAG(String data)
	{
		if(isDebug)
			Log.d(TAG, data);
	}

	public static void showLogWithDefaultTAG(String data,int value)
	{
		if(isDebug)
			Log.d(TAG, data+value);
	}
	
	public static void showLogWithDefaultTAG(String data,float value)
	{
		if(isDebug)
			Log.d(TAG, data+value);
	}
	
	public static void showLogWithDefaultTAG(String data,String value)
	{
		if(isDebug)
			Log.d(TAG, data+value);
	}
	
	public static void showLogWithCustomTag(String tag,String data)
	{
		if(isDebug)
			Log.d(tag, data);
	}
	
	public static void showLogWithCustomTag(String tag,String data,int value)
	{
		if(isDebug)
		{
			Log.d(tag, data+value);
		}
	}
	
	public static void showLogWithCustomTag(String tag,String data,int value,int value2)
	{
		if(isDebug)
		{
			// Both ints are appended as text with no separator, so 1 and 23 are logged as 123.
			Log.d(tag, data+value+value2);
		}
	}
	
	
	public static void showLogWithCustomTag(String tag,String data,String value1,int value2)
	{
		if(isDebug)
		{
			Log.d(tag, data+value1+value2);
		}
	}
	
	public static void showLogWithCustomTag(String tag,String data,float value)
	{
		if(isDebug)
		{
			Log.d(tag, data+value);
		}
	}
	
	public static void showLogWithCustomTag(String tag,String data,String value)
	{
		if(isDebug)
		{
			Log.d(tag, data+value);
		}
	}
	
	public static void showLogWithCustomTag(String tag,String data,Object value)
	{
		if(isDebug)
		{
			// String concatenation logs a null value as the word null.
			Log.d(tag, data+value);
		}
	}
}
