// Stand-in for the ad SDK's wrapper of native ad options.
package adinternal;

import nativeads.NativeAdSettings;

public class NativeAdOptionsData {
    public NativeAdOptionsData(NativeAdSettings settings) {
    }
}
