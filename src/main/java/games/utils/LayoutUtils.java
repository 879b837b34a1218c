package games.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Window size of the editor screen, and heights given in design pixels scaled to it. The layouts
 * were drawn for a 480x800 screen, so a design height is a share of 800 px: 100 gives 240 px on a
 * 1920 px tall window. setContext must be called before any other method.
 */
public class LayoutUtils {

	/**
	 * Window height the design pixels of getPropHeight refer to.
	 */
	public static final float DESIGN_HEIGHT = 800F;

	private static Activity activity;

	public static void setContext(Activity context) {
		activity = context;
	}

	private static DisplayMetrics getMetrics() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		return displaymetrics;
	}

	public static int getWindowWidth() {
		return getMetrics().widthPixels;
	}

	public static int getWindowHeight() {
		return getMetrics().heightPixels;
	}

	/**
	 * Scales a height in design pixels to this window, e.g. 90 gives 90 * 1920 / 800 = 216 px.
	 */
	public static float getPropHeight(float value) {
		return value * getWindowHeight() / DESIGN_HEIGHT;
	}
}
