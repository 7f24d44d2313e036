/*
 * Robolectric tests of accessibility delegates and click listeners on Material and AppCompat
 * widgets, and of WebActivity's close button. node installs a MultiAccessibilityDelegate for a
 * target and kind, then returns the node info the view builds.
 */
package app.ui;

import static org.junit.Assert.*;

import android.app.*;
import android.content.*;
import android.text.method.PasswordTransformationMethod;
import android.view.*;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.*;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.*;
import com.google.android.material.datepicker.*;
import com.google.android.material.internal.*;
import com.google.android.material.textfield.TextInputLayout;
import com.lantaTor.game.WebActivity;

import app.ui.accessibility.MultiAccessibilityDelegate;
import app.ui.listeners.*;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class WidgetHelpersTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    static AccessibilityNodeInfo node(View v, Object target, int kind) {
        v.setAccessibilityDelegate(new MultiAccessibilityDelegate(target, kind).b);
        return v.createAccessibilityNodeInfo();
    }

    @Test
    public void toggleGroupButtonGetsColumnAmongVisibleButtonsAndChecked() {
        MaterialButtonToggleGroup g = new MaterialButtonToggleGroup(ctx);
        MaterialButton hidden = new MaterialButton(ctx), b = new MaterialButton(ctx);
        // The hidden button is GONE, so b should get column 1 among the two visible buttons rather
        // than 2.
        hidden.setVisibility(View.GONE);
        g.addView(new MaterialButton(ctx));
        g.addView(hidden);
        g.addView(b);
        b.r = true;
        AccessibilityNodeInfo.CollectionItemInfo ci = node(b, g, 0).getCollectionItemInfo();
        assertEquals(1, ci.getColumnIndex());
        assertTrue(ci.isSelected());
    }

    @Test
    public void datePickerToggleSwitchesViewAndHint() {
        j p = new j(ctx);
        View t = new View(ctx);
        t.setOnClickListener(new ActionClickListener(p, 1));
        // Kind 1 is expected to hint at the year view before the click and the day view after it;
        // each click flips p.e between 1 and 2.
        assertEquals("Tap to switch to year view", node(t, p, 1).getHintText());
        t.performClick();
        assertEquals(2, p.e);
        assertEquals(View.GONE, p.n.getVisibility());
        assertEquals("Tap to switch to day view", t.createAccessibilityNodeInfo().getHintText());
        t.performClick();
        assertEquals(1, p.e);
    }

    @Test
    public void checkableButtonsReportState() {
        CheckableImageButton c = new CheckableImageButton(ctx);
        // With c.e false and c.d true, the node should be checked but not checkable, and events
        // should carry the checked state.
        c.e = false;
        c.d = true;
        AccessibilityNodeInfo n = node(c, c, 2);
        assertFalse(n.isCheckable());
        assertTrue(n.isChecked());
        AccessibilityEvent ev = new AccessibilityEvent();
        c.onInitializeAccessibilityEvent(ev);
        assertTrue(ev.isChecked());
        NavigationMenuItemView m = new NavigationMenuItemView(ctx);
        // Kind 3 should report the navigation item as checkable when m.B is true.
        m.B = true;
        assertTrue(node(m, m, 3).isCheckable());
    }

    @Test
    public void closeButtonFinishesWebActivity() {
        // The url extra is a JSON object string with a url field.
        Intent i = new Intent().putExtra("url", "{\"url\":\"https://game.example/pop\"}");
        WebActivity a = Robolectric.buildActivity(WebActivity.class, i).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // Finds the close control by its content description "Close"; clicking it should finish
        // the activity with RESULT_OK.
        a.getWindow().getDecorView().findViewsWithText(found, "Close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
    }

    @Test
    public void confirmHandsSelectionOnAndDismisses() {
        Dialog d = new Dialog(Robolectric.buildActivity(Activity.class).setup().get());
        d.show();
        k_2 p = new k_2(d);
        List<Object> got = new ArrayList<>();
        // Kind 2 should hand the value 7L to f once and dismiss the dialog.
        p.s = 7L;
        p.f = got::add;
        new ActionClickListener(p, 2).onClick(null);
        assertEquals(List.of(7L), got);
        assertFalse(d.isShowing());
    }

    @Test
    public void toolbarCollapseAndListItem() {
        Toolbar t = new Toolbar(ctx);
        // With nothing expanded the click should do nothing; once an expanded item holds av, the
        // click should hide it.
        new ActionClickListener(t, 3).onClick(t); // nothing expanded
        View av = new View(ctx);
        t.O = new Toolbar.Expanded();
        t.O.b = new f.j(av);
        new ActionClickListener(t, 3).onClick(t);
        assertEquals(View.GONE, av.getVisibility());
        g.t0_2 h = new g.t0_2(new View(ctx));
        h.k = new Object();
        // This only checks that the click completes without throwing.
        new ActionClickListener(h).onClick(h.a);
    }

    TextInputLayout field(EditText e, String text) {
        e.setText(text);
        return new TextInputLayout(ctx, e);
    }

    @Test
    public void textFieldEndIcons() {
        TextInputLayout f = field(new EditText(ctx), "abc");
        // Kind 5 on the end icon should clear the text.
        new ActionClickListener(new l2.e_2(f), 5).onClick(f.m0);
        assertEquals("", f.getEditText().getText().toString());

        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        AutoCompleteTextView ac = new AutoCompleteTextView(a);
        ac.setAdapter(new ArrayAdapter<>(a, android.R.layout.simple_list_item_1, new String[] {"x"}));
        f = field(ac, "");
        a.setContentView(f);
        View.OnClickListener drop = new ActionClickListener(new l2.l_2(f), 6);
        // Kind 6 toggles the dropdown: the first click opens the popup and the second closes it.
        // The layout is attached to an activity so that the popup can show.
        drop.onClick(f.m0);
        assertTrue(ac.isPopupShowing());
        drop.onClick(f.m0);
        assertFalse(ac.isPopupShowing());

        EditText e = new EditText(ctx);
        f = field(e, "secret");
        e.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Kind 7 toggles password masking, and the cursor at 3 must stay in place across both
        // toggles.
        e.setSelection(3);
        View.OnClickListener eye = new ActionClickListener(new l2.p_2(f), 7);
        eye.onClick(f.m0);
        assertNull(e.getTransformationMethod());
        assertEquals(3, e.getSelectionEnd());
        eye.onClick(f.m0);
        assertTrue(e.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(3, e.getSelectionEnd());
    }
}
