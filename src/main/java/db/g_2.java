package db;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the tunes saved in the app's folder, and logs the ad set-up failures HomeActivity reports.
 */
public class g_2 {
    public static final String TAG = "SetCallerTune";

    /**
     * The absolute paths of the files in <external storage>/SetCallerTune, by name; an empty list
     * when the folder is missing. Sub-folders are left out.
     */
    public static ArrayList<String> b() {
        ArrayList<String> paths = new ArrayList<>();
        File folder = new File(Environment.getExternalStorageDirectory(), "SetCallerTune");
        File[] files = folder.listFiles();
        if (files == null) {
            return paths;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isFile()) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    /** Logs a failure that stops the ads from loading at all. */
    public static void c(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    /** Logs a failure of one ad set-up step; the ads may still load without it. */
    public static void d(String message, Throwable t) {
        Log.w(TAG, message, t);
    }
}
