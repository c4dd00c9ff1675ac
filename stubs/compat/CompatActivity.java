// Stand-in for the support library's compat activity base class: a plain platform Activity.
package compat;

import android.app.Activity;

public class CompatActivity extends Activity {
}
