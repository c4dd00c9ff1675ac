// Stand-in for a hosted remote-config service: its key/value pairs come from a local JSON file.
package remoteconfig;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * fetchAndActivate() reads the JSON object in the file named by the system property
 * {@value #FILE_PROPERTY}; getString(key) then gives that key's value as text.
 */
public class RemoteConfig {
    public static final String FILE_PROPERTY = "remoteconfig.file";

    private static RemoteConfig instance;

    private JSONObject values = new JSONObject();

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }

    /**
     * Reads the file and activates its values. The task succeeds with true, or fails with the
     * IOException when the file is missing, unreadable or not a JSON object. The small file is read
     * at once; the task's listeners run later, on the main thread.
     */
    public Task<Boolean> fetchAndActivate() {
        // The returned task is already complete, while a hosted service completes it only after a
        // network round trip that brings the values from its servers.
        TaskCompletionSource<Boolean> task = new TaskCompletionSource<>();
        try {
            JSONObject read = read();
            synchronized (this) {
                values = read;
            }
            task.setResult(true);
        } catch (IOException e) {
            task.setException(e);
        }
        return task.getTask();
    }

    /** The value of key as text (JSON text for objects and arrays), or "" when it is absent. */
    public synchronized String getString(String key) {
        Object value = values.opt(key);
        return value == null || value == JSONObject.NULL ? "" : value.toString();
    }

    private static JSONObject read() throws IOException {
        String file = System.getProperty(FILE_PROPERTY);
        if (file == null) {
            throw new IOException("System property " + FILE_PROPERTY + " is not set");
        }
        String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            throw new IOException(file + " is not a JSON object", e);
        }
    }
}
