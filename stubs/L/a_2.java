// Stand-in for AndroidX LinearOutSlowInInterpolator: the material linear-out-slow-in curve.
package L;

import android.view.animation.PathInterpolator;

public class a_2 extends PathInterpolator {
    public a_2() {
        super(0f, 0f, 0.2f, 1f);
    }
}
