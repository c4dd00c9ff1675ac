/*
 * Accepts only file names made of error_log_, one or more digits, then .json.
 */
package app.crashlog;

import java.io.File;
import java.io.FilenameFilter;

public final class ErrorLogFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return name.matches(String.format("^%s[0-9]+\\.json$", new Object[] { "error_log_" }));
    }
}
