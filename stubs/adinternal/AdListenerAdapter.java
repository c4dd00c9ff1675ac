// Stand-in for the ad SDK's wrapper of an ad listener.
package adinternal;

import ads.AdListener;

public class AdListenerAdapter {
    public AdListenerAdapter(AdListener listener) {
    }
}
