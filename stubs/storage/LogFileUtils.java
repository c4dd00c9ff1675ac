// Stand-in for the report SDK's log-file helper: crash files in an "instrument" folder, JSON upload.
package storage;

import core.JsonRequest;
import core.JsonResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogFileUtils {
    /** System property naming the URL crash reports are POSTed to. */
    public static final String UPLOAD_URL_PROPERTY = "crash.upload.url";

    public static File getCrashDirectory() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "instrument");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static void saveFile(String name, String content) {
        if (content == null) {
            return;
        }
        try {
            Files.write(new File(getCrashDirectory(), name).toPath(), content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // nothing saved
        }
    }

    public static void deleteFile(String name) {
        new File(getCrashDirectory(), name).delete();
    }

    /** The JSON object saved under name, or null when it can't be read (then deleted if asked). */
    public static JSONObject readJsonObject(String name, boolean deleteOnError) {
        File file = new File(getCrashDirectory(), name);
        try {
            return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            if (deleteOnError) {
                file.delete();
            }
            return null;
        }
    }

    /** POSTs {key: array} to the URL in crash.upload.url and hands the answer or the error on. */
    public static void uploadJson(String key, JSONArray array, JsonRequest.JsonResponseListener listener) {
        JSONObject body = null;
        Exception error = null;
        try {
            String url = System.getProperty(UPLOAD_URL_PROPERTY);
            if (url == null || url.isEmpty()) {
                throw new IOException("No upload URL set (" + UPLOAD_URL_PROPERTY + ")");
            }
            byte[] payload = new JSONObject().put(key, array).toString().getBytes(StandardCharsets.UTF_8);
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                conn.setFixedLengthStreamingMode(payload.length);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(payload);
                }
                int code = conn.getResponseCode();
                if (code < 200 || code >= 300) {
                    throw new IOException("HTTP " + code);
                }
                try (InputStream in = conn.getInputStream()) {
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    in.transferTo(buf);
                    body = new JSONObject(buf.toString(StandardCharsets.UTF_8.name()));
                }
            } finally {
                conn.disconnect();
            }
        } catch (IOException | JSONException e) {
            error = e;
            body = null;
        }
        listener.onResponse(new JsonResponse(error, body));
    }
}
