// Stand-in for androidx.core's AccessibilityDelegateCompat (build name G.c_2): only the members this app calls.
package G;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

public class c_2 {
    // The host's default behaviour.
    public final View.AccessibilityDelegate a = new View.AccessibilityDelegate();
    // The bridge a view is given: forwards the framework's calls to c, d and g.
    public final View.AccessibilityDelegate b;

    public c_2() {
        b = new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityEvent(View v, AccessibilityEvent e) {
                c(v, e);
            }

            @Override
            public void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfo info) {
                d(v, new H.g_2(info));
            }

            @Override
            public boolean performAccessibilityAction(View v, int action, Bundle args) {
                return g(v, action, args);
            }
        };
    }

    public void c(View v, AccessibilityEvent e) {
        a.onInitializeAccessibilityEvent(v, e);
    }

    public void d(View v, H.g_2 info) {
        a.onInitializeAccessibilityNodeInfo(v, info.a);
    }

    public boolean g(View v, int action, Bundle args) {
        return a.performAccessibilityAction(v, action, args);
    }
}
