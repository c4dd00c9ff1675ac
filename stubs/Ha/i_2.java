// Stand-in for the ad SDK's interstitial ad under its shrunk name (see ads.InterstitialAdHolder).
package Ha;

import ads.InterstitialAdHolder;
import android.content.Context;

public class i_2 extends InterstitialAdHolder {
    public final Delegate a = delegate;

    public i_2(Context context) {
        super(context);
    }

    public void a(String adUnitId) {
        setAdUnitId(adUnitId);
    }

    public void a(b_2 listener) {
        setAdListener(listener);
    }
}
