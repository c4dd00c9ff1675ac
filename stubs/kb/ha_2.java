// Stand-in for the ad SDK's native ad image under its shrunk name (see adinternal.NativeImage).
package kb;

import adinternal.NativeImage;
import android.graphics.drawable.Drawable;

public class ha_2 extends NativeImage {
    public final Drawable b;

    public ha_2(Drawable drawable) {
        super(drawable);
        b = drawable;
    }
}
