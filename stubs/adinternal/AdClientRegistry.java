// Stand-in for the ad SDK's client registry that makes native ad loader builders.
package adinternal;

import android.content.Context;

public class AdClientRegistry {
    public static final AdClientRegistry instance = new AdClientRegistry();
    public final RemoteFactory remoteFactory = new RemoteFactory();

    public static class RemoteFactory {
        public RemoteAdLoaderBuilder createAdLoaderBuilder(Context context, String adUnitId, AdapterCreator creator) {
            return new RemoteAdLoaderBuilder();
        }
    }
}
