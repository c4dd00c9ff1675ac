/*
 * Tests the motion helpers: colour blending and lerp, reading a MotionSpec from an animator
 * resource into per-property timings that share the interpolator instances, and equality of specs
 * built from ObjectAnimators.
 */
package app.motion;

import static org.junit.Assert.*;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateInterpolator;
import com.valraro.setcallertune.R;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MotionTest {
    @Test
    public void argbMidpointBlendsInLinearSpaceAndLerpIsLinear() {
        // Black to white at 0.5 gives 0xBA per channel rather than the 0x7F or 0x80 of a plain
        // average of the stored values, which is the linear-space blend the test name claims.
        assertEquals(0xFFBABABA, ArgbEvaluator.INSTANCE.evaluate(0.5f, 0xFF000000, 0xFFFFFFFF));
        // 2 + (4 − 2) × 0.25 = 2.5.
        assertEquals(2.5f, Interpolators.lerp(2f, 4f, 0.25f), 0f);
        assertTrue(Interpolators.FAST_OUT_LINEAR_IN.getInterpolation(0.5f) < 0.5f);
        assertTrue(Interpolators.LINEAR_OUT_SLOW_IN.getInterpolation(0.5f) > 0.5f);
    }

    @Test
    public void specFromResourceKeepsTimingPerPropertyWithMaterialCurves() {
        MotionSpec spec = MotionSpec.fromResource(RuntimeEnvironment.getApplication(), R.animator.motion_spec_test);
        MotionTiming alpha = spec.getTiming("alpha");
        MotionTiming move = spec.getTiming("translationY");
        assertEquals(300, alpha.duration);
        assertSame(Interpolators.FAST_OUT_LINEAR_IN, alpha.interpolator);
        assertEquals(50, move.delay);
        assertEquals(200, move.duration);
        assertSame(Interpolators.LINEAR_OUT_SLOW_IN, move.interpolator);
        // A property the spec lacks is expected to throw rather than return null.
        assertThrows(IllegalArgumentException.class, () -> spec.getTiming("scaleX"));
        assertTrue(spec.toString().contains("app.motion.MotionSpec{"));
    }

    @Test
    public void equalSpecsHashAlikeAndOnlyObjectAnimatorsCount() {
        MotionSpec a = MotionSpec.fromAnimators(animators());
        MotionSpec b = MotionSpec.fromAnimators(animators());
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        // Dropping the second animator gives an unequal spec, and an animator that is not an
        // ObjectAnimator is expected to be rejected.
        assertNotEquals(a, MotionSpec.fromAnimators(animators().subList(0, 1)));
        assertThrows(IllegalArgumentException.class, () -> MotionSpec.fromAnimators(Arrays.asList(ValueAnimator.ofFloat(0f, 1f))));
    }

    static List<Animator> animators() {
        ObjectAnimator fade = ObjectAnimator.ofFloat(null, "alpha", 1f).setDuration(100);
        // Each call makes a new AccelerateInterpolator, so a and b come out equal only because
        // timings compare interpolators by class.
        fade.setInterpolator(new AccelerateInterpolator());
        return Arrays.asList(fade, ObjectAnimator.ofFloat(null, "x", 5f));
    }
}
