// Stand-in for the shrunk Play services Objects/Preconditions helpers: not-null check, equality, toString helper.
package U;

import java.util.Objects;

public final class O_2 {
    private O_2() {
    }

    public static <T> T a(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    public static boolean b(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
