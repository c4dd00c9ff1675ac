// Stand-in for the ad SDK's native ad under its shrunk name (see adinternal.NativeAdImpl): the same plain ad.
package kb;

import adinternal.NativeAdImpl;
import Ha.k_2;
import Ja.j_2;
import java.util.Collections;
import java.util.List;

public class db_2 extends NativeAdImpl implements j_2 {
    public final List<ha_2> b = Collections.singletonList(new ha_2(images.get(0).drawable));
    public final ha_2 c = null;

    public k_2 h() {
        return new k_2();
    }

    public String d() {
        return getHeadline();
    }

    public String b() {
        return getBody();
    }

    public String c() {
        return getCallToAction();
    }

    public String e() {
        return getPrice();
    }

    public String g() {
        return getStore();
    }

    public Double f() {
        return getStarRating();
    }

    public String a() {
        return getAdvertiser();
    }
}
