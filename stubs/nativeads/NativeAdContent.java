// Stand-in for the ad SDK's unified native ad and its loaded listener.
package nativeads;

import ads.VideoControl;

public interface NativeAdContent {
    interface OnLoadedListener {
        void onNativeAdLoaded(NativeAdContent nativeAd);
    }

    VideoControl getVideoControl();

    String getHeadline();

    String getBody();

    String getCallToAction();

    String getPrice();

    String getStore();

    Double getStarRating();

    String getAdvertiser();
}
