// Stand-in for material's clear-text end icon delegate (build name l2.e_2): only the members this app calls.
package l2;

import com.google.android.material.textfield.TextInputLayout;

public class e_2 extends m_2 {
    public e_2(TextInputLayout a) {
        super(a);
    }
}
