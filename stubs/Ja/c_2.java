// Stand-in for the ad SDK's native ad options under their shrunk name (see nativeads.NativeAdSettings).
package Ja;

import Ha.l_2;
import nativeads.NativeAdSettings;

public class c_2 extends NativeAdSettings {
    public static class a_2 {
        public l_2 e;

        public c_2 a() {
            return new c_2();
        }
    }
}
