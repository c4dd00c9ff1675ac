/*
 * Orders error reports newest first by timestamp, and a left report with no timestamp sorts before
 * the right one.
 */
package app.crashlog;

import java.util.Comparator;

public final class ErrorReportComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        final ErrorReport r1 = (ErrorReport)o1;
        final ErrorReport r2 = (ErrorReport)o2;
        if (r1.timestamp == null) return -1;
        return r2.timestamp == null ? 1 : r2.timestamp.compareTo(r1.timestamp);
    }
}
