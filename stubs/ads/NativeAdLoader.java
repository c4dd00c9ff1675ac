// Stand-in for the ad SDK's native ad loader: loadAd hands one plain ad to the registered listener.
package ads;

import adinternal.RemoteAdLoaderBuilder;
import android.content.Context;

public class NativeAdLoader {
    private final RemoteAdLoaderBuilder builder;

    public NativeAdLoader(Context context, RemoteAdLoaderBuilder builder) {
        this.builder = builder;
    }

    /**
     * Delivers at once and ignores the request; a real load is asynchronous.
     */
    public void loadAd(AdRequestData request) {
        if (builder.nativeListener != null) {
            builder.nativeListener.deliver();
        }
    }
}
