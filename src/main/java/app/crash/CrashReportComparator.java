package app.crash;

import java.util.Comparator;

import crashlog.CrashLog;

/** Orders crash logs newest first; logs without a timestamp come first. */
public final class CrashReportComparator implements Comparator<CrashLog> {
    public CrashReportComparator() {
    }

    @Override
    public final int compare(CrashLog lhs, CrashLog rhs) {
        Long lTimestamp = lhs.timestamp;
        if (lTimestamp == null) {
            return -1;
        }
        Long rTimestamp = rhs.timestamp;
        // Comparing rhs to lhs gives newest first: lhs 200 and rhs 100 give a negative result. A
        // null lhs returns -1 whatever rhs holds.
        return rTimestamp == null ? 1 : rTimestamp.compareTo(lTimestamp);
    }
}
