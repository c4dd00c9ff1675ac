// Stand-in for the ad SDK's wrapper of native ad options under its shrunk name (see adinternal.NativeAdOptionsData).
package kb;

import adinternal.NativeAdOptionsData;
import Ja.c_2;

public class X_2 extends NativeAdOptionsData {
    public X_2(c_2 options) {
        super(options);
    }
}
