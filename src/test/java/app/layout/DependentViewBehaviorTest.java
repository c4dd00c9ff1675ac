/*
 * Tests DependentViewBehavior in a 400 by 1000 CoordinatorLayout with a 200-high header: the child
 * is measured to the space below the header plus the scroll range and placed under the header,
 * moved up by the overlap ratio clamped to 1 times the max offset, and fills the parent once the
 * header is gone.
 */
package app.layout;

import static org.junit.Assert.*;

import android.view.View;
import android.view.View.MeasureSpec;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DependentViewBehaviorTest {
    static class HeaderBehavior extends DependentViewBehavior {
        View header;
        float ratio;

        public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
            return dependency == header;
        }

        /**
         * The first dependency found is taken as the header, and null when there is none, a case
         * the end of the test exercises.
         */
        public View findHeaderView(List<View> list) { return list.isEmpty() ? null : list.get(0); }
        public float getOverlapRatio(View view) { return ratio; }
        public int getScrollRange(View view) { return 150; }
    }

    @Test
    public void childSitsBelowHeaderShiftedByClampedOverlap() {
        CoordinatorLayout parent = new CoordinatorLayout(RuntimeEnvironment.getApplication());
        HeaderBehavior behavior = new HeaderBehavior();
        behavior.setMaxOffset(50);
        View child = new View(parent.getContext());
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(-1, -1);
        lp.setBehavior(behavior);
        parent.addView(child, lp);
        behavior.header = new View(parent.getContext());
        parent.addView(behavior.header, new CoordinatorLayout.LayoutParams(-1, 200));

        for (float ratio : new float[] {0.4f, 1.5f}) {
            behavior.ratio = ratio;
            layOut(parent);
            // Ratio 0.4 gives 0.4 × 50 = 20; ratio 1.5 is clamped to 1, giving the full 50.
            int shift = ratio < 1 ? 20 : 50;
            // 950 = 1000 − 200 + 150: the parent height, less the header, plus the scroll range.
            assertEquals(950, child.getMeasuredHeight());
            assertEquals(200 - shift, child.getTop());
            assertEquals(1150 - shift, child.getBottom());
        }
        parent.removeView(behavior.header);
        layOut(parent);
        // With the header removed the child is laid out at the parent's full 0 to 1000.
        assertEquals(0, child.getTop());
        assertEquals(1000, child.getBottom());
    }

    static void layOut(CoordinatorLayout parent) {
        parent.requestLayout();
        parent.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY));
        parent.layout(0, 0, 400, 1000);
    }
}
