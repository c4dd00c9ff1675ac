// Stand-in for the ad SDK's native ad loader under its shrunk name (see ads.NativeAdLoader).
package Ha;

import ads.NativeAdLoader;
import android.content.Context;
import kb.Hba;

public class c_2 extends NativeAdLoader {
    public c_2(Context context, Hba builder) {
        super(context, builder);
    }

    public void a(d_2 request) {
        loadAd(request);
    }
}
