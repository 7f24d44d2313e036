/*
 * Opens and closes platform trace sections; each begin needs a matching end.
 */
package app.trace;

import android.os.Trace;

public final class Tracer {
    public static void begin(String name) {
        Trace.beginSection(name);
    }

    public static void end() {
        Trace.endSection();
    }
}
