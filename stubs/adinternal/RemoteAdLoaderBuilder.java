// Stand-in for the ad SDK's native ad loader builder; it keeps the native ad listener.
package adinternal;

public class RemoteAdLoaderBuilder {
    public UnifiedNativeAdListenerAdapter nativeListener;

    public void setUnifiedNativeAdListener(UnifiedNativeAdListenerAdapter listener) {
        nativeListener = listener;
    }

    public void setNativeAdOptions(NativeAdOptionsData options) {
    }

    public void setAdListener(AdListenerAdapter listener) {
    }

    public RemoteAdLoaderBuilder buildAdLoader() {
        return this;
    }
}
