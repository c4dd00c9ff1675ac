/*
 * Deletes the log file of every report in a batch once the upload response has no error and its
 * body says success is true.
 */
package app.crashlog;

import storage.LogFileUtils;

import java.util.ArrayList;

import core.JsonRequest;
import core.JsonResponse;

import org.json.JSONException;

public final class ReportUploadCallback implements JsonRequest.JsonResponseListener {
    public final ArrayList reports;
    public ReportUploadCallback(ArrayList reports) {
        this.reports = reports;
    }

    @Override
    public void onResponse(JsonResponse resp) {
        try {
            if (resp.error != null) return;
            // Missing or non-boolean success throws JSONException, which is swallowed below, so no
            // file is deleted.
            if (resp.body.getBoolean("success")) {
                for (int i = 0; i < this.reports.size(); i++)
                    LogFileUtils.deleteFile(((ErrorReport)this.reports.get(i)).fileName);
            }
        } catch (JSONException e) {}
    }
}
