// Stand-in for material's MaterialButtonToggleGroup (not served under this build's names): only the members this app calls.
package com.google.android.material.button;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class MaterialButtonToggleGroup extends LinearLayout {
    public MaterialButtonToggleGroup(Context c) {
        super(c);
    }

    // Whether child i counts: a visible button.
    public final boolean c(int i) {
        View v = getChildAt(i);
        return v instanceof MaterialButton && v.getVisibility() != View.GONE;
    }
}
