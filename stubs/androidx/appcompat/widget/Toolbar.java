// Stand-in for appcompat's Toolbar (members under this build's names): only the members this app calls.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

public class Toolbar extends FrameLayout {
    // The expanded action view's presenter; b is the expanded item.
    public static final class Expanded {
        public f.j b;
    }

    public Expanded O;
    public final PopupMenu N;

    public Toolbar(Context c) {
        super(c);
        N = new PopupMenu(c, this);
    }

    // Shows the overflow menu.
    public void m() {
        N.show();
    }
}
