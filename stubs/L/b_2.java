// Stand-in for AndroidX FastOutSlowInInterpolator: the material fast-out-slow-in curve.
package L;

import android.view.animation.PathInterpolator;

public class b_2 extends PathInterpolator {
    public b_2() {
        super(0.4f, 0f, 0.2f, 1f);
    }
}
