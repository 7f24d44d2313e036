// Stand-in for androidx.activity's menu host (build name f_2): only the member this app calls.
package androidx.activity;

import android.app.Activity;

public final class f_2 {
    public final Activity a;

    public f_2(Activity a) {
        this.a = a;
    }

    public void invalidateMenu() {
        a.invalidateOptionsMenu();
    }
}
