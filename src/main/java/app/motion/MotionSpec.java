package app.motion;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.collection.SimpleArrayMap;
import java.util.ArrayList;
import java.util.List;

/**
 * Representation of a mapping of property names to their corresponding animation timing data.
 */
@SuppressWarnings("WeakerAccess")
public class MotionSpec
{
	/**
	 * One timing per property name; getTiming reads entries from here.
	 */
	public final SimpleArrayMap<String, MotionTiming> timings = new SimpleArrayMap<>();

	/**
	 * Creates a motion spec based on the timing data from the given list of animators.
	 */
	public static MotionSpec fromAnimators(List<Animator> animatorList)
	{
		// Every entry must be an ObjectAnimator; the first other type throws
		// IllegalArgumentException and no spec is returned. An empty list gives an empty spec.
		MotionSpec motionSpec = new MotionSpec();

		int count = animatorList.size();
		for (int i = 0; i < count; i++)
		{
			Animator animator = animatorList.get(i);
			if (!(animator instanceof ObjectAnimator))
			{
				throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
			}
			ObjectAnimator objectAnimator = (ObjectAnimator) animator;

			String propertyName = objectAnimator.getPropertyName();
			long startDelay = objectAnimator.getStartDelay();
			long duration = objectAnimator.getDuration();
			TimeInterpolator interpolator = objectAnimator.getInterpolator();
			final TimeInterpolator newInterpolator;
			// A null interpolator is treated like AccelerateDecelerateInterpolator. Any other
			// type, including a custom one, is kept unchanged.
			if (interpolator instanceof AccelerateDecelerateInterpolator || interpolator == null)
			{
				newInterpolator = Interpolators.FAST_OUT_SLOW_IN;
			} else if (interpolator instanceof AccelerateInterpolator)
			{
				newInterpolator = Interpolators.FAST_OUT_LINEAR_IN;
			} else if (interpolator instanceof DecelerateInterpolator)
			{
				newInterpolator = Interpolators.LINEAR_OUT_SLOW_IN;
			} else
			{
				newInterpolator = interpolator;
			}

			MotionTiming timing = new MotionTiming(startDelay, duration, newInterpolator);
			// The constructor takes only delay, duration and interpolator, so repeat settings are
			// copied afterwards.
			timing.repeatCount = objectAnimator.getRepeatCount();
			timing.repeatMode = objectAnimator.getRepeatMode();
			motionSpec.timings.put(propertyName, timing);
		}

		return motionSpec;
	}

	/**
	 * Returns the timing data for the provided property.
	 *
	 * @param propertyName The name of the property for which timing data should be returned.
	 * @return The timing data for the provided property.
	 * @throws IllegalArgumentException If the requested property does not exist in this motion spec.
	 */
	public MotionTiming getTiming(String propertyName)
	{
		// A property mapped to null counts as missing and also throws.
		if (timings.get(propertyName) == null)
		{
			throw new IllegalArgumentException();
		}
		return timings.get(propertyName);
	}

	/**
	 * Create a motion spec by inflating an animator XML file.
	 */
	public static MotionSpec fromResource(Context context, int animatorId)
	{
		try
		{
			// Any failure while inflating or converting is logged and returns null, so callers
			// must handle null.
			Animator animator = AnimatorInflater.loadAnimator(context, animatorId);
			if (animator instanceof AnimatorSet)
			{
				// Only the set's direct children are read; a nested AnimatorSet is not an
				// ObjectAnimator, so loading fails and yields null.
				return fromAnimators(((AnimatorSet) animator).getChildAnimations());
			} else if (animator != null)
			{
				ArrayList<Animator> animators = new ArrayList<>();
				animators.add(animator);
				return fromAnimators(animators);
			} else
			{
				return null;
			}
		} catch (Exception e)
		{
			Log.w("MotionSpec", new StringBuilder("Can't load animation resource ID #0x").append(Integer
					.toHexString(animatorId)).toString(), e);
			return null;
		}
	}

	@Override
	public boolean equals(Object object)
	{
		if (this == object)
		{
			return true;
		}
		// Requires the exact class, so a subclass never equals a MotionSpec.
		if (object == null || MotionSpec.class != object.getClass())
		{
			return false;
		}

		MotionSpec that = (MotionSpec) object;

		return timings.equals(that.timings);
	}

	@Override
	public int hashCode()
	{
		return timings.hashCode();
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		// The text starts with a newline and ends with a closing brace and newline.
		sb.append('\n');
		sb.append(MotionSpec.class.getName()).append('{').append(Integer.toHexString(System.identityHashCode(this))).append(" timings: ");
		sb.append(timings).append("}\n");
		return sb.toString();
	}

}
