/*
 * Routes clicks from several widgets through one listener, choosing the action by the kind code
 * given at construction and casting target to the type that kind expects. The kinds cover closing
 * the web page screen with RESULT_OK, switching a date picker between two modes, collapsing a
 * toolbar's expanded action view, clearing a text field, and switching whether a field's text is
 * shown or masked.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.lantaTor.game.WebActivity;

import g.t0_2;

import l2.p_2;

/**
 * 多种用途的点击事件的统一监听实现类
 */

public final class ActionClickListener implements View.OnClickListener {

    public final Object target;

    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public ActionClickListener(t0_2 itemViewHolder) {
        kind = 4;
        target = itemViewHolder;
        itemViewHolder.a.getContext();
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                WebActivity webActivity = (WebActivity) target;
                Intent intent = new Intent();
                // An empty Intent is still passed, so the caller receives RESULT_OK with non-null
                // data, the same result the back-key path in WebActivity sets.
                webActivity.setResult(Activity.RESULT_OK, intent);
                webActivity.finish();
                break;
            case 1:
                com.google.android.material.datepicker.j dp = (com.google.android.material.datepicker.j) target;
                // Mode 2 becomes 1 and mode 1 becomes 2 through g; any other value of e leaves the
                // picker unchanged.
                if (dp.e == 2) {
                    dp.g(1);
                } else if (dp.e == 1) {
                    dp.g(2);
                }
                break;

            case 2:
                com.google.android.material.datepicker.k_2 dp1 = (com.google.android.material.datepicker.k_2) target;
                dp1.h();
                break;

            case 3:
                // 收起展开视图
                Toolbar toolbar = (Toolbar) target;
                // Both O and its b item are null-checked, so a click with nothing to collapse does
                // nothing.
                f.j item = toolbar.O == null ? null : toolbar.O.b;
                if (item != null) {
                    item.collapseActionView();
                }
                break;

            case 4:
                t0_2 itemViewHolder1 = (t0_2) target;
                if (itemViewHolder1.k != null) {
                    itemViewHolder1.getClass();
                }
                break;

            case 5:
                l2.m_2 handler = (l2.e_2) target;
                Editable text = handler.a.getEditText().getText();
                if(text!=null){
                    text.clear();
                }
                // After the text is cleared, k is called with the field's m0 and o0 values, the
                // same call the default branch makes after switching the mask.
                handler.a.k(handler.a.m0, handler.a.o0);
                break;

            case 6:
                l2.l_2 c = (l2.l_2) target;
                l2.l_2.d(c, (AutoCompleteTextView) c.a.getEditText());
                break;

            default:
                p_2 p = (p_2) target;
                EditText editText = p.a.getEditText();
                if (editText != null) {
                    // The caret position is read before the transformation swap and re-applied
                    // after it; a value of -1 means there is no selection, so nothing is restored
                    // then.
                    int selectionEnd = editText.getSelectionEnd();
                    // When p_2.d(p) is true the mask is removed and the plain text shows;
                    // otherwise the password mask is applied.
                    if (p_2.d(p)) {
                        editText.setTransformationMethod(null);
                    } else {
                        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd);
                    }
                    p.a.k(p.a.m0, p.a.o0);
                }
        }
    }
}
