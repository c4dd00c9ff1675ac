package app.motion;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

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
	public static final TimeInterpolator FAST_OUT_SLOW_IN = new L.b_2();
	public static final TimeInterpolator LINEAR_OUT_SLOW_IN = new L.a_2();
	public static final TimeInterpolator FAST_OUT_LINEAR_IN = new L.c_2();

	public static final TimeInterpolator DECELERATE = new DecelerateInterpolator();

	/**
	 * Linearly interpolate between {@code start} and {@code end} by {@code amount}.
	 */
	public static float lerp(float start, float end, float amount)
	{
		// Arguments go as end, start, amount, start; ArgbEvaluator calls ja.a_2.a in the same
		// order.
		return ja.a_2.a(end, start, amount, start);
	}
}
