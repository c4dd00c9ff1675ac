// Stand-in for AndroidX FastOutLinearInInterpolator: the material fast-out-linear-in curve.
package L;

import android.view.animation.PathInterpolator;

public class c_2 extends PathInterpolator {
    public c_2() {
        super(0.4f, 0f, 1f, 1f);
    }
}
