// Stand-in for the ad SDK's banner view under its shrunk name (see ads.BannerView): a plain view.
package Ha;

import ads.BannerView;
import android.content.Context;

public class f_2 extends BannerView {
    public f_2(Context context) {
        super(context);
    }

    public void a(d_2 request) {
        loadAd(request);
    }
}
