/*
 * Installs a process-wide uncaught exception handler that writes selected crashes to JSON files
 * and later uploads them. enable() swaps this handler in as the default, keeping the previous
 * default so every crash is still passed on to it. On a crash, uncaughtException walks the
 * exception's cause chain. If any frame matches the package prefix, it saves device, app version,
 * timestamp, reason and flattened call stack under a per-second file name. sendCachedReports reads
 * those files back, sorts them with CrashReportComparator and uploads the newest five.
 * UploadCallback deletes that batch's files once the upload succeeds.
 */
package app.crash;

import storage.LogFileUtils;

import android.os.Build;
import android.os.Process;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import core.Features;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import info.AppInfo;

import crashlog.CrashFileFilter;
import crashlog.CrashLog;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "ya.c";

    /**
     * Set by enable(); a non-null value means the handler is already installed, so later enable()
     * calls only log a warning.
     */
    public static CrashHandler instance;

    /**
     * The default handler captured when this one was installed; each crash is passed on to it
     * after the report is written.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Set to false by the constructor; when true, the process is killed after the previous handler
     * returns.
     */
    public boolean exitOnCrash;

    /**
     * Reads saved crash logs, sorts them newest first and uploads at most five. The sent files are
     * deleted only after a successful response.
     */
    public static void sendCachedReports() {
        // Starts empty, so a missing directory or a null listFiles result still reaches
        // uploadJson, just with an empty array.
        File[] reportFiles = new File[0];
        File crashDirectory = LogFileUtils.getCrashDirectory();
        if (crashDirectory != null) {
            File[] tmpFiles = crashDirectory.listFiles(new CrashFileFilter());
            if (tmpFiles != null) {
                reportFiles = tmpFiles;
            }
        }

        ArrayList<CrashLog> reports = new ArrayList();

        for (File file : reportFiles) {
            CrashLog report = new CrashLog(file);
            // Logs that parsed without a call stack or timestamp are skipped, so they are neither
            // sent nor deleted.
            if (report.callstack != null && report.timestamp != null) {
                reports.add(report);
            }
        }

        final int MAX_REPORTS_TO_SEND = 5;
        // Sorting before the cap makes the five kept logs the newest; because of the filter above,
        // the comparator never sees a null timestamp here.
        Collections.sort(reports, new CrashReportComparator());
        JSONArray requestArray = new JSONArray();
        for (int i = 0; i < reports.size() && i < MAX_REPORTS_TO_SEND; ++i) {
            requestArray.put(reports.get(i));
        }

        // The sublist length equals the array length, so the callback gets exactly the logs sent:
        // 7 valid logs give 5 entries. The copy gives the callback its own list.
        LogFileUtils.uploadJson("crash_reports", requestArray,
                new UploadCallback(new ArrayList<>(reports.subList(0, requestArray.length()))));
    }

    public CrashHandler(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
        this.exitOnCrash = false;
    }

    /**
     * Cached reports are sent before the installed check, so every call with the feature on starts
     * an upload, even a repeated one.
     */
    public static synchronized void enable() {
        if (Features.isEnabled()) {
            sendCachedReports();
        }
        if (instance != null) {
            Log.w(TAG, "Already enabled!");
            return;
        }
        // The previous default is read before replacing it; reading it afterwards would return
        // this handler and make it chain to itself.
        Thread.UncaughtExceptionHandler defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        instance = new CrashHandler(defaultExceptionHandler);
        Thread.setDefaultUncaughtExceptionHandler(instance);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Only crashes with a com.facebook frame anywhere in the cause chain are logged
        boolean shouldCollect = false;
        if (e != null) {

            Throwable curChain = e;
            Throwable prevChain = null;


            // Stops at the end of the chain, or when a throwable reports itself as its own cause,
            // which would otherwise loop forever.
            while (curChain != null && curChain != prevChain) {

                for (StackTraceElement element : curChain.getStackTrace()) {
                    if (element.getClassName().startsWith("com.facebook")) {
                        shouldCollect = true;
                        break;
                    }
                }

                if (shouldCollect) {
                    break;
                } else {
                    prevChain = curChain;
                    curChain = curChain.getCause();
                }
            }
        }

        if (shouldCollect) {
            CrashLog.ReportType reportType = CrashLog.ReportType.CrashReport;
            String appVersion = AppInfo.getVersionName();
            // Prefers the direct cause's text. A RuntimeException wrapping IOException("x") gives
            // "java.io.IOException: x"; without a cause, the thrown exception's own text is used.
            String reason = (e == null) ? null : ((e.getCause() == null) ? e.toString() : e.getCause().toString());
            String callstack = null;
            if (e != null) {
                // Frames of every throwable in the chain, outermost first, are flattened into one
                // JSON array of strings and stored as a single string.
                JSONArray frames = new JSONArray();
                Throwable curChain = e;
                Throwable prevChain = null;
                while (curChain != null && curChain != prevChain) {
                    for (StackTraceElement element : curChain.getStackTrace()) {
                        frames.put(element.toString());
                    }
                    prevChain = curChain;
                    curChain = curChain.getCause();
                }

                callstack = frames.toString();
            }

            // Whole seconds since the epoch; the value also forms the file name, so two crashes in
            // the same second get the same name.
            final Long timestamp = System.currentTimeMillis() / 1000;
            String reportTypeString;
            // reportType is fixed to CrashReport above, so ordinal 0 always applies here.
            switch (reportType.ordinal()) {
                case 0:
                    reportTypeString = "CrashReport";
                    break;
                case 1:
                    reportTypeString = "CrashShield";
                    break;
                case 2:
                    reportTypeString = "ThreadCheck";
                    break;
                default:
                    reportTypeString = "Unknown";
            }
            final StringBuffer crashLogFilePath = new StringBuffer().append("crash_log_").append(timestamp.toString()).append(".json");
            if (callstack != null && timestamp != null) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject();
                    jsonObject.put("device_os_version", Build.VERSION.RELEASE);
                    jsonObject.put("device_model", Build.MODEL);
                    if (appVersion != null) {
                        jsonObject.put("app_version", appVersion);
                    }
                    if (timestamp != null) {
                        jsonObject.put("timestamp", timestamp);
                    }

                    if (reason != null) {
                        jsonObject.put("reason", reason);
                    }

                    if (callstack != null) {
                        jsonObject.put("callstack", callstack);
                    }

                    jsonObject.put("type", reportTypeString);
                } catch (JSONException je) {
                    jsonObject = null;
                }
                LogFileUtils.saveFile(crashLogFilePath.toString(), jsonObject != null ? jsonObject.toString() : null);
            }
        }

        // The report is saved first because the previous handler may end the process.
        if (this.defaultHandler != null) {
            this.defaultHandler.uncaughtException(t, e);
        }

        if (this.exitOnCrash) {
            // killProcess is tried first, with System.exit(10) as a fallback; any Throwable is
            // swallowed because the process is going down anyway.
            try {
                Process.killProcess(Process.myPid());
                System.exit(10);
            } catch (Throwable e2) {
            }
        }
    }
}
