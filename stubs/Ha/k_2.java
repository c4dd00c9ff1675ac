// Stand-in for the ad SDK's video controller under its shrunk name (see ads.VideoControl).
package Ha;

import ads.VideoControl;

public class k_2 extends VideoControl {
    public static class a_2 extends LifecycleCallbacks {
        public void a() {
        }

        @Override
        public void onVideoEnd() {
            a();
        }
    }

    public void a(a_2 callbacks) {
        setVideoLifecycleCallbacks(callbacks);
    }

    public boolean a() {
        return hasVideoContent();
    }
}
