// Stand-in for the shrunk Play services Wrappers.packageManager: a wrapper whose field a is the context.
package fb;

import android.content.Context;

public class c_2 {
    public final Context a;

    public c_2(Context context) {
        this.a = context;
    }

    public static c_2 a(Context context) {
        return new c_2(context);
    }
}
