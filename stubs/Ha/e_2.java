// Stand-in for the ad SDK's banner size under its shrunk name (see ads.BannerSize).
package Ha;

import ads.BannerSize;
import android.content.Context;

public class e_2 extends BannerSize {
    protected e_2(int width) {
        super(width);
    }

    public static e_2 a(Context context, int width) {
        return new e_2(width);
    }
}
