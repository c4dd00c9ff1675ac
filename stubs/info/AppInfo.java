// Stand-in for the report SDK's app-info helper: the running app's versionName.
package info;

import android.app.ActivityThread;
import android.app.Application;

public class AppInfo {
    /** The versionName of the running app, or null when there is none or it can't be read. */
    public static String getVersionName() {
        try {
            Application app = ActivityThread.currentApplication();
            if (app == null) {
                return null;
            }
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (Exception | LinkageError e) {
            return null;
        }
    }
}
