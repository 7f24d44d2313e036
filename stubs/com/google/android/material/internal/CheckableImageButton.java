// Stand-in for material's CheckableImageButton (not served under this build's names): only the members this app calls.
package com.google.android.material.internal;

import android.content.Context;
import android.widget.ImageButton;

public class CheckableImageButton extends ImageButton {
    public boolean e = true; // checkable
    public boolean d; // checked

    public CheckableImageButton(Context c) {
        super(c);
    }
}
