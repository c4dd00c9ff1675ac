// Stand-in for the ad SDK's unified native ad under its shrunk name (see nativeads.NativeAdContent).
package Ja;

import Ha.k_2;

public interface j_2 {
    /** The native-ad-loaded listener. */
    interface b_2 {
        void a(j_2 nativeAd);
    }

    k_2 h();

    String d();

    String b();

    String c();

    String e();

    String g();

    Double f();

    String a();
}
