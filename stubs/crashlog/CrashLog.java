// Stand-in for the report SDK's crash log: one saved crash_log_<seconds>.json read back; toString is its JSON.
package crashlog;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import storage.LogFileUtils;

public class CrashLog {
    public enum ReportType { CrashReport, CrashShield, ThreadCheck }

    public final String path;
    public String deviceOsVersion;
    public String deviceModel;
    public String appVersion;
    public Long timestamp;
    public String reason;
    public String callstack;
    public ReportType type;

    /** Reads the saved log with this file's name; an unreadable one is deleted and leaves the fields null. */
    public CrashLog(File file) {
        this.path = file.getName();
        JSONObject json = LogFileUtils.readJsonObject(path, true);
        if (json == null) {
            return;
        }
        deviceOsVersion = json.optString("device_os_version", null);
        deviceModel = json.optString("device_model", null);
        appVersion = json.optString("app_version", null);
        timestamp = json.has("timestamp") ? json.optLong("timestamp") : null;
        reason = json.optString("reason", null);
        callstack = json.optString("callstack", null);
        String typeName = json.optString("type", null);
        for (ReportType t : ReportType.values()) {
            if (t.name().equals(typeName)) {
                type = t;
            }
        }
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("device_os_version", deviceOsVersion);
            json.put("device_model", deviceModel);
            json.put("app_version", appVersion);
            json.put("timestamp", timestamp);
            json.put("reason", reason);
            json.put("callstack", callstack);
            json.put("type", type == null ? null : type.name());
        } catch (JSONException e) {
            return null;
        }
        return json.toString();
    }
}
