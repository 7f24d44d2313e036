// Stand-in for recyclerview's RecyclerView (not served under this build's names): a plain ViewGroup with the fields this app reads.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.ViewGroup;

import app.widget.ScrollLayout;

public class RecyclerView extends ViewGroup {
    public boolean y; // layout suppressed
    public ScrollLayout p; // layout manager

    public RecyclerView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
