// Stand-in for androidx.core's AccessibilityNodeInfoCompat (build name H.g_2): only the members this app calls.
package H;

import android.view.accessibility.AccessibilityNodeInfo;

public final class g_2 {
    public final AccessibilityNodeInfo a;

    public g_2(AccessibilityNodeInfo a) {
        this.a = a;
    }

    public void a(int action) {
        a.addAction(action);
    }

    public void f(Object itemInfo) {
        a.setCollectionItemInfo(((f_2) itemInfo).a);
    }
}
