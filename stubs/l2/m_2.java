// Stand-in for material's EndIconDelegate (build name l2.m_2): only the members this app calls.
package l2;

import com.google.android.material.textfield.TextInputLayout;

public class m_2 {
    public final TextInputLayout a;

    public m_2(TextInputLayout a) {
        this.a = a;
    }
}
