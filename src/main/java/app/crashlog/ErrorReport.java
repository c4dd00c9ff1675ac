/*
 * Loads one error log file, read as JSON by its name, and keeps the file name, message and
 * timestamp so that reports can be checked, sorted and turned back into JSON text.
 */
package app.crashlog;

import storage.LogFileUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorReport {
    public String fileName;
    public String errorMessage;
    public Long timestamp;

    public ErrorReport(File f) {
        this.fileName = f.getName();
        JSONObject errorJson = LogFileUtils.readJsonObject(this.fileName, true);
        if (errorJson != null) {
            // A missing timestamp becomes 0, so timestamp stays null only when the file could not
            // be read as JSON.
            this.timestamp = errorJson.optLong("timestamp", 0L);
            this.errorMessage = errorJson.optString("error_message", null);
        }
    }

    public boolean isValid() {
        return this.errorMessage != null && this.timestamp != null;
    }

    @Override
    public String toString() {
        JSONObject obj = new JSONObject();
        try {
            if (this.timestamp != null)
                obj.put("timestamp", this.timestamp);
            obj.put("error_message", this.errorMessage);
        } catch (JSONException e) {return null;}
        return obj.toString();
    }
}
