/*
 * Builds the list of saved tune files by scanning the app's folder on external storage afresh on
 * each call.
 */
package db;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the tunes saved in the app's folder.
 */
public class SavedTunes {
    /**
     * The absolute paths of the files in <external storage>/SetCallerTune, by name; an empty list
     * when the folder is missing. Sub-folders are left out.
     */
    public static ArrayList<String> list() {
        ArrayList<String> paths = new ArrayList<>();
        File folder = new File(Environment.getExternalStorageDirectory(), "SetCallerTune");
        File[] files = folder.listFiles();
        // listFiles returns null when the folder is missing or cannot be read, which yields the
        // empty list.
        if (files == null) {
            return paths;
        }
        // File sorts by path, and every entry shares this folder, so this orders the files by
        // name.
        Arrays.sort(files);
        for (File file : files) {
            if (file.isFile()) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }
}
