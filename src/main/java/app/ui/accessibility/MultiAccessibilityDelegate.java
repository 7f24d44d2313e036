/*
 * Supplies accessibility behaviour for several unrelated Material widgets through one delegate,
 * choosing the behaviour by the kind code fixed at construction. In d, every branch first lets the
 * wrapped platform delegate fill the node and then adds per-kind details: a button's column in its
 * toggle group (0), a year or day hint for a date picker toggle (1), checkable and checked state
 * (2 and 3), or a dismiss action (4 and any other code). c copies the checked state into events
 * for kind 2, and g carries out the dismiss action for kind 4. Each kind must therefore be paired
 * with a target of the matching type.
 */
package app.ui.accessibility;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.datepicker.j;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;
import com.lantaTor.game.R;

import k2.l_2;

/** 统一的无障碍代理类 */

public final class MultiAccessibilityDelegate extends G.c_2 {

    /**
     * The widget whose state the delegate reads; its runtime type must match what kind expects, or
     * the casts below throw ClassCastException.
     */
    public final Object target;

    public final int kind;

    public MultiAccessibilityDelegate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void c(View v, AccessibilityEvent event) {
        // Only kind 2 adds to the event, and it does so after the base handling, so the checked
        // flag read from the button's d field is the value the event ends up with.
        switch (kind) {
            case 2:
                super.c(v, event);
                CheckableImageButton btn = (CheckableImageButton) target;
                event.setChecked(btn.d);
                break;
            default:
                super.c(v, event);
                break;
        }
    }

    @Override
    public final void d(View v, H.g_2 info) {

        Object target = this.target;
        AccessibilityNodeInfo node = info.a;
        View.AccessibilityDelegate hostDelegate = this.a;

        switch (kind) {

            case 0:
                hostDelegate.onInitializeAccessibilityNodeInfo(v, node);
                MaterialButtonToggleGroup toggleGroup = (MaterialButtonToggleGroup) target;
                // The value stays -1 when v is not a MaterialButton or is not among the group's
                // children. Only earlier children that are MaterialButtons and pass the group's
                // c(i) check advance the index; with children A, B (c false) and C, button C gets
                // column 1.
                int column = -1;
                if (v instanceof MaterialButton) {
                    int btnIdx = 0;
                    for (int i = 0; i < toggleGroup.getChildCount(); i++) {
                        if (toggleGroup.getChildAt(i) == v) {
                            column = btnIdx;
                            break;
                        }
                        if (toggleGroup.getChildAt(i) instanceof MaterialButton
                                && toggleGroup.c(i)) {
                            btnIdx++;
                        }
                    }
                }
                MaterialButton button = (MaterialButton) v;
                info.f(H.f_2.a(button.r, 0, 1, column, 1));

                break;

            case 1:
                hostDelegate.onInitializeAccessibilityNodeInfo(v, node);
                j picker = (j) target;
                // While picker.n is visible the year-selection hint is set, otherwise the
                // day-selection hint.
                if (picker.n.getVisibility() == View.VISIBLE) {
                    node.setHintText(picker.getString(R.string.mtrl_picker_toggle_to_year_selection));
                } else {
                    node.setHintText(picker.getString(R.string.mtrl_picker_toggle_to_day_selection));
                }
                break;

            case 2:
                hostDelegate.onInitializeAccessibilityNodeInfo(v, node);
                node.setCheckable(((CheckableImageButton) target).e);
                node.setChecked(((CheckableImageButton) target).d);
                break;

            case 3:
                hostDelegate.onInitializeAccessibilityNodeInfo(v, node);
                node.setCheckable(((NavigationMenuItemView) target).B);
                break;

            default:
                hostDelegate.onInitializeAccessibilityNodeInfo(v, node);
                // Kind 4 and any unlisted code end here, advertising dismiss so that g can act on
                // it.
                info.a(AccessibilityNodeInfo.ACTION_DISMISS);
                node.setDismissable(true);
        }
    }

    @Override
    public boolean g(View host, int action, Bundle args) {
        switch (kind) {
            case 4:
                // Only ACTION_DISMISS is consumed, by calling a(3) on the target and returning
                // true; every other action falls through to the base handling.
                if (action == AccessibilityNodeInfo.ACTION_DISMISS) {
                    ((l_2) target).a(3);
                    return true;
                }
                return super.g(host, action, args);
            default:
                return super.g(host, action, args);
        }
    }
}
