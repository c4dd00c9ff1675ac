// Stand-in for the ad SDK's native ad: one plain ad with text, one plain image, no video.
package adinternal;

import ads.VideoControl;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import java.util.Collections;
import java.util.List;
import nativeads.NativeAdContent;

public class NativeAdImpl implements NativeAdContent {
    /**
     * Assets are fixed in this stub, while a real loaded native ad carries the assets served for
     * it.
     */
    public final List<NativeImage> images = Collections.singletonList(new NativeImage(new ColorDrawable(Color.LTGRAY)));
    public final NativeImage icon = null;

    public VideoControl getVideoControl() {
        return new VideoControl();
    }

    public String getHeadline() {
        return "Test ad";
    }

    public String getBody() {
        return "A plain stand-in ad.";
    }

    public String getCallToAction() {
        return "Open";
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }
}
