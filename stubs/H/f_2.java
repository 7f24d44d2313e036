// Stand-in for androidx.core's CollectionItemInfoCompat (build name H.f_2): only the members this app calls.
package H;

import android.view.accessibility.AccessibilityNodeInfo.CollectionItemInfo;

public final class f_2 {
    public final CollectionItemInfo a;

    f_2(CollectionItemInfo a) {
        this.a = a;
    }

    public static f_2 a(boolean selected, int row, int rowSpan, int column, int columnSpan) {
        return new f_2(CollectionItemInfo.obtain(row, rowSpan, column, columnSpan, false, selected));
    }
}
