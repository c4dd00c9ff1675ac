// Stand-in for the ad SDK's internal request parameters; a(...) and d are the shrunk names Ha.d_2 uses.
package adinternal;

import java.util.HashSet;
import java.util.Set;

public class RequestParams {
    public final Set<String> d = new HashSet<>();

    public RequestParams addTestDevice(String deviceId) {
        d.add(deviceId);
        return this;
    }

    public RequestParams a(String deviceId) {
        return addTestDevice(deviceId);
    }
}
