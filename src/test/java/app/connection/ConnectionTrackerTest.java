/*
 * Checks with Robolectric that ConnectionTracker refuses to bind a service in a package marked
 * stopped, binds one in the app's own package, and that unbind removes the binding the shadow
 * application recorded.
 */
package app.connection;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectionTrackerTest {
    /**
     * A connection that does nothing; the test only observes which connections the shadow
     * application holds.
     */
    final ServiceConnection connection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {}
        public void onServiceDisconnected(ComponentName name) {}
    };

    @Test
    public void bindsUnlessPackageStoppedAndUnbinds() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo stopped = new PackageInfo();
        stopped.packageName = "org.stopped";
        stopped.applicationInfo = new ApplicationInfo();
        stopped.applicationInfo.packageName = "org.stopped";
        // FLAG_STOPPED on the installed package's ApplicationInfo sets it apart from the app's own
        // package, so the refused bind is tied to that flag.
        stopped.applicationInfo.flags = ApplicationInfo.FLAG_STOPPED;
        shadowOf(app.getPackageManager()).installPackage(stopped);
        ConnectionTracker tracker = ConnectionTracker.getInstance();

        assertFalse(tracker.bind(app, new Intent().setClassName("org.stopped", "org.stopped.S"), connection, Context.BIND_AUTO_CREATE));
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        // Binding in the app's own package succeeds and the shadow records exactly one connection,
        // which unbind then removes.
        assertTrue(tracker.bind(app, new Intent().setClassName(app, "app.S"), connection, Context.BIND_AUTO_CREATE));
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        tracker.unbind(app, connection);
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }
}
