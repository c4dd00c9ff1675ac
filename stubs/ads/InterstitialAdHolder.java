// Stand-in for the ad SDK's interstitial ad: loaded once loadAd is called; show() closes it at once.
package ads;

import adinternal.RequestParams;
import android.content.Context;

public class InterstitialAdHolder {
    public final Delegate delegate = new Delegate();

    public InterstitialAdHolder(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        delegate.listener = listener;
    }

    public static class Delegate {
        AdListener listener;
        boolean loaded;

        /**
         * Sets loaded without calling onAdLoaded; a real ad reports its load to the listener.
         */
        public void loadAd(RequestParams request) {
            loaded = true;
        }

        public boolean isLoaded() {
            return loaded;
        }

        public void show() {
            loaded = false;
            if (listener != null) {
                listener.onAdClosed();
            }
        }
    }
}
