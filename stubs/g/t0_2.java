// Stand-in for appcompat's list item view holder (build name g.t0_2): only the members this app calls.
package g;

import android.view.View;

public class t0_2 {
    public final View a;
    public Object k;

    public t0_2(View a) {
        this.a = a;
    }
}
