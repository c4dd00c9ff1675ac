/*
 * Holds the timing of one animated property as fixed delay, duration and interpolator plus
 * settable repeat fields, and defines value equality over all five so timings built separately can
 * be compared and used as hash keys.
 */
package app.motion;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

/**
 * Timing of one animated property: delay, duration, interpolator and repeat settings.
 */
public class MotionTiming
{
	public final long delay;
	public final long duration;
	/**
	 * Never null; a missing interpolator becomes FAST_OUT_SLOW_IN, as fromAnimators maps it.
	 */
	public final TimeInterpolator interpolator;
	/**
	 * Repeat settings start at ValueAnimator's defaults, no repeats and RESTART, and stay public
	 * so they can be set after construction; they take part in equals and hashCode, so changing
	 * them while the timing sits in a hash set or map breaks its lookup.
	 */
	public int repeatCount = 0;
	public int repeatMode = ValueAnimator.RESTART;

	public MotionTiming(long delay, long duration, TimeInterpolator interpolator)
	{
		this.delay = delay;
		this.duration = duration;
		this.interpolator = interpolator != null ? interpolator : Interpolators.FAST_OUT_SLOW_IN;
	}

	/**
	 * Interpolators compare by class, so timings inflated separately with the same curve are
	 * equal.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (o == null || getClass() != o.getClass())
		{
			return false;
		}
		MotionTiming that = (MotionTiming) o;
		return delay == that.delay && duration == that.duration && repeatCount == that.repeatCount
				&& repeatMode == that.repeatMode && interpolator.getClass() == that.interpolator.getClass();
	}

	@Override
	public int hashCode()
	{
		// Hashes exactly the fields equals compares, with the interpolator's class in place of the
		// instance, so equal timings always hash alike.
		int result = Long.hashCode(delay);
		result = 31 * result + Long.hashCode(duration);
		result = 31 * result + interpolator.getClass().hashCode();
		result = 31 * result + repeatCount;
		return 31 * result + repeatMode;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("\n");
		sb.append(MotionTiming.class.getName()).append('{').append(Integer.toHexString(System.identityHashCode(this))).append(" delay: ");
		return sb.append(delay).append(" duration: ").append(duration).append(" interpolator: ")
				.append(interpolator.getClass()).append(" repeatCount: ").append(repeatCount)
				.append(" repeatMode: ").append(repeatMode).append("}\n").toString();
	}
}
