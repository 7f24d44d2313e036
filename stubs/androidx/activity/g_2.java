// Stand-in for androidx.activity's fully-drawn reporter (build name g_2): only the member this app calls.
package androidx.activity;

import java.util.ArrayList;

public final class g_2 {
    public boolean reported;
    public final ArrayList<Runnable> callbacks = new ArrayList<>();

    // Marks it reported and runs the waiting callbacks once.
    public static void a(g_2 reporter) {
        synchronized (reporter) {
            reporter.reported = true;
            for (Runnable callback : reporter.callbacks) callback.run();
            reporter.callbacks.clear();
        }
    }
}
