// Stand-in for appcompat's menu item (build name f.j): only the members this app calls.
package f;

import android.view.View;

public class j {
    // The expanded action view.
    public final View a;

    public j(View a) {
        this.a = a;
    }

    public boolean collapseActionView() {
        boolean expanded = a.getVisibility() == View.VISIBLE;
        a.setVisibility(View.GONE);
        return expanded;
    }
}
