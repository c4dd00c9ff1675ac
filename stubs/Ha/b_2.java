// Stand-in for the ad SDK's ad listener under its shrunk name (see ads.AdListener): a() closed, a(int) failed, d() loaded, e() opened.
package Ha;

import ads.AdListener;

public class b_2 extends AdListener {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void d() {
    }

    public void e() {
    }

    @Override
    public void onAdClosed() {
        a();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        a(errorCode);
    }

    @Override
    public void onAdLoaded() {
        d();
    }

    @Override
    public void onAdOpened() {
        e();
    }
}
