// Stand-in for the ad SDK's client registry under its shrunk name (see adinternal.AdClientRegistry).
package kb;

import android.content.Context;

public class Aba {
    public static final Aba a = new Aba();
    public final Factory c = new Factory();

    public static class Factory {
        public Hba a(Context context, String adUnitId, fe creator) {
            return new Hba();
        }
    }
}
