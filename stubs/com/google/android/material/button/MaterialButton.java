// Stand-in for material's MaterialButton (not served under this build's names): only the members this app calls.
package com.google.android.material.button;

import android.content.Context;
import android.widget.Button;

public class MaterialButton extends Button {
    public boolean r; // checked

    public MaterialButton(Context c) {
        super(c);
    }
}
