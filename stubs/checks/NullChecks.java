// Stand-in for the ads SDK's Preconditions.checkNotNull (the same check as U.O_2.a).
package checks;

import U.O_2;

public final class NullChecks {
    private NullChecks() {
    }

    public static <T> T checkNotNull(T reference, String message) {
        return O_2.a(reference, message);
    }
}
