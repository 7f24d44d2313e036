// Stand-in for material's dropdown end icon delegate (build name l2.l_2): only the members this app calls.
package l2;

import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

public class l_2 extends m_2 {
    public l_2(TextInputLayout a) {
        super(a);
    }

    // Toggles the field's dropdown.
    public static void d(l_2 d, AutoCompleteTextView v) {
        if (v.isPopupShowing()) {
            v.dismissDropDown();
        } else {
            v.showDropDown();
        }
    }
}
