package app.motion;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

/**
 * Utility class for providing common interpolators for use with Animations.
 */
public class Interpolators
{

	static
	{
		new LinearInterpolator();
	}

	/**
	 * Single shared instances handed out to every caller; MotionSpec.fromAnimators maps platform
	 * interpolator types onto these three.
	 */
	public static final TimeInterpolator FAST_OUT_SLOW_IN = new FastOutSlowInInterpolator();
	public static final TimeInterpolator LINEAR_OUT_SLOW_IN = new LinearOutSlowInInterpolator();
	public static final TimeInterpolator FAST_OUT_LINEAR_IN = new FastOutLinearInInterpolator();

	public static final TimeInterpolator DECELERATE = new DecelerateInterpolator();

	/**
	 * Linearly interpolate between {@code start} and {@code end} by {@code amount}.
	 */
	public static float lerp(float start, float end, float amount)
	{
		return (end - start) * amount + start;
	}
}
