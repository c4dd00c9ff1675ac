// Stand-in for the ad SDK's video controller; the stand-in ads have no video.
package ads;

public class VideoControl {
    public static class LifecycleCallbacks {
        public void onVideoEnd() {
        }
    }

    public void setVideoLifecycleCallbacks(LifecycleCallbacks callbacks) {
    }

    public boolean hasVideoContent() {
        return false;
    }
}
