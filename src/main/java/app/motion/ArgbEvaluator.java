package app.motion;

import android.animation.TypeEvaluator;

/**
 * This evaluator can be used to perform type interpolation between integer
 * values that represent ARGB colors.
 */
@SuppressWarnings("WeakerAccess")
public class ArgbEvaluator implements TypeEvaluator
{
	/**
	 * Holds no state, so this one instance can serve every animation.
	 */
	public static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

	/**
	 * Both values must be boxed Integer colors, or the casts throw ClassCastException. Alpha is
	 * blended as is; only the color channels pass through the 2.2 power curve.
	 */
	@Override
	public Object evaluate(float fraction, Object startValue, Object endValue)
	{
		int startInt = (Integer) startValue;
		final float startA = (startInt >> 24 & 0xFF) / 255.0f;
		float startR = (startInt >> 16 & 0xFF) / 255.0f;
		float startG = (startInt >> 8 & 0xFF) / 255.0f;
		float startB = (startInt & 0xFF) / 255.0f;

		int endInt = (Integer) endValue;
		final float endA = (endInt >> 24 & 0xFF) / 255.0f;
		float endR = (endInt >> 16 & 0xFF) / 255.0f;
		float endG = (endInt >> 8 & 0xFF) / 255.0f;
		float endB = (endInt & 0xFF) / 255.0f;

		// convert from sRGB to linear
		startR = (float) Math.pow(startR, 2.2);
		startG = (float) Math.pow(startG, 2.2);
		startB = (float) Math.pow(startB, 2.2);

		endR = (float) Math.pow(endR, 2.2);
		endG = (float) Math.pow(endG, 2.2);
		endB = (float) Math.pow(endB, 2.2);

		// compute the interpolated color in linear space
		float a = Interpolators.lerp(startA, endA, fraction);
		float r = Interpolators.lerp(startR, endR, fraction);
		float g = Interpolators.lerp(startG, endG, fraction);
		float b = Interpolators.lerp(startB, endB, fraction);

		// convert back to sRGB in the [0..255] range
		a *= 255.0f;
		// Round trip example: channel 128 gives 0.502, raised to 2.2 gives about 0.22; back, 0.22
		// to the 1/2.2 is 0.502, times 255 is 128.
		r = (float) Math.pow(r, 1.0 / 2.2) * 255.0f;
		g = (float) Math.pow(g, 1.0 / 2.2) * 255.0f;
		b = (float) Math.pow(b, 1.0 / 2.2) * 255.0f;

		// Shifting alpha into the top byte makes opaque colors negative ints, the normal packed
		// ARGB form.
		return Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
	}
}
