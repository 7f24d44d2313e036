// Stand-in for material's TextInputLayout (not served under this build's names): only the members this app calls.
package com.google.android.material.textfield;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.internal.CheckableImageButton;

public class TextInputLayout extends LinearLayout {
    public final EditText f;
    public final CheckableImageButton m0; // end icon
    public ColorStateList o0; // end icon tint

    public TextInputLayout(Context c, EditText f) {
        super(c);
        addView(this.f = f);
        addView(m0 = new CheckableImageButton(c));
    }

    public EditText getEditText() {
        return f;
    }

    // Refreshes the end icon's tint for its current state.
    public void k(CheckableImageButton icon, ColorStateList tint) {
        icon.setImageTintList(tint);
        icon.refreshDrawableState();
    }
}
