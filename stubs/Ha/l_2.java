// Stand-in for the ad SDK's video options under its shrunk name (see ads.VideoSettings).
package Ha;

import ads.VideoSettings;

public class l_2 extends VideoSettings {
    public static class a_2 {
        public l_2 a() {
            return new l_2();
        }
    }
}
