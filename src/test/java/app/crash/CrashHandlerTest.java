/*
 * Tests CrashHandler against a local HTTP server: crashes whose chain includes a com.facebook
 * frame are saved as JSON logs in the crash directory and passed on to the previous default
 * handler, and cached logs are posted in batches and deleted only after a successful answer. setUp
 * and tearDown reset the handler singleton, the upload URL system property and the default
 * uncaught-exception handler, so tests do not leak into each other.
 */
package app.crash;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import crashlog.CrashFileFilter;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import storage.LogFileUtils;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    final File dir = LogFileUtils.getCrashDirectory();
    final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
    final List<String> posted = new ArrayList<>();
    HttpServer server;
    int status = 200;
    String answer = "{}";

    @Before
    public void setUp() throws Exception {
        for (File f : dir.listFiles()) f.delete();
        CrashHandler.instance = null;
        // Port 0 lets the system pick a free port; the handler records each request body and
        // replies with the current status and answer, which tests change between uploads.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            posted.add(new String(x.getRequestBody().readAllBytes(), "UTF-8"));
            byte[] b = answer.getBytes("UTF-8");
            x.sendResponseHeaders(status, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        server.start();
        System.setProperty("crash.upload.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("crash.upload.url");
        Thread.setDefaultUncaughtExceptionHandler(original);
        CrashHandler.instance = null;
    }

    /**
     * Builds an exception whose only stack frame is in class cls, so a test decides which classes
     * appear in the chain.
     */
    static Throwable thrownAt(String cls, Throwable cause) {
        Throwable t = new IllegalStateException("at " + cls, cause);
        t.setStackTrace(new StackTraceElement[] {new StackTraceElement(cls, "run", "X.java", 1)});
        return t;
    }

    List<Throwable> crash(Throwable e) {
        List<Throwable> seen = new ArrayList<>();
        // The recording handler is installed before enable, so the list shows whether CrashHandler
        // passed the crash on to the previous handler.
        Thread.setDefaultUncaughtExceptionHandler((t, x) -> seen.add(x));
        CrashHandler.enable();
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        return seen;
    }

    void save(long ts) {
        LogFileUtils.saveFile("crash_log_" + ts + ".json",
                "{\"timestamp\":" + ts + ",\"callstack\":\"[]\",\"type\":\"CrashReport\"}");
    }

    @Test
    public void facebookCrashIsSavedAndPassedOn() throws Exception {
        Throwable cause = thrownAt("com.facebook.Sdk", null);
        Throwable e = thrownAt("app.Main", cause);
        long before = System.currentTimeMillis() / 1000;
        assertEquals(List.of(e), crash(e));
        File[] logs = dir.listFiles(new CrashFileFilter());
        assertEquals(1, logs.length);
        JSONObject log = new JSONObject(Files.readString(logs[0].toPath()));
        long ts = log.getLong("timestamp");
        assertTrue(ts >= before && ts <= System.currentTimeMillis() / 1000);
        assertEquals("crash_log_" + ts + ".json", logs[0].getName());
        assertEquals(cause.toString(), log.getString("reason"));
        // The callstack holds the outer exception's frame and then its cause's frame, each as
        // StackTraceElement.toString(), as a JSON array inside a string.
        assertEquals("[\"app.Main.run(X.java:1)\",\"com.facebook.Sdk.run(X.java:1)\"]", log.getString("callstack"));
        assertEquals("CrashReport", log.getString("type"));
    }

    @Test
    public void crashWithoutFacebookFrameSavesNothing() {
        crash(thrownAt("app.Main", thrownAt("java.lang.Thread", null)));
        assertEquals(0, dir.list().length);
    }

    @Test
    public void sendsFiveNewestValidLogsAndDeletesThemOnSuccess() throws Exception {
        // Six valid logs, 11 to 16, plus one lacking callstack and type: only the five newest, 16
        // down to 12, are expected in the post, and the invalid one is neither sent nor deleted.
        for (long ts = 11; ts <= 16; ts++) save(ts);
        LogFileUtils.saveFile("crash_log_99.json", "{\"timestamp\":99}");
        answer = "{\"success\":true}";
        CrashHandler.sendCachedReports();
        JSONArray sent = new JSONObject(posted.get(0)).getJSONArray("crash_reports");
        assertEquals(5, sent.length());
        for (int i = 0; i < 5; i++) {
            long ts = 16 - i;
            assertEquals(ts, new JSONObject(sent.getString(i)).getLong("timestamp"));
            assertFalse(new File(dir, "crash_log_" + ts + ".json").exists());
        }
        assertTrue(new File(dir, "crash_log_99.json").exists());
    }

    @Test
    public void keepsLogsOnFalseOrError() {
        save(1);
        answer = "{\"success\":false}";
        CrashHandler.sendCachedReports();
        // A 500 status is the second failure path; both attempts post, and the log survives both.
        status = 500;
        CrashHandler.sendCachedReports();
        assertEquals(2, posted.size());
        assertTrue(new File(dir, "crash_log_1.json").exists());
    }
}
