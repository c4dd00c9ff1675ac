// Stand-in for the shrunk helpers Material Components' motion code calls: linear interpolation and the toString prefix.
package ja;

public final class a_2 {
    private a_2() {
    }

    /** Called as a(end, start, amount, start): start + (end - start) * amount. */
    public static float a(float end, float start, float amount, float base) {
        return (end - start) * amount + base;
    }

    /** Appends the class name, the opening char, the object's identity hash in hex and the text. */
    public static void a(Class<?> type, StringBuilder sb, char open, Object object, String text) {
        sb.append(type.getName()).append(open).append(Integer.toHexString(System.identityHashCode(object))).append(text);
    }
}
