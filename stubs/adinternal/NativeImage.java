// Stand-in for the ad SDK's native ad image.
package adinternal;

import android.graphics.drawable.Drawable;

public class NativeImage {
    public final Drawable drawable;

    public NativeImage(Drawable drawable) {
        this.drawable = drawable;
    }
}
