package app.widget;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Scrolls a RecyclerView's items (its children, by index).
public class ScrollLayout {
    // Smoothly scrolls the least distance that shows the whole item at the position.
    public void smoothScrollTo(RecyclerView view, int position) {
        View item = view.getChildAt(position);
        if (item == null) return;
        int y = view.getScrollY();
        if (item.getTop() < y) {
            y = item.getTop();
        } else if (item.getBottom() > y + view.getHeight()) {
            y = item.getBottom() - view.getHeight();
        }
        ObjectAnimator.ofInt(view, "scrollY", y).start();
    }
}
