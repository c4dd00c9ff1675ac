/*
 * Tests the error-log pieces on files in the crash directory: ErrorReport parsing, the file-name
 * filter, newest-first ordering, and the upload callback that deletes reports only when the server
 * answers success true.
 */
package app.crashlog;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import storage.LogFileUtils;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import core.JsonResponse;

@RunWith(RobolectricTestRunner.class)
public class ErrorReportTest {
    final File dir = LogFileUtils.getCrashDirectory();

    @Before
    public void clean() {
        for (File f : dir.listFiles()) f.delete();
    }

    /**
     * Writes error_log_<ts>.json with that timestamp and the message boom, then wraps the file in
     * an ErrorReport.
     */
    ErrorReport report(long ts) {
        String name = "error_log_" + ts + ".json";
        LogFileUtils.saveFile(name, "{\"timestamp\":" + ts + ",\"error_message\":\"boom\"}");
        return new ErrorReport(new File(dir, name));
    }

    @Test
    public void readsValidAndUnreadableFiles() {
        ErrorReport valid = report(7);
        assertTrue(valid.isValid());
        assertEquals("boom", valid.errorMessage);
        assertEquals(Long.valueOf(7), valid.timestamp);
        LogFileUtils.saveFile("error_log_8.json", "not json");
        assertFalse(new ErrorReport(new File(dir, "error_log_8.json")).isValid());
    }

    @Test
    public void filterMatchesOnlyErrorLogNames() {
        ErrorLogFilter filter = new ErrorLogFilter();
        assertTrue(filter.accept(dir, "error_log_42.json"));
        // Each rejected name breaks one part of the pattern: the prefix, an empty number, a
        // non-digit, and the dot before json.
        for (String name : new String[] {"crash_log_42.json", "error_log_.json", "error_log_4a.json", "error_log_42xjson"}) {
            assertFalse(name, filter.accept(dir, name));
        }
    }

    @Test
    public void comparatorOrdersNewestFirst() {
        List<ErrorReport> reports = Arrays.asList(report(1), report(3), report(2));
        reports.sort(new ErrorReportComparator());
        // Input order 1, 3, 2 sorts to 3, 2, 1.
        assertEquals(List.of(3L, 2L, 1L), reports.stream().map(r -> r.timestamp).toList());
    }

    @Test
    public void uploadCallbackDeletesOnlyOnSuccess() throws Exception {
        ReportUploadCallback callback = new ReportUploadCallback(new ArrayList<>(List.of(report(1), report(2))));
        // A success-false answer and a transport error both leave the two files in place; only
        // success true deletes them and empties the folder.
        callback.onResponse(new JsonResponse(null, new JSONObject("{\"success\":false}")));
        callback.onResponse(new JsonResponse(new Exception("offline"), null));
        assertEquals(2, dir.list().length);
        callback.onResponse(new JsonResponse(null, new JSONObject("{\"success\":true}")));
        assertEquals(0, dir.list().length);
    }
}
