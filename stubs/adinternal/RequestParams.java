// Stand-in for the ad SDK's internal request parameters.
package adinternal;

import java.util.HashSet;
import java.util.Set;

public class RequestParams {
    public final Set<String> testDevices = new HashSet<>();

    public RequestParams addTestDevice(String deviceId) {
        testDevices.add(deviceId);
        return this;
    }
}
