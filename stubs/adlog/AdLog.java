// Stand-in for the ad SDK's internal logger.
package adlog;

import android.util.Log;

public class AdLog {
    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void logSevere(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
