// Stand-in for the ad SDK's ad listener (lifecycle callbacks of an interstitial or native ad).
package ads;

public class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
