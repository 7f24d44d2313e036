// Stand-in for material's NavigationMenuItemView (not served under this build's names): only the members this app calls.
package com.google.android.material.internal;

import android.content.Context;
import android.widget.LinearLayout;

public class NavigationMenuItemView extends LinearLayout {
    public boolean B; // checkable

    public NavigationMenuItemView(Context c) {
        super(c);
    }
}
