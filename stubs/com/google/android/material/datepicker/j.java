// Stand-in for material's MaterialCalendar (build name datepicker.j): only the members this app calls.
package com.google.android.material.datepicker;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class j {
    public final Context c;
    public final View m; // year view
    public final View n; // day view
    public RecyclerView l; // the year list
    public int e; // 1 day, 2 year

    public j(Context c) {
        this.c = c;
        m = new View(c);
        n = new View(c);
        g(1);
    }

    public final String getString(int id) {
        return c.getString(id);
    }

    // Shows the day (1) or year (2) view.
    public void g(int mode) {
        e = mode;
        m.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
        n.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
    }
}
