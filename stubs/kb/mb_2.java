// Stand-in for the ad SDK's wrapper of a native-ad-loaded listener under its shrunk name (see adinternal.UnifiedNativeAdListenerAdapter).
package kb;

import adinternal.UnifiedNativeAdListenerAdapter;
import Ja.j_2;

public class mb_2 extends UnifiedNativeAdListenerAdapter {
    /** The listener of this name set gets the ad of this name set, db_2. */
    public mb_2(j_2.b_2 listener) {
        super(nativeAd -> listener.a(new db_2()));
    }
}
