// Stand-in for the ad SDK's native ad options.
package nativeads;

import ads.VideoSettings;

public class NativeAdSettings {
    public static class Builder {
        public VideoSettings videoSettings;

        public NativeAdSettings build() {
            return new NativeAdSettings();
        }
    }
}
