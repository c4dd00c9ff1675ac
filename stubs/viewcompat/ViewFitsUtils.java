// Stand-in for AndroidX ViewCompat's fitsSystemWindows accessors.
package viewcompat;

import android.view.View;

public final class ViewFitsUtils {
    private ViewFitsUtils() {
    }

    public static boolean getFitsSystemWindows(View view) {
        return view.getFitsSystemWindows();
    }

    public static void setFitsSystemWindows(View view, boolean fitSystemWindows) {
        view.setFitsSystemWindows(fitSystemWindows);
    }
}
