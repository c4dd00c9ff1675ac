// Stand-in for the ad SDK's ad request under its shrunk name (see ads.AdRequestData).
package Ha;

import adinternal.RequestParams;
import ads.AdRequestData;

public class d_2 extends AdRequestData {
    public final RequestParams a;

    public d_2(RequestParams params) {
        super(params);
        a = params;
    }

    public static class a_2 {
        public final RequestParams a = new RequestParams();

        public d_2 a() {
            return new d_2(a);
        }
    }
}
