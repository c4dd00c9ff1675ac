// Stand-in for the same compat activity base class under its shrunk name (see compat.CompatActivity).
package e;

import compat.CompatActivity;

public class m_2 extends CompatActivity {
}
