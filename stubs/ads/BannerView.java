// Stand-in for the ad SDK's banner view: a plain, empty layout (no ad shows, so it takes no height).
package ads;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    public BannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(BannerSize size) {
    }

    public void loadAd(AdRequestData request) {
    }
}
