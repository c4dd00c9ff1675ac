/*
 * Deletes the saved files of one uploaded crash-log batch once the server reports success; on any
 * other outcome the files stay for the next send.
 */
package app.crash;

import storage.LogFileUtils;

import java.util.ArrayList;

import core.JsonRequest;
import core.JsonResponse;

import crashlog.CrashLog;

import org.json.JSONException;

public final class UploadCallback implements JsonRequest.JsonResponseListener {
    public final ArrayList<CrashLog> reports;

    public UploadCallback(ArrayList<CrashLog> reports) {
        this.reports = reports;
    }


    @Override
    public void onResponse(JsonResponse response) {
        try {
            // Both the request and the body's "success" flag must be fine; a missing "success" key
            // throws JSONException, which is caught, so the files are kept.
            if (response.error == null && response.body.getBoolean("success")) {
                for (int i = 0; i < reports.size(); i++) {
                    LogFileUtils.deleteFile(reports.get(i).path);
                }
            }
        } catch (JSONException e) {
        }
    }
}
