// Stand-in for material's transient bottom bar (BaseTransientBottomBar) under this build's name: a plain bar view.
package k2;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ui.accessibility.MultiAccessibilityDelegate;

public class l_2 {
    public final ViewGroup parent;
    public final LinearLayout view;

    public l_2(ViewGroup parent) {
        this.parent = parent;
        this.view = new LinearLayout(parent.getContext());
        this.view.setAccessibilityDelegate(new MultiAccessibilityDelegate(this, 4).b);
    }

    public void show() {
        if (view.getParent() == null) {
            parent.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    public boolean isShown() {
        return view.getParent() != null;
    }

    // Dismisses the bar; the event says why (3: by an action).
    public void a(int event) {
        parent.removeView(view);
    }
}
