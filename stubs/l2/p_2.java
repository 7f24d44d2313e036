// Stand-in for material's password toggle end icon delegate (build name l2.p_2): only the members this app calls.
package l2;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public class p_2 extends m_2 {
    public p_2(TextInputLayout a) {
        super(a);
    }

    // True while the text is hidden.
    public static boolean d(p_2 p) {
        EditText e = p.a.getEditText();
        return e != null && e.getTransformationMethod() instanceof PasswordTransformationMethod;
    }
}
