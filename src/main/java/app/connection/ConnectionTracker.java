/*
 * Keeps one shared tracker, created lazily with double-checked locking in getInstance, and binds
 * or unbinds services through a given Context. bind takes the caller name from the context's class
 * and hands off to bindChecked. bindChecked looks up the target package of an explicit intent and
 * refuses to bind when that application is flagged as stopped, logging a warning and returning
 * false. Only when that check passes does it call bindService with the caller's flags.
 */
package app.connection;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.common.wrappers.Wrappers;

import java.util.Collections;
import java.util.List;

public class ConnectionTracker {

    /**
     * Volatile so that a thread which sees it non-null in getInstance also sees a fully built
     * object.
     */
    public static volatile ConnectionTracker instance;

    public static final Object lock = new Object();

    public ConnectionTracker() {
        List list = Collections.EMPTY_LIST;
    }

    @SuppressLint("UntrackedBindService")
    public void unbind (Context context, ServiceConnection connection) {

        context.unbindService(connection);

    }

    public static ConnectionTracker getInstance() {
        // The first check skips locking once the instance exists. The second check, made under the
        // lock, stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null)
                    instance = new ConnectionTracker();
            }
        }
        return instance;
    }

    public final boolean bindChecked(Context context, String callerName, Intent intent, ServiceConnection connection, int flags) {
        boolean stopped;
        ComponentName component = intent.getComponent();
        // An intent with no explicit component has no package to check, so it goes straight to
        // bindService.
        if (component == null) { stopped = false; }
        else {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            // 0x200000 marks an application in the stopped state
            try {
                stopped = ((Wrappers.packageManager(context).getApplicationInfo(packageName, 0).flags & 2097152) != 0);
            }
            catch(PackageManager.NameNotFoundException e) {
                // A package that is not installed counts as not stopped, which leaves the outcome
                // to bindService.
                stopped = false;
            }
        }
        if (stopped) {
            Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
            return false;
        }
        else {
            return context.bindService(intent, connection, flags);
        }
    }

    public boolean bind(Context context, Intent intent, ServiceConnection connection, int flags) {
        String callerName = context.getClass().getName();
        return this.bindChecked(context, callerName, intent, connection, flags);
    }

}
