// Stand-in for the ad SDK's wrapper of a native-ad-loaded listener; deliver() hands it one plain ad.
package adinternal;

import nativeads.NativeAdContent;

public class UnifiedNativeAdListenerAdapter {
    private final NativeAdContent.OnLoadedListener listener;

    public UnifiedNativeAdListenerAdapter(NativeAdContent.OnLoadedListener listener) {
        this.listener = listener;
    }

    public void deliver() {
        listener.onNativeAdLoaded(new NativeAdImpl());
    }
}
