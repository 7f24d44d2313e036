// Stand-in for material's MaterialDatePicker (build name datepicker.k_2): only the members this app calls.
package com.google.android.material.datepicker;

import android.app.Dialog;

import java.util.function.Consumer;

public class k_2 {
    public final Dialog D;
    public Object s; // the selection
    public Consumer<Object> f; // who gets it

    public k_2(Dialog d) {
        D = d;
    }

    // Confirms: hands the selection on and dismisses.
    public void h() {
        f.accept(s);
        D.dismiss();
    }
}
