// Stand-in for material's MaterialDatePicker (build name datepicker.k_2): only the members this app calls.
package com.google.android.material.datepicker;

import android.app.Dialog;
import android.widget.Button;

import java.util.function.Consumer;

public class k_2 {
    public final Dialog D;
    public final Button G_3; // confirm button
    public Object s; // the selection
    public Consumer<Object> f; // who gets it

    public k_2(Dialog d) {
        D = d;
        G_3 = new Button(d.getContext());
    }

    // Confirms: hands the selection on and dismisses.
    public void h() {
        f.accept(s);
        D.dismiss();
    }
}
