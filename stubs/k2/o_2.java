// Stand-in for material's Snackbar under this build's name: the message and one action button.
package k2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * Unlike material's Snackbar, make casts the given view itself to the parent instead of searching
 * upward, and setAction always shows the button.
 */
public class o_2 extends l_2 {
    public final TextView message;
    public final Button action;

    public o_2(ViewGroup parent, CharSequence text) {
        super(parent);
        message = new TextView(parent.getContext());
        message.setText(text);
        action = new Button(parent.getContext());
        action.setVisibility(View.GONE);
        view.addView(message);
        view.addView(action);
    }

    public static o_2 make(View view, CharSequence text) {
        return new o_2((ViewGroup) view, text);
    }

    public o_2 setAction(CharSequence text, View.OnClickListener listener) {
        action.setText(text);
        action.setOnClickListener(listener);
        action.setVisibility(View.VISIBLE);
        return this;
    }
}
