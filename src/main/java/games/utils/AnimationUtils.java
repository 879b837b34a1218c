/*
 * Builds two kinds of list animation: scale animators that are returned unstarted to the caller,
 * and slide-up translate animations that are started at once on each view. The slide helper spaces
 * its start offsets with the static counter i.
 */
package games.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;

public class AnimationUtils {

	/**
	 * The animators all start together when run, but their durations grow: duration 300 and
	 * startOffset 100 give 300, 400 and 500 ms for three views. fromX and toX are the start and
	 * end scale on both axes.
	 */
	@SuppressLint("NewApi")
	public static ArrayList<Animator> sequenceAnimation(ArrayList<View> tempViewList, int duration, int startOffset, float fromX, float toX) {
		ArrayList<Animator> anim = new ArrayList<Animator>();
		long time = duration;

		for (View view : tempViewList) {
			Animator animator = getAnimation(view, view.getX(), view.getY(), fromX, toX);
			animator.setDuration(time);
			anim.add(animator);
			time += (long) startOffset;
		}
		return anim;
	}

	@SuppressLint("NewApi")
	private static Animator getAnimation(View mView, float x, float y, float startScale, float endScale) {
		PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", startScale, endScale);
		PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", startScale, endScale);
		ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(mView, scaleX, scaleY);
		return objectAnimator;
	}

	/**
	 * The loop finishes before any animation ends, so within one call the offsets are startOffset,
	 * 2*startOffset and so on.
	 */
	public static void SequenceRightToPositionAnim(ArrayList<View> tempViewList, int duration, int startOffset) {
		i = 1;
		for (View v : tempViewList) {
			// Each view slides up from one of its own heights below to its place and overshoots
			// with tension 2.
			Animation b = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, // fromX
					Animation.RELATIVE_TO_SELF, 0f, // toX
					Animation.RELATIVE_TO_SELF, 1f, // fromY
					Animation.RELATIVE_TO_SELF, 0f); // toY
			// i is static and shared across calls. Each call starts it at 1; it goes up once per
			// view here and once more each time an animation ends.
			b.setStartOffset(i * startOffset);
			b.setInterpolator(new OvershootInterpolator(2.0f));
			b.setDuration(duration);
			b.setAnimationListener(new Animation.AnimationListener() {

				public void onAnimationStart(Animation animation) {

				}

				public void onAnimationRepeat(Animation animation) {

				}

				public void onAnimationEnd(Animation animation) {
					i++;
				}
			});
			v.setVisibility(View.VISIBLE);
			v.startAnimation(b);
			i++;
		}
	}

	static int i = 1;
}
