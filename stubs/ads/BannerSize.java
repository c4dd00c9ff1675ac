// Stand-in for the ad SDK's banner size.
package ads;

import android.content.Context;

public class BannerSize {
    public final int width;

    protected BannerSize(int width) {
        this.width = width;
    }

    public static BannerSize anchoredAdaptive(Context context, int width) {
        return new BannerSize(width);
    }
}
