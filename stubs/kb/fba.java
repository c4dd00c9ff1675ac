// Stand-in for the ad SDK's wrapper of an ad listener under its shrunk name (see adinternal.AdListenerAdapter).
package kb;

import adinternal.AdListenerAdapter;
import Ha.b_2;

public class fba extends AdListenerAdapter {
    public fba(b_2 listener) {
        super(listener);
    }
}
